/*
 * Parses one config JSON string into the credential list, the set of allowed actions and the wifi
 * switch, and keeps the raw string so ConfigManager can store it on the device. The constructor
 * throws JSONException on bad JSON or on a credential that lacks appId or appSecret.
 */
package cn.jiguang.verifysdk.event;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The service's config for an app key and the device's operator: the carrier credentials, the
 * actions the app may run, and the wifi switch.
 */
public class CarrierConfig {
    public static class CarrierCredential {
        public final String appId;
        public final String appSecret;

        public CarrierCredential(String appId, String appSecret) {
            this.appId = appId;
            this.appSecret = appSecret;
        }
    }

    public static class Credentials {
        /**
         * Filled only by the CarrierConfig constructor, in the JSON's order, which decides which
         * entry find treats as first.
         */
        private final List<CarrierCredential> list = new ArrayList<>();

        /**
         * The credential with this app id. When none has it and orFirst is set, the first one.
         */
        public CarrierCredential find(String appId, boolean orFirst) {
            for (CarrierCredential credential : list) {
                // An exact, case-sensitive match; a null appId matches nothing.
                if (credential.appId.equals(appId)) {
                    return credential;
                }
            }
            // E.g. with ids A and B, find("C", true) returns A and find("C", false) returns null;
            // an empty list gives null either way.
            return orFirst && !list.isEmpty() ? list.get(0) : null;
        }
    }

    public final String appKey;
    public final int wifiSwitch;
    public final Credentials credentials = new Credentials();
    private final Set<String> actions = new HashSet<>();
    final String json;

    CarrierConfig(String appKey, String json) throws JSONException {
        JSONObject config = new JSONObject(json);
        this.appKey = appKey;
        this.json = json;
        // A missing wifiSwitch reads as 0.
        this.wifiSwitch = config.optInt("wifiSwitch", 0);
        JSONArray allowed = config.optJSONArray("actions");
        // A missing actions array leaves the set empty, so isActionSupported returns false for
        // every action.
        for (int i = 0; allowed != null && i < allowed.length(); i++) {
            actions.add(allowed.getString(i));
        }
        JSONArray list = config.optJSONArray("credentials");
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject item = list.getJSONObject(i);
            credentials.list.add(new CarrierCredential(item.getString("appId"), item.getString("appSecret")));
        }
    }

    public boolean isActionSupported(String action) {
        return actions.contains(action);
    }
}
