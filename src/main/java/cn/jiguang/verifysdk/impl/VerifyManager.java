/*
 * Concrete manager that init registers and then starts. It answers the base class's hooks: how a
 * config is fetched, how the login environment is checked, how login callbacks are checked against
 * the config, and which timeout a pre-login uses. Two volatile fields carry state from the pages:
 * smsMode while the SMS page is open, and pageTimeout, the last timeout a page passed in. The
 * base's configReady flag is set from each fetch's outcome.
 */
package cn.jiguang.verifysdk.impl;

import android.content.Context;
import android.os.Message;

import cn.jiguang.verifysdk.api.AuthPageEventListener;
import cn.jiguang.verifysdk.api.RequestCallback;
import cn.jiguang.verifysdk.callback.AuthCallback;
import cn.jiguang.verifysdk.core.EventReporter;
import cn.jiguang.verifysdk.core.LoginStateHolder;
import cn.jiguang.verifysdk.event.ConfigManager;
import cn.jiguang.verifysdk.event.LoginRequest;
import cn.jiguang.verifysdk.event.LoginResult;

/**
 * 极光认证管理: the manager the SDK runs with.
 */
public class VerifyManager extends VerifyBaseManager {
    private volatile boolean smsMode = false;
    private volatile long pageTimeout = 0;

    /**
     * Starts the SDK: registers the manager and initialises it. The callback gets 8000 once the
     * config is ready, 8004 when no channel could be set up, and 8005 when the config did not
     * arrive in time.
     */
    public static void init(Context context, RequestCallback<String> callback) {
        // The manager is registered before getInstance is asked for the one to initialise.
        registerMobileListener(new VerifyManager());
        getInstance().initWithDefaultTimeout(context, callback);
    }

    /**
     * A pre-login asks only for a config; other callers get a fresh one.
     */
    @Override
    public void fetchConfig(boolean isPreLogin, final RequestCallback<String> callback) {
        // This short path answers at once on the caller's thread. Every other path answers later,
        // from loadConfig's callback.
        if (isPreLogin && ConfigManager.getInstance().isReady()) {
            callback.onResult(8000, "config init success");
            return;
        }
        runOnExecutor(new Runnable() {
            @Override
            public void run() {
                ConfigManager.getInstance().loadConfig(context, new RequestCallback<Boolean>() {
                    @Override
                    public void onResult(int code, Boolean loaded) {
                        // The flag follows every fetch, so a failed refresh clears it even after
                        // an earlier success.
                        configReady.set(loaded);
                        callback.onResult(code, loaded ? "config init success" : "init failed.");
                    }
                });
            }
        });
    }

    /**
     * The environment codes 2016xx all reach the callback as 2016.
     */
    @Override
    public boolean checkLoginEnv(AuthCallback callback, LoginResult result) {
        Message envMsg = Message.obtain();
        // A result of 0 means the environment passed. Any other value is reported and failed, with
        // the finer cause carried only in the message text.
        int code = checkVerifyEnable(context, true, envMsg, false);
        if (code == 0) {
            return true;
        }
        String message = "network type not supported resultCode:  " + code + " envCode:" + envMsg.what;
        // The result is closed and reported before the callback runs, the same order a request's
        // own results follow.
        result.code = 2016;
        result.message = message;
        result.stop();
        result.report(context);
        callback.onFailure(2016, message);
        return false;
    }

    @Override
    public boolean handleLoginCallback(LoginRequest request) {
        return ConfigManager.getInstance().checkConfig(false, "logintoken_info", request);
    }

    /**
     * The listener is told of the page events from then on.
     */
    @Override
    public void setAuthPageListener(AuthPageEventListener pageCallback) {
        EventReporter.setListener(pageCallback);
    }

    /**
     * A timeout of 0 or less takes the one the last page handed over.
     */
    @Override
    public void preLoginImpl(Context context, int timeout, AuthCallback preLoginCallback) {
        // Example: timeout 0 after a page passed 5000 uses 5000. When no page has passed a timeout
        // yet, pageTimeout is 0 as well.
        preLogin(context, timeout > 0 ? timeout : (int) pageTimeout, preLoginCallback);
    }

    /**
     * Whether the SMS page is open for a request.
     */
    @Override
    public void setSmsMode(boolean open) {
        smsMode = open;
    }

    @Override
    public void updateTimeout(long timeout) {
        // Kept until the next call, and used by every later pre-login that passes no timeout of
        // its own.
        pageTimeout = timeout;
    }

    /**
     * True while the SMS page is open or an SMS code is being verified.
     */
    @Override
    public boolean isLoginRunning() {
        return smsMode || LoginStateHolder.inProgress.get();
    }

    /**
     * Drops a kept config that was fetched for another app key or SIM operator.
     */
    @Override
    public void clearCache(Context context) {
        // resolveAppKey supplies the app key that the kept config is checked against.
        ConfigManager.getInstance().clearCached(context, resolveAppKey(context));
    }
}
