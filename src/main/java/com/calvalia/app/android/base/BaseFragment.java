/*
 * Provides a base fragment that inflates the layout from getMainContentViewId in onCreateView and,
 * in onViewCreated, binds views with ButterKnife and calls initComponents followed by both
 * initData overloads. The view-destroyed flag is false only between onViewCreated and
 * onDestroyView, so callers can check it before touching bound views.
 */
package com.calvalia.app.android.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.calvalia.app.android.utils.ToastUtils;

public abstract class BaseFragment extends Fragment
{
    private Unbinder unbinder;
    private boolean mViewDestroyed = true;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        if (getMainContentViewId() != 0)
        {
            // Inflating with a null parent means the root element's layout_ attributes from XML
            // are not applied.
            return inflater.inflate(getMainContentViewId(), null);
        }
        else
        {
            throw new RuntimeException("未指定layout id或者选择override onCreateView");
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        // Cleared before the init hooks run so they see the view as alive.
        mViewDestroyed = false;
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        initComponents(view);
        // The deprecated overload is still called, with a null inflater, before the newer one.
        initData(null, view, savedInstanceState);
        initData(view, savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Null when onViewCreated never ran for this view.
        if (unbinder != null)
        {
            unbinder.unbind();
        }
        mViewDestroyed = true;
    }

    public boolean isViewDestroyed()
    {
        return mViewDestroyed;
    }

    protected void initComponents(View view)
    {

    }

    @Deprecated
    protected void initData(@Nullable LayoutInflater inflater, View view, @Nullable Bundle savedInstanceState)
    {

    }

    protected void initData(View view, @Nullable Bundle savedInstanceState)
    {

    }

    protected int getMainContentViewId()
    {
        return 0;
    }

    public void toast(int duration, @StringRes int stringRes, Object... formatArgs)
    {
        // getContext is null while detached, and this overload then shows nothing.
        if (getContext() != null)
            ToastUtils.show(getContext(), getString(stringRes, formatArgs), duration);
    }

    public void toast(int duration, String string)
    {
        ToastUtils.show(getContext(), string, duration);
    }

    public void deliveryValidateResult(int id, @Nullable BasePresenter.ValidateResult result)
    {
    }
}
