package com.yy.yylivekit;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.yy.yylivekit";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 3661;
  public static final String VERSION_NAME = "7.36.1_op";
  public static final String MOCK_YY_VERSION = "7.36.1_op";
  public static final String BUILD_TIMESTAMP = "2021-01-19 15:04:42";
  public static final String yylivesdk_version = "7.36.0";
  public static final String opentracing_version = "1.0.0";
}
