/*
 * Stand-in for the maker's core library, which is not served anywhere: its version constant.
 */
package cn.jiguang.internal;

public class JConstants {
    public static final String SDK_VERSION = "stub-1.0.0";
}
