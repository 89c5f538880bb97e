package com.calvalia.app.android.base;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.welmelor.app.R;

/**
 * Activity with a presenter and the layout's Toolbar as its action bar. The presenter is detached
 * in onDestroy, which ends its subscriptions.
 */
public abstract class MCBaseActivity<T extends BasePresenter> extends BaseActivity
{
    private Toolbar mToolbar;

    public abstract T getPresenter();

    protected void initToolbar()
    {
        initToolbar(true);
    }

    /**
     * @param showBack false leaves out the back arrow, as on the main screen.
     */
    protected void initToolbar(boolean showBack)
    {
        mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        if (showBack)
        {
            mToolbar.setNavigationIcon(R.drawable.back);
            mToolbar.setNavigationOnClickListener(v -> finish());
        }
    }

    protected void setToolbarVisible(int visibility)
    {
        mToolbar.setVisibility(visibility);
    }

    @Override
    public void onDestroy()
    {
        if (getPresenter() != null)
        {
            getPresenter().detachView();
        }
        super.onDestroy();
    }
}
