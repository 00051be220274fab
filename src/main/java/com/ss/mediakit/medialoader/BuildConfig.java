package com.ss.mediakit.medialoader;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  @Deprecated
  public static final String APPLICATION_ID = "com.ss.mediakit.medialoader";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.1.126.121-tob";
  public static final boolean USE_VCN = true;
  public static final boolean USE_BORING_SSL = true;
  public static final boolean MDL_TOB = true;
  public static final boolean MDL_KEEP_UA = true;
  public static final boolean MDL_OKHTTPLOADER_ENABLE = false;
  public static final boolean MDL_TTNETLOADER_ENABLE = false;
  public static final boolean MDL_TTQUICHELOADER_ENABLE = false;
  public static final boolean ENABLE_STATIC_VCBASEKIT = true;
  public static final boolean MDL_BYTEMEDIANETLOADER_ENABLE = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.ss.mediakit.medialoader";
}
