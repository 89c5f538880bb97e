/*
 * Drives the in-app browser and the JavaScript bridge it registers under the name app, calling the
 * bridge's methods directly rather than from a page. Each test opens a screen, takes the bridge
 * object from the shadow WebView, calls it, then checks through Robolectric shadows what was
 * started, stored or shown. Fragment and dialog work set off by the bridge lands only after idle()
 * runs the main looper, so every check on a sheet or dialog follows one.
 */
package com.calvalia.app.android;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;

import androidx.fragment.app.FragmentManager;

import cn.jpush.android.api.JPushInterface;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.welmelor.app.R;
import com.calvalia.app.android.ui.MainActivity;
import com.calvalia.app.android.ui.browser.BrowserActivity;
import com.calvalia.app.android.ui.browser.WebAppInterface;
import com.calvalia.app.android.ui.message.friendlist.FriendListActivity;
import com.calvalia.app.android.utils.AppUtil;
import com.calvalia.app.android.utils.SharedPreferencesUtil;
import com.calvalia.app.android.view.ShareBottomSheetDialogFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

public class BrowserTest extends AppTestSupport {

    /**
     * openH5 only starts an intent; the intent recorded by the shadow application is then built
     * into a real activity and taken through create, start and resume.
     */
    private BrowserActivity open(String url, String title) {
        AppUtil.get().openH5(app, url, title);
        return Robolectric.buildActivity(BrowserActivity.class, nextStarted()).setup().get();
    }

    /**
     * Null when nothing was added under that name, which the first test rules out with
     * assertNotNull.
     */
    private static WebAppInterface bridge(Activity activity) {
        WebView webView = activity.findViewById(R.id.webview);
        return (WebAppInterface) shadowOf(webView).getJavascriptInterface("app");
    }

    @Test
    public void openH5ShowsTheTitledPageWithTheBridgeAndABackArrow() {
        BrowserActivity activity = open("http://app-host.example/help", "帮助");
        assertEquals("帮助", activity.getSupportActionBar().getTitle());
        WebView webView = activity.findViewById(R.id.webview);
        assertEquals("http://app-host.example/help", shadowOf(webView).getLastLoadedUrl());
        assertNotNull(bridge(activity));
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // The navigation arrow is found by type among the toolbar's children and clicked, which
        // finishes the activity.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(activity.isFinishing());

        // An empty URL starts nothing, so no intent is recorded.
        AppUtil.get().openH5(app, "", "空");
        assertNull(nextStarted());
    }

    @Test
    public void bridgeKeepsTheUserAndOpensTheAppsScreens() {
        WebAppInterface bridge = bridge(open("http://app-host.example/", ""));
        bridge.saveUser("p1", "alice");
        assertEquals("p1", bridge.getUser());
        bridge.removeUser();
        assertEquals("", bridge.getUser());

        bridge.contacts();
        assertEquals(FriendListActivity.class.getName(), nextStarted().getComponent().getClassName());
        bridge.tel("13800000001");
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000001", dial.getDataString());
        // 130 is also the backend version at which bridgeCallsReachTheirHost launches without an
        // update prompt.
        assertEquals(130, bridge.getVersion());

        assertTrue(bridge.getPushEnable());
        bridge.setPushEnable(false);
        assertFalse(bridge.getPushEnable());
        // Turning push off stops the push service and turning it on resumes it, as JPushInterface
        // reports.
        assertTrue(JPushInterface.isPushStopped(app));
        bridge.setPushEnable(true);
        assertFalse(JPushInterface.isPushStopped(app));
    }

    @Test
    public void bridgeCallsReachTheirHost() {
        SharedPreferencesUtil.setBoolean(app, "pref_show_protocal_dialog", true);
        // At 130 the startup check finds nothing newer and the preference above skips the
        // agreement dialog, so launch shows no dialog; raising it to 131 afterwards makes the
        // later checkVersion find an update and show one.
        backend.data.getJSONObject("version").put("version", 130);
        MainActivity main = MainActivityTest.launch();
        backend.data.getJSONObject("version").put("version", 131);
        WebAppInterface home = bridge(main);
        home.checkVersion();
        idle();
        assertNotNull(ShadowDialog.getLatestDialog());

        home.share("标题", "内容", "", "http://app-host.example/p/1");
        // On the main screen the share sheet belongs to the child fragment manager of the fragment
        // in the content container, not to the activity as in the browser test below.
        FragmentManager children = main.getSupportFragmentManager().findFragmentById(R.id.content).getChildFragmentManager();
        // The sheet's show transaction is committed asynchronously, so the looper must run before
        // the lookup by its "Dialog" tag.
        idle();
        assertTrue(children.findFragmentByTag("Dialog") instanceof ShareBottomSheetDialogFragment);

        int[] picked = new int[2];
        // A separate bridge with its own callback shows getSelectPic handing its two bounds
        // straight to onCall, here 1 and 9.
        new WebAppInterface(main, new WebAppInterface.ICallBack() {
            @Override
            public void onCall(int min, int max) {
                picked[0] = min;
                picked[1] = max;
            }

            @Override
            public void onCheckVersion() {
            }

            @Override
            public void share(String shareTitle, String shareBody, String sharePic, String shareUrl) {
            }
        }).getSelectPic(1, 9);
        assertArrayEquals(new int[]{1, 9}, picked);
    }

    @Test
    public void shareSheetSendsThePageToAWeChatChatOrTheMoments() throws ReflectiveOperationException {
        BrowserActivity activity = open("http://app-host.example/", "");
        // A real drawable file, passed as a file URI, gives the sheet a picture to build the
        // thumbnail from.
        String picture = new File("src/main/res/drawable-xhdpi/back.png").toURI().toString();
        int[] buttons = {R.id.tv_wechat, R.id.tv_wechatcomments};
        int[] scenes = {SendMessageToWX.Req.WXSceneSession, SendMessageToWX.Req.WXSceneTimeline};
        // Round 0 taps the chat button and expects WXSceneSession, round 1 the moments button and
        // WXSceneTimeline; each round shares again because the sheet closes after sending.
        for (int i = 0; i < 2; i++) {
            bridge(activity).share("标题", "内容", picture, "http://app-host.example/p/1");
            idle();
            ShareBottomSheetDialogFragment sheet = (ShareBottomSheetDialogFragment)
                    activity.getSupportFragmentManager().findFragmentByTag("Dialog");
            List<SendMessageToWX.Req> sent = new ArrayList<>();
            Field api = ShareBottomSheetDialogFragment.class.getDeclaredField("api");
            api.setAccessible(true);
            // The sheet's private api field is replaced by a dynamic proxy that records each
            // sendReq request and answers true to any method returning boolean and null to the
            // rest.
            api.set(sheet, Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class},
                    (proxy, method, args) -> {
                        if (method.getName().equals("sendReq")) {
                            sent.add((SendMessageToWX.Req) args[0]);
                        }
                        return method.getReturnType() == boolean.class ? true : null;
                    }));
            sheet.getDialog().findViewById(buttons[i]).performClick();
            // The sheet is removed only some time after the send, so the looper is polled until it
            // is detached before the recorded request is read.
            waitFor(() -> !sheet.isAdded());
            assertEquals(1, sent.size());
            SendMessageToWX.Req req = sent.get(0);
            assertEquals(scenes[i], req.scene);
            assertEquals("标题", req.message.title);
            assertEquals("内容", req.message.description);
            assertEquals("http://app-host.example/p/1", ((WXWebpageObject) req.message.mediaObject).webpageUrl);
            assertNotNull(req.message.thumbData);
        }
    }
}
