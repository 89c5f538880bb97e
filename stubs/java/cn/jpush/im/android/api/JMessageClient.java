// Stand-in for the JMessage IM SDK (not served by a registry): an in-process IM with only what the
// app calls. Users, conversations and messages live in this process; nothing is canned.
package cn.jpush.im.android.api;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import cn.jpush.im.android.api.event.LoginStateChangeEvent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class JMessageClient {

    public static final int ERROR_INVALID_USER_NAME = 871301;

    private static String sAppKey;
    private static UserInfo sMyInfo;
    private static final List<Object> sReceivers = new ArrayList<>();

    public static void setDebugMode(boolean debug) {
    }

    /**
     * A new process: nobody logged in, no conversations. The app key is the manifest's
     * JPUSH_APPKEY.
     */
    public static void init(Context context, boolean msgRoaming) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            sAppKey = info.metaData == null ? null : info.metaData.getString("JPUSH_APPKEY");
        } catch (PackageManager.NameNotFoundException e) {
            sAppKey = null;
        }
        sMyInfo = null;
        sReceivers.clear();
        Conversation.clearAll();
    }

    /**
     * Any non-empty user name logs in; an empty one fails with ERROR_INVALID_USER_NAME.
     */
    public static void login(String userName, String password, BasicCallback callback) {
        if (TextUtils.isEmpty(userName)) {
            callback.gotResult(ERROR_INVALID_USER_NAME, "invalid user name");
            return;
        }
        UserInfo before = sMyInfo;
        sMyInfo = new UserInfo(userName, sAppKey);
        if (before != null && !before.getUserName().equals(userName)) {
            post(new LoginStateChangeEvent());
        }
        callback.gotResult(0, "Success");
    }

    public static UserInfo getMyInfo() {
        return sMyInfo;
    }

    /**
     * The logged-in user's conversations, the most recent first; null when there are none.
     */
    public static List<Conversation> getConversationList() {
        return sMyInfo == null ? null : Conversation.listOf(sMyInfo.getUserName());
    }

    public static void sendMessage(Message message) {
        Conversation.deliver(message, sMyInfo);
    }

    public static void registerEventReceiver(Object receiver) {
        sReceivers.add(receiver);
    }

    public static void unRegisterEventReceiver(Object receiver) {
        sReceivers.remove(receiver);
    }

    /**
     * Calls each receiver's public onEventMainThread(event type), where it has one.
     */
    private static void post(Object event) {
        for (Object receiver : new ArrayList<>(sReceivers)) {
            try {
                Method method = receiver.getClass().getMethod("onEventMainThread", event.getClass());
                method.invoke(receiver, event);
            } catch (NoSuchMethodException ignored) {
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
