/*
 * Writes one debug line per call, made of the kind, id, label and an optional ": value" part.
 * Nothing is written while Logger.debugEnabled is false. Each public method only fixes the kind.
 */
package cn.jiguang.verifysdk.test;

import android.util.Log;

import java.util.Arrays;

import cn.jiguang.verifysdk.util.Logger;

/**
 * Trace lines for integration checks, written under the tag "JVerifyTest" only in debug mode.
 */
public class TestReporter {
    private static final String TAG = "JVerifyTest";

    private static void trace(String kind, int id, String label, Object value) {
        if (Logger.debugEnabled) {
            // Example: reportValue(3, "ret", 7) writes "value 3 ret: 7". A null value drops the
            // colon part.
            Log.d(TAG, kind + " " + id + " " + label + (value == null ? "" : ": " + value));
        }
    }

    public static void reportValue(int id, String label, Object value) {
        trace("value", id, label, value);
    }

    public static void reportError(int id, String label) {
        trace("error", id, label, null);
    }

    public static void reportFlag(int id, String label, Object... values) {
        // The values always pass through Arrays.toString, so a call with no values still prints ":
        // []".
        trace("flag", id, label, Arrays.toString(values));
    }

    public static void reportStep(int id, String label) {
        trace("step", id, label, null);
    }

    public static void reportInfo(int id, String label) {
        trace("info", id, label, null);
    }
}
