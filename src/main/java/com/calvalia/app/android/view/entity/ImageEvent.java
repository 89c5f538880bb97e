/*
 * Carries an int flag for an image-selection event, read via getFlag.
 */
package com.calvalia.app.android.view.entity;

/**
 * 选取图片事件
 */

public class ImageEvent {

    private int mFlag;

    public ImageEvent(int flag) {
        mFlag = flag;
    }

    public int getFlag() {
        return mFlag;
    }

}
