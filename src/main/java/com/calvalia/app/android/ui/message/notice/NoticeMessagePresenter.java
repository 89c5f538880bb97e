/*
 * Fetches notices from the backend API for either contract view: getNoticeList requests one page
 * of ten, and getNoticeDetail requests one notice by uuid. Both send the current time together
 * with a value Constant.getMac computes from it. Each subscribes an observer that routes a
 * successful non-null payload to the view's success overload and anything else to a toast. It then
 * registers the subscription through RxPresenter's addSubscrebe.
 */
package com.calvalia.app.android.ui.message.notice;

import android.widget.Toast;

import androidx.annotation.Nullable;

import com.welmelor.app.R;
import com.calvalia.app.android.api.Api;
import com.calvalia.app.android.api.ApiResult;
import com.calvalia.app.android.base.BasePresenter;
import com.calvalia.app.android.base.RxPresenter;
import com.calvalia.app.android.common.Constant;
import com.calvalia.app.android.model.NoticeMessageModel;
import com.calvalia.app.android.utils.DateUtil;
import com.calvalia.app.android.utils.RxUtil;

import java.util.List;

import rx.Observer;
import rx.Subscription;

public class NoticeMessagePresenter extends RxPresenter<NoticeMessageContract.View> implements NoticeMessageContract.Presenter{

    /**
     * Every callback below reports to this view, which is set once in the constructor.
     */
    private NoticeMessageContract.View mView;

    public NoticeMessagePresenter(NoticeMessageContract.View mView){
        this.mView = mView;
    }

    @Override
    public void getNoticeList(int pageNo) {
        // One timestamp is passed both raw and through getMac, so the two values always come from
        // the same instant.
        String currentTime = DateUtil.getCurrentTime();
        // The last argument fixes the page size at 10; pageNo is passed through unchanged.
        Subscription subscription = Api.get().api().getNoticeList("YOUR_APP_KEY",
                Constant.getMac(currentTime), currentTime, pageNo, 10)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Observer<ApiResult<List<NoticeMessageModel>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any error in the stream shows a generic message and never reaches
                        // success.
                        mView.toast(Toast.LENGTH_SHORT, R.string.system_error);
                    }

                    @Override
                    public void onNext(ApiResult<List<NoticeMessageModel>> result) {
                        // A reply counts only if the server flags success and the list is present;
                        // an empty list still passes and reaches the view.
                        if(result.isSuccess()
                                && result.datas != null){
                            mView.success(result.datas);
                        }else {
                            // Otherwise the server's own message is shown.
                            mView.toast(Toast.LENGTH_SHORT, result.message);
                        }
                    }
                });
        // The subscription is kept with the presenter's other requests through RxPresenter.
        addSubscrebe(subscription);
    }

    @Override
    public void getNoticeDetail(String uuid) {
        String currentTime = DateUtil.getCurrentTime();
        Subscription subscription = Api.get().api().getNoticeDetail("YOUR_APP_KEY",
                Constant.getMac(currentTime), currentTime, uuid)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Observer<ApiResult<NoticeMessageModel>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.toast(Toast.LENGTH_SHORT, R.string.system_error);
                    }

                    @Override
                    public void onNext(ApiResult<NoticeMessageModel> result) {
                        // The detail reply carries its payload in data, not in the datas field the
                        // list reply uses.
                        if(result.isSuccess()
                                && result.data != null){
                            mView.success(result.data);
                        }else {
                            // A failed or empty detail reply shows the server message and leaves
                            // the screen as it was.
                            mView.toast(Toast.LENGTH_SHORT, result.message);
                        }
                    }
                });
        addSubscrebe(subscription);
    }

    @Nullable
    @Override
    public BasePresenter.ValidateResult validate(int id, @Nullable Object object) {
        // This returns null for every id and object.
        return null;
    }
}
