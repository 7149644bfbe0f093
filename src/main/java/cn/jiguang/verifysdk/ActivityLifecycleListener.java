/*
 * Two lifecycle moments a page passes on to its logic: its window attached, and the page
 * finishing.
 */
package cn.jiguang.verifysdk;

import android.app.Activity;

/**
 * Lifecycle notifications that the page Activity forwards to its logic.
 */
public interface ActivityLifecycleListener {
    void onActivityAttached(Activity activity);

    void onActivityFinishing(Activity activity);
}
