/*
 * Carries one verification request from its start to the app's listener. The constructor fixes the
 * request's id, version, app key and operator. respond, fail and scheduleTimeout post the request
 * to its handler as messages keyed by a code. Later, one of the on...Result methods closes the
 * request's LoginResult and calls the listener set for its kind. setEnvCode must run before that
 * call, because the call hands on whatever code was last set, or 0 if none was. done is volatile,
 * so a finish on one thread is seen by others.
 */
package cn.jiguang.verifysdk.event;

import android.content.Context;
import android.os.Handler;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

import cn.jiguang.verifysdk.api.SmsListener;
import cn.jiguang.verifysdk.api.VerifyListener;
import cn.jiguang.verifysdk.util.CarrierUtils;
import cn.jiguang.verifysdk.util.SdkVersionInfo;

/**
 * One pre-login, login or SMS login. Every carrier answer reaches the request's handler as a
 * message whose what is the code and whose obj is the request; the manager's handlers then call one
 * of the on...Result methods, which hand the final code to the app's listener. An SMS login's
 * answer goes to the main handler as what 11, which calls onSuccess.
 */
public class LoginRequest {
    public enum RequestType {
        PreLogin, LoginAuth, SmsAuth
    }

    public final Context context;
    public final String bizId;
    public final String sdkVersion;
    public final String appKey;
    public final int timeout;
    /**
     * Set by the caller. When it is null, closing the request stamps and reports nothing.
     */
    public LoginResult result;
    public CarrierConfig config;
    public String appId;
    public String operator;
    public String gwAuth;
    public String tpSource;
    public String message;
    /**
     * The masked number of a pre-login, or the phone of an SMS login.
     */
    public String number;
    public boolean autoFinish = true;
    public volatile boolean done;

    /**
     * Receives every answer and timeout message this request posts, each with the request as obj.
     */
    private final Handler handler;
    /**
     * Stays 0 until setEnvCode runs. Every listener call passes this value, whatever it is at that
     * moment.
     */
    private int code;
    private VerifyListener verifyListener;
    private SmsListener smsListener;

    public LoginRequest(Context context, Handler handler, RequestType type, long startSec, int timeout) {
        this.context = context;
        this.handler = handler;
        this.timeout = timeout;
        // A fresh random UUID is made per request, so each request gets its own id in reports.
        this.bizId = UUID.randomUUID().toString();
        this.sdkVersion = SdkVersionInfo.versionName;
        // Without a context the app key is left empty rather than looked up.
        this.appKey = context == null ? "" : ConfigManager.appKeyOf(context);
        // SMS logins are tagged SMS without touching the SIM. Other requests take the operator
        // from the SIM, or UNKNOWN when there is no context.
        this.operator = type == RequestType.SmsAuth ? "SMS"
                : context == null ? "UNKNOWN" : CarrierUtils.getOperatorInfo(context)[0];
    }

    public void setVerifyListener(VerifyListener listener) {
        this.verifyListener = listener;
    }

    public void setSmsListener(SmsListener listener) {
        this.smsListener = listener;
    }

    /**
     * The final code, which the next on...Result call hands on.
     */
    public void setEnvCode(int code) {
        this.code = code;
    }

    /**
     * Sends an answer with this code to the request's handler.
     */
    public void respond(int code) {
        // obtainMessage puts the code in what and this request in obj. The message is queued
        // behind any already waiting, so the answer runs later on the handler's thread, not the
        // caller's.
        handler.sendMessage(handler.obtainMessage(code, this));
    }

    /**
     * Takes the same path as respond; a failure differs only by its code.
     */
    public void fail(int code) {
        respond(code);
    }

    /**
     * The message arrives like an answer, keyed by what, once timeoutMs milliseconds have passed,
     * unless it is removed from the handler first.
     */
    public void scheduleTimeout(int what, int timeoutMs) {
        handler.sendMessageDelayed(handler.obtainMessage(what, this), timeoutMs);
    }

    public void finish() {
        done = true;
    }

    /**
     * A successful pre-login carries the masked number in the extra.
     */
    public void onPreloginResult() {
        JSONObject extra = null;
        // Only code 7000 gets the number. Any other code sends a null extra to the listener.
        if (code == 7000) {
            try {
                extra = new JSONObject().put("number", number);
            } catch (JSONException ignored) {
                // a String value cannot fail
            }
        }
        deliverVerify(message, extra);
    }

    /**
     * 2014 hands on the error text, never the unsealed carrier token.
     */
    public void onLoginTokenResult() {
        deliverVerify(code == 2014 ? result.message : message, null);
    }

    public void onSmsGetResult() {
        deliverSms();
    }

    public void onSuccess() {
        deliverSms();
    }

    private void deliverVerify(String content, JSONObject extra) {
        // The result is closed and queued for reporting before the listener runs, so the measured
        // duration ends before app code starts.
        closeResult(content);
        if (verifyListener != null) {
            verifyListener.onResult(code, content, operator, extra);
        }
    }

    private void deliverSms() {
        closeResult(message);
        if (smsListener != null) {
            smsListener.onResult(code, message, number);
        }
    }

    /**
     * Copies the final code and content into the result, stamps its stop time and queues its
     * report. Without a result every step is skipped; without a context only the report is.
     */
    private void closeResult(String content) {
        if (result != null) {
            result.code = code;
            result.message = content;
            result.stop();
            if (context != null) {
                result.report(context);
            }
        }
    }
}
