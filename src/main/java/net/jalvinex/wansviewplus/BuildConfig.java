package net.jalvinex.wansviewplus;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "chinaPack";
  public static final String DB_NAME = "wansview-plus-new-db";
  public static final String DB_PWD = "DB_PASSWORD_PLACEHOLDER";
  public static final boolean LOG_ENABLE = false;
  public static final String VENDOR_CODE = "PHL";
  public static final String FILE_NAME = "Brandname";
  public static final String FLAVOR_channel = "china";
  public static final String FLAVOR_mode = "pack";
  public static final String LIBRARY_PACKAGE_NAME = "net.jalvinex.wansviewplus";
}
