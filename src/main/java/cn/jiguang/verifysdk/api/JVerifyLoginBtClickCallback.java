/*
 * A single action the app runs to continue past the privacy check.
 */
package cn.jiguang.verifysdk.api;

/**
 * Handed to the app with each page click event. login() lets the app accept the privacy terms
 * for the user and continue.
 */
public interface JVerifyLoginBtClickCallback {
    void login();
}
