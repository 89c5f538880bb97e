/*
 * Opens each native screen over data served by the test backend and checks rows, taps and results:
 * the message tab's notice summary, notices and their detail, recent visitors, contacts with the
 * letter bar, and the product, favourite and job pickers. Rows are built straight from each list's
 * adapter, taps go through performItemClick or a view's performClick, and each started screen is
 * read back from nextStarted().
 */
package com.calvalia.app.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.roughike.bottombar.BottomBar;
import com.welmelor.app.R;
import com.calvalia.app.android.model.JobModel;
import com.calvalia.app.android.model.ProductModel;
import com.calvalia.app.android.ui.MainActivity;
import com.calvalia.app.android.ui.chat.ChatActivity;
import com.calvalia.app.android.ui.chat.job.JobsActivity;
import com.calvalia.app.android.ui.chat.product.ProductActivity;
import com.calvalia.app.android.ui.message.friendlist.FriendListActivity;
import com.calvalia.app.android.ui.message.notice.NoticeMessageActivity;
import com.calvalia.app.android.ui.message.notice.NoticeMessageDetailActivity;
import com.calvalia.app.android.ui.message.recent.RecentVisitorsActivity;
import com.calvalia.app.android.utils.SharedPreferencesUtil;
import com.calvalia.app.android.view.lettersort.MyLetterSortView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/**
 * The native screens over the backend stand-in's data.
 */
public class ScreensTest extends AppTestSupport {

    /**
     * idle() after setup lets the screen's loaded data reach its list before the caller reads it.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    private static <T extends Activity> T open(Class<T> type) {
        // A null intent lets Robolectric give the activity a default one, for screens that need no
        // extras.
        return open(type, null);
    }

    private static View row(Activity activity, int listId, int position) {
        ListView list = activity.findViewById(listId);
        // Each call builds a fresh row from the adapter, with no recycled view, so it reflects the
        // data at that moment.
        return list.getAdapter().getView(position, null, list);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static void tapItem(Activity activity, int position) {
        ListView list = activity.findViewById(R.id.listview);
        // The position doubles as the row id, and the row handed over is a new one from the
        // adapter.
        list.performItemClick(row(activity, R.id.listview, position), position, position);
    }

    @Test
    public void messagesTabSumsUpTheLatestNoticeAndOpensNoticesAndVisitors() {
        SharedPreferencesUtil.setBoolean(app, "pref_show_protocal_dialog", true);
        login("p1", "alice");
        MainActivity main = MainActivityTest.launch();
        ((BottomBar) main.findViewById(R.id.bottombar)).selectTabWithId(R.id.navigation_message);
        idle();
        // The summary shows the latest notice's time and title and the notice count, 3.
        assertEquals("2026-12-10 09:00", text(main.getWindow().getDecorView(), R.id.tv_notice_time));
        assertEquals("春节放假通知", text(main.getWindow().getDecorView(), R.id.tv_notice_msg));
        assertEquals("3", text(main.getWindow().getDecorView(), R.id.tv_notice_times));

        main.findViewById(R.id.rl_notice).performClick();
        idle();
        assertEquals(NoticeMessageActivity.class.getName(), nextStarted().getComponent().getClassName());
        // tv_recent_gest opens the recent visitors list.
        main.findViewById(R.id.tv_recent_gest).performClick();
        assertEquals(RecentVisitorsActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void noticesListThenShowOneInDetail() {
        NoticeMessageActivity notices = open(NoticeMessageActivity.class);
        // Three notices are listed, the first being the one the summary showed.
        assertEquals(3, ((ListView) notices.findViewById(R.id.listview)).getAdapter().getCount());
        View first = row(notices, R.id.listview, 0);
        assertEquals("春节放假通知", text(first, R.id.tv_msg));
        assertEquals("2026-12-10 09:00", text(first, R.id.tv_time));

        // Its read button starts the detail, and the recorded intent is fed into a new detail
        // activity.
        first.findViewById(R.id.tv_read).performClick();
        NoticeMessageDetailActivity detail = open(NoticeMessageDetailActivity.class, nextStarted());
        assertEquals("春节放假通知", text(detail.getWindow().getDecorView(), R.id.tv_title));
        assertEquals("2026-12-10 09:00", text(detail.getWindow().getDecorView(), R.id.tv_time));
        // trim allows whitespace around the content text.
        assertEquals("春节期间客服照常在线。", text(detail.getWindow().getDecorView(), R.id.tv_content).trim());

        // An id the backend lacks ends in a toast rather than a page.
        open(NoticeMessageDetailActivity.class, new Intent().putExtra(NoticeMessageDetailActivity.EXTRA_UUID, "n9"));
        assertEquals("公告不存在", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void recentVisitorsOpenAChatWithTheVisitor() {
        login("p1", "alice");
        RecentVisitorsActivity visitors = open(RecentVisitorsActivity.class);
        assertEquals("Carol", text(row(visitors, R.id.listview, 0), R.id.tv_name));
        assertEquals("Bob", text(row(visitors, R.id.listview, 1), R.id.tv_name));
        tapItem(visitors, 0);
        Intent chat = nextStarted();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("Carol", chat.getStringExtra("conv_title"));
        // The chat is addressed to the visitor's lower-case IM name, with the display name as
        // title and the stored app key.
        assertEquals("carol", chat.getStringExtra("targetId"));
        assertEquals("YOUR_JPUSH_APPKEY", chat.getStringExtra("targetAppKey"));
    }

    @Test
    public void contactsSortByPinyinJumpByLetterAndChat() {
        login("p1", "alice");
        FriendListActivity contacts = open(FriendListActivity.class);
        ListView list = contacts.findViewById(R.id.list);
        // Rows come sorted by section letter: a Latin name under its initial, the two Chinese
        // names under their pinyin initials, and the name starting with a digit under #.
        String[] names = {"Bob", "陈静", "张伟", "8号店"};
        String[] letters = {"B", "C", "Z", "#"};
        for (int i = 0; i < names.length; i++) {
            View row = row(contacts, R.id.list, i);
            assertEquals(names[i], text(row, R.id.tv_name));
            assertEquals(letters[i], text(row, R.id.tv_letter));
        }

        MyLetterSortView bar = contacts.findViewById(R.id.right_letter);
        touchLetter(bar, "Z");
        // Touching Z selects the first row of its section, position 2.
        assertEquals(2, list.getSelectedItemPosition());
        touchLetter(bar, "A");
        // A has no contacts, so the selection stays where it was.
        assertEquals(2, list.getSelectedItemPosition());

        // Chat buttons address the contact's IM name, so the row titled by a Chinese name targets
        // a Latin IM user.
        row(contacts, R.id.list, 1).findViewById(R.id.tv_chat).performClick();
        Intent chat = nextStarted();
        assertEquals("陈静", chat.getStringExtra("conv_title"));
        assertEquals("carol", chat.getStringExtra("targetId"));
        row(contacts, R.id.list, 0).findViewById(R.id.tv_chat).performClick();
        assertEquals("Bob", nextStarted().getStringExtra("conv_title"));

        // With the party id removed, the list does not load and shows the toast.
        SharedPreferencesUtil.setValue(app, "pref_user_id", null);
        open(FriendListActivity.class);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Sends one down event at the centre of the letter's row: for Z, index 25, y is height × 25.5
     * / 27, which MyLetterSortView truncates back to 25.
     */
    private static void touchLetter(MyLetterSortView bar, String letter) {
        int index = java.util.Arrays.asList(MyLetterSortView.LETTERS).indexOf(letter);
        float y = bar.getHeight() * (index + 0.5f) / MyLetterSortView.LETTERS.length;
        long now = SystemClock.uptimeMillis();
        // x is 1 and meta state 0; only y decides the letter.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, y, 0));
        idle();
    }

