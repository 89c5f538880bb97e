/*
 * Logs a user in to JMessage and, on success, stores the logged-in user's name and app key in
 * shared preferences under "pref_jg_username" and "pref_jg_appkey". A single shared instance is
 * created lazily under a lock by get, and both login methods use the context it captured. The
 * three-argument login does the same work and then notifies a caller-supplied callback whatever
 * the outcome.
 */
package com.calvalia.app.android.ui.chat.entity;

import android.content.Context;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;

import com.calvalia.app.android.utils.IChatLoginCallBack;
import com.calvalia.app.android.utils.SharedPreferencesUtil;

import timber.log.Timber;

public class ChatUtil {
    private        Context  context;

    private static ChatUtil chatUtil;
    private static final Object syncObj = new Object();

    private ChatUtil(Context context) {
        this.context = context;
    }

    /**
     * The context is only used on the first call; later calls return the existing instance and
     * ignore their argument.
     */
    public static ChatUtil get(Context context) {
        synchronized (syncObj) {
            if (chatUtil == null) {
                chatUtil = new ChatUtil(context);
            }
            return chatUtil;
        }
    }

    public void jgLogin(String username, String password) {
        JMessageClient.login(username, password, new BasicCallback() {
            @Override
            public void gotResult(int responseCode, String responseMessage) {
                // A response code of 0 is treated as success; any other code only logs and leaves
                // the stored values untouched.
                if (responseCode == 0) {
                    UserInfo info = JMessageClient.getMyInfo();
                    String   name = info.getUserName();
                    String   key  = info.getAppKey();
                    SharedPreferencesUtil.setValue(context, "pref_jg_username",
                                                   name);
                    SharedPreferencesUtil.setValue(context, "pref_jg_appkey", key);
                    Timber.d("登陆成功");
                }
                else {
                    Timber.d("登陆失败");
                }
            }
        });
    }
    public void jgLogin(String username, String password,IChatLoginCallBack icall) {
        JMessageClient.login(username, password, new BasicCallback() {
            @Override
            public void gotResult(int responseCode, String responseMessage) {
                if (responseCode == 0) {
                    UserInfo info = JMessageClient.getMyInfo();
                    String   name = info.getUserName();
                    String   key  = info.getAppKey();
                    SharedPreferencesUtil.setValue(context, "pref_jg_username",
                                                   name);
                    SharedPreferencesUtil.setValue(context, "pref_jg_appkey", key);
                    Timber.d("登陆成功");
                }
                else {
                    Timber.d("登陆失败");
                }
                // Runs after both branches, so the caller is told the attempt finished on success
                // and on failure alike; the callback carries no result.
                icall.call();
            }
        });
    }
}
