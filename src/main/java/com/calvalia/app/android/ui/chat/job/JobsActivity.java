/*
 * Shows a list of jobs and returns the one the user taps to the calling screen. On start it
 * creates the presenter and requests page 0. The presenter then calls success, which fills jobList
 * and builds or refreshes the adapter. Tapping a row puts the job into this activity's intent
 * under EXTRA_JOB and finishes with result code 130.
 */
package com.calvalia.app.android.ui.chat.job;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.welmelor.app.R;
import com.calvalia.app.android.base.MCBaseActivity;
import com.calvalia.app.android.model.JobModel;

import java.util.ArrayList;
import java.util.List;

public class JobsActivity extends MCBaseActivity<JobPresenter> implements JobContract.View {
    public static final String EXTRA_JOB = "extra_job";
    JobPresenter mPresenter;
    /**
     * Page number used for requests; success clears the list only while it is 0, so a page-0 reply
     * replaces the contents and any other page appends.
     */
    int    pageNo = 0;
    List<JobModel> jobList = new ArrayList<>();
    @BindView(R.id.listview) ListView listview;
    @BindView(R.id.tv_nodata) AppCompatTextView tvNodata;

    @Override
    protected void initComponents() {
        super.initComponents();
        initToolbar();
        mPresenter = new JobPresenter(this);
        setTitle("招聘");
        mPresenter.getJobList(getApplicationContext(), pageNo);

        // Return the picked job to the caller
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position,
                                    long id) {
                JobModel job = (JobModel) adapterView.getAdapter().getItem(position);
                if (job != null) {
                    getIntent().putExtra(EXTRA_JOB, job);
                    // The caller receives 130 together with the same intent that started this
                    // activity, now carrying the picked job.
                    setResult(130, getIntent());
                    finish();
                }
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
    }

    @Override
    protected int getMainContentViewId() {
        return R.layout.activity_product;
    }


    JobAdapter mAdapter;

    /**
     * The first call creates the adapter over jobList itself and attaches the empty view. Later
     * calls only notify it, which works because the adapter holds the same list object that
     * success changes.
     */
    private void refreshUI() {
        if (mAdapter == null) {
            mAdapter = new JobAdapter(jobList,
                                             getApplicationContext());
            listview.setAdapter(mAdapter);
            listview.setEmptyView(tvNodata);
        }
        else {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void success(List<JobModel> jobModels) {
        // With pageNo 0, a list holding 3 jobs followed by a reply of 5 leaves 5 rows, not 8.
        if (pageNo == 0) {
            jobList.clear();
        }
        jobList.addAll(jobModels);
        refreshUI();
    }

    @Override
    public JobPresenter getPresenter() {
        return mPresenter;
    }
}
