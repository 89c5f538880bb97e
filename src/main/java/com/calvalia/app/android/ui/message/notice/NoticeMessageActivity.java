/*
 * Shows the notice list. On startup it asks NoticeMessagePresenter for page 1, and the presenter
 * calls back success with that page's items. The activity and NoticeMessageAdapter share one list
 * object, so success edits that list in place and then either creates the adapter or tells it the
 * data changed.
 */
package com.calvalia.app.android.ui.message.notice;

import android.os.Bundle;
import android.widget.ListView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.welmelor.app.R;
import com.calvalia.app.android.base.MCBaseActivity;
import com.calvalia.app.android.model.NoticeMessageModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 通知公告
 */
public class NoticeMessageActivity extends MCBaseActivity<NoticeMessagePresenter> implements NoticeMessageContract.View{

    @BindView(R.id.listview)
    ListView mListView;

    @BindView(R.id.tv_nodata)
    AppCompatTextView nodata;

    NoticeMessagePresenter mPresenter;
    /**
     * This is the same object handed to the adapter, so it must be edited in place and never
     * reassigned, or the adapter would keep showing the old list.
     */
    List<NoticeMessageModel> noticeMessageModelList = new ArrayList<>();

    int pageNo = 1;

    NoticeMessageAdapter mAdapter;

    @Override
    protected void initComponents() {
        initToolbar();
        setTitle("通知公告");

        // ListView shows nodata whenever the adapter is absent or has no rows, so it also covers
        // the time before the first reply.
        mListView.setEmptyView(nodata);

        mPresenter = new NoticeMessagePresenter(this);
    }

    private void refreshUI(){
        // The adapter is built on the first result only; later results just signal a change,
        // because the adapter already holds this list.
        if(mAdapter == null){
            mAdapter = new NoticeMessageAdapter(noticeMessageModelList, getApplicationContext());
            mListView.setAdapter(mAdapter);
        }else {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        // This relies on mPresenter having been set in initComponents.
        mPresenter.getNoticeList(pageNo);

    }

    @Override
    protected int getMainContentViewId() {
        return R.layout.activity_noticemessage;
    }

    @Override
    public void success(List<NoticeMessageModel> noticeMessageModels) {
        // Page 1 replaces the current rows and any other page appends to them. For example, 10
        // rows plus a page-2 reply of 10 gives 20, while a page-1 reply of 10 gives 10.
        if(pageNo == 1){
            noticeMessageModelList.clear();
        }
        noticeMessageModelList.addAll(noticeMessageModels);
        refreshUI();
    }

    @Override
    public void success(NoticeMessageModel detail) {

    }

    @Override
    public NoticeMessagePresenter getPresenter() {
        return mPresenter;
    }
}
