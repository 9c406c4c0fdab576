package com.talretix.preparationtools;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.talretix.preparationtools";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 284;
  public static final String VERSION_NAME = "2.13.0";
  public static final int CUR_VERSION = 1;
  public static final int SERVICE_STATE = 2;
  public static final boolean LOG_DEBUG = false;
}
