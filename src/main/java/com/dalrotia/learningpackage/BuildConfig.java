package com.dalrotia.learningpackage;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.dalrotia.learningpackage";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 200;
  public static final String VERSION_NAME = "2.0.0";

  public static final String SERCRET = "YOUR_SECRET";
  public static final String APPID = "tiku";
  public static final String REQUEST_FORMAT = "form";
  public static final boolean IS_DEBUG = BuildConfig.DEBUG;
}
