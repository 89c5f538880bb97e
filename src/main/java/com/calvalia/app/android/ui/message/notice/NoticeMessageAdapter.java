/*
 * Renders each notice from a list it shares with the caller as a row with its message and time,
 * plus a tv_read view that opens NoticeMessageDetailActivity for that notice's id. Rows are
 * recycled through a ViewHolder stored in the row view's tag, so inflation and ButterKnife binding
 * happen once per row view.
 */
package com.calvalia.app.android.ui.message.notice;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welmelor.app.R;
import com.calvalia.app.android.model.NoticeMessageModel;

import java.util.ArrayList;
import java.util.List;

public class NoticeMessageAdapter extends BaseAdapter {

    private List<NoticeMessageModel> noticeMessageModelList = new ArrayList<>();
    private Context context;

    public NoticeMessageAdapter(List<NoticeMessageModel> noticeMessageModelList, Context context) {
        // The constructor replaces the default list with the caller's own list, so the caller's
        // later edits appear after notifyDataSetChanged.
        this.noticeMessageModelList = noticeMessageModelList;
        this.context = context;
    }

    @Override
    public int getCount() {
        return noticeMessageModelList.size();
    }

    @Override
    public Object getItem(int position) {
        return noticeMessageModelList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id shifts when rows before it are added or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A null convertView means no recycled row is available; otherwise the holder kept in its
        // tag is reused instead of looking the views up again.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_noticemessage_list_item, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final NoticeMessageModel model = noticeMessageModelList.get(position);

        // For a null entry the row is returned without being rebound.
        if (model != null) {
            viewHolder.tvMsg.setText(model.msg);

            viewHolder.tvTime.setText(model.time);

            // The listener is set again on every bind, replacing the one from the row's previous
            // item, so a click opens the notice now shown.
            viewHolder.tvRead.setOnClickListener(v -> {
                // This is the constructor's context, which the list activity passes as the
                // application context; starting an activity from a non-activity context requires
                // FLAG_ACTIVITY_NEW_TASK.
                Intent intent = new Intent(context, NoticeMessageDetailActivity.class);
                // 主要是将flag设置为FLAG_ACTIVITY_NEW_TASK
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra(NoticeMessageDetailActivity.EXTRA_UUID, model.id);
                context.startActivity(intent);
            });
        }

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_read)
        AppCompatTextView tvRead;

        @BindView(R.id.tv_msg)
        AppCompatTextView tvMsg;

        @BindView(R.id.tv_time)
        AppCompatTextView tvTime;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
