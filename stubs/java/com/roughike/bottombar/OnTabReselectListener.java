// Stand-in for the bottom-bar library (not served by a registry): only what the app calls.
package com.roughike.bottombar;

public interface OnTabReselectListener {
    void onTabReSelected(int tabId);
}
