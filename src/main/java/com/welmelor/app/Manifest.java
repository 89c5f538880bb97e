/*
 * Holds the app's custom JPush message permission name as a constant.
 */
package com.welmelor.app;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE="com.welmelor.app.permission.JPUSH_MESSAGE";
  }
}
