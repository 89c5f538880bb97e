/*
 * Holds one folder of images: its name, path, cover image and all images inside; two folders are
 * equal when both path and name match ignoring case.
 */
package com.calvalia.app.android.view.imagepicker;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 文件夹数据集
 */
public class ImageFolder implements Serializable {
    public String name;             //当前文件夹的名字
    public String path;             //当前文件夹的路径
    public ImageItem cover;         //当前文件夹需要要显示的缩略图文件
    public ArrayList<ImageItem> images; //当前文件夹下所有图片的集合

    @Override
    public boolean equals(Object o) {
        try {
            ImageFolder other = (ImageFolder) o;
            return this.path.equalsIgnoreCase(other.path) && this.name.equalsIgnoreCase(other.name);
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
        // An argument of another type fails the cast and falls back to identity equality.
        return super.equals(o);
    }
}
