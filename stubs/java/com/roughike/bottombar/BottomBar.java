// Stand-in for the bottom-bar library (not served by a registry): only what the app calls.
// The tabs are the bar's child views, each with its own id; a tapped tab is selected.
package com.roughike.bottombar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class BottomBar extends LinearLayout {

    private int currentTabId = View.NO_ID;
    private OnTabSelectListener onTabSelectListener;
    private OnTabReselectListener onTabReselectListener;

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View tab = getChildAt(i);
            tab.setOnClickListener(v -> selectTabWithId(v.getId()));
        }
        if (getChildCount() > 0) {
            markSelected(getChildAt(0).getId());
        }
    }

    /**
     * Reports the tab that is selected now at once, as the first page depends on it.
     */
    public void setOnTabSelectListener(OnTabSelectListener listener) {
        onTabSelectListener = listener;
        if (listener != null && currentTabId != View.NO_ID) {
            listener.onTabSelected(currentTabId);
        }
    }

    public void setOnTabReselectListener(OnTabReselectListener listener) {
        onTabReselectListener = listener;
    }

    public int getCurrentTabId() {
        return currentTabId;
    }

    public void selectTabAtPosition(int position) {
        selectTabWithId(getChildAt(position).getId());
    }

    public void selectTabWithId(int tabId) {
        if (tabId == currentTabId) {
            if (onTabReselectListener != null) {
                onTabReselectListener.onTabReSelected(tabId);
            }
            return;
        }
        markSelected(tabId);
        if (onTabSelectListener != null) {
            onTabSelectListener.onTabSelected(tabId);
        }
    }

    private void markSelected(int tabId) {
        currentTabId = tabId;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(getChildAt(i).getId() == tabId);
        }
    }
}
