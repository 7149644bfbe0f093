/*
 * Binds the shared carrier flow to the CT operator, with a static listener list shared by every CT
 * instance.
 */
package cn.jiguang.verifysdk.core;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import cn.jiguang.verifysdk.event.LoginRequest;

/**
 * The channel of 中国电信 (CT). With a null secret, the credential comes from the config.
 */
public class TelecomCarrierHelper extends CarrierHelper {
    public interface CarrierListener extends Listener {
    }

    private static final List<CarrierListener> listeners = new CopyOnWriteArrayList<>();
    static volatile TelecomCarrierHelper instance;

    TelecomCarrierHelper(Context context) {
        super(context, "CT");
    }

    /**
     * Null until LocalChannelInitializer has set the channel up.
     */
    public static TelecomCarrierHelper get(Context context) {
        return instance;
    }

    public static void registerListener(CarrierListener listener) {
        listeners.add(listener);
    }

    @Override
    protected List<? extends Listener> listeners() {
        return listeners;
    }

    public void preLogin(Context context, String appId, LoginRequest request, String appSecret) {
        // A null secret takes the credential from the request's config, matching appId or the id
        // set by setAppId.
        requestPreLogin(appId, appSecret, request);
    }

    public void login(Context context, LoginRequest request) {
        // Login always resolves its credential from the config: the id set by setAppId, or the
        // config's first credential when none is set. A cached scrip is reused only if it was
        // issued for that same id.
        requestLogin(null, null, request);
    }
}
