/*
 * Fetches one page of recent visitors from the Api service and reports the outcome to the view,
 * either as rows or as a toast. Each request passes a fresh timestamp together with the value
 * Constant.getMac derives from it and asks for ten rows. The subscription is handed to the
 * RxPresenter base through addSubscrebe.
 */
package com.calvalia.app.android.ui.message.recent;

import android.widget.Toast;

import androidx.annotation.Nullable;

import com.welmelor.app.R;
import com.calvalia.app.android.api.Api;
import com.calvalia.app.android.api.ApiResult;
import com.calvalia.app.android.base.BasePresenter;
import com.calvalia.app.android.base.RxPresenter;
import com.calvalia.app.android.common.Constant;
import com.calvalia.app.android.model.RecentVisitorsModel;
import com.calvalia.app.android.utils.DateUtil;
import com.calvalia.app.android.utils.RxUtil;

import java.util.List;

import rx.Observer;
import rx.Subscription;

public class RecentVisitorsPresenter extends RxPresenter<RecentVisitorsContract.View>
        implements RecentVisitorsContract.Presenter {

    private RecentVisitorsContract.View mView;

    public RecentVisitorsPresenter(RecentVisitorsContract.View view) {
        this.mView = view;
    }

    @Nullable
    @Override
    public BasePresenter.ValidateResult validate(int id, @Nullable Object extra) {
        // No validation is done, and null is returned for every id.
        return null;
    }

    @Override
    public void getRecentVisitors(int pageNo, String partyId) {
        // The same timestamp is used for the getMac input and the request parameter, so the two
        // always match.
        String timeStamp = DateUtil.getCurrentTime();
        Subscription subscription = Api.get()
                .api()
                .getRecentVisitorsList("YOUR_APP_KEY", Constant.getMac(timeStamp), timeStamp, partyId, pageNo, 10)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Observer<ApiResult<List<RecentVisitorsModel>>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any transport or parsing failure shows the generic system_error string.
                        mView.toast(Toast.LENGTH_SHORT, R.string.system_error);
                    }

                    @Override
                    public void onNext(ApiResult<List<RecentVisitorsModel>> result) {
                        // Only a successful result with non-null datas reaches the view. A failure
                        // flag, or a success with null datas, toasts the server's message instead.
                        if (result.isSuccess() && result.datas != null) {
                            mView.success(result.datas);
                        } else {
                            mView.toast(Toast.LENGTH_SHORT, result.message);
                        }
                    }
                });

        addSubscrebe(subscription);
    }
}
