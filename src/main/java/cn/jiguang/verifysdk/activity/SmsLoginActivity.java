/*
 * A thin Activity that owns one SmsLoginActivityImpl and forwards each lifecycle step to it, so
 * all page behaviour lives in that object.
 */
package cn.jiguang.verifysdk.activity;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;

/**
 * The SMS-code login page. Its logic is SmsLoginActivityImpl, to which it forwards its lifecycle.
 */
public class SmsLoginActivity extends Activity {
    private final SmsLoginActivityImpl impl = new SmsLoginActivityImpl();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        impl.onActivityInit(this, savedInstanceState);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        impl.onActivityAttached(this);
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        // The Activity's own configuration handling runs only when the logic calls back.
        impl.onOrientationChanged(this, newConfig, () -> super.onConfigurationChanged(newConfig));
    }

    @Override
    public void onBackPressed() {
        // Back navigation leaves the Activity only if the logic runs the callback.
        impl.onActivityExit(this, super::onBackPressed);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Both onPause and onDestroy report finishing, so the logic can hear it twice for one page
        // and has to tolerate repeats.
        impl.onActivityFinishing(this);
    }

    @Override
    protected void onDestroy() {
        // Reported before super.onDestroy, while the Activity is not yet destroyed.
        impl.onActivityFinishing(this);
        super.onDestroy();
    }
}
