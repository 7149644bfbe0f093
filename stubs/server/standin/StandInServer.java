/*
 * Stand-in for the servers the SDK talks to, which cannot be had here: the maker's config, SMS
 * and report service, and the carriers' login gateways. One JDK HTTP server on 127.0.0.1 serves
 * them all from its own data: the apps it knows, the codes it has sent, the scrips it has issued,
 * and the one subscriber whose SIM the device holds.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

public class StandInServer {
    private static final String[] OPERATORS = {"CM", "CU", "CT"};

    private final SecureRandom random = new SecureRandom();
    private final HttpServer http;
    private final String subscriber;
    /** app key -> {wifiSwitch, actions, credentials: {operator: {appId, appSecret}}} */
    private final Map<String, JSONObject> apps = new ConcurrentHashMap<>();
    /** send id -> {phone, code} */
    private final Map<String, String[]> sends = new ConcurrentHashMap<>();
    private final Map<String, String> lastCodes = new ConcurrentHashMap<>();
    /** scrip -> {appId, expiry millis} */
    private final Map<String, String[]> scrips = new ConcurrentHashMap<>();
    private final List<JSONObject> reports = new CopyOnWriteArrayList<>();
    private volatile long gatewayDelayMillis = 0;

    /**
     * subscriber is the phone number of the SIM that the carrier gateways see.
     */
    public StandInServer(String subscriber) throws IOException {
        this.subscriber = subscriber;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.setExecutor(Executors.newCachedThreadPool());
        http.createContext("/", this::handle);
        http.start();
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /**
     * Registers an app with fresh carrier credentials and the actions it may run.
     */
    public void addApp(String appKey, int wifiSwitch, String... actions) throws Exception {
        JSONObject credentials = new JSONObject();
        for (String operator : OPERATORS) {
            credentials.put(operator, new JSONObject().put("appId", operator.toLowerCase() + "-" + hex(4))
                    .put("appSecret", hex(16)));
        }
        apps.put(appKey, new JSONObject().put("wifiSwitch", wifiSwitch)
                .put("actions", new JSONArray(Arrays.asList(actions))).put("credentials", credentials));
    }

    /**
     * The app id an app holds for an operator.
     */
    public String appIdOf(String appKey, String operator) throws Exception {
        return apps.get(appKey).getJSONObject("credentials").getJSONObject(operator).getString("appId");
    }

    /**
     * The code last sent to that phone: what the phone's inbox shows.
     */
    public String lastCode(String phone) {
        return lastCodes.get(phone);
    }

    public List<JSONObject> reports(String type) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject report : reports) {
            if (type.equals(report.optString("type"))) {
                found.add(report);
            }
        }
        return found;
    }

    /**
     * Makes the carrier gateways answer this much later.
     */
    public void setGatewayDelay(long millis) {
        gatewayDelayMillis = millis;
    }

    private void handle(HttpExchange exchange) throws IOException {
        JSONObject answer;
        try {
            JSONObject request = new JSONObject(read(exchange.getRequestBody()));
            String path = exchange.getRequestURI().getPath();
            switch (path) {
                case "/config":
                    answer = config(request, exchange.getRemoteAddress().getAddress().getHostAddress());
                    break;
                case "/sms/send":
                    answer = sendCode(request);
                    break;
                case "/sms/verify":
                    answer = verifyCode(request);
                    break;
                case "/carrier/prelogin":
                case "/carrier/login":
                    Thread.sleep(gatewayDelayMillis);
                    answer = gateway(path.endsWith("login") && !path.endsWith("prelogin"), request);
                    break;
                case "/report":
                    reports.add(request);
                    answer = new JSONObject().put("code", 0);
                    break;
                default:
                    answer = new JSONObject().put("code", 404).put("msg", "no such endpoint " + path);
            }
        } catch (Exception e) {
            answer = new JSONObject();
            try {
                answer.put("code", 400).put("msg", e.toString());
            } catch (Exception ignored) {
                // a String value cannot fail
            }
        }
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JSONObject config(JSONObject request, String ip) throws Exception {
        JSONObject app = apps.get(request.optString("appKey"));
        if (app == null) {
            return new JSONObject().put("code", 4001).put("msg", "unknown appKey");
        }
        String operator = request.optString("operator").equals("CMHK") ? "CM" : request.optString("operator");
        JSONArray credentials = new JSONArray();
        JSONObject credential = app.getJSONObject("credentials").optJSONObject(operator);
        if (credential != null) {
            credentials.put(credential);
        }
        JSONObject config = new JSONObject().put("wifiSwitch", app.getInt("wifiSwitch"))
                .put("actions", app.getJSONArray("actions")).put("credentials", credentials);
        return new JSONObject().put("code", 0).put("ip", ip).put("config", config);
    }

    private JSONObject sendCode(JSONObject request) throws Exception {
        String phone = request.optString("phone");
        if (!apps.containsKey(request.optString("appKey"))) {
            return new JSONObject().put("code", 3005).put("msg", "unknown appKey");
        }
        if (!phone.matches("1\\d{10}")) {
            return new JSONObject().put("code", 3002).put("msg", "invalid phone");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        String sendId = UUID.randomUUID().toString();
        sends.put(sendId, new String[]{phone, code});
        lastCodes.put(phone, code);
        System.out.println("[stand-in] SMS to " + phone + ": your code is " + code);
        return new JSONObject().put("code", 3000).put("msgId", sendId);
    }

    private JSONObject verifyCode(JSONObject request) throws Exception {
        String[] sent = sends.get(request.optString("msgId"));
        if (sent == null || !sent[0].equals(request.optString("phone")) || !sent[1].equals(request.optString("code"))) {
            return new JSONObject().put("code", 4001).put("msg", "verification code mismatch");
        }
        sends.remove(request.optString("msgId"));
        return new JSONObject().put("code", 4000).put("token", "sms-" + hex(16));
    }

    /**
     * Both calls check the credential. A pre-login issues a scrip for five minutes; a login
     * spends one, issued to the same app id, for the subscriber's token.
     */
    private JSONObject gateway(boolean login, JSONObject request) throws Exception {
        String operator = request.optString("operator");
        String appId = request.optString("appId");
        if (!knownCredential(operator, appId, request.optString("appSecret"))) {
            return new JSONObject().put("code", 2017).put("msg", "invalid credential");
        }
        if (!login) {
            String scrip = hex(16);
            scrips.put(scrip, new String[]{appId, String.valueOf(System.currentTimeMillis() + 300_000)});
            String masked = subscriber.substring(0, 3) + "****" + subscriber.substring(7);
            return new JSONObject().put("code", 7000).put("number", masked).put("scrip", scrip).put("expiresIn", 300);
        }
        String[] issued = scrips.remove(request.optString("scrip"));
        if (issued == null || !issued[0].equals(appId) || Long.parseLong(issued[1]) < System.currentTimeMillis()) {
            return new JSONObject().put("code", 6006).put("msg", "scrip expired");
        }
        int index = Arrays.asList(OPERATORS).indexOf(operator) + 1;
        return new JSONObject().put("code", 6000).put("token", operator.toLowerCase() + "-token-" + hex(12))
                .put("gwAuth", hex(8)).put("tpSource", "*" + index + "*");
    }

    private boolean knownCredential(String operator, String appId, String appSecret) {
        for (JSONObject app : apps.values()) {
            JSONObject credential = app.optJSONObject("credentials").optJSONObject(operator);
            if (credential != null && credential.optString("appId").equals(appId)
                    && credential.optString("appSecret").equals(appSecret)) {
                return true;
            }
        }
        return false;
    }

    private String hex(int bytes) {
        byte[] value = new byte[bytes];
        random.nextBytes(value);
        StringBuilder text = new StringBuilder();
        for (byte b : value) {
            text.append(String.format("%02x", b));
        }
        return text.toString();
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        String text = out.toString("UTF-8");
        return text.isEmpty() ? "{}" : text;
    }
}
