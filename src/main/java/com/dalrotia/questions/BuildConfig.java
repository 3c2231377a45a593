package com.dalrotia.questions;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "com.dalrotia.questions";
  public static final String BUILD_TYPE = "debug";
  public static final String FLAVOR = "tiku";
  public static final int VERSION_CODE = 340;
  public static final String VERSION_NAME = "3.4.0";
  public static final boolean IS_DEBUG = true;
  public static final String APPID = "YOUR_APP_ID";
  public static final String SERCRET = "YOUR_SECRET";
  public static final String REQUEST_FORMAT = "form";
  public static final String API_YOUKE_DEBUG_URL = "http://youke-test.questions-app.example/";
  public static final String API_NWN_DEBUG_URL = "http://nwn.t.questions-app.example/";
  public static final String API_DEBUG_URL = "http://tiku.t.questions-app.example/apiv3/";
  public static final String API_YOUKE_RELEASE_URL = "https://youke.questions-app.example/";
  public static final String API_NWN_RELEASE_URL = "https://nwn.questions-app.example/";
  public static final String API_RELEASE_URL = "https://tiku.questions-app.example/apiv3/";
}
