package com.calvalia.app.android.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import java.io.File;
import java.io.IOException;

/**
 * Common helper library that provides easy way to get {@code Context} related tools
 */
public final class ContextUtil {

    private ContextUtil() {
        // forbidden to create the instance
    }

    /**
     * Get the supported system service.
     *
     * @throws NullPointerException if {@code context} or {@code serviceClass} is {@code null}.
     */
    @SuppressLint("WrongConstant")
    public static <T> T getSystemService(@NonNull Context context, Class<T> serviceClass) {
        // getSystemService(Class) exists only from API 23; earlier versions look the service up by
        // its service name, which ContextCompat maps from the class.
        if (Build.VERSION.SDK_INT < 23) {
            return ContextCompat.getSystemService(context, serviceClass);
        }

        return context.getSystemService(serviceClass);
    }

    /**
     * Creates an empty temporary file in the given directory using the given prefix and suffix as
     * part of the file name. Note that its behavior is almost the same as {@link
     * File#createTempFile(String, String, File)}.
     *
     * @param context the context for which to get the starting directory for the temporary file.
     * @param prefix the prefix string to be used in generating the file's name; must be at least
     *     three characters long.
     * @param suffix the suffix string to be used in generating the file's name; may be {@code
     *     null}, in which case the suffix {@code ".tmp"} will be used.
     * @param subDirectory the optional sub-directory that is created to the context cache directory.
     * @return the temporary file or {@code null} if failed to create a temporary file under the
     *     directory.
     */
    @Nullable
    public static File creatTempFile(@NonNull Context context, @NonNull String prefix,
                                     @Nullable String suffix, @Nullable String subDirectory) {
        File temporaryFile = null;
        // prefer the application external cache directory, fall back to the internal one
        File cacheDir = context.getExternalCacheDir();
        // Below API 19 the external cache needs WRITE_EXTERNAL_STORAGE; without it, or when
        // external storage is missing or read-only, the internal cache is used.
        if ((Build.VERSION.SDK_INT < 19
                && context.checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
                || cacheDir == null || !cacheDir.canWrite()) {
            cacheDir = context.getCacheDir();
        }

        // make valid sub-directory
        File outputPath = cacheDir;
        // An empty or null sub-directory writes straight into the cache directory.
        if (!TextUtils.isEmpty(subDirectory)) {
            outputPath = new File(cacheDir, subDirectory);
        }

        // make sure the sub-directory is exist
        if (outputPath != null && (outputPath.exists() || outputPath.mkdirs())) {
            try {
                // Throws IllegalArgumentException, which is not caught here, when prefix is
                // shorter than three characters.
                temporaryFile = File.createTempFile(prefix, suffix, outputPath);
            } catch (IOException ignored) {
            }
        }

        return temporaryFile;
    }

    @Nullable
    public static File creatTempFile(@NonNull Context context, @NonNull String prefix, @Nullable String suffix) {
        return creatTempFile(context, prefix, suffix, null);
    }

}
