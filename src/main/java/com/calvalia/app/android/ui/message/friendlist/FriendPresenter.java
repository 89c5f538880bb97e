/*
 * Fetches the friend list for a party id from the remote API and passes the outcome to the view.
 * Each request sends an app id, a value from Constant.getMac computed over the current time, that
 * same time string, and the party id. RxUtil's scheduler helper is applied before subscribing, and
 * the subscription is registered with the base class through addSubscrebe.
 */
package com.calvalia.app.android.ui.message.friendlist;

import android.widget.Toast;

import androidx.annotation.Nullable;

import com.welmelor.app.R;
import com.calvalia.app.android.api.Api;
import com.calvalia.app.android.api.ApiResult;
import com.calvalia.app.android.base.BasePresenter;
import com.calvalia.app.android.base.RxPresenter;
import com.calvalia.app.android.common.Constant;
import com.calvalia.app.android.model.FriendModel;
import com.calvalia.app.android.utils.DateUtil;
import com.calvalia.app.android.utils.RxUtil;

import java.util.List;

import rx.Observer;
import rx.Subscription;

public class FriendPresenter extends RxPresenter<FriendContract.View>
    implements FriendContract.Presenter{

    /**
     * This reference is held here, apart from whatever RxPresenter keeps, and every callback below
     * reports through it.
     */
    private FriendContract.View mView;

    public FriendPresenter(FriendContract.View mView) {
        this.mView = mView;
    }

    @Override
    public void getFriendList(String partyId) {
        // One timestamp feeds both getMac and the request argument, so the two always match within
        // a single call.
        String date= DateUtil.getCurrentTime();
       Subscription subscription=Api.get().api().getFriendList("APP_ID_PLACEHOLDER",Constant.getMac(date),date,partyId)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Observer<ApiResult<List<FriendModel>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any failure reaching onError shows the generic system_error string
                        // instead of a server message.
                        mView.toast(Toast.LENGTH_SHORT, R.string.system_error);

                    }

                    @Override
                    public void onNext(ApiResult<List<FriendModel>> apiResult) {
                        // A successful result with a null datas list is treated as a failure and
                        // shows the server message, so success is never handed null.
                        if (apiResult.isSuccess()&&apiResult.datas!=null){
                            mView.success(apiResult.datas);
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
        // No validation is done; null is returned for every input.
        return null;
    }
}
