/*
 * Sends one app_info report with the package name, version name and app key, then records in
 * private preferences that it was sent. Later collect calls return early until reset removes that
 * flag.
 */
package cn.jiguang.verifysdk.collect;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONObject;

import cn.jiguang.verifysdk.event.report.Report;
import cn.jiguang.verifysdk.util.Logger;
import cn.jiguang.verifysdk.util.NetworkUtils;

/**
 * Reports the app's package, version and app key once, until reset.
 */
public class AppInfoCollector {
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("jverify_app_info", Context.MODE_PRIVATE);
    }

    public static void collect(Context context) {
        if (prefs(context).getBoolean("reported", false)) {
            return;
        }
        try {
            JSONObject info = new JSONObject();
            info.put("type", "app_info");
            info.put("package", context.getPackageName());
            info.put("version", context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
            info.put("appKey", NetworkUtils.readAppKey(context));
            Report.send(context, info);
            // The flag is written only after Report.send returns without throwing. Any failure,
            // such as an unknown package name, leaves the flag unset, so the next collect tries
            // again.
            prefs(context).edit().putBoolean("reported", true).apply();
        } catch (Exception e) {
            Logger.warn("AppInfoCollector", "collect failed:" + e);
        }
    }

    public static void reset(Context context) {
        prefs(context).edit().remove("reported").apply();
    }
}
