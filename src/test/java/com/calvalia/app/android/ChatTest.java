/*
 * Exercises chat screens backed by an in-process IM service, with the logged-in side set through
 * login() or the bridge's saveUser. Messages are read back from the chat list's adapter, whose
 * items are plain strings of the form sender, colon, text, and the backend's uploads map counts
 * stored messages per "sender>receiver" key. Each helper that opens or sends ends with idle(), so
 * posted results reach the screen before any check.
 */
package com.calvalia.app.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.roughike.bottombar.BottomBar;
import com.welmelor.app.R;
import com.calvalia.app.android.model.JobModel;
import com.calvalia.app.android.model.ProductModel;
import com.calvalia.app.android.ui.MainActivity;
import com.calvalia.app.android.ui.browser.BrowserActivity;
import com.calvalia.app.android.ui.browser.WebAppInterface;
import com.calvalia.app.android.ui.chat.ChatActivity;
import com.calvalia.app.android.ui.chat.job.JobsActivity;
import com.calvalia.app.android.ui.chat.product.ProductActivity;
import com.calvalia.app.android.utils.AppUtil;
import com.calvalia.app.android.utils.SharedPreferencesUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * Chat over the in-process IM stand-in.
 */
public class ChatTest extends AppTestSupport {

    /**
     * Running the looper after setup lets the stored history reach the list before the caller
     * reads it.
     */
    private static ChatActivity openChat(Intent intent) {
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        idle();
        return chat;
    }

    /**
     * Opens a chat by the title extra, shown in the action bar, and the other side's IM user name
     * as targetId.
     */
    private ChatActivity chatWith(String title, String target) {
        return openChat(new Intent(app, ChatActivity.class).putExtra("conv_title", title).putExtra("targetId", target));
    }

