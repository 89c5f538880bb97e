package com.calvalia.app.android.ui.message.index;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;

import com.welmelor.app.R;
import com.calvalia.app.android.MyApplication;
import com.calvalia.app.android.ui.chat.ChatActivity;

import java.util.List;

/**
 * IM conversations with their latest text; a tap opens the chat.
 */
public class ConversationListAdapter extends BaseAdapter {

    private Context context;
    private List<Conversation> conversations;

    public ConversationListAdapter(Context context, List<Conversation> conversations) {
        this.context = context;
        this.conversations = conversations;
    }

    @Override
    public int getCount() {
        return conversations.size();
    }

    @Override
    public Object getItem(int position) {
        return conversations.get(position);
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
        final Conversation conversation = conversations.get(position);
        viewHolder.tvName.setText(conversation.getTitle());
        Message latest = conversation.getLatestMessage();
        viewHolder.tvDesc.setText(latest == null ? "" : ((TextContent) latest.getContent()).getText());
        convertView.setOnClickListener(v -> {
            Intent intent = new Intent(context, ChatActivity.class);
            intent.putExtra(MyApplication.CONV_TITLE, conversation.getTitle());
            intent.putExtra(MyApplication.TARGET_ID, conversation.getTargetId());
            intent.putExtra(MyApplication.TARGET_APP_KEY, conversation.getTargetAppKey());
            context.startActivity(intent);
        });
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_name)
        AppCompatTextView tvName;

        @BindView(R.id.tv_desc)
        AppCompatTextView tvDesc;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
