package com.calvalia.app.android.view.imagepicker.utils;

import android.content.Context;

import java.io.File;

/**
 * The picker's storage root.
 */
public class StorageUtil {

    /**
     * Makes the root folder. A null rootPath keeps files in the app's external files folder, or
     * its internal one when there is no external storage.
     */
    public static void init(Context context, String rootPath) {
        File root = rootPath != null ? new File(rootPath) : context.getExternalFilesDir(null);
        (root != null ? root : context.getFilesDir()).mkdirs();
    }
}
