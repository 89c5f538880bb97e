package com.calvalia.app.android.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast util
 */
public class ToastUtil {

    public static void shortToast( Context context,String desc) {
        // Must run on a thread with a Looper, usually the main thread; Toast.makeText throws
        // otherwise.
        Toast.makeText(context, desc, Toast.LENGTH_SHORT).show();
    }
}
