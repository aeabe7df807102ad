package com.telnodex.yst_a1;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.telnodex.yst_a1";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "telnodex";
  public static final int VERSION_CODE = 1071;
  public static final String VERSION_NAME = "1.0.7.1";
}
