package com.tordeno.android.golfer.brand;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.tordeno.android.golfer.sampleclub";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 5748;
  public static final String VERSION_NAME = "1.0.22 (20220715.1711)";
}
