/*
 * Thin wrappers around Toast.makeText that show the toast at once. They accept text or a string
 * resource id and use the short duration unless a duration is passed.
 */
package com.calvalia.app.android.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast util
 */
public class ToastUtils {

    public static void shortToast( Context context,String desc) {
        Toast.makeText(context, desc, Toast.LENGTH_SHORT).show();
    }

    public static void show(Context context, String text, int duration) {
        Toast.makeText(context, text, duration).show();
    }

    public static void toastShow(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }
}
