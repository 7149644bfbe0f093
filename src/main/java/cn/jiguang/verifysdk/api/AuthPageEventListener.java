/*
 * Receives page events as a numeric command plus a message.
 */
package cn.jiguang.verifysdk.api;

/**
 * 授权页事件回调, e.g. 8 when the login button is clicked and 1 when the page closes.
 */
public interface AuthPageEventListener {
    void onEvent(int cmd, String msg);
}
