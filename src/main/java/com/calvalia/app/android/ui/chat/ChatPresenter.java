/*
 * Presenter for the chat screen that sends three server requests through Api: fetching the current
 * user's info for a card, and uploading or deleting messages between two user names. Each request
 * carries the current time from DateUtil plus Constant.getMac of that same time, runs through
 * RxUtil.rxSchedulerHelper, and has its Subscription passed to addSubscrebe. Results reach the
 * view given to the constructor: a success callback on a successful result, the server's message
 * as a toast otherwise, and a system_error toast when the call throws.
 */
package com.calvalia.app.android.ui.chat;

import android.content.Context;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.welmelor.app.R;
import com.calvalia.app.android.api.Api;
import com.calvalia.app.android.api.ApiResult;
import com.calvalia.app.android.base.BasePresenter;
import com.calvalia.app.android.base.RxPresenter;
import com.calvalia.app.android.common.Constant;
import com.calvalia.app.android.model.CommonModel;
import com.calvalia.app.android.model.UserInfoModel;
import com.calvalia.app.android.utils.DateUtil;
import com.calvalia.app.android.utils.RxUtil;
import com.calvalia.app.android.utils.SharedPreferencesUtil;

import rx.Observer;
import rx.Subscription;

public class ChatPresenter extends RxPresenter<ChatContract.View> implements ChatContract.Presenter {

    /**
     * Held from the constructor, so every callback below goes to this one view.
     */
    private ChatContract.View mView;

    public ChatPresenter(ChatContract.View view) {
        mView = view;
    }

    @Nullable
    @Override
    public BasePresenter.ValidateResult validate(int field, @Nullable Object value) {
        // No fields are validated; callers always get null.
        return null;
    }

    @Override
    public void shareUserCard(Context context) {
        // One time string feeds both the timestamp argument and getMac, so the two stay
        // consistent; calling getCurrentTime twice could give differing values.
        String time = DateUtil.getCurrentTime();
        // The id saved by the web page's saveUser selects whose info is fetched.
        String partyId = SharedPreferencesUtil.getValue(context, "pref_user_id");
        Subscription subscription = Api.get().api().getUserInfo("YOUR_APP_ID", Constant.getMac(time), time, partyId)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Observer<ApiResult<UserInfoModel>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.toast(Toast.LENGTH_SHORT, R.string.system_error);
                    }

                    @Override
                    public void onNext(ApiResult<UserInfoModel> result) {
                        // A successful result with null data still takes the else branch and
                        // toasts result.message instead of calling success.
                        if (result.isSuccess() && result.data != null) {
                            mView.success(result.data);
                        } else {
                            mView.toast(Toast.LENGTH_SHORT, result.message);
                        }
                    }
                });
        // Hands the subscription to RxPresenter, which keeps it with this presenter.
        addSubscrebe(subscription);
    }

    @Override
    public void uploadMsg(Context context, String fromUserName, String toUserName) {

        String time = DateUtil.getCurrentTime();
        SharedPreferencesUtil.getValue(context, "pref_user_id");
        Subscription subscription = Api.get().api().uploadMsg("YOUR_APP_ID", Constant.getMac(time), time, fromUserName, toUserName)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Observer<ApiResult<CommonModel>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.toast(Toast.LENGTH_SHORT, R.string.system_error);
                    }

                    @Override
                    public void onNext(ApiResult<CommonModel> result) {
                        // Only isSuccess is checked; the CommonModel payload is not used.
                        if (result.isSuccess()) {
                            mView.success();
                        } else {
                            mView.toast(Toast.LENGTH_SHORT, result.message);
                        }
                    }
                });
        addSubscrebe(subscription);

    }


    @Override
    public void deleteMsg(Context context, String fromUserName, String toUserName) {

        String time = DateUtil.getCurrentTime();
        SharedPreferencesUtil.getValue(context, "pref_user_id");
        Subscription subscription = Api.get().api().deleteMsg("YOUR_APP_ID", Constant.getMac(time), time, fromUserName, toUserName)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Observer<ApiResult<CommonModel>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.toast(Toast.LENGTH_SHORT, R.string.system_error);
                    }

                    @Override
                    public void onNext(ApiResult<CommonModel> result) {
                        // Deletion reports through the same success() as upload, so the view
                        // cannot tell which request finished.
                        if (result.isSuccess()) {
                            mView.success();
                        } else {
                            mView.toast(Toast.LENGTH_SHORT, result.message);
                        }
                    }
                });
        addSubscrebe(subscription);

    }
}
