/*
 * Writes the SDK's log lines through android.util.Log, one level per method.
 */
package cn.jiguang.verifysdk.util;

import android.util.Log;

/**
 * SDK log over android.util.Log. debug and info lines are written only while debugEnabled is set;
 * notice and above always are.
 */
public class Logger {
    /**
     * Read on every debug and info call, and by TestReporter, so flipping it affects only calls
     * made afterwards.
     */
    public static boolean debugEnabled = false;

    public static void debug(String tag, String msg) {
        if (debugEnabled) {
            Log.d(tag, msg);
        }
    }

    public static void debug(String tag, String msg, Throwable e) {
        if (debugEnabled) {
            Log.d(tag, msg, e);
        }
    }

    public static void info(String tag, String msg) {
        if (debugEnabled) {
            Log.i(tag, msg);
        }
    }

    /**
     * Written at info level but never filtered, unlike info.
     */
    public static void notice(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void error(String tag, String msg, Throwable e) {
        Log.e(tag, msg, e);
    }

    public static void fatal(String tag, String msg, Throwable e) {
        // Log.wtf may, depending on the device's settings, end the process rather than only log.
        Log.wtf(tag, msg, e);
    }

    public static void exception(String tag, String msg, Throwable e) {
        Log.e(tag, msg, e);
    }

    /**
     * Takes no throwable, so only the message text is written, at error level.
     */
    public static void logException(String tag, String msg) {
        Log.e(tag, msg);
    }
}
