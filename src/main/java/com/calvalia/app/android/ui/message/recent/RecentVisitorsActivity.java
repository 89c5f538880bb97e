/*
 * Shows a list of recent visitors and opens a chat with the one tapped. initData asks
 * RecentVisitorsPresenter for page pageNo of visitors for the user id saved in preferences. The
 * presenter calls back success, which merges the rows into recentVisitorsModelList and refreshes
 * the ListView through a lazily created adapter. Because the adapter is built over that same list
 * object, later updates only need notifyDataSetChanged.
 */
package com.calvalia.app.android.ui.message.recent;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.welmelor.app.R;
import com.calvalia.app.android.base.MCBaseActivity;
import com.calvalia.app.android.model.RecentVisitorsModel;
import com.calvalia.app.android.ui.chat.ChatActivity;
import com.calvalia.app.android.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

public class RecentVisitorsActivity extends MCBaseActivity<RecentVisitorsPresenter> implements RecentVisitorsContract.View {

    /**
     * Backing list shared with the adapter. It is cleared and refilled in place and never
     * replaced, so the adapter always sees the current rows.
     */
    List<RecentVisitorsModel> recentVisitorsModelList = new ArrayList<>();

    @BindView(R.id.listview)
    ListView mListView;

    @BindView(R.id.tv_nodata)
    AppCompatTextView nodata;

    RecentVisitorsAdapter mAdapter;

    RecentVisitorsPresenter mPresenter;

    int pageNo = 1;

    @Override
    protected void initComponents() {
        initToolbar();
        setTitle("最近访客");

        // The ListView shows the nodata view whenever its adapter is empty or not yet set.
        mListView.setEmptyView(nodata);

        // Must be created here, before initData, which calls getRecentVisitors on it.
        mPresenter = new RecentVisitorsPresenter(this);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                RecentVisitorsModel item = (RecentVisitorsModel) parent.getAdapter().getItem(position);
                if (item != null) {
                    final Intent intent = new Intent(RecentVisitorsActivity.this, ChatActivity.class);
                    // ChatActivity gets the visitor's nickName as its title and userName as the
                    // target. The app key extra is added only when a non-empty key is stored.
                    intent.putExtra("conv_title", item.nickName);
                    intent.putExtra("targetId", item.userName);
                    String appKey = SharedPreferencesUtil.getValue(getApplicationContext(),
                            "pref_jg_appkey");
                    if (!TextUtils.isEmpty(appKey)) {
                        intent.putExtra("targetAppKey", appKey);
                    }
                    startActivity(intent);
                }
            }
        });
    }

    private void refreshUI() {
        if (mAdapter == null) {
            // The first result creates the adapter over the shared list, and every later result
            // only notifies it.
            mAdapter = new RecentVisitorsAdapter(recentVisitorsModelList, getApplicationContext());
            mListView.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        String partyId = SharedPreferencesUtil.getValue(getApplicationContext(),
                "pref_user_id", "");
        mPresenter.getRecentVisitors(pageNo, partyId);
    }

    @Override
    protected int getMainContentViewId() {
        return R.layout.activity_recentvisitors;
    }

    @Override
    public void success(List<RecentVisitorsModel> recentVisitorsModelList) {
        // Page 1 replaces the current rows, and any other page is appended after them.
        if (pageNo == 1) {
            this.recentVisitorsModelList.clear();
        }
        this.recentVisitorsModelList.addAll(recentVisitorsModelList);
        refreshUI();
    }

    @Override
    public RecentVisitorsPresenter getPresenter() {
        return mPresenter;
    }
}
