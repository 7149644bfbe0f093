/*
 * Reports one counted event as a statistics record with its time in seconds, its kind and its
 * value. All three are fixed at construction, and fill only copies them out.
 */
package cn.jiguang.verifysdk.event.report;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A counted SDK event: kind 0 is a local init, kind 1 a start of the core.
 */
public class StatisticsEvent extends Report {
    private final long timeSec;
    private final int kind;
    private final int value;

    public StatisticsEvent(long timeSec, int kind, int value) {
        this.timeSec = timeSec;
        this.kind = kind;
        this.value = value;
    }

    @Override
    protected void fill(JSONObject json) throws JSONException {
        json.put("type", "statistics");
        json.put("time", timeSec);
        json.put("kind", kind);
        json.put("value", value);
    }
}
