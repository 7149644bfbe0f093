/*
 * Runs SMS login in two parts. login(Context, LoginRequest) keeps the request and starts
 * SmsLoginActivity, and the page then calls login(phone, code, callback) to verify on the shared
 * network pool, which stores the returned token and phone. The page reports outcomes through
 * onEvent, which tells the registered listeners, fills the kept request and posts message 11 to
 * the manager's main handler. The kept request, token and phone are shared across these calls, and
 * clear drops all three.
 */
package cn.jiguang.verifysdk.core;

import android.content.Context;
import android.content.Intent;
import android.os.Message;

import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import cn.jiguang.verifysdk.activity.SmsLoginActivity;
import cn.jiguang.verifysdk.event.LoginRequest;
import cn.jiguang.verifysdk.impl.VerifyBaseManager;
import cn.jiguang.verifysdk.sms.cache.SmsCodeCache;
import cn.jiguang.verifysdk.sms.callback.LoginCallback;
import cn.jiguang.verifysdk.util.Logger;
import cn.jiguang.verifysdk.util.NetworkUtils;

/**
 * The SMS-code channel. It opens the SMS page for a request, verifies the phone and code with the
 * service, and turns the page's events into the request's result.
 */
public class SmsLoginHelper extends AuthEventListener {
    private static final String TAG = "SmsLoginHelper";

    public interface LoginListener {
        void onResult(int code, String message);
    }

    private static final List<LoginListener> listeners = new CopyOnWriteArrayList<>();
    static volatile SmsLoginHelper instance;

    private final Context context;
    /**
     * The request whose page is open; onEvent reads it once, and it is set to null when the
     * request ends.
     */
    private volatile LoginRequest request;
    /**
     * Token and phone from the last successful verification, read by onEvent for a 4000.
     */
    private volatile String token;
    private volatile String phone;

    SmsLoginHelper(Context context) {
        this.context = context;
    }

    /**
     * Null until LocalChannelInitializer has set the channel up.
     */
    public static SmsLoginHelper get(Context context) {
        return instance;
    }

    public static SmsLoginHelper getInstance(Context context) {
        return get(context);
    }

    public static void registerListener(LoginListener listener) {
        listeners.add(listener);
    }

    /**
     * Keeps the request and opens the SMS page for it, closing a page left open before.
     */
    public void login(Context context, LoginRequest request) {
        if (page != null) {
            page.closePage(false, null);
        }
        this.request = request;
        VerifyBaseManager.getInstance().setSmsMode(true);
        Intent intent = new Intent(context, SmsLoginActivity.class);
        intent.putExtra("autoFinish", request.autoFinish);
        // NEW_TASK lets the page start from a context that is not an activity, such as the
        // application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Verifies the code with the service, one verification at a time: a call while one runs
     * is refused.
     */
    public void login(final String phone, final String code, final LoginCallback callback) {
        // getAndSet tests and sets the flag in one step, so two racing calls cannot both start;
        // the refused call gets no callback at all.
        if (LoginStateHolder.inProgress.getAndSet(true)) {
            Logger.warn(TAG, "sms login refused, a verification is running");
            return;
        }
        CarrierHelper.NETWORK.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject body = new JSONObject();
                    body.put("appKey", NetworkUtils.readAppKey(context));
                    body.put("phone", phone);
                    body.put("code", code);
                    // The msgId that SmsCodeCache holds for this phone is sent along with the
                    // code.
                    body.put("msgId", SmsCodeCache.getInstance().get(phone));
                    JSONObject answer = NetworkUtils.post(context, "/sms/verify", body);
                    int result = answer.optInt("code");
                    // Only 4000 is a success. The token and phone are stored before the callback
                    // so a following 4000 event can read them; a missing token makes getString
                    // throw, which ends in onError with 4001.
                    if (result == 4000) {
                        token = answer.getString("token");
                        SmsLoginHelper.this.phone = phone;
                        callback.onResult(result, token, phone);
                    } else {
                        callback.onError(result, answer.optString("msg"));
                    }
                } catch (Exception e) {
                    // Any failure, including a network error, reaches the callback as 4001 with
                    // the exception text.
                    callback.onError(4001, e.toString());
                }
            }
        });
    }

    /**
     * 4000 (code verified), 4001 (wrong code), 6002 (page closed) and 6003 (page not built) reach
     * the request's SmsListener. After 4000, 6002 or 6003 the request is over and later events
     * only reach the registered listeners.
     */
    @Override
    public void onEvent(int code) {
        LoginRequest current = request;
        String message;
        switch (code) {
            case 4000:
                message = token;
                break;
            case 4001:
                message = "sms code verify failed";
                break;
            case 6002:
                message = "sms login canceled";
                break;
            case 6003:
                message = "sms login page init failed";
                break;
            default:
                // Other codes are ignored entirely, with no listener call.
                return;
        }
        for (LoginListener listener : listeners) {
            listener.onResult(code, message);
        }
        // With no request kept, e.g. after a 4000 has already ended it, only the listeners hear
        // the event.
        if (current == null) {
            return;
        }
        current.message = message;
        // Only a 4000 carries the verified phone; any other code clears the number.
        current.number = code == 4000 ? phone : null;
        // A 4001 keeps the request so another code can be tried; the other three clear the field
        // before finishing, so a later event cannot finish the same request twice.
        if (code != 4001) {
            request = null;
            current.finish();
        }
        // The main handler gets what 11, arg1 the code and obj the request, for each of the four
        // codes.
        Message msg = VerifyBaseManager.getInstance().mainHandler.obtainMessage(11, code, 0, current);
        msg.sendToTarget();
    }

    @Override
    public void clear() {
        // Drops the kept request without finishing it or posting a message.
        request = null;
        token = null;
        phone = null;
    }
}
