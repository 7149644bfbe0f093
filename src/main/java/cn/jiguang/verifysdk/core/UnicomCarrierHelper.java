/*
 * Binds the shared carrier flow to the CU operator, with a static listener list shared by every CU
 * instance.
 */
package cn.jiguang.verifysdk.core;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import cn.jiguang.verifysdk.event.LoginRequest;

/**
 * The channel of 中国联通 (CU). With a null secret, the credential comes from the config.
 */
public class UnicomCarrierHelper extends CarrierHelper {
    public interface CarrierListener extends Listener {
    }

    private static final List<CarrierListener> listeners = new CopyOnWriteArrayList<>();
    static volatile UnicomCarrierHelper instance;

    UnicomCarrierHelper(Context context) {
        super(context, "CU");
    }

    /**
     * Null until LocalChannelInitializer has set the channel up.
     */
    public static UnicomCarrierHelper get(Context context) {
        return instance;
    }

    public static void registerListener(CarrierListener listener) {
        listeners.add(listener);
    }

    @Override
    protected List<? extends Listener> listeners() {
        return listeners;
    }

    public void preLogin(String appId, LoginRequest request, String appSecret) {
        // Passing a secret skips the config lookup; a null one resolves the credential from the
        // request's config.
        requestPreLogin(appId, appSecret, request);
    }

    public void login(LoginRequest request) {
        // Both id and secret are null, so the credential always comes from the config through the
        // id set by setAppId or the first entry.
        requestLogin(null, null, request);
    }
}
