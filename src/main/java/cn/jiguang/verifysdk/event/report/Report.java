/*
 * Base of every report. A subclass fills in its fields, report builds the JSON, and send queues it
 * on one shared background thread. That thread adds the core's uid and posts the JSON to /report.
 * A JSON error while building is logged and nothing is sent. An I/O or JSON error while sending is
 * logged only in debug mode.
 */
package cn.jiguang.verifysdk.event.report;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import cn.jiguang.api.JCoreInterface;
import cn.jiguang.verifysdk.util.Logger;
import cn.jiguang.verifysdk.util.NetworkUtils;

/**
 * A record sent to the service's report endpoint. Reports go out one at a time, in order, off the
 * caller's thread; a report that cannot be sent is only logged.
 */
public abstract class Report {
    /**
     * One thread serves all reports in the process, so they are posted in the order queued and a
     * slow post delays the rest.
     */
    private static final ExecutorService SENDER = Executors.newSingleThreadExecutor();

    /**
     * Puts the report's "type" and fields.
     */
    protected abstract void fill(JSONObject json) throws JSONException;

    public void report(Context context) {
        try {
            JSONObject json = new JSONObject();
            fill(json);
            send(context, json);
        } catch (JSONException e) {
            Logger.logException("Report", "build report failed:" + e);
        }
    }

    /**
     * Public and static, so a ready JSON object can be sent without a Report. The object is
     * changed later on the sender thread, so the caller must not touch it after this call.
     */
    public static void send(Context context, JSONObject json) {
        SENDER.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // The uid is read when the report is sent, not when it was built.
                    json.put("uid", JCoreInterface.getUid());
                    NetworkUtils.post(context, "/report", json);
                } catch (IOException | JSONException e) {
                    Logger.debug("Report", "report not sent:" + e);
                }
            }
        });
    }
}
