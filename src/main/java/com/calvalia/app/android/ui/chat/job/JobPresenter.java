/*
 * Fetches one page of jobs from the API and reports back to the view. Each request carries a
 * current timestamp, a value computed from that timestamp by Constant.getMac, and the user id read
 * from preferences. The observable runs through RxUtil's scheduler transform, and the subscription
 * is handed to the RxPresenter base.
 */
package com.calvalia.app.android.ui.chat.job;

import android.content.Context;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.welmelor.app.R;
import com.calvalia.app.android.api.Api;
import com.calvalia.app.android.api.ApiResult;
import com.calvalia.app.android.base.BasePresenter;
import com.calvalia.app.android.base.RxPresenter;
import com.calvalia.app.android.common.Constant;
import com.calvalia.app.android.model.JobModel;
import com.calvalia.app.android.utils.DateUtil;
import com.calvalia.app.android.utils.RxUtil;
import com.calvalia.app.android.utils.SharedPreferencesUtil;

import java.util.List;

import rx.Observer;
import rx.Subscription;

public class JobPresenter extends RxPresenter<JobContract.View>
        implements JobContract.Presenter {

    private JobContract.View mView;

    public JobPresenter(JobContract.View mView) {
        this.mView = mView;
    }

    @Override
    public void getJobList(Context context, int pageNo) {
        String timeStamp = DateUtil.getCurrentTime();
        String partyId  = SharedPreferencesUtil.getValue(context, "pref_user_id");
        // The page size is fixed at 10 items per request, whatever page number is asked for.
        Subscription subscription = Api.get()
                .api()
                .getJobList("YOUR_APP_ID", Constant.getMac(timeStamp), timeStamp, partyId,
                            pageNo, 10)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Observer<ApiResult<List<JobModel>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // A failed request shows the generic system error string rather than any
                        // server message.
                        mView.toast(Toast.LENGTH_SHORT, R.string.system_error);
                    }

                    @Override
                    public void onNext(ApiResult<List<JobModel>> result) {
                        // Both the success flag and non-null data are required; a successful
                        // response with null datas falls to the else branch and shows
                        // result.message instead.
                        if (result.isSuccess() && result.datas != null) {
                            mView.success(result.datas);
                        }
                        else {
                            mView.toast(Toast.LENGTH_SHORT, result.message);
                        }
                    }
                });

        // Hands the subscription to the RxPresenter base instead of dropping it.
        addSubscrebe(subscription);
    }

    @Nullable
    @Override
    public BasePresenter.ValidateResult validate(int id,
                                   @Nullable Object object) {
        return null;
    }
}
