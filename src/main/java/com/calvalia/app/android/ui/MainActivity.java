/*
 * Runs the main screen: a bottom bar with four tabs, three of which show web pages in reused
 * BrowserFragment instances and one a message list, swapped into R.id.content. resId records the
 * selected tab, and the back key uses it to step back through the tab's web history or return to
 * the first tab. On start the presenter fetches the latest version and calls success, which can
 * offer an update. A one-time agreement dialog is shown, and chat login runs in initData and again
 * in each onResume when a user name is stored.
 */
package com.calvalia.app.android.ui;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;

import com.roughike.bottombar.BottomBar;
import com.roughike.bottombar.OnTabReselectListener;
import com.welmelor.app.BuildConfig;
import com.welmelor.app.R;
import com.calvalia.app.android.base.MCBaseActivity;
import com.calvalia.app.android.model.VersionModel;
import com.calvalia.app.android.ui.chat.entity.ChatUtil;
import com.calvalia.app.android.ui.message.friendlist.FriendListActivity;
import com.calvalia.app.android.ui.message.index.MessageFragment;
import com.calvalia.app.android.utils.SharedPreferencesUtil;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class MainActivity extends MCBaseActivity<MainPresenter> implements MainContract.View {

    /**
     * Created in initComponents and returned by getPresenter, so it is null until initComponents
     * has run.
     */
    private MainPresenter mPresenter;

    @BindView(R.id.bottombar)
    BottomBar bottomBar;

    /**
     * Id of the last selected tab; onKeyDown reads it to choose the back behaviour, and each tab
     * case in the select listener updates it.
     */
    private int resId = R.id.navigation_home;

    /**
     * The fragments are built once with the activity, so every tab switch replaces the content
     * with the same instance rather than a new one.
     */
    BrowserFragment homeFragment = BrowserFragment.newInstance("http://app-host.example/","");
    BrowserFragment publishFragment = BrowserFragment.newInstance("http://app-host.example/mvc/wap/index-publish", "");
    MessageFragment messageFragment = MessageFragment.newInstance();
    BrowserFragment mineFragment = BrowserFragment.newInstance("http://app-host.example/mvc/wap/user/index", "");


    @Override
    protected void initComponents() {
        initToolbar(false);
        mPresenter = new MainPresenter(this);
        // Starts the version request before the listeners are set; the result comes back later
        // through success().
        mPresenter.getLatestVersion();
        // Reselecting a web tab reloads its page; the message tab has no case, so reselecting it
        // does nothing.
        bottomBar.setOnTabReselectListener(new OnTabReselectListener() {
            @Override
            public void onTabReSelected(int tabId) {
                switch (tabId) {
                    case R.id.navigation_home:

                        homeFragment.reloadWeb();
                        break;
                    case R.id.navigation_pulish:

                        publishFragment.reloadWeb();
                        break;
                    case R.id.navigation_mine:

                        mineFragment.reloadWeb();
                        break;
                }


            }
        });

        // commitNow runs each replace synchronously, so the chosen fragment is in place before the
        // listener returns.
        bottomBar.setOnTabSelectListener(tabId -> {

            switch (tabId) {

                case R.id.navigation_home:

                    // The toolbar is hidden for the three web tabs and shown only for the message
                    // tab.
                    setToolbarVisible(View.GONE);
                    resId = R.id.navigation_home;
                    setTitle(R.string.title_home);
                    getSupportFragmentManager().beginTransaction().replace(R.id.content, homeFragment).commitNow();

                    break;

                case R.id.navigation_pulish: {

                    resId = R.id.navigation_pulish;
                    setTitle(R.string.title_pulish);
                    setToolbarVisible(View.GONE);
                    getSupportFragmentManager().beginTransaction().replace(R.id.content, publishFragment).commitNow();


                    break;
                }
                case R.id.navigation_message: {
                    resId = R.id.navigation_message;
                    setTitle(R.string.title_message);
                    setToolbarVisible(View.VISIBLE);
                    // The message fragment is committed before the login check, so with no stored
                    // user id it is shown and then replaced: selectTabWithId fires this listener
                    // again with navigation_mine, which sets resId to the mine tab.
                    getSupportFragmentManager().beginTransaction().replace(R.id.content, messageFragment).commitNow();

                    // Messages need a logged-in user; otherwise switch to the "mine" tab
                    String userID = SharedPreferencesUtil.getValue(getApplicationContext(), "pref_user_id");
                    if (TextUtils.isEmpty(userID)) {
                        bottomBar.selectTabWithId(R.id.navigation_mine);
                        return;
                    }

                    break;
                }
                case R.id.navigation_mine: {

                    resId = R.id.navigation_mine;
                    setTitle(R.string.title_mine);
                    setToolbarVisible(View.GONE);
                    getSupportFragmentManager().beginTransaction().replace(R.id.content, mineFragment).commitNow();

                    break;
                }

            }
        });

        // The flag defaults to false, so the dialog shows on first launch; only the button stores
        // true, so closing the dialog any other way leaves it to show again on the next launch.
        boolean isShow = SharedPreferencesUtil.getBoolean(getApplicationContext(), "pref_show_protocal_dialog", false);
        if (!isShow) {
            // Inflated with no parent, because the view is handed to the dialog through setView.
            View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.layout_popup_protocal_webview, null);
            WebView webView = view.findViewById(R.id.webview);
            webView.loadUrl("http://app-host.example/agreement.jsp");
            new AlertDialog.Builder(this)
                    .setTitle("用户协议")
                    .setView(view)
                    .setNegativeButton("确定", (dialog, which) -> {
                        dialog.dismiss();
                        SharedPreferencesUtil.setBoolean(getApplicationContext(), "pref_show_protocal_dialog", true);
                    }).show();
        }

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Logs in to chat only when a user name is stored; onResume repeats the same login.
        String username = SharedPreferencesUtil.getValue(getApplicationContext(), "pref_user_name");

        if (!TextUtils.isEmpty(username)) {
            ChatUtil.get(getApplicationContext()).jgLogin(username, "YOUR_IM_DEFAULT_PASSWORD");
        }
    }

    @Override
    protected int getMainContentViewId() {
        return R.layout.activity_main;
    }


    @Override
    public void success(VersionModel versionModel) {
        // Compares integer version codes: a server version of 12 against a build of 11 shows the
        // dialog, while 11 against 11 shows nothing.
        if(versionModel.version>BuildConfig.VERSION_CODE){
            new AlertDialog.Builder(this)
                    .setTitle("发现新版本")
                    .setMessage(versionModel.versionDesc)
                    .setNegativeButton("确定", (dialog, which) -> {
                        // Opens apkPath with ACTION_VIEW, leaving the system to pick an app that
                        // handles the link.
                        Uri downloadUri = Uri.parse(versionModel.apkPath);
                        Intent downloadIntent = new Intent(Intent.ACTION_VIEW, downloadUri);
                        startActivity(downloadIntent);
                    })
                    .show();
        }
    }

    @Override
    public MainPresenter getPresenter() {
        return mPresenter;
    }



    @NeedsPermission(
            value = {
                    Manifest.permission.CAMERA,
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            },
            maxSdkVersion = 19
    )
    void needPermission() {

    }

    /**
     * 动态注册权限
     *
     * @param requestCode  请求码
     * @param permissions  请求权限
     * @param grantResults 请求权限结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to the dispatcher, which calls needPermission only if every permission
        // in its request was granted.
        MainActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_contact, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();


        // Opens the friend list for the contact item; any item returns true, so every selection is
        // reported as handled.
        if (id == R.id.action_contact) {

            startActivity(new Intent(this, FriendListActivity.class));

        }
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back on home steps back in its web history and falls through to the default handling
        // when there is none. Mine and publish step back in their history or else select the first
        // tab. Messages always select the first tab.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            switch (resId) {
                case R.id.navigation_home:

                    if (!homeFragment.goBack()) {
                        return super.onKeyDown(keyCode, event);
                    }
                    return true;
                case R.id.navigation_mine:

                    if (!mineFragment.goBack()) {
                        bottomBar.selectTabAtPosition(0);
                    }
                    return true;
                case R.id.navigation_pulish:
                    if (!publishFragment.goBack()) {
                        bottomBar.selectTabAtPosition(0);
                    }
                    return true;
                case R.id.navigation_message:
                    bottomBar.selectTabAtPosition(0);
                    return true;
                default:
                    break;
            }
        }
        // Other keys, or an unknown resId, get the default handling.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Same login as initData, but using the activity as the context instead of the application
        // context.
        String username = SharedPreferencesUtil.getValue(this, "pref_user_name");

        if (!TextUtils.isEmpty(username)) {
            ChatUtil.get(this).jgLogin(username, "YOUR_IM_DEFAULT_PASSWORD");
        }
    }
}