    @Test
    public void pickersReturnTheTappedProductFavouriteOrJob() {
        login("p1", "alice");
        ProductActivity products = open(ProductActivity.class,
                new Intent().putExtra(ProductActivity.EXTRA_TYPE, ProductActivity.TYPE_PRODUCT));
        assertEquals(3, ((ListView) products.findViewById(R.id.listview)).getAdapter().getCount());
        tapItem(products, 1);
        // Tapping the second product sets result code 120 with that product, id pr2, and finishes.
        assertEquals(120, shadowOf(products).getResultCode());
        assertEquals("pr2", ((ProductModel) shadowOf(products).getResultIntent()
                .getSerializableExtra(ProductActivity.EXTRA_PRODUCT)).id);
        assertTrue(products.isFinishing());

        ProductActivity favourites = open(ProductActivity.class,
                new Intent().putExtra(ProductActivity.EXTRA_TYPE, ProductActivity.TYPE_COLLECT));
        // The favourite type lists a single product.
        assertEquals(1, ((ListView) favourites.findViewById(R.id.listview)).getAdapter().getCount());
        assertEquals("高山绿茶 250g", text(row(favourites, R.id.listview, 0), R.id.tv_name));

        JobsActivity jobs = open(JobsActivity.class);
        tapItem(jobs, 0);
        // The job picker answers with result code 130.
        assertEquals(130, shadowOf(jobs).getResultCode());
        assertEquals("销售经理", ((JobModel) shadowOf(jobs).getResultIntent()
                .getSerializableExtra(JobsActivity.EXTRA_JOB)).name);

        // With an empty jobs array the no-data view shows and the list is not visible.
        backend.data.put("jobs", new JSONArray());
        JobsActivity none = open(JobsActivity.class);
        assertEquals(View.VISIBLE, none.findViewById(R.id.tv_nodata).getVisibility());
        assertFalse(none.findViewById(R.id.listview).getVisibility() == View.VISIBLE);
    }
}
