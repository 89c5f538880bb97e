/*
 * Drives the main activity's bottom-bar tabs, its two startup dialogs and its back-key handling.
 * launch() is shared with other test classes and ends with idle(), so answers to startup requests
 * such as the version check are shown before any check. Tabs are checked through the URL the
 * content fragment's WebView last loaded and the bar's current tab id.
 */
package com.calvalia.app.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.roughike.bottombar.BottomBar;
import com.welmelor.app.R;
import com.calvalia.app.android.ui.MainActivity;
import com.calvalia.app.android.ui.message.friendlist.FriendListActivity;
import com.calvalia.app.android.ui.message.index.MessageFragment;
import com.calvalia.app.android.utils.SharedPreferencesUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class MainActivityTest extends AppTestSupport {

    /**
     * Package-private and static so other tests in this package start the main screen the same
     * way.
     */
    static MainActivity launch() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    private static WebView webView(MainActivity activity) {
        // The WebView is looked up inside the content container, which holds the current tab's
        // fragment.
        return activity.findViewById(R.id.content).findViewById(R.id.webview);
    }

    private static Fragment shown(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    private static BottomBar bottomBar(MainActivity activity) {
        return activity.findViewById(R.id.bottombar);
    }

    @Test
    public void startShowsHomeTheAgreementOnceAndTheUpdateDialog() {
        MainActivity activity = launch();
        assertEquals("http://app-host.example/", shadowOf(webView(activity)).getLastLoadedUrl());
        assertEquals(R.id.navigation_home, bottomBar(activity).getCurrentTabId());
        // With the preference unset and the backend version as loaded, two dialogs appear: the
        // agreement first, then the update prompt.
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        AlertDialog agreement = (AlertDialog) ShadowDialog.getShownDialogs().get(0);
        AlertDialog update = (AlertDialog) ShadowDialog.getLatestDialog();

        // The update dialog's negative button starts a VIEW intent on the APK download URL.
        update.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        Intent download = nextStarted();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("http://app-host.example/download/welmelor-1.3.1.apk", download.getDataString());

        // After the agreement is answered and the backend version lowered to 130, a relaunch shows
        // neither dialog; reset first clears the dialogs recorded so far.
        agreement.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        ShadowDialog.reset();
        backend.data.getJSONObject("version").put("version", 130);
        launch();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void tabsLoadTheirPagesAndMessagesNeedsAUser() {
        SharedPreferencesUtil.setBoolean(app, "pref_show_protocal_dialog", true);
        MainActivity activity = launch();
        bottomBar(activity).selectTabWithId(R.id.navigation_pulish);
        assertEquals("http://app-host.example/mvc/wap/index-publish", shadowOf(webView(activity)).getLastLoadedUrl());
        // Selecting the tab already shown reloads its page once.
        bottomBar(activity).selectTabWithId(R.id.navigation_pulish);
        assertEquals(1, shadowOf(webView(activity)).getReloadInvocations());

        // Without a user the message tab is refused and the bar moves to the mine tab, loading the
        // user page.
        bottomBar(activity).selectTabWithId(R.id.navigation_message);
        assertEquals(R.id.navigation_mine, bottomBar(activity).getCurrentTabId());
        assertEquals("http://app-host.example/mvc/wap/user/index", shadowOf(webView(activity)).getLastLoadedUrl());

        login("p1", "alice");
        // After login() the same tab shows the native MessageFragment.
        bottomBar(activity).selectTabWithId(R.id.navigation_message);
        assertTrue(shown(activity) instanceof MessageFragment);

        assertTrue(shadowOf(activity).clickMenuItem(R.id.action_contact));
        assertEquals(FriendListActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void backGoesBackInThePageThenToHome() {
        SharedPreferencesUtil.setBoolean(app, "pref_show_protocal_dialog", true);
        MainActivity activity = launch();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        bottomBar(activity).selectTabWithId(R.id.navigation_mine);
        WebView mine = webView(activity);
        // the page moved on to a second one
        shadowOf(mine).pushEntryToHistory("http://app-host.example/mvc/wap/user/index");
        shadowOf(mine).pushEntryToHistory("http://app-host.example/mvc/wap/user/orders");
        // Back is consumed and sent to the WebView, leaving the tab unchanged.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals(1, shadowOf(mine).getGoBackInvocations());
        assertEquals(R.id.navigation_mine, bottomBar(activity).getCurrentTabId());

        // With one entry left the page cannot go back, so back returns to home.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals(R.id.navigation_home, bottomBar(activity).getCurrentTabId());

        login("p1", "alice");
        bottomBar(activity).selectTabWithId(R.id.navigation_message);
        // On the message tab back also returns home.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals(R.id.navigation_home, bottomBar(activity).getCurrentTabId());

        // on home, with no page to go back to, the app leaves
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        // The key-up carries FLAG_TRACKING because the framework's back handling acts only on a
        // tracked, uncanceled back key-up.
        activity.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(0, 0, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK, 0, 0, 0, 0, KeyEvent.FLAG_TRACKING));
        assertTrue(activity.isFinishing());
    }
}
