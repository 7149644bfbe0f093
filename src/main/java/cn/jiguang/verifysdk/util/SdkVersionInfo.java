/*
 * Holds the SDK's version name and its build prefix and suffix as compile-time constants.
 */
package cn.jiguang.verifysdk.util;

public class SdkVersionInfo {
    public static final String versionName = "3.4.1";
    public static final String buildPrefix = "341";
    public static final String buildSuffix = "-local";
}
