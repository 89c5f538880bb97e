/*
 * Declares the paired presenter and view for the job list: the view asks for a page by number, and
 * the presenter delivers that page's jobs through success.
 */
package com.calvalia.app.android.ui.chat.job;

import android.content.Context;

import com.calvalia.app.android.base.BasePresenter;
import com.calvalia.app.android.base.BaseView;
import com.calvalia.app.android.model.JobModel;

import java.util.List;

public class JobContract {
    interface Presenter extends BasePresenter<View> {
        void getJobList(Context context, int pageNo);
    }

    interface View extends BaseView<Presenter> {
        void success(List<JobModel> jobModel);
    }
}
