/*
 * Provides a fragment base that requires its host to be an MCBaseActivity, attaches the presenter
 * to this fragment in onAttach and detaches it in onDetach. It keeps at most one CustomProgress
 * dialog shown at a time, and onDetach dismisses it. Resume and pause are reported to the
 * analytics agent.
 */
package com.calvalia.app.android.base;

import android.app.Activity;
import android.content.DialogInterface;

import com.umeng.analytics.MobclickAgent;
import com.calvalia.app.android.view.CustomProgress;

public abstract class MCBaseFragment<T extends BasePresenter> extends BaseFragment
{
    private MCBaseActivity mActivity;
    private CustomProgress mLoading;//加载进度条

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        try
        {
            mActivity = (MCBaseActivity) activity;
        }
        catch (ClassCastException e)
        {
            // A host of the wrong type surfaces as an IllegalStateException rather than a
            // ClassCastException.
            throw new IllegalStateException("请确保所有使用继承自ZteBaseFragment Fragment的Activity继承自ZteBaseActivity");
        }
        // getPresenter is called separately here and in onDetach, so it must return the same
        // instance each time or attach and detach reach different presenters.
        if (getPresenter() != null)
        {
            getPresenter().attachView(this);
        }
    }

    /**
     * 显示加载的提示框。
     */
    public void showProgressDialog(String message)
    {
        // The previous dialog is dismissed first so a second call never leaves two dialogs open;
        // false makes it non-cancelable.
        if (mLoading != null)
        {
            mLoading.dismiss();
        }
        mLoading = CustomProgress.show(mActivity, message, false, null);
    }

    /**
     * 显示加载的提示框，并设置取消监听。
     */
    public void showProgressDialog(String message, DialogInterface.OnCancelListener cancelListener)
    {
        if (mLoading != null)
        {
            mLoading.dismiss();
        }
        mLoading = CustomProgress.show(mActivity, message, false, cancelListener);
    }

    /**
     * 关闭加载的提示框
     */
    public void dismissProgress()
    {
        // The reference is kept, so a later call dismisses the same dialog again.
        if (mLoading != null)
        {
            mLoading.dismiss();
        }
    }

    @Override
    public void onDetach()
    {
        // The host reference and dialog are dropped before the presenter is detached.
        mActivity = null;
        if (mLoading != null)
        {
            mLoading.dismiss();
            mLoading = null;
        }
        if (getPresenter() != null)
        {
            getPresenter().detachView();
        }
        super.onDetach();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        MobclickAgent.onResume(getActivity());
    }

    @Override
    public void onPause()
    {
        super.onPause();
        MobclickAgent.onPause(getActivity());
    }

    protected MCBaseActivity getBaseActivity()
    {
        return mActivity;
    }

    public abstract T getPresenter();
}
