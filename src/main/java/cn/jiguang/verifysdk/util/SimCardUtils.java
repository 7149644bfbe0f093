/*
 * Reads telephony identifiers through one shared helper. Each public getter passes a method
 * reference that picks the value, and the helper turns every failure or empty answer into the
 * caller's fallback.
 */
package cn.jiguang.verifysdk.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

/**
 * SIM and card identifiers. Each gives its fallback when the device withholds it.
 */
@SuppressLint({"MissingPermission", "HardwareIds"})
public class SimCardUtils {
    private interface Reader {
        String read(TelephonyManager tm);
    }

    // A null service throws NullPointerException and a denied permission a SecurityException;
    // both, like an empty or null value, give fallback, so callers never see an exception.
    private static String read(Context context, String fallback, Reader reader) {
        try {
            String value = reader.read((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE));
            return TextUtils.isEmpty(value) ? fallback : value;
        } catch (Throwable e) {
            return fallback;
        }
    }

    /**
     * The subscriber id (IMSI).
     */
    public static String getSimId(Context context, String fallback) {
        return read(context, fallback, TelephonyManager::getSubscriberId);
    }

    /**
     * The device's IMEI.
     */
    public static String getCardId(Context context, String fallback) {
        return read(context, fallback, TelephonyManager::getImei);
    }

    /**
     * The SIM's serial number (ICCID).
     */
    public static String getSimSerial(Context context, String fallback) {
        return read(context, fallback, TelephonyManager::getSimSerialNumber);
    }
}
