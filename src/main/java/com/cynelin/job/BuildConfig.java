package com.cynelin.job;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.cynelin.job";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 123;
  public static final String VERSION_NAME = "1.2.3";
  public static final int yingxin = 8;
  public static final int paoxiao = 9;
  public static final int greenchannel = 10;
  public static final int fankui = 19;
}
