/*
 * Shows each recent visitor as a list row whose name field holds the visitor's nickName. The list
 * is handed to BaseListAdapter, and each row's ViewHolder is filled in bindView.
 */
package com.calvalia.app.android.ui.message.recent;

import android.content.Context;

import com.calvalia.app.android.base.BaseListAdapter;
import com.calvalia.app.android.model.RecentVisitorsModel;

import java.util.List;

public class RecentVisitorsAdapter extends BaseListAdapter<RecentVisitorsModel> {

    /**
     * The context is not needed: rows inflate from their parent.
     */
    public RecentVisitorsAdapter(List<RecentVisitorsModel> list, Context context) {
        super(list);
    }

    @Override
    protected void bindView(ViewHolder viewHolder, RecentVisitorsModel item) {
        viewHolder.tvName.setText(item.nickName);
    }
}
