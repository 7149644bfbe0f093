/*
 * Page logic that a page Activity creates and feeds its lifecycle to. For events whose platform
 * default may or may not be wanted, the Activity passes a SuperCallback, and the Activity's own
 * super implementation runs only if the logic calls it.
 */
package cn.jiguang.verifysdk.activity;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;

import cn.jiguang.verifysdk.api.RequestCallback;

/**
 * The logic of a login page. The page Activity creates it and forwards its lifecycle to it.
 */
public abstract class AbstractLoginActivity {
    /**
     * Runs the page Activity's own super implementation.
     */
    public interface SuperCallback {
        void callSuper();
    }

    public abstract void onActivityInit(Activity activity, Bundle savedInstanceState);

    public abstract void onOrientationChanged(Activity activity, Configuration newConfig, SuperCallback callback);

    public abstract void onActivityExit(Activity activity, SuperCallback callback);

    public abstract void closePage(boolean needAnim, RequestCallback<String> callback);
}
