/*
 * Holds one request's outcome and timing, and serialises them as a login report. start and stop
 * stamp wall-clock times. code, message, carrier and jcoreString are public and must be set by the
 * caller before report runs.
 */
package cn.jiguang.verifysdk.event;

import org.json.JSONException;
import org.json.JSONObject;

import cn.jiguang.verifysdk.event.report.Report;

/**
 * The outcome of one request, reported to the service.
 */
public class LoginResult extends Report {
    private final String bizId;
    private final String sdkVersion;
    private final String appKey;
    private final int timeout;
    public int code;
    public String message;
    public String carrier;
    public String jcoreString;
    private long startMillis;
    private long stopMillis;

    public LoginResult(String bizId, String sdkVersion, String appKey, int timeout) {
        this.bizId = bizId;
        this.sdkVersion = sdkVersion;
        this.appKey = appKey;
        this.timeout = timeout;
    }

    public void start() {
        startMillis = System.currentTimeMillis();
    }

    public void stop() {
        stopMillis = System.currentTimeMillis();
    }

    @Override
    protected void fill(JSONObject json) throws JSONException {
        json.put("type", "login");
        json.put("bizId", bizId);
        json.put("sdkVersion", sdkVersion);
        json.put("appKey", appKey);
        json.put("timeout", timeout);
        json.put("code", code);
        json.put("message", message);
        json.put("carrier", carrier);
        json.put("jcore", jcoreString);
        // The duration is given only when both stamps exist. Example: start at 1000 ms and stop at
        // 1450 ms give 450. A missing start or stop gives -1.
        json.put("duration", startMillis > 0 && stopMillis > 0 ? stopMillis - startMillis : -1);
    }
}
