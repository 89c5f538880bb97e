package com.welmelor.app;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "com.welmelor.app";
  public static final String BUILD_TYPE = "debug";
  public static final String FLAVOR = "minApi19Real";
  public static final int VERSION_CODE = 130;
  public static final String VERSION_NAME = "1.3.0";
  // Field from product flavor: minApi19
  public static final String FLAVOR_api = "minApi19";
  // Field from product flavor: real
  public static final String FLAVOR_mode = "real";
}
