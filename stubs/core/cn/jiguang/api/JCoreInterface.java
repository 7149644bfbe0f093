/*
 * Stand-in for the maker's core library, which is not served anywhere. It keeps what the SDK
 * registers with the core and hands back the app key, uid and device id.
 */
package cn.jiguang.api;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class JCoreInterface {
    static final String PREFS = "jcore_stand_in";
    static final Map<String, Class<?>> actions = new ConcurrentHashMap<>();
    static final Map<String, ExecutorService> executors = new ConcurrentHashMap<>();
    static volatile boolean enabled = false;
    static volatile boolean debugMode = false;

    public static void initAction(String sdkName, Class<?> actionClass) {
        actions.put(sdkName, actionClass);
    }

    public static void putSingleExecutor(String name) {
        executors.computeIfAbsent(name, key -> Executors.newSingleThreadExecutor());
    }

    /**
     * Starts the core. enable is what event 98 answers from then on.
     */
    public static void init(Context context, boolean enable) {
        enabled = enable;
    }

    /**
     * Empty until JCoreManager.register has run.
     */
    public static String getAppKey() {
        return JCoreManager.appKey;
    }

    public static long getUid() {
        return JCoreManager.uid;
    }

    /**
     * Made once and kept on the device.
     */
    public static String getDeviceId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString("device_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("device_id", id).apply();
        }
        return id;
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }
}
