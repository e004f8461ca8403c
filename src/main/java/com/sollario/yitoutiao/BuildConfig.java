package com.sollario.yitoutiao;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.sollario.yitoutiao";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "ViVo";
  public static final int VERSION_CODE = 101;
  public static final String VERSION_NAME = "1.0.1";
  public static final boolean buidtype = true;
  public static final String APPKEY = "YOUR_GETUI_APP_KEY";
  public static final String MASTERSECRET = "";
  public static final String SERVER_URL = "https://restapi.getui.com/";
}
