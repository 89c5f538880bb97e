/*
 * Callback to bind one emoticon or the delete button at index i into an adapter view holder.
 */
package com.calvalia.app.android.view.keyboard;

import android.view.ViewGroup;

/**
 * 显示表情的接口
 */
public interface EmoticonDisplayListener<T> {
    void onBindView(int i, ViewGroup parent, EmoticonsAdapter.ViewHolder viewHolder, T t, boolean isDelBtn);
}
