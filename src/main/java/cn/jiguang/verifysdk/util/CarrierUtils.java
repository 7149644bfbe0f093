/*
 * Reads the SIM's operator and the mobile network state, and helps start-up by warming the
 * operator cache and the kept config. getOperatorInfo keeps the last operator read in a shared
 * volatile field, so a later read that throws returns it. operatorOf maps the SIM operator string
 * to the names the SDK uses; any string not listed gives UNKNOWN.
 */
package cn.jiguang.verifysdk.util;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import cn.jiguang.verifysdk.event.ConfigManager;

public class CarrierUtils {
    private static final String TAG = "CarrierUtils";
    /**
     * The last operator read from the SIM, used when the SIM cannot be read.
     */
    private static volatile String cachedOperator = "UNKNOWN";

    /**
     * Returns {operator, netType}. The operator is CM, CMHK, CU, CT or UNKNOWN. netType is "0" to
     * "3": bit 1 is set when mobile data is on, bit 2 when the mobile network carries the traffic.
     */
    public static String[] getOperatorInfo(Context context) {
        String operator = cachedOperator;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // An empty or unlisted SIM string still counts as a read and overwrites the cache with
            // UNKNOWN. Only a thrown error, such as a missing telephony service, keeps the old
            // value.
            operator = operatorOf(tm.getSimOperator());
            cachedOperator = operator;
        } catch (Throwable e) {
            Logger.warn(TAG, "read sim operator failed, use cached:" + e);
        }
        // Example: mobile data on but the mobile network not connected gives "1"; both give "3";
        // neither gives "0".
        int netType = (NetworkUtils.mobileDataEnabled(context, false) ? 1 : 0)
                | (NetworkUtils.isMobileConnected(context) ? 2 : 0);
        return new String[]{operator, String.valueOf(netType)};
    }

    private static String operatorOf(String simOperator) {
        if (TextUtils.isEmpty(simOperator)) {
            return "UNKNOWN";
        }
        switch (simOperator) {
            case "46000":
            case "46002":
            case "46004":
            case "46007":
            case "46008":
                return "CM";
            case "45412":
            case "45413":
                return "CMHK";
            case "46001":
            case "46006":
            case "46009":
                return "CU";
            case "46003":
            case "46005":
            case "46011":
                return "CT";
            default:
                return "UNKNOWN";
        }
    }

    /**
     * Reads the SIM's operator once, so that a later failed read has a value to fall back on.
     */
    public static void initCarrier(Context context) {
        Logger.info(TAG, "init carrier:" + getOperatorInfo(context)[0]);
    }

    /**
     * Puts the config kept from an earlier run in place, so that init can answer at once.
     */
    public static void loadCarrierConfig(Context context) {
        ConfigManager.getInstance().loadCached(context);
    }
}
