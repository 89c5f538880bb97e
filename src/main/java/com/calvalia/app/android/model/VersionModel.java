/*
 * Latest app version: its number, description and APK path.
 */
package com.calvalia.app.android.model;

public class VersionModel {
    public int version;
    public String versionDesc;
    public String apkPath;
}
