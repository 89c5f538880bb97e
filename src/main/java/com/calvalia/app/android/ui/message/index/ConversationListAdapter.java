/*
 * Binds IM conversations to the shared list row: the title as name and the latest message text as
 * description. A tap starts ChatActivity with the extras it reads to rebuild the conversation.
 */
package com.calvalia.app.android.ui.message.index;

import android.content.Context;
import android.content.Intent;

import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;

import com.calvalia.app.android.MyApplication;
import com.calvalia.app.android.base.BaseListAdapter;
import com.calvalia.app.android.ui.chat.ChatActivity;

import java.util.List;

/**
 * IM conversations with their latest text; a tap opens the chat.
 */
public class ConversationListAdapter extends BaseListAdapter<Conversation> {

    /**
     * Needed to start the activity; rows still inflate from their parent.
     */
    private Context context;

    public ConversationListAdapter(Context context, List<Conversation> conversations) {
        super(conversations);
        this.context = context;
    }

    @Override
    protected void bindView(ViewHolder viewHolder, Conversation conversation) {
        viewHolder.tvName.setText(conversation.getTitle());
        Message latest = conversation.getLatestMessage();
        // With no latest message the line is empty; otherwise the content is cast to TextContent.
        viewHolder.tvDesc.setText(latest == null ? "" : ((TextContent) latest.getContent()).getText());
        // The listener is set again on each bind, so a recycled row opens the conversation now
        // bound to it.
        viewHolder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(context, ChatActivity.class);
            intent.putExtra(MyApplication.CONV_TITLE, conversation.getTitle());
            intent.putExtra(MyApplication.TARGET_ID, conversation.getTargetId());
            intent.putExtra(MyApplication.TARGET_APP_KEY, conversation.getTargetAppKey());
            context.startActivity(intent);
        });
    }
}
