/*
 * Runs the SDK end to end inside a Robolectric test. It starts a StandInServer, writes the app key
 * and server URL into the app's package metadata, and sets up a ready SIM on a connected mobile
 * network. It then runs init, preLogin, loginAuth and an SMS login one after another, each time
 * blocking in waitForAnswer until that job's listener has printed. The SMS login is driven through
 * the page's own views: the host waits for the page to start, builds it, fills the phone field,
 * ticks the checkbox, asks for a code and types in the code the server recorded.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.function.BooleanSupplier;

import cn.jiguang.verifysdk.activity.SmsLoginActivity;
import cn.jiguang.verifysdk.api.LoginSettings;
import cn.jiguang.verifysdk.api.SmsListener;
import cn.jiguang.verifysdk.api.VerifyListener;
import cn.jiguang.verifysdk.callback.AuthCallback;
import cn.jiguang.verifysdk.core.AuthPageManager;
import cn.jiguang.verifysdk.impl.VerifyBaseManager;
import cn.jiguang.verifysdk.impl.VerifyManager;
import standin.StandInServer;

/**
 * A host app under Robolectric: a China Mobile phone with mobile data on, whose manifest names the
 * app key and the stand-in server. It starts the SDK and runs each job, printing what it hears.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleHost {
    /**
     * Set by every listener through print and cleared by waitForAnswer. It is volatile because the
     * SDK may call listeners from a thread other than the test thread.
     */
    private volatile boolean answered;

    @Test
    public void run() throws Exception {
        StandInServer server = new StandInServer("13800138000");
        server.addApp("a14567fbf26d1c83e05d7d33", 0, "prelogin_info", "logintoken_info");
        Application app = RuntimeEnvironment.getApplication();
        // Edits the package info Robolectric serves for this app, so metadata lookups through the
        // package manager see the key and URL written below.
        ApplicationInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo;
        info.metaData = new Bundle();
        info.metaData.putString("JVERIFY_APPKEY", "a14567fbf26d1c83e05d7d33");
        info.metaData.putString("JVERIFY_SERVER", server.url());
        TelephonyManager telephony = app.getSystemService(TelephonyManager.class);
        shadowOf(telephony).setSimState(TelephonyManager.SIM_STATE_READY);
        shadowOf(telephony).setSimOperator("46000");
        shadowOf(telephony).setDataEnabled(true);
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));

        VerifyManager.init(app, (code, msg) -> print("init", code + " " + msg));
        // Each wait keeps the jobs in sequence: the next call starts only after the previous
        // listener has printed, or after the wait has run out.
        waitForAnswer();
        VerifyBaseManager sdk = VerifyBaseManager.getInstance();
        VerifyListener verify = (code, content, operator, extra) -> print("result", code + " " + content + " " + operator + " " + extra);
        sdk.preLogin(app, 5000, new AuthCallback<>(verify, AuthCallback.AuthPageEventType.VERIFYLISTENER));
        waitForAnswer();
        sdk.loginAuth(app, new LoginSettings(), new AuthCallback<>(verify, AuthCallback.AuthPageEventType.VERIFYLISTENER));
        waitForAnswer();

        SmsListener smsListener = (code, msg, number) -> print("sms login", code + " " + msg + " " + number);
        sdk.smsLoginAuth(app, new LoginSettings(), new AuthCallback<>(smsListener, AuthCallback.AuthPageEventType.SMSLISTENER));
        // The SMS flow sends no answer until login, so this waits for the page Activity to be
        // started instead.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        // getNextStartedActivity consumes the recorded intent. setup() takes the page through
        // create to visible, so its views exist before they are looked up.
        SmsLoginActivity page = Robolectric.buildActivity(SmsLoginActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        ((EditText) page.findViewById(AuthPageManager.ID_PHONE)).setText("13800138000");
        // A click toggles the box, so this step ticks it only when the page opened unchecked.
        page.findViewById(AuthPageManager.ID_CHECKBOX).performClick();
        page.findViewById(AuthPageManager.ID_GET_CODE).performClick();
        // Polls until the server has recorded a code for the number, which happens only after the
        // get-code click has reached it.
        waitFor(() -> server.lastCode("13800138000") != null);
        ((EditText) page.findViewById(AuthPageManager.ID_CODE)).setText(server.lastCode("13800138000"));
        page.findViewById(AuthPageManager.ID_LOGIN).performClick();
        waitForAnswer();
        server.stop();
    }

    private void print(String job, String result) {
        System.out.println("[host] " + job + ": " + result);
        answered = true;
    }

    private void waitForAnswer() throws InterruptedException {
        waitFor(() -> answered);
        // Cleared after each wait so that an answer already seen cannot satisfy the next wait.
        answered = false;
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 4000 rounds with a 5 ms sleep each, about 20 s plus idle time. On timeout it
        // returns without an error and the run continues.
        for (int i = 0; i < 4000 && !done.getAsBoolean(); i++) {
            // Idling runs the tasks posted to the main looper, so answers delivered through the
            // main thread arrive while the test thread waits.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
    }
}
