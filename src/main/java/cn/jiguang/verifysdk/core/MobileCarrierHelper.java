/*
 * Binds the shared carrier flow to the CM operator, with a static listener list, and passes the
 * caller's id and secret straight to CarrierHelper.
 */
package cn.jiguang.verifysdk.core;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import cn.jiguang.verifysdk.event.LoginRequest;

/**
 * The channel of 中国移动 (CM), which also serves CMHK SIMs. With a null secret, the credential comes from the config.
 */
public class MobileCarrierHelper extends CarrierHelper {
    public interface CarrierListener extends Listener {
    }

    /**
     * Static, so listeners registered before init, or across re-inits, hear every CM instance.
     */
    private static final List<CarrierListener> listeners = new CopyOnWriteArrayList<>();
    static volatile MobileCarrierHelper instance;

    MobileCarrierHelper(Context context) {
        super(context, "CM");
    }

    /**
     * Null until LocalChannelInitializer has set the channel up.
     */
    public static MobileCarrierHelper get(Context context) {
        return instance;
    }

    public static void registerListener(CarrierListener listener) {
        listeners.add(listener);
    }

    @Override
    protected List<? extends Listener> listeners() {
        return listeners;
    }

    /**
     * A null secret makes CarrierHelper take the credential from the request's config; any other
     * secret is used with the given id.
     */
    public void preLogin(String appId, LoginRequest request, String appSecret) {
        requestPreLogin(appId, appSecret, request);
    }

    /**
     * The id and secret are given by the caller; an empty pair is sent as is.
     */
    public void login(String appId, String appSecret, LoginRequest request) {
        // Turning a null secret into an empty one keeps login from ever falling back to the
        // config's credentials.
        requestLogin(appId, appSecret == null ? "" : appSecret, request);
    }
}
