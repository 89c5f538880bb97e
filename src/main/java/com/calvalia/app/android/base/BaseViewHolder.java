/*
 * Provides a RecyclerView holder that keeps a context, the last bound item and an optional
 * FragmentManager. Adapters call bind, which stores the item so getData can return it and then
 * calls the subclass's bindView. The layout-id constructors inflate the item view into the parent
 * without attaching it. The FragmentManager is only set by the constructors that take one;
 * otherwise getFragmentManager throws.
 */
package com.calvalia.app.android.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder
{
    private Context mContext;
    private T mData;
    private FragmentManager mFragmentManager;

    /**
     * view持有context方式
     *
     * @param context
     * @param itemView
     */
    public BaseViewHolder(@NonNull Context context, @NonNull View itemView)
    {
        super(itemView);
        mContext = context;
    }

    public BaseViewHolder(@NonNull Context context, @NonNull ViewGroup parent, @LayoutRes int layoutId)
    {
        // attachToRoot is false because RecyclerView adds item views itself; inflation uses the
        // parent's context, not the context argument.
        this(context, LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    /**
     * 注入fragmentManager
     *
     * @param context
     * @param fm
     * @param parent
     * @param layoutId
     */
    public BaseViewHolder(@NonNull Context context, @NonNull FragmentManager fm, @NonNull ViewGroup parent, @LayoutRes int layoutId)
    {
        this(context, parent, layoutId);
        mFragmentManager = fm;
    }

    public BaseViewHolder(@NonNull Context context, @NonNull FragmentManager fm, @NonNull View itemView)
    {
        this(context, itemView);
        mFragmentManager = fm;
    }

    public void bind(T data)
    {
        // Stored before bindView so bindView implementations may call getData.
        mData = data;
        bindView(data);
    }

    protected Context getContext()
    {
        return mContext;
    }

    protected T getData()
    {
        return mData;
    }

    protected FragmentManager getFragmentManager()
    {
        // Thrown when the holder was built with a constructor that takes no FragmentManager.
        if (mFragmentManager == null)
            throw new IllegalStateException("请使用包含FragmentManager参数的构造法法");
        else
            return mFragmentManager;
    }

    /**
     * The item may be null when the adapter binds a null entry.
     */
    protected abstract void bindView(@Nullable T t);
}
