package com.calvalia.app.android.view.keyboard;

/**
 * Emoticon grid adapter; its row holder is what EmoticonDisplayListener binds.
 */
public class EmoticonsAdapter {

    public static class ViewHolder {
    }
}
