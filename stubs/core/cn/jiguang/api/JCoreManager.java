/*
 * Stand-in for the maker's core library, which is not served anywhere. It registers the app key,
 * gives the install a uid, and answers the events the SDK sends.
 */
package cn.jiguang.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import org.json.JSONArray;
import org.json.JSONObject;

import java.security.SecureRandom;
import java.util.ArrayList;

public class JCoreManager {
    static volatile String appKey = "";
    static volatile long uid = 0;
    static volatile ArrayList<Integer> enabledTypes = new ArrayList<>();
    static volatile ArrayList<Integer> disabledTypes = new ArrayList<>();

    /**
     * Keeps the app key and gives this install a uid, kept on the device, that stays the same for
     * later registrations.
     */
    public static void register(Context context, String key) {
        SharedPreferences prefs = context.getSharedPreferences(JCoreInterface.PREFS, Context.MODE_PRIVATE);
        long id = prefs.getLong("uid", 0);
        if (id == 0) {
            id = 1 + (new SecureRandom().nextLong() & 0x3FFFFFFFFFFFL);
            prefs.edit().putLong("uid", id).apply();
        }
        uid = id;
        appKey = key == null ? "" : key;
    }

    /**
     * 111 keeps the "enable_c_c" and "disable_c_c" lists; 98 answers whether the core is enabled;
     * 4 returns the core's status as JSON text. Any other event returns null.
     */
    public static Object onEvent(Context context, String sdkName, int what, String action, Bundle bundle) {
        switch (what) {
            case 111: {
                ArrayList<Integer> enables = bundle.getIntegerArrayList("enable_c_c");
                ArrayList<Integer> disables = bundle.getIntegerArrayList("disable_c_c");
                enabledTypes = enables == null ? new ArrayList<>() : new ArrayList<>(enables);
                disabledTypes = disables == null ? new ArrayList<>() : new ArrayList<>(disables);
                return null;
            }
            case 98:
                return JCoreInterface.enabled;
            case 4:
                try {
                    JSONObject status = new JSONObject();
                    status.put("appKey", appKey);
                    status.put("uid", uid);
                    status.put("enabled", JCoreInterface.enabled);
                    status.put("debug", JCoreInterface.debugMode);
                    status.put("enable_c_c", new JSONArray(enabledTypes));
                    status.put("disable_c_c", new JSONArray(disabledTypes));
                    return status.toString();
                } catch (Exception e) {
                    return null;
                }
            default:
                return null;
        }
    }
}
