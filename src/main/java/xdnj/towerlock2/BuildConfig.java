package xdnj.towerlock2;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "xdnj.towerlock2";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "mydebug";
  public static final int VERSION_CODE = 73;
  public static final String VERSION_NAME = "3.6.10";
  public static final String BASE_URL = "http://service.example/mobile/";
  public static final String BASE_PRE_URL = "http://preservice.example/mobile/";
  public static final String BASE_PIC_URL = "http://203.0.113.10:9082/egsmgr/mobile/userInfo/detailApp?fileUrl=";
  public static final String H5_VERSION = "1.0.1";
  public static final String app_name = "智能云联";
}
