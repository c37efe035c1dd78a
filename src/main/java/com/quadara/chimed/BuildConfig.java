package com.quadara.chimed;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.quadara.chimed";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 10010;
  public static final String VERSION_NAME = "0.1.0";
  // Fields from build type: debug
  public static final boolean IS_DEBUG_BUILD_TYPE = true;
  public static final boolean IS_RELEASE_BUILD_TYPE = false;
  public static final long BUILD_TIMESTAMP = 1654424247;
}
