/*
 * Runs the carrier gateway exchange that the CM, CU and CT channels share. requestPreLogin and
 * requestLogin resolve a credential on the caller's thread, then do their network work on the
 * shared NETWORK pool. A pre-login posts to the gateway and caches the returned scrip with its
 * expiry. A login reuses that cache when it is still valid for the same app id, otherwise it
 * pre-logs in first, and it always drops the cache before spending the scrip. Every outcome passes
 * through answer or callGateway, which set fields on the LoginRequest, tell the subclass's
 * listeners and then respond to or fail the request.
 */
package cn.jiguang.verifysdk.core;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import cn.jiguang.verifysdk.event.CarrierConfig;
import cn.jiguang.verifysdk.event.LoginRequest;
import cn.jiguang.verifysdk.util.Logger;
import cn.jiguang.verifysdk.util.NetworkUtils;

/**
 * What the three carrier channels share: the calls to the carrier's gateway and the pre-login
 * cache. A pre-login gives the masked number and a scrip; a login spends a scrip for the
 * subscriber's token. Each answer reaches the request as 7000, 6000 or the gateway's code.
 */
public abstract class CarrierHelper extends AuthEventListener {
    /**
     * One cached pool, also used by SmsLoginHelper, so gateway and SMS calls run off the caller's
     * thread and reuse idle threads instead of creating one per call.
     */
    static final ExecutorService NETWORK = Executors.newCachedThreadPool();

    public interface Listener {
        void onResult(int code, String message);
    }

    /**
     * A pre-login result tied to the app id it was issued for; expiresAt is on the elapsedRealtime
     * clock, so changes to the wall clock do not move it.
     */
    private static class Scrip {
        final String appId;
        final String value;
        final String number;
        final long expiresAt;

        Scrip(String appId, String value, String number, long expiresAt) {
            this.appId = appId;
            this.value = value;
            this.number = number;
            this.expiresAt = expiresAt;
        }
    }

    protected final Context context;
    private final String carrier;
    private volatile String appId;
    /**
     * Only isCacheValid reads this flag. Turning it off sends every later request to the gateway,
     * while preLoginAtGateway still stores each new scrip.
     */
    private volatile boolean cacheEnabled = true;
    /**
     * Each runnable reads this once into a local, because clear, a login or another thread's
     * pre-login may replace it at any moment.
     */
    private volatile Scrip cache;

    CarrierHelper(Context context, String carrier) {
        this.context = context;
        this.carrier = carrier;
    }

    protected abstract List<? extends Listener> listeners();

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setCacheFlag(boolean enabled) {
        this.cacheEnabled = enabled;
    }

    public boolean isCacheValid() {
        // The local copy makes the null check and the expiry read see the same scrip; e.g. a scrip
        // fetched at elapsedRealtime 10000 with expiresIn 60 expires at 70000 and is valid only
        // while the clock is below that.
        Scrip scrip = cache;
        return cacheEnabled && scrip != null && SystemClock.elapsedRealtime() < scrip.expiresAt;
    }

    @Override
    public void clear() {
        cache = null;
    }

    @Override
    public void onEvent(int code) {
        // Forwards any event code to this channel's listeners with a message naming the carrier;
        // no request is touched.
        tell(code, carrier + " event");
    }

    /**
     * A null secret takes the credential from the request's config: the one with the given or
     * the set app id, or the config's first when neither is set.
     */
    private CarrierConfig.CarrierCredential credential(String givenId, String secret, LoginRequest request) {
        // A given secret wins outright: the id is used as given, and a null id is sent as empty.
        if (secret != null) {
            return new CarrierConfig.CarrierCredential(givenId == null ? "" : givenId, secret);
        }
        // An empty given id falls back to the id set by setAppId; when that is empty too, find is
        // told to return the config's first credential.
        String id = TextUtils.isEmpty(givenId) ? appId : givenId;
        // request.config must already be set, as ConfigManager.checkConfig does, or this throws on
        // the caller's thread before anything is queued.
        CarrierConfig.CarrierCredential found = request.config.credentials.find(id, TextUtils.isEmpty(id));
        // With no match the request still goes to the gateway, with an empty secret.
        return found != null ? found : new CarrierConfig.CarrierCredential(id, "");
    }

