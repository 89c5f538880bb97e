// Stand-in for the JMessage IM SDK (not served by a registry): an in-process IM with only what the
// app calls. Users, conversations and messages live in this process; nothing is canned.
package cn.jpush.im.android.api.model;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.TextContent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A single chat of one user (the owner) with another (the target). Each side has its own copy.
 */
public class Conversation {

    /**
     * Every user's conversations by target user name, the most recently used last.
     */
    private static final Map<String, LinkedHashMap<String, Conversation>> CONVERSATIONS = new LinkedHashMap<>();

    private final UserInfo target;
    private final List<Message> messages = new ArrayList<>();

    private Conversation(UserInfo target) {
        this.target = target;
    }

    /**
     * The logged-in user's chat with userName, made when there is none; null when nobody is
     * logged in.
     */
    public static Conversation createSingleConversation(String userName, String appKey) {
        UserInfo me = JMessageClient.getMyInfo();
        return me == null ? null : of(me.getUserName(), new UserInfo(userName, appKey != null ? appKey : me.getAppKey()));
    }

    /**
     * Stand-in internal: owner's conversations, the most recently used first; null when owner
     * has none.
     */
    public static List<Conversation> listOf(String owner) {
        LinkedHashMap<String, Conversation> own = CONVERSATIONS.get(owner);
        if (own == null) {
            return null;
        }
        List<Conversation> list = new ArrayList<>(own.values());
        Collections.reverse(list);
        return list;
    }

    /**
     * Stand-in internal: the process starts with no conversations.
     */
    public static void clearAll() {
        CONVERSATIONS.clear();
    }

    /**
     * Stand-in internal: stores the sent message on the sender's side and on the receiver's.
     */
    public static void deliver(Message message, UserInfo sender) {
        Conversation own = message.conversation;
        own.add(sender.getUserName(), message);
        of(own.target.getUserName(), sender).add(own.target.getUserName(), new Message(null, message.getContent(), sender));
    }

    private static Conversation of(String owner, UserInfo target) {
        LinkedHashMap<String, Conversation> own = CONVERSATIONS.get(owner);
        if (own == null) {
            own = new LinkedHashMap<>();
            CONVERSATIONS.put(owner, own);
        }
        Conversation conversation = own.get(target.getUserName());
        if (conversation == null) {
            conversation = new Conversation(target);
            own.put(target.getUserName(), conversation);
        }
        return conversation;
    }

    private void add(String owner, Message message) {
        messages.add(message);
        LinkedHashMap<String, Conversation> own = CONVERSATIONS.get(owner);
        own.remove(target.getUserName());
        own.put(target.getUserName(), this);
    }

    public String getTitle() {
        return target.getUserName();
    }

    public String getTargetId() {
        return target.getUserName();
    }

    public String getTargetAppKey() {
        return target.getAppKey();
    }

    public Message createSendTextMessage(String text) {
        return new Message(this, new TextContent(text), JMessageClient.getMyInfo());
    }

    public List<Message> getAllMessage() {
        return new ArrayList<>(messages);
    }

    public Message getLatestMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    public boolean deleteAllMessage() {
        messages.clear();
        return true;
    }
}
