/*
 * Receives SMS login outcomes; on failure AuthCallback passes a null number.
 */
package cn.jiguang.verifysdk.api;

/**
 * 短信登录的结果回调
 */
public interface SmsListener {
    void onResult(int code, String msg, String number);
}