    void requestPreLogin(final String givenId, final String secret, final LoginRequest request) {
        final CarrierConfig.CarrierCredential credential = credential(givenId, secret, request);
        NETWORK.execute(new Runnable() {
            @Override
            public void run() {
                Scrip scrip = cache;
                // A cached scrip counts only for the same app id; for another id the gateway is
                // asked again and the new scrip replaces the cache.
                if (isCacheValid() && scrip.appId.equals(credential.appId)) {
                    answer(request, 7000, scrip.number);
                    return;
                }
                scrip = preLoginAtGateway(credential, request);
                // A null means callGateway has already failed the request, so nothing more is
                // sent.
                if (scrip != null) {
                    answer(request, 7000, scrip.number);
                }
            }
        });
    }

    void requestLogin(final String givenId, final String secret, final LoginRequest request) {
        final CarrierConfig.CarrierCredential credential = credential(givenId, secret, request);
        NETWORK.execute(new Runnable() {
            @Override
            public void run() {
                Scrip scrip = cache;
                // Without a usable cached scrip the login runs a pre-login itself; if that fails,
                // the failure has already been reported.
                if (!isCacheValid() || !scrip.appId.equals(credential.appId)) {
                    scrip = preLoginAtGateway(credential, request);
                    if (scrip == null) {
                        return;
                    }
                }
                // The scrip is dropped before it is spent, whether or not the login succeeds, so a
                // cached scrip reaches the login endpoint at most once.
                cache = null;
                JSONObject answer = callGateway("/carrier/login", credential, scrip.value, request);
                if (answer == null) {
                    return;
                }
                // These fields are set before answer responds, so whoever handles the 6000
                // response sees the app id, gwAuth, tpSource and carrier.
                request.appId = credential.appId;
                request.gwAuth = answer.optString("gwAuth");
                request.tpSource = answer.optString("tpSource");
                request.result.carrier = carrier;
                // Here the value is the token, which answer stores in request.message rather than
                // request.number.
                answer(request, 6000, answer.optString("token"));
            }
        });
    }

    /**
     * Returns the new scrip, now cached, or null once the request has been failed.
     */
    private Scrip preLoginAtGateway(CarrierConfig.CarrierCredential credential, LoginRequest request) {
        JSONObject answer = callGateway("/carrier/prelogin", credential, null, request);
        if (answer == null) {
            return null;
        }
        // expiresIn is in seconds, e.g. 120 gives now + 120000 ms. A missing expiresIn reads as 0,
        // so the scrip is stale at once and isCacheValid returns false.
        Scrip scrip = new Scrip(credential.appId, answer.optString("scrip"), answer.optString("number"),
                SystemClock.elapsedRealtime() + answer.optLong("expiresIn") * 1000L);
        cache = scrip;
        return scrip;
    }

    /**
     * Returns the gateway's answer when it is a success. Otherwise it fails the request with the
     * gateway's code, or 6001 when the gateway cannot be reached, and returns null.
     */
    private JSONObject callGateway(String path, CarrierConfig.CarrierCredential credential, String scrip,
                                   LoginRequest request) {
        try {
            JSONObject body = new JSONObject();
            body.put("operator", carrier);
            body.put("appId", credential.appId);
            body.put("appSecret", credential.appSecret);
            // The scrip is null for a pre-login; org.json's put with a null value leaves the key
            // out of the body.
            body.put("scrip", scrip);
            JSONObject answer = NetworkUtils.post(context, path, body);
            int code = answer.optInt("code");
            // Both 7000 and 6000 count as success on either path.
            if (code == 7000 || code == 6000) {
                return answer;
            }
            request.message = answer.optString("msg");
            // Listeners hear the gateway's code and message before the request fails with that
            // same code.
            tell(code, request.message);
            request.fail(code);
        } catch (Exception e) {
            Logger.warn("CarrierHelper", carrier + " gateway " + path + " failed:" + e);
            tell(6001, e.toString());
            request.fail(6001);
        }
        return null;
    }

    private void answer(LoginRequest request, int code, String value) {
        request.operator = carrier;
        // A 7000 puts the masked number in request.number; any other code puts the value in
        // request.message. Listeners are told before respond is called.
        if (code == 7000) {
            request.number = value;
        } else {
            request.message = value;
        }
        tell(code, carrier);
        request.respond(code);
    }

    private void tell(int code, String message) {
        // listeners() returns the subclass's static list, so every instance of one carrier shares
        // the same listeners.
        for (Listener listener : listeners()) {
            listener.onResult(code, message);
        }
    }
}
