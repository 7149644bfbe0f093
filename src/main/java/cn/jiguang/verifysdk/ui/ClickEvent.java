/*
 * Plain holder that pairs a custom view of a page with its click callback and flags. All fields
 * are public and default to null or false.
 */
package cn.jiguang.verifysdk.ui;

import android.view.View;

import cn.jiguang.verifysdk.api.JVerifyUIClickCallback;

/**
 * A custom view of a page with its click callback.
 */
public class ClickEvent {
    public View view;
    public JVerifyUIClickCallback callback;
    public boolean isLandscape;
    public boolean isNavControl;
    /**
     * The page closes after the callback when set.
     */
    public boolean needClose;
}
