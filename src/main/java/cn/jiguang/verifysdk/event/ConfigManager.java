/*
 * Keeps one process-wide config. fetch posts the app key and the SIM's operator to /config, parses
 * the answer, keeps it in memory and in the jverify_config preferences with that key and operator,
 * saves any returned ip and notifies the registered listeners. loadCached restores the stored
 * copy, clearCached drops it when the key or the operator no longer matches, and checkConfig
 * attaches the current config to a login request, fetching once first if none is loaded. The fetch
 * paths block the calling thread for the network call, and in loadConfigTask also for one-second
 * pauses between retries.
 */
package cn.jiguang.verifysdk.event;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import org.json.JSONObject;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.FutureTask;

import cn.jiguang.verifysdk.api.RequestCallback;
import cn.jiguang.verifysdk.impl.VerifyBaseManager;
import cn.jiguang.verifysdk.util.CarrierUtils;
import cn.jiguang.verifysdk.util.Logger;
import cn.jiguang.verifysdk.util.NetworkUtils;

/**
 * Fetches the service's config for the app key and keeps it, in memory and on the device.
 */
public class ConfigManager {
    private static final String TAG = "ConfigManager";
    /**
     * A fetch through loadConfigTask tries again each second while the service cannot be
     * reached, for as long as the longest init timeout.
     */
    private static final int TASK_ATTEMPTS = 30;

    public interface ConfigListener {
        void onConfigLoaded(CarrierConfig config);
    }

    private static volatile ConfigManager instance;
    private static final List<ConfigListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Written only by fetch, loadCached and clearCached; volatile so a config set on a worker
     * thread is seen on request threads.
     */
    private volatile CarrierConfig config;

    public static ConfigManager getInstance() {
        // Double-checked creation; the volatile field makes the fully built instance visible to
        // other threads.
        if (instance == null) {
            synchronized (ConfigManager.class) {
                if (instance == null) {
                    instance = new ConfigManager();
                }
            }
        }
        return instance;
    }

    public static void registerListener(ConfigListener listener) {
        listeners.add(listener);
    }

    /**
     * The app key in use: the one set by the app, or the manifest's.
     */
    static String appKeyOf(Context context) {
        VerifyBaseManager manager = VerifyBaseManager.getInstance();
        // Without a manager, the manifest's key is read directly.
        return manager != null ? manager.resolveAppKey(context) : NetworkUtils.readAppKey(context);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("jverify_config", Context.MODE_PRIVATE);
    }

    public boolean isReady() {
        return config != null;
    }

    public CarrierConfig getConfig() {
        return config;
    }

    /**
     * Fetches the config and says whether it arrived.
     */
    public FutureTask<Boolean> loadConfigTask(final Context context) {
        // The task does nothing until it is run, e.g. by an executor; get then blocks until up to
        // 30 attempts have ended.
        return new FutureTask<>(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return fetch(context, TASK_ATTEMPTS);
            }
        });
    }

    /**
     * Fetches the config once, then tells the callback 8000/true or 8004/false.
     */
    public void loadConfig(Context context, RequestCallback<Boolean> callback) {
        // A single attempt, with no retry on a network error.
        boolean loaded = fetch(context, 1);
        if (callback != null) {
            callback.onResult(loaded ? 8000 : 8004, loaded);
        }
    }

    /**
     * Gives the request the config, fetching it first when there is none. Without one the request
     * fails with 2006.
     */
    public boolean checkConfig(boolean isPreLogin, String action, LoginRequest request) {
        if (config == null) {
            Logger.info(TAG, "no config for " + action + (isPreLogin ? " (prelogin)" : "") + ", fetching");
            // The fetch runs on the calling thread. The field is read again afterwards, so a
            // config that arrived from another thread in the meantime is still used.
            fetch(request.context, 1);
        }
        request.config = config;
        if (request.config == null) {
            request.fail(2006);
            return false;
        }
        return true;
    }

    /**
     * Puts the config kept on the device in place.
     */
    public void loadCached(Context context) {
        SharedPreferences prefs = prefs(context);
        String json = prefs.getString("config", null);
        // A config already in memory is never replaced by the stored one, and an unreadable stored
        // copy is logged and left in the preferences.
        if (config == null && json != null) {
            try {
                // The stored app key is reused, so the config keeps the key it was fetched for.
                config = new CarrierConfig(prefs.getString("appkey", ""), json);
            } catch (Exception e) {
                Logger.warn(TAG, "cached config unreadable:" + e);
            }
        }
    }

    /**
     * Drops a config that was fetched for another app key or another operator's SIM.
     */
    public void clearCached(Context context, String appKey) {
        SharedPreferences prefs = prefs(context);
        String operator = CarrierUtils.getOperatorInfo(context)[0];
        // E.g. a config stored for key K1 on operator X is cleared, with the whole preferences
        // file and the in-memory config, when called with K2 or on a SIM of operator Y. With no
        // stored config nothing happens.
        if (prefs.contains("config") && (!prefs.getString("appkey", "").equals(appKey)
                || !prefs.getString("operator", "").equals(operator))) {
            prefs.edit().clear().apply();
            config = null;
        }
    }

    private boolean fetch(Context context, int attempts) {
        String appKey = appKeyOf(context);
        // With attempts set to 1 only one try is made; with 30, up to 29 one-second pauses fall
        // between network failures.
        for (int attempt = 1; attempt <= attempts; attempt++) {
            try {
                String operator = CarrierUtils.getOperatorInfo(context)[0];
                JSONObject body = new JSONObject();
                body.put("appKey", appKey);
                body.put("operator", operator);
                JSONObject answer = NetworkUtils.post(context, "/config", body);
                // A missing code reads as -1, so only an explicit 0 is accepted; a refusal ends
                // the fetch at once, without retry.
                if (answer.optInt("code", -1) != 0) {
                    Logger.warn(TAG, "config refused:" + answer.optString("msg"));
                    return false;
                }
                // The config object is serialised again, so the stored json holds the config alone
                // and not the whole answer.
                CarrierConfig loaded = new CarrierConfig(appKey, answer.getJSONObject("config").toString());
                config = loaded;
                // apply writes the preferences in the background; the in-memory config is already
                // set, so readers see it at once.
                prefs(context).edit().putString("appkey", appKey).putString("operator", operator)
                        .putString("config", loaded.json).apply();
                if (!TextUtils.isEmpty(answer.optString("ip"))) {
                    PreloginCacheStore.getInstance().saveIp(context, answer.optString("ip"));
                }
                // Listeners run on the fetching thread, after the config is both in memory and
                // stored.
                for (ConfigListener listener : listeners) {
                    listener.onConfigLoaded(loaded);
                }
                return true;
            } catch (IOException e) {
                Logger.info(TAG, "config attempt " + attempt + " failed:" + e);
                // There is no pause after the last attempt, and an interrupt during a pause ends
                // the fetch with false.
                if (attempt < attempts && !sleep()) {
                    return false;
                }
            } catch (Exception e) {
                Logger.warn(TAG, "config unreadable:" + e);
                return false;
            }
        }
        return false;
    }

    private static boolean sleep() {
        try {
            Thread.sleep(1000);
            return true;
        } catch (InterruptedException e) {
            return false;
        }
    }
}
