/*
 * Lists jobs by name in the shared list row; only tvName is set, so tv_desc keeps what the layout
 * gives it.
 */
package com.calvalia.app.android.ui.chat.job;

import android.content.Context;

import com.calvalia.app.android.base.BaseListAdapter;
import com.calvalia.app.android.model.JobModel;

import java.util.List;

public class JobAdapter extends BaseListAdapter<JobModel> {

    /**
     * The context is not needed: rows inflate from their parent.
     */
    public JobAdapter(List<JobModel> list, Context context) {
        super(list);
    }

    @Override
    protected void bindView(ViewHolder viewHolder, JobModel item) {
        viewHolder.tvName.setText(item.name);
    }
}
