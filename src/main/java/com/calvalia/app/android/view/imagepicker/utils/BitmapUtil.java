/*
 * Image rotation helpers: one returns the given bitmap unchanged, the other reads a file's EXIF
 * orientation tag and converts it to degrees.
 */
package com.calvalia.app.android.view.imagepicker.utils;

import android.graphics.Bitmap;
import android.media.ExifInterface;

import java.io.IOException;

/**
 * 图片旋转角度相关工具
 */
public class BitmapUtil {
	/**
	 * 直接返回原图，不做旋转
	 */
	public static Bitmap reviewPicRotate(Bitmap bitmap, String imagePath) {
		// Ignores the path and returns the same bitmap instance.
		return bitmap;
	}

	/**
	 * 读取图片EXIF中的旋转角度
	 *
	 * @param path 图片路径
	 * @return 旋转角度（0、90、180或270）
	 */
	public static int getPicRotate(String path) {
		// Stays 0 for a normal or unlisted orientation tag, or when the file cannot be read;
		// ORIENTATION_ROTATE_90 yields 90.
		int degree = 0;
		ExifInterface exif = null;
		try {
			// 从指定路径下读取图片，并获取其EXIF信息
			exif = new ExifInterface(path);
			int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

			// 系统常量，查看源码有注解
			switch (orientation) {
				case ExifInterface.ORIENTATION_ROTATE_90:
					degree = 90;
					break;
				case ExifInterface.ORIENTATION_ROTATE_180:
					degree = 180;
					break;
				case ExifInterface.ORIENTATION_ROTATE_270:
					degree = 270;
					break;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return degree;
	}
}
