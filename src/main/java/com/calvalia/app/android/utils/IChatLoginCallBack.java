/*
 * A callback with one call() method that takes no arguments and returns nothing.
 */
package com.calvalia.app.android.utils;

public interface IChatLoginCallBack {
    void call();
}
