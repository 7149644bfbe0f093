/*
 * Per-call options for loginAuth and smsLoginAuth: a timeout (10000 unless set), whether the page
 * finishes itself (on by default), and an optional page event listener. ExampleHost passes a fresh
 * instance, so it keeps all the defaults.
 */
package cn.jiguang.verifysdk.api;

/**
 * Settings of one loginAuth or smsLoginAuth call.
 */
public class LoginSettings {
    private int timeout = 10000;
    private boolean autoFinish = true;
    private AuthPageEventListener authPageEventListener;

    public int getTimeout() {
        return timeout;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public boolean isAutoFinish() {
        return autoFinish;
    }

    public void setAutoFinish(boolean autoFinish) {
        this.autoFinish = autoFinish;
    }

    public AuthPageEventListener getAuthPageEventListener() {
        return authPageEventListener;
    }

    public void setAuthPageEventListener(AuthPageEventListener authPageEventListener) {
        this.authPageEventListener = authPageEventListener;
    }
}
