/*
 * Sends the request for an SMS verification code to the service's /sms/send endpoint on a single
 * background thread, so sends run one at a time in the order asked. init must run once with a
 * context before any send that passes null, since the kept application context is the fallback.
 */
package cn.jiguang.verifysdk.sms;

import android.content.Context;

import org.json.JSONObject;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import cn.jiguang.verifysdk.api.RequestCallback;
import cn.jiguang.verifysdk.util.NetworkUtils;

/**
 * Asks the service to send a verification code by SMS.
 */
public class RequestManager {
    /**
     * How long the get-code button stays locked after a send.
     */
    public static long countdownMillis = 60000;

    /**
     * Volatile, so the double-checked creation in getInstance publishes a fully built manager.
     */
    private static volatile RequestManager instance;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Holds the application context, so no activity that was passed to init is kept alive.
     */
    private volatile Context context;

    public static RequestManager getInstance() {
        if (instance == null) {
            synchronized (RequestManager.class) {
                if (instance == null) {
                    instance = new RequestManager();
                }
            }
        }
        return instance;
    }

    /**
     * Keeps the application context, used when a send is asked without one.
     */
    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * The callback gets 3000 with the send's id, or the service's code with its message; 3005 when
     * the service cannot be reached. It runs off the calling thread.
     */
    public void sendVerifyCode(Context context, final String phone, final RequestCallback<String> callback) {
        // A context passed in wins. null falls back to the one kept by init, which is itself null
        // if init never ran.
        final Context appContext = context != null ? context : this.context;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject body = new JSONObject();
                    body.put("appKey", NetworkUtils.readAppKey(appContext));
                    body.put("phone", phone);
                    JSONObject answer = NetworkUtils.post(appContext, "/sms/send", body);
                    // optInt gives 0 when the answer has no code, so a missing code reaches the
                    // callback as 0 with the msg text.
                    int code = answer.optInt("code");
                    callback.onResult(code, code == 3000 ? answer.optString("msgId") : answer.optString("msg"));
                } catch (Exception e) {
                    callback.onResult(3005, e.toString());
                }
            }
        });
    }
}
