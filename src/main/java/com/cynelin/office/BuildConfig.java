package com.cynelin.office;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.cynelin.office.mobile";
  public static final String BUILD_TYPE = "release";
  public static final String HOST = "https://mgr-api.example/";
  public static final String HOST_URL = "http://aiservice-web.example";
  public static final String BASE_URL_PATH = "/upc-api/citycourse/api";
  public static final String BASE_URL_PATH2 = "/upc-api/tmp-open/api";
  public static final String BASE_URL_PATH3 = "/upc-api/taskplatform/api";
  public static final String BASE_URL_PATH4 = "/oml-api/oml";
  public static final String PID = "2";
  public static final int VERSION_CODE = 123;
  public static final String VERSION_NAME = "1.2.3";
}
