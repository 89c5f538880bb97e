// Stand-in for the JMessage IM SDK (not served by a registry): an in-process IM with only what the
// app calls. Users, conversations and messages live in this process; nothing is canned.
package cn.jpush.im.android.api.model;

import cn.jpush.im.android.api.content.MessageContent;

public class Message {

    final Conversation conversation;
    private final MessageContent content;
    private final UserInfo fromUser;

    Message(Conversation conversation, MessageContent content, UserInfo fromUser) {
        this.conversation = conversation;
        this.content = content;
        this.fromUser = fromUser;
    }

    public MessageContent getContent() {
        return content;
    }

    public UserInfo getFromUser() {
        return fromUser;
    }
}
