/*
 * Callback pair for an SMS-code verification: onError carries only a code and text, onResult also
 * the phone.
 */
package cn.jiguang.verifysdk.sms.callback;

/**
 * The outcome of an SMS-code verification.
 */
public interface LoginCallback {
    void onError(int errCode, String msg);

    void onResult(int code, String msg, String phone);
}
