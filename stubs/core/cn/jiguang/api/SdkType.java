/*
 * Stand-in for the maker's core library, which is not served anywhere: the SDK types the core
 * knows.
 */
package cn.jiguang.api;

public enum SdkType {
    JVERIFICATION
}
