/*
 * Builds the channel singletons from what the device and the manifest allow. Each init replaces
 * every instance, setting it to null where its channel cannot work, so the helpers' get methods
 * return null before init and after a failed check.
 */
package cn.jiguang.verifysdk.core;

import android.content.ComponentName;
import android.content.Context;
import android.telephony.TelephonyManager;

import cn.jiguang.verifysdk.activity.SmsLoginActivity;
import cn.jiguang.verifysdk.util.Logger;

/**
 * Sets up the channels this device and app can use: the three carrier channels on a phone, and
 * the SMS channel when the app declares the SMS page.
 */
public class LocalChannelInitializer {
    private static final String TAG = "LocalChannelInitializer";

    public static boolean init(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // A missing TelephonyManager counts as no phone, so all three carrier channels are set to
        // null.
        boolean phone = tm != null && tm.getPhoneType() != TelephonyManager.PHONE_TYPE_NONE;
        MobileCarrierHelper.instance = phone ? new MobileCarrierHelper(context) : null;
        UnicomCarrierHelper.instance = phone ? new UnicomCarrierHelper(context) : null;
        TelecomCarrierHelper.instance = phone ? new TelecomCarrierHelper(context) : null;
        boolean smsPage;
        try {
            // getActivityInfo throws when the manifest does not declare SmsLoginActivity; any
            // exception is taken to mean there is no SMS page.
            context.getPackageManager().getActivityInfo(new ComponentName(context, SmsLoginActivity.class), 0);
            smsPage = true;
        } catch (Exception e) {
            smsPage = false;
        }
        SmsLoginHelper.instance = smsPage ? new SmsLoginHelper(context) : null;
        Logger.info(TAG, "carrier channels:" + phone + ", sms channel:" + smsPage);
        // True when at least one channel was set up.
        return phone || smsPage;
    }

    /**
     * The channel of that name for a page; only the SMS page has one.
     */
    public static AuthEventListener createListener(Context context, String channel) {
        return "SMS".equals(channel) ? SmsLoginHelper.get(context) : null;
    }
}
