/*
 * Collects the parts of an environment check through its setters and reports them packed into one
 * env number by getCode. Each flag is false and the network type 0 until set.
 */
package cn.jiguang.verifysdk.event.report;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The outcome of an environment check.
 */
public class VerifyEnableEvent extends Report {
    private final long timeSec;
    private boolean dataEnabled;
    private boolean carrierReady;
    private int networkType;
    private boolean enabled;

    public VerifyEnableEvent(long timeSec) {
        this.timeSec = timeSec;
    }

    public void setDataEnabled(boolean dataEnabled) {
        this.dataEnabled = dataEnabled;
    }

    public void setCarrierReady(boolean carrierReady) {
        this.carrierReady = carrierReady;
    }

    public void setNetworkType(int networkType) {
        this.networkType = networkType;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * The environment as one number: bit 1 usable, bit 2 mobile data on, bit 4 carrier ready, and
     * the network type from bit 8 up.
     */
    public int getCode() {
        // Example: usable, mobile data on, carrier ready and network type 2 give 1 | 2 | 4 | 16 =
        // 23. Network type 0 leaves only the three flag bits.
        return (enabled ? 1 : 0) | (dataEnabled ? 2 : 0) | (carrierReady ? 4 : 0) | (networkType << 3);
    }

    @Override
    protected void fill(JSONObject json) throws JSONException {
        json.put("type", "verify_enable");
        json.put("time", timeSec);
        json.put("env", getCode());
    }
}
