/*
 * Carries one app listener into the SDK together with a tag naming its kind, and turns SDK
 * outcomes into calls on it. onFailure dispatches by the tag. The result methods instead check the
 * listener's real class, so a result of the wrong kind is dropped without any call.
 */
package cn.jiguang.verifysdk.callback;

import org.json.JSONObject;

import cn.jiguang.verifysdk.api.AuthPageEventListener;
import cn.jiguang.verifysdk.api.SmsListener;
import cn.jiguang.verifysdk.api.VerifyListener;

/**
 * Wraps one of the app's listeners; type tells which kind it is.
 */
public class AuthCallback<T> {
    public enum AuthPageEventType {
        AUTHPAGEEVENTLISTENER, VERIFYLISTENER, SMSLISTENER
    }

    private final T listener;
    private final AuthPageEventType type;

    public AuthCallback(T listener, AuthPageEventType type) {
        this.listener = listener;
        this.type = type;
    }

    /**
     * The page listener, or null when this wraps another kind.
     */
    public T getPageListener() {
        return type == AuthPageEventType.AUTHPAGEEVENTLISTENER ? listener : null;
    }

    /**
     * A null listener makes every failure a silent no-op.
     */
    public void onFailure(int code, String msg) {
        if (listener == null) {
            return;
        }
        switch (type) {
            // The cast follows type alone, so type has to match what was wrapped, or the cast
            // throws ClassCastException.
            case VERIFYLISTENER:
                ((VerifyListener) listener).onResult(code, msg, null, null);
                break;
            case SMSLISTENER:
                ((SmsListener) listener).onResult(code, msg, null);
                break;
            // AUTHPAGEEVENTLISTENER lands here; its failures arrive as onEvent(code, msg).
            default:
                ((AuthPageEventListener) listener).onEvent(code, msg);
        }
    }

    /**
     * tpSource is not passed on, so a pre-login result reaches a VerifyListener exactly like a
     * login result.
     */
    public void onPreLoginResult(int code, String content, String operator, String tpSource, JSONObject extra) {
        onLoginResult(code, content, operator, extra);
    }

    public void onLoginResult(int code, String content, String operator, JSONObject extra) {
        if (listener instanceof VerifyListener) {
            ((VerifyListener) listener).onResult(code, content, operator, extra);
        }
    }

    public void onSmsResult(int code, String msg, String number) {
        if (listener instanceof SmsListener) {
            ((SmsListener) listener).onResult(code, msg, number);
        }
    }
}
