/*
 * Callback for an emoticon click with its model, action type, and whether it is the delete button.
 */
package com.calvalia.app.android.view.keyboard;

/**
 * 表情点击接口
 */
public interface EmoticonClickListener<T> {
    void onEmoticonClick(T emoticonModel, int actionType, boolean isDelBtn);
}
