/*
 * Provides a base activity that, in its default lazy mode, inflates the layout from
 * getMainContentViewId, binds views with ButterKnife and runs initComponents then both initData
 * hooks inside onCreate. It then registers with JMessageClient and caches screen metrics in
 * protected fields for subclasses. Resume and pause update the isPaused flag and report to the
 * analytics agent. onDestroy unbinds views and unregisters the event receiver before marking the
 * activity destroyed.
 */
package com.calvalia.app.android.base;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.event.LoginStateChangeEvent;

import com.umeng.analytics.MobclickAgent;
import com.calvalia.app.android.utils.ToastUtils;

public abstract class BaseActivity extends AppCompatActivity
{
    private Unbinder unbinder;
    private boolean mDestroyed;
    private boolean mPaused;
    private boolean mLazyEnable = true;
    protected float mDensity;
    protected int mDensityDpi;
    protected int mWidth;
    protected int mHeight;
    protected int mAvatarSize;
    protected float mRatio;
    public Button mJmui_commit_btn;
    private ImageButton mReturn_btn;
    private TextView mJmui_title_left;
    private TextView mJmui_title_tv;
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Lazy init runs before the metrics below are read, so initComponents and initData still
        // see mDensity, mWidth, mHeight, mRatio and mAvatarSize as zero.
        if (lazyEnable()) lazyInit(savedInstanceState);
        mDestroyed = false;
        // Paired with the unregister call in onDestroy so this activity stops receiving events
        // once it is gone.
        JMessageClient.registerEventReceiver(this);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        mDensity = dm.density;
        mDensityDpi = dm.densityDpi;
        mWidth = dm.widthPixels;
        mHeight = dm.heightPixels;
        // Scale factor against a 720x1280 reference, and the smaller axis wins so content fits
        // both ways, e.g. 1080x2340 gives min(1.5, 1.83) = 1.5.
        mRatio = Math.min((float) mWidth / 720, (float) mHeight / 1280);
        // Avatar side of 50 dp converted to pixels, e.g. density 3.0 gives 150.
        mAvatarSize = (int) (50 * mDensity);
    }
    private boolean isNeedCheck = true;
    /**
     * Empty receiver for login state changes; subclasses override it to react.
     */
    public void onEventMainThread(LoginStateChangeEvent event){
    }
    private void lazyInit(Bundle savedInstanceState)
    {
        // A zero layout id means the subclass did not override getMainContentViewId, which lazy
        // mode cannot work without.
        if (getMainContentViewId() != 0)
        {
            setContentView(getMainContentViewId());
            // Binding must follow setContentView because ButterKnife looks up views already in the
            // window.
            unbinder = ButterKnife.bind(this);
            initComponents();
            initData();
            initData(savedInstanceState);
        }
        else
        {
            throw new RuntimeException("既然你想懒人模式，就要覆写getMainContentViewId()、 initComponents()、initData()");
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        mPaused = false;
        MobclickAgent.onResume(getApplicationContext());
    }

    @Override
    public void onDestroy()
    {
        // The unbinder is only set by lazyInit, so it stays null when lazy mode is off.
        if (lazyEnable() && unbinder != null)
        {
            unbinder.unbind();
        }
        JMessageClient.unRegisterEventReceiver(this);
        if (dialog!=null) dialog.dismiss();
        super.onDestroy();
        // Set after super.onDestroy; this flag is the destroyed state below API 17.
        mDestroyed = true;
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        mPaused = true;
        MobclickAgent.onPause(getApplicationContext());
    }

    @Override
    public boolean isDestroyed()
    {
        // Activity.isDestroyed exists only from JELLY_BEAN_MR1, so older devices fall back to the
        // tracked flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
        {
            return super.isDestroyed();
        }
        else
        {
            return mDestroyed;
        }
    }

    public boolean isPaused()
    {
        return mPaused;
    }

    /**
     * Returning false skips lazyInit, and the subclass must then set its own content view.
     */
    protected boolean lazyEnable()
    {
        return true;
    }

    protected void initComponents()
    {

    }

    public void toast(int duration, @StringRes int stringRes, Object... formatArgs)
    {
        ToastUtils.show(this, getString(stringRes, formatArgs), duration);
    }

    public void toast(int duration, String string)
    {
        ToastUtils.show(this, string, duration);
    }

    public void deliveryValidateResult(int id, @Nullable BasePresenter.ValidateResult result)
    {
    }

    protected void initData()
    {

    }

    protected void initData(Bundle savedInstanceState)
    {

    }

    protected int getMainContentViewId()
    {
        return 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only touches no child view consumed reach here; if some view holds focus the keyboard is
        // hidden and that result is returned without calling super.
        if (getCurrentFocus() != null) {
            // 点击空白位置 隐藏软键盘
            InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            return mInputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        return super.onTouchEvent(event);
    }

    /**
     * Finishes this activity after starting the target, so back navigation does not return here.
     */
    public void goToActivity(Context context,Class toActivity){
        Intent intent = new Intent(context, toActivity);
        startActivity(intent);
        finish();
    }

    private void startAppSettings() {
        // Opens the system details page for this app's own package.
        Intent localIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        localIntent.setData(Uri.parse("package:" + getPackageName()));
        startActivity(localIntent);
    }

    private Dialog dialog;
 }
