/*
 * Holds fixed build settings as string constants: endpoint URLs and host names per environment,
 * request paths, a version tag and a build type. It also provides an XOR string decoder.
 * decodeString builds a shared key table of 32767 entries on first call and reuses it afterwards.
 * Each input character at position j is XORed with table entry j, so the same input always yields
 * the same output.
 */
package app.config2;

public final class EndpointConfig {
  public static final String SDK_VERSION = "1.4.1";
  public static final String CONFIG_SUFFIX = "";
  
  public static final String GIT_REPOSITORY_URL = "https://git.vendor-corp.example/corp/android-sdk.git";
  
  /**
   * Web base URLs, one per environment; WEB_OVERRIDE_URL is empty.
   */
  public static final String WEB_PROD_URL = "https://www.vendor.example";
  public static final String WEB_STAGING_URL = "https://develop.staging.web.vendor.example";
  public static final String WEB_TEST_URL = "https://develop.test.web.vendor.example";
  public static final String WEB_OVERRIDE_URL = "";
  
  /**
   * Push endpoints use the secure WebSocket scheme and end in the path "/ws".
   */
  public static final String PUSH_PROD_URL = "wss://push.prod.vendor.example/ws";
  public static final String PUSH_STAGING_URL = "wss://ws.push.staging.vendor.example/ws";
  public static final String PUSH_TEST_URL = "wss://ws.sandbox.test.vendor-corp.example/ws";
  
  /**
   * Stays null until the first decodeString call fills it, and is then shared by every later call.
   */
  public static char[] DECODE_TABLE;
  
  public static final String FALLBACK_PREFIX = "";
  public static final String BUILD_TYPE = "release";
  public static final String DISCOVER_ACTION = "com.netflix.android.action.ngpdiscover";
  
  /**
   * Bare host names with no scheme or path; the path constants below are separate values.
   */
  public static final String INT_CLOUD_HOST = "android.int.cloud.vendor.example";
  public static final String PROD_CLOUD_HOST = "android.prod.cloud.vendor.example";
  public static final String STAGING_CLOUD_HOST = "android.staging.cloud.vendor.example";
  public static final String TEST_CLOUD_HOST = "android.test.cloud.vendor.example";
  
  public static final String USER_AGENT = "release-ngp/1.4";
  
  /**
   * TEST_LOG_HOST and TEST_LOG_HOST_ALT hold the same host name.
   */
  public static final String TEST_LOG_HOST = "logs.test.vendor.example";
  public static final String PROD_LOG_HOST = "logs.vendor.example";
  public static final String STAGING_LOG_HOST = "logs.staging.vendor.example";
  public static final String TEST_LOG_HOST_ALT = "logs.test.vendor.example";
  public static final String LOG_PREFIX = "";
  
  /**
   * Each path starts with a slash and has no trailing slash.
   */
  public static final String GAME_LOG_PATH = "/log/androidgame";
  public static final String LOG_PATH = "/log";
  public static final String DEFAULT_PATH_PREFIX = "";
  public static final String DEFAULT_QUERY = "";
  public static final String DEFAULT_SUFFIX = "";
  
  public static final String ICHNAEA_PATH = "/ichnaea";
  public static final String SHARKBOOT_PROD_HOST = "android.sharkboot.vendor.example";
  public static final String SHARKBOOT_TEST_HOST = "sharkboot.test.vendor.example";
  
  public static final String API_PATH = "/android/7.64/api";
  public static final String GRAPHQL_PATH = "/graphql";
  
  public static final String NGP_PROD_HOST = "android.ngp.prod.cloud.vendor.example";
  public static final String NGP_STAGING_HOST = "android.ngp.staging.cloud.vendor.example";
  public static final String NGP_TEST_HOST = "android.ngp.test.cloud.vendor.example";
  public static final String DEFAULT_BASE_PATH = "";
  
  // XORs each character with a lazily generated key table.
  public static String decodeString(String encoded) {
    // The table is deterministic, so two threads that both see null build identical contents.
    if (DECODE_TABLE == null) {
      DECODE_TABLE = new char[32767];
      int key = 3;
      for (int i = 0; i < 32767; i++) {
        // key and (key ^ i) are both non-negative and the sum stays far below int overflow, so
        // after % 63 every entry lies in 0 to 62.
        key = (key + (key ^ i) + 17) % 63;
        DECODE_TABLE[i] = (char)key;
      }
    }
    // Input must be at most 32767 characters, because position j reads DECODE_TABLE[j].
    char[] result = new char[encoded.length()];
    char[] encodedChars = encoded.toCharArray();
    for (int j = 0; j < encoded.length(); j++) {
      // result starts zero-filled, so += here stores the XOR value unchanged.
      result[j] += (char)(encodedChars[j] ^ DECODE_TABLE[j]);
    }
    return new String(result);
  }
}
