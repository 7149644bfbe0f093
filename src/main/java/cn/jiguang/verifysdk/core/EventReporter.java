/*
 * Collects page events in a static queue under the class lock and drains them on commit. commit
 * copies and clears the queue inside the lock, then, outside it, calls the page listener for each
 * event in order. When asked, it also sends all of them as one page_events report through the
 * manager's context.
 */
package cn.jiguang.verifysdk.core;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import cn.jiguang.verifysdk.api.AuthPageEventListener;
import cn.jiguang.verifysdk.event.report.Report;
import cn.jiguang.verifysdk.impl.VerifyBaseManager;
import cn.jiguang.verifysdk.util.Logger;

/**
 * Queues the page's events, e.g. 8 when the login button is clicked and 1 when the page closes,
 * until a commit hands them to the app's page listener.
 */
public class EventReporter {
    /**
     * Each entry holds an Integer code and a String message; every access goes through the class
     * lock.
     */
    private static final List<Object[]> queue = new ArrayList<>();
    private static volatile AuthPageEventListener listener;

    public static void setListener(AuthPageEventListener pageListener) {
        listener = pageListener;
    }

    public static synchronized void report(int code, String message) {
        queue.add(new Object[]{code, message});
    }

    /**
     * Hands the queued events to the page listener, and when report is set also sends them to the
     * service as one report.
     */
    public static void commit(boolean report) {
        List<Object[]> events;
        synchronized (EventReporter.class) {
            events = new ArrayList<>(queue);
            queue.clear();
        }
        AuthPageEventListener pageListener = listener;
        JSONArray list = new JSONArray();
        for (Object[] event : events) {
            // Each event is also flattened to code:message for the report, even when no listener
            // is set.
            list.put(event[0] + ":" + event[1]);
            if (pageListener != null) {
                pageListener.onEvent((Integer) event[0], (String) event[1]);
            }
        }
        VerifyBaseManager manager = VerifyBaseManager.getInstance();
        Context context = manager == null ? null : manager.context;
        // Nothing is sent when reporting is off, the manager or its context is missing, or the
        // queue was empty; the events are drained in every case.
        if (report && context != null && list.length() > 0) {
            try {
                Report.send(context, new JSONObject().put("type", "page_events").put("events", list));
            } catch (Exception e) {
                Logger.debug("EventReporter", "page events not reported:" + e);
            }
        }
    }
}
