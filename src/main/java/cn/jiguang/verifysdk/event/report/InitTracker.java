/*
 * Times one init and reports its start second, its result code and its length in milliseconds as
 * an init report. start and stop stamp the clock. setResult stores the code, which stays 0 if it
 * is never set.
 */
package cn.jiguang.verifysdk.event.report;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * How long init took and how it ended.
 */
public class InitTracker extends Report {
    private final long startSec;
    private long startMillis;
    private long stopMillis;
    private int result;

    public InitTracker(long startSec) {
        this.startSec = startSec;
    }

    public void start() {
        startMillis = System.currentTimeMillis();
    }

    public void setResult(int code) {
        result = code;
    }

    public void stop() {
        stopMillis = System.currentTimeMillis();
    }

    @Override
    protected void fill(JSONObject json) throws JSONException {
        json.put("type", "init");
        json.put("time", startSec);
        json.put("code", result);
        // Only stop is checked here, so start must run before stop for the duration to be a real
        // span.
        json.put("duration", stopMillis > 0 ? stopMillis - startMillis : -1);
    }
}
