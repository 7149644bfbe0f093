/*
 * Logs the SDK version, then reports a statistics event stamped with the current time in whole
 * seconds through the caller's Context.
 */
package cn.jiguang.verifysdk.util;

import android.content.Context;

import cn.jiguang.verifysdk.event.report.StatisticsEvent;

/**
 * The last step of the core's registration: tells the service that this install has started.
 */
public class SdkStarter {
    public static void start(Context context) {
        Logger.info("SdkStarter", "sdk started, version " + SdkVersionInfo.versionName);
        new StatisticsEvent(System.currentTimeMillis() / 1000L, 1, 0).report(context);
    }
}
