package com.calvalia.app.android.ui.chat.job;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welmelor.app.R;
import com.calvalia.app.android.model.JobModel;

import java.util.List;

/**
 * Rows of the list that the activity owns; it changes the list in place and notifies. The
 * context is not needed: rows inflate from their parent.
 */
public class JobAdapter extends BaseAdapter {

    private List<JobModel> list;

    public JobAdapter(List<JobModel> list, Context context) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_list_item, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tvName.setText(list.get(position).name);
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_name)
        AppCompatTextView tvName;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
