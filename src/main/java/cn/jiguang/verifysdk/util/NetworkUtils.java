/*
 * Gathers device and connectivity facts for the SDK (SIM state, airplane mode, active network
 * type, mobile data, process name, SIM operator) and reads the host app's manifest meta-data,
 * which also drives the one network call. The probes turn a missing system service or a thrown
 * error into false, null, "" or the caller's fallback rather than an exception. post gets the
 * service address through readMetaData, sends one JSON request with HttpURLConnection and parses
 * the whole reply as JSON. It blocks for up to the connect and read timeouts.
 */
package cn.jiguang.verifysdk.util;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class NetworkUtils {
    private static final String TAG = "NetworkUtils";
    /**
     * Manifest meta-data of the host app: its app key, and the address of the service.
     */
    public static final String META_APPKEY = "JVERIFY_APPKEY";
    public static final String META_SERVER = "JVERIFY_SERVER";

    /**
     * Only SIM_STATE_READY counts, so an absent, locked or not-yet-loaded card gives false, as
     * does a device without a telephony service.
     */
    public static boolean hasSim(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm != null && tm.getSimState() == TelephonyManager.SIM_STATE_READY;
    }

    public static boolean isAirplaneMode(Context context) {
        // A device with no stored setting reads as the default 0, so it counts as not in airplane
        // mode.
        return Settings.Global.getInt(context.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) != 0;
    }

    /**
     * Looks only at the active network: connected means usable now, not merely available or still
     * connecting.
     */
    public static boolean isNetworkReachable(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    /**
     * Whether the user lets mobile data run; fallback when the device does not say.
     */
    public static boolean mobileDataEnabled(Context context, boolean fallback) {
        // Catching Throwable rather than Exception means errors such as a method missing on an
        // older platform, or a refused permission, also end in fallback.
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return tm != null ? tm.isDataEnabled() : fallback;
        } catch (Throwable e) {
            return fallback;
        }
    }

    /**
     * An active network of another type, such as ethernet or VPN, makes both this and
     * isMobileConnected false.
     */
    public static boolean isWifiConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static boolean isMobileConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    /**
     * Shared by the three connectivity checks; they read a null from here, caused by a missing
     * service or no active network, as not connected.
     */
    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    /**
     * The name of this process, or null when it cannot be read.
     */
    public static String getProcessName() {
        // From Android P the platform gives the name directly; older releases fall back to the
        // kernel's command line for this process.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName();
        }
        try (FileInputStream in = new FileInputStream("/proc/self/cmdline")) {
            byte[] name = new byte[256];
            int length = 0;
            // cmdline holds NUL-separated arguments, so the loop stops at the first 0 byte, at end
            // of file (-1), or after 256 bytes, which truncates longer names; bytes a, b, 0 give
            // "ab", and an empty file gives "" rather than null.
            for (int n; length < name.length && (n = in.read()) > 0; ) {
                name[length++] = (byte) n;
            }
            return new String(name, 0, length, StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    public static String readAppKey(Context context) {
        return readMetaData(context, META_APPKEY);
    }

    /**
     * The SIM's operator code (MCC and MNC), or fallback.
     */
    public static String getSmString(Context context, String fallback) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // A null TelephonyManager throws here and, like an empty code, ends in fallback.
            String code = tm.getSimOperator();
            return TextUtils.isEmpty(code) ? fallback : code;
        } catch (Throwable e) {
            return fallback;
        }
    }

    /**
     * A value of the host app's manifest meta-data, or "" when it has none.
     */
    public static String readMetaData(Context context, String name) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            // metaData is null when the app declares no meta-data at all.
            Object value = metaData == null ? null : metaData.get(name);
            // toString keeps non-string values usable: a manifest value that parses as a number is
            // stored in the Bundle as a number and comes back as its text.
            return value == null ? "" : value.toString();
        } catch (Throwable e) {
            Logger.warn(TAG, "read meta-data " + name + " failed:" + e);
            return "";
        }
    }

    /**
     * Posts body as JSON to path on the service named by the META_SERVER meta-data and returns its
     * JSON answer. Call it off the main thread.
     */
    public static JSONObject post(Context context, String path, JSONObject body) throws IOException {
        String server = readMetaData(context, META_SERVER);
        // Fails before any connection is opened when no server address is configured.
        if (TextUtils.isEmpty(server)) {
            throw new IOException("no " + META_SERVER + " meta-data");
        }
        // The address is plain concatenation, so server + path must form the full URL with
        // whatever separator it needs.
        HttpURLConnection connection = (HttpURLConnection) new URL(server + path).openConnection();
        try {
            // Connect may wait 5 s; the read timeout applies to each blocking read, so a slow
            // trickle can take longer than 15 s overall.
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(15000);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            // Closing the output stream finishes the body before getResponseCode waits for the
            // reply.
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            int status = connection.getResponseCode();
            // From status 400 up the error body is read instead, so a JSON error reply is returned
            // like a success and callers must check its content; with no error body, answer stays
            // empty and the parse below fails.
            InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream answer = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; in != null && (n = in.read(buffer)) > 0; ) {
                answer.write(buffer, 0, n);
            }
            if (in != null) {
                in.close();
            }
            // An empty or non-JSON reply throws JSONException, which is rethrown as an IOException
            // that names the path.
            return new JSONObject(answer.toString("UTF-8"));
        } catch (JSONException e) {
            throw new IOException("bad answer from " + path, e);
        } finally {
            // Runs on every exit, including an IOException from connecting or reading, which still
            // reaches the caller.
            connection.disconnect();
        }
    }
}
