/*
 * Requests the most recent notice summary from the remote API and passes it to the message view.
 * The request sends an app id, a Constant.getMac value computed over the current time, and that
 * same time string. RxUtil's scheduler helper is applied before subscribing, and the subscription
 * is registered through addSubscrebe. Results go to success, while errors and unsuccessful replies
 * become short toasts.
 */
package com.calvalia.app.android.ui.message.index;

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

import rx.Observer;
import rx.Subscription;

public class MessagePresenter extends RxPresenter<MessageContract.View>
    implements MessageContract.Presenter{

    private MessageContract.View mView;

    public MessagePresenter(MessageContract.View mView) {
        this.mView = mView;
    }

    @Override
    public void getRecentNotice() {
        String date= DateUtil.getCurrentTime();
        // Unlike the friend-list request, no party id is sent.
        Subscription subscription=Api.get().api().getRecentNotice("APP_ID_PLACEHOLDER",Constant.getMac(date),date)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Observer<ApiResult<NoticeMessageModel>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures reaching onError show the generic system_error text.
                        mView.toast(Toast.LENGTH_SHORT, R.string.system_error);

                    }

                    @Override
                    public void onNext(ApiResult<NoticeMessageModel> apiResult) {
                        // The single object is read from data, not datas. A null payload counts as
                        // failure and shows the server message instead.
                        if (apiResult.isSuccess()&&apiResult.data!=null){
                            mView.success(apiResult.data);
                        }else {
                            mView.toast(Toast.LENGTH_SHORT, apiResult.message);
                        }
                    }
                });
        this.addSubscrebe(subscription);
    }


    @Nullable
    @Override
    public BasePresenter.ValidateResult validate(int from, @Nullable Object obj) {
        // Performs no validation and returns null for any input.
        return null;
    }
}
