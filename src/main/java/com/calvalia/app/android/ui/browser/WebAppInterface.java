/*
 * Bridge whose @JavascriptInterface methods page scripts call: it stores and clears the logged-in
 * user in shared preferences, starts the chat, contacts and phone screens, switches push through
 * JPushInterface and reports the app version code. Sharing, picture selection and version checks
 * are not handled here but forwarded to the ICallBack given at construction, so the host activity
 * decides what they do. The "pref_user_id" key written here is also what ChatPresenter reads when
 * fetching the user's card.
 */
package com.calvalia.app.android.ui.browser;

import android.app.Activity;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import cn.jpush.android.api.JPushInterface;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.welmelor.app.BuildConfig;
import com.calvalia.app.android.ui.chat.ChatActivity;
import com.calvalia.app.android.ui.chat.entity.ChatUtil;
import com.calvalia.app.android.ui.message.friendlist.FriendListActivity;
import com.calvalia.app.android.utils.SharedPreferencesUtil;
import com.calvalia.app.android.utils.SystemCallUtil;

public class WebAppInterface {
    private IWXAPI api;
    private Activity mActivity;
    private ICallBack iCallBack;
    private int THUMB_SIZE = 30;

    /**
     * The activity supplies the Context for every preference read and write and starts each
     * screen; callBack receives the forwarded calls.
     */
    public WebAppInterface(Activity c, ICallBack callBack) {
        mActivity = c;
        iCallBack = callBack;
    }


    @JavascriptInterface
    public void share(String shareTitle, String shareBody, String sharePic, String shareUrl) {
        showShare(shareTitle, shareBody, sharePic, shareUrl);
    }

    @JavascriptInterface
    public String getUser() {
        // Yields "" when no user is stored, so scripts should test for an empty string rather than
        // null.
        return SharedPreferencesUtil.getValue(mActivity, "pref_user_id", "");
    }

    @JavascriptInterface
    public void saveUser(String userId, String userName) {
        SharedPreferencesUtil.setValue(mActivity, "pref_user_id", userId);
        SharedPreferencesUtil.setValue(mActivity, "pref_user_name", userName);
        // After both values are saved, the user is also signed into chat through ChatUtil, with
        // the saved name as the account.
        ChatUtil.get(mActivity).jgLogin(userName, "YOUR_JG_PASSWORD");

    }

    @JavascriptInterface
    public void removeUser() {
        // Clears only the id, which is what getUser reports, so it returns "" afterwards; the
        // stored name is left as is.
        SharedPreferencesUtil.setValue(mActivity, "pref_user_id", "");
    }

    @JavascriptInterface
    public void chat(String userNick, String partyId, String jgId) {
        // The chat screen is addressed by jgId, with the title from userNick and the app key
        // stored under "pref_jg_appkey".
        Intent intent = new Intent(mActivity, ChatActivity.class);
        //设置标题
        intent.putExtra("conv_title", userNick);
        //聊天内容发送的对象
        intent.putExtra("targetId", jgId);
        //对方的 appKey
        String appKey = SharedPreferencesUtil.getValue(mActivity, "pref_jg_appkey");
        intent.putExtra("targetAppKey", appKey);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mActivity.startActivity(intent);
    }

    @JavascriptInterface
    public void contacts() {
        Intent intent = new Intent(mActivity, FriendListActivity.class);
        mActivity.startActivity(intent);

    }

    @JavascriptInterface
    public void tel(String tel) {
        SystemCallUtil.callPhone(mActivity, tel);
    }

    @JavascriptInterface
    public int getVersion() {
        // Build-time version code, letting the page compare it against a required version.
        return BuildConfig.VERSION_CODE;
    }

    @JavascriptInterface
    public void setPushEnable(boolean isEnable) {
        // The choice is saved before push is switched, so getPushEnable reflects it; enabling
        // resumes only when push is currently stopped, disabling always stops it.
        SharedPreferencesUtil.setBoolean(mActivity, "pref_push_enabled", isEnable);
        if (isEnable) {
            if (JPushInterface.isPushStopped(mActivity)) {
                JPushInterface.resumePush(mActivity);
            }
        } else {
            JPushInterface.stopPush(mActivity);
        }
    }

    @JavascriptInterface
    public boolean getPushEnable() {
        // With no stored choice, push reads as enabled.
        return SharedPreferencesUtil.getBoolean(mActivity, "pref_push_enabled", true);
    }

    @JavascriptInterface
    public void getSelectPic(int min, int max) {
        // min and max are handed to the host unchanged; any picking happens there.
        iCallBack.onCall(min, max);
    }

    @JavascriptInterface
    public void checkVersion() {
        iCallBack.onCheckVersion();
    }

    private void showShare(final String shareTitle, final String shareBody, final String sharePic, final String shareUrl) {
        iCallBack.share(shareTitle, shareBody, sharePic, shareUrl);
    }

    /**
     * Implemented by the host activity; every forwarded bridge call lands on one of these three
     * methods.
     */
    public interface ICallBack {
        void onCall(int min, int max);

        void onCheckVersion();


        void share(String shareTitle, String shareBody, String sharePic, String shareUrl);
    }

}