    /**
     * Reads the adapter's data, not drawn rows, as one string per message.
     */
    private static List<String> shown(ChatActivity chat) {
        ListAdapter adapter = ((ListView) chat.findViewById(R.id.listview)).getAdapter();
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            texts.add((String) adapter.getItem(i));
        }
        return texts;
    }

    private static void send(ChatActivity chat, String text) {
        ((EditText) chat.findViewById(R.id.et_input)).setText(text);
        chat.findViewById(R.id.btn_send).performClick();
        idle();
    }

    /**
     * Same path as the browser tests: openH5 to the home page, then the bridge object registered
     * as app.
     */
    private WebAppInterface bridge() {
        AppUtil.get().openH5(app, "http://app-host.example/", "");
        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class, nextStarted()).setup().get();
        return (WebAppInterface) shadowOf((android.webkit.WebView) browser.findViewById(R.id.webview))
                .getJavascriptInterface("app");
    }

    @Test
    public void saveUserLogsIntoTheImAndChatTargetsTheImUser() {
        WebAppInterface bridge = bridge();
        // An empty IM name stores neither an IM user name nor an app key.
        bridge.saveUser("p1", "");
        assertNull(SharedPreferencesUtil.getValue(app, "pref_jg_username"));
        assertNull(SharedPreferencesUtil.getValue(app, "pref_jg_appkey"));

        bridge.saveUser("p1", "alice");
        assertEquals("p1", SharedPreferencesUtil.getValue(app, "pref_user_id"));
        assertEquals("alice", SharedPreferencesUtil.getValue(app, "pref_jg_username"));
        // A non-empty name stores the party id, the IM user name and the app key.
        assertEquals("YOUR_JPUSH_APPKEY", SharedPreferencesUtil.getValue(app, "pref_jg_appkey"));

        // The third argument, the IM name, becomes targetId, the first the title, and the stored
        // app key goes along as targetAppKey; the party id in the middle is not checked here.
        bridge.chat("Bob", "p2", "bob");
        Intent intent = nextStarted();
        assertEquals("bob", intent.getStringExtra("targetId"));
        assertEquals("Bob", intent.getStringExtra("conv_title"));
        assertEquals("YOUR_JPUSH_APPKEY", intent.getStringExtra("targetAppKey"));
    }

    @Test
    public void chatWithoutAnImLoginAsksForOneAndCloses() {
        WebAppInterface bridge = bridge();
        bridge.saveUser("p1", "");
        bridge.chat("Bob", "p2", "bob");
        ChatActivity chat = openChat(nextStarted());
        // Opening a chat with no IM login shows this toast and finishes at once.
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertTrue(chat.isFinishing());
    }

    @Test
    public void theReceiversMessagesTabListsTheConversationAndOpensIt() {
        login("p1", "alice");
        // The first user writes first so that the second, logged in next in the same process, has
        // one conversation waiting.
        send(chatWith("Bob", "bob"), "你好");

        // Marks the dialog preference as set so launching the main screen opens no agreement
        // dialog first.
        SharedPreferencesUtil.setBoolean(app, "pref_show_protocal_dialog", true);
        login("p2", "bob");
        MainActivity main = MainActivityTest.launch();
        ((BottomBar) main.findViewById(R.id.bottombar)).selectTabWithId(R.id.navigation_message);
        idle();
        ListView list = main.findViewById(R.id.listview);
        // Row 0 is the only conversation; its name is the sender's IM name and its description the
        // last message.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("alice", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("你好", ((TextView) row.findViewById(R.id.tv_desc)).getText().toString());
        row.performClick();
        Intent intent = nextStarted();
        assertEquals(ChatActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("alice", intent.getStringExtra("targetId"));
        // The conversation opened from the list shows that message, prefixed by its sender.
        assertEquals(List.of("alice: 你好"), shown(openChat(intent)));
    }

    @Test
    public void chatSendsTextCardProductFavouriteAndJobThenClears() {
        login("p1", "alice");
        send(chatWith("Bob", "bob"), "早");
        // A second chat screen with the same partner reloads the message sent from the first.
        ChatActivity chat = chatWith("Bob", "bob");
        assertEquals("Bob", chat.getSupportActionBar().getTitle());
        assertEquals(List.of("alice: 早"), shown(chat));

        // Sending empty input adds nothing.
        send(chat, "");
        assertEquals(1, shown(chat).size());
        send(chat, "在吗");
        assertEquals(List.of("alice: 早", "alice: 在吗"), shown(chat));
        // Two stored messages under the pair's key: the one sent from the first screen and this
        // one.
        assertEquals(Integer.valueOf(2), backend.uploads.get("alice>bob"));
        // The input is emptied after a send.
        assertEquals("", ((EditText) chat.findViewById(R.id.et_input)).getText().toString());

        ShadowActivity shadow = shadowOf(chat);
        shadow.clickMenuItem(R.id.action_card);
        idle();
        // The card action sends a card as the third message, index 2.
        assertEquals("alice: [名片] Alice 13800000001", shown(chat).get(2));

        int[] actions = {R.id.action_product, R.id.action_favorite};
        int[] types = {ProductActivity.TYPE_PRODUCT, ProductActivity.TYPE_COLLECT};
        // Product and favourite share one picker activity, told apart by EXTRA_TYPE; 120 is the
        // result code the product picker sets, as ScreensTest shows.
        for (int i = 0; i < 2; i++) {
            shadow.clickMenuItem(actions[i]);
            ShadowActivity.IntentForResult picker = shadow.getNextStartedActivityForResult();
            assertEquals(ProductActivity.class.getName(), picker.intent.getComponent().getClassName());
            assertEquals(types[i], picker.intent.getIntExtra(ProductActivity.EXTRA_TYPE, 0));
            ProductModel product = new ProductModel();
            product.name = "高山绿茶 250g";
            shadow.receiveResult(picker.intent, 120, new Intent().putExtra(ProductActivity.EXTRA_PRODUCT, product));
        }
        shadow.clickMenuItem(R.id.action_job);
        ShadowActivity.IntentForResult picker = shadow.getNextStartedActivityForResult();
        assertEquals(JobsActivity.class.getName(), picker.intent.getComponent().getClassName());
        JobModel job = new JobModel();
        job.name = "销售经理";
        // The job picker answers with result code 130.
        shadow.receiveResult(picker.intent, 130, new Intent().putExtra(JobsActivity.EXTRA_JOB, job));
        // Items 3, 4 and 5, the end index 6 being exclusive, are the two products and the job, in
        // the order sent.
        assertEquals(List.of("alice: [产品] 高山绿茶 250g", "alice: [产品] 高山绿茶 250g", "alice: [招聘] 销售经理"),
                shown(chat).subList(3, 6));

        // Clearing empties both the screen's list and the backend's record for the pair.
        shadow.clickMenuItem(R.id.action_clear);
        idle();
        assertEquals(0, shown(chat).size());
        assertFalse(backend.uploads.containsKey("alice>bob"));
    }
}
