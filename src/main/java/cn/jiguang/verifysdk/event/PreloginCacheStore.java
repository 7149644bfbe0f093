/*
 * Keeps a handful of values in the private SharedPreferences file jverify_cache, one key per
 * value, so they outlast the process. Callers reach the store through the lazily made shared
 * instance and pass a Context on every call, since the store holds none. Every write uses apply,
 * which updates memory at once and writes to disk in the background, so a read right after a write
 * sees the new value.
 */
package cn.jiguang.verifysdk.event;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONObject;

/**
 * Small values kept across runs: the daily pre-login record, the mobile-data flag, the app key in
 * use, and the address the service saw.
 */
public class PreloginCacheStore {
    /**
     * Volatile, so the double-checked creation in getInstance publishes a fully built instance.
     */
    private static volatile PreloginCacheStore instance;

    public static PreloginCacheStore getInstance() {
        // The unlocked check lets later calls skip the lock. The second check, inside the lock,
        // stops two threads that both saw null from making two stores.
        if (instance == null) {
            synchronized (PreloginCacheStore.class) {
                if (instance == null) {
                    instance = new PreloginCacheStore();
                }
            }
        }
        return instance;
    }

    /**
     * Looked up on every call; within a process Android hands back the same preferences object for
     * the same name.
     */
    private SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("jverify_cache", Context.MODE_PRIVATE);
    }

    /**
     * The record JSON ("pre_time", "pre_count"), or "" when none was written.
     */
    public String readRecord(Context context) {
        return prefs(context).getString("prelogin_record", "");
    }

    public void writeRecord(Context context, JSONObject record) {
        prefs(context).edit().putString("prelogin_record", record.toString()).apply();
    }

    /**
     * Set once mobile data has carried a carrier result.
     */
    public void setFlag(Context context, boolean flag) {
        prefs(context).edit().putBoolean("mobile_data_allowed", flag).apply();
    }

    /**
     * Stays false until setFlag(true) has run on this device.
     */
    public boolean isMobileDataAllowed(Context context) {
        return prefs(context).getBoolean("mobile_data_allowed", false);
    }

    public String readAppKey(Context context) {
        return prefs(context).getString("appkey", "");
    }

    public void saveAppKey(Context context, String appKey) {
        prefs(context).edit().putString("appkey", appKey).apply();
    }

    public void clearAppKey(Context context) {
        // After removal, readAppKey falls back to its default, as before the first save.
        prefs(context).edit().remove("appkey").apply();
    }

    /**
     * The device's address as the service last saw it.
     */
    public String getIp(Context context) {
        return prefs(context).getString("ip", "");
    }

    public void saveIp(Context context, String ip) {
        prefs(context).edit().putString("ip", ip).apply();
    }
}
