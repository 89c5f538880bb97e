/*
 * Asks the API for the latest app version, signed with the current timestamp and a value derived
 * from it. A success carrying data goes to the view's success method. Any other reply, or an
 * error, becomes a short toast. The subscription is handed to the base presenter through
 * addSubscrebe.
 */
package com.calvalia.app.android.ui;

import android.widget.Toast;

import androidx.annotation.Nullable;

import com.welmelor.app.R;
import com.calvalia.app.android.api.Api;
import com.calvalia.app.android.api.ApiResult;
import com.calvalia.app.android.base.BasePresenter;
import com.calvalia.app.android.base.RxPresenter;
import com.calvalia.app.android.common.Constant;
import com.calvalia.app.android.model.VersionModel;
import com.calvalia.app.android.utils.DateUtil;
import com.calvalia.app.android.utils.RxUtil;

import rx.Observer;
import rx.Subscription;

public class MainPresenter extends RxPresenter<MainContract.View> implements MainContract.Presenter {

    /**
     * The view set through the constructor and used by every callback; the presenter keeps it in
     * its own field.
     */
    private MainContract.View mView;

    public MainPresenter(MainContract.View mView) {
        this.mView = mView;
    }

    @Override
    public void getLatestVersion() {
        // The same timestamp feeds both getMac and the request, so both carry one value.
        String timeStamp = DateUtil.getCurrentTime();
        Subscription subscription = Api.get().api()
                .getlatestApkVersion("YOUR_APP_ID", Constant.getMac(timeStamp),timeStamp)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Observer<ApiResult<VersionModel>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Stream errors show a generic system error string.
                        mView.toast(Toast.LENGTH_SHORT, R.string.system_error);
                    }

                    @Override
                    public void onNext(ApiResult<VersionModel> result) {

                        if (result.isSuccess() && result.data != null) {
                            mView.success(result.data);
                        } else {
                            // A reply that is unsuccessful or has null data shows the message sent
                            // back from the server.
                            mView.toast(Toast.LENGTH_SHORT, result.message);
                        }
                    }
                });
        addSubscrebe(subscription);
    }

    @Nullable
    @Override
    public BasePresenter.ValidateResult validate(int id, @Nullable Object object) {
        // Returns null for every id and object.
        return null;
    }
}
