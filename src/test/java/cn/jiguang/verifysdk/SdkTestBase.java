/*
 * Base for Robolectric tests of the SDK. Before each test it clears the SDK's static singletons
 * and flags, sets a ready SIM with mobile data on, and starts a new StandInServer that knows
 * APP_KEY. It then writes that key and the server's URL into the app's manifest meta-data. Helpers
 * drive the SDK as an app would: start runs VerifyManager.init, openSmsPage opens the SMS login
 * activity, and request builds a LoginRequest on the manager's handler, with every answer landing
 * in an Outcome. SDK work finishes on other threads and on the main looper, so await polls its
 * condition while idling the main looper.
 */
package cn.jiguang.verifysdk;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;
import android.telephony.TelephonyManager;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.Field;
import java.util.Collection;
import java.util.function.BooleanSupplier;

import cn.jiguang.verifysdk.activity.SmsLoginActivity;
import cn.jiguang.verifysdk.api.LoginSettings;
import cn.jiguang.verifysdk.api.RequestCallback;
import cn.jiguang.verifysdk.api.SmsListener;
import cn.jiguang.verifysdk.api.VerifyListener;
import cn.jiguang.verifysdk.callback.AuthCallback;
import cn.jiguang.verifysdk.event.ConfigManager;
import cn.jiguang.verifysdk.event.LoginRequest;
import cn.jiguang.verifysdk.event.LoginResult;
import cn.jiguang.verifysdk.impl.VerifyBaseManager;
import cn.jiguang.verifysdk.impl.VerifyManager;
import standin.StandInServer;

/**
 * Starts the stand-in server and sets the device up as a China Mobile phone with mobile data on.
 * The SDK keeps its state in statics, so each test begins by putting them back.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkTestBase {
    /**
     * The same key is registered with the server by addApp and written as JVERIFY_APPKEY
     * meta-data; the server's config answers 4001 for a key it was not given, so the two must stay
     * equal.
     */
    protected static final String APP_KEY = "a14567fbf26d1c83e05d7d33";
    /**
     * The server treats this number as the SIM owner: tests type it into the phone field and read
     * its code back with server.lastCode.
     */
    protected static final String SUBSCRIBER = "13800138000";

    protected Application app;
    protected StandInServer server;
    protected TelephonyManager telephony;

    /** Captures what any of the app's listeners hears. */
    public static class Outcome implements VerifyListener, SmsListener, RequestCallback<String> {
        /**
         * Each onResult writes code last, and code is volatile, so a thread that sees code
         * non-null in await also sees the other fields from the same call. Tests set code back to
         * null to wait for a later answer.
         */
        public volatile Integer code;
        public volatile String content;
        /**
         * For VerifyListener this holds the operator, but SmsListener's onResult stores the phone
         * number here, which is how SMS tests read the logged-in number.
         */
        public volatile String operator;
        public volatile JSONObject extra;

        @Override
        public void onResult(int code, String content, String operator, JSONObject extra) {
            this.content = content;
            this.operator = operator;
            this.extra = extra;
            this.code = code;
        }

        @Override
        public void onResult(int code, String msg, String number) {
            // For SMS login, msg is the token, which tests expect to start with "sms-", the prefix
            // the server gives its tokens.
            this.content = msg;
            this.operator = number;
            this.code = code;
        }

        @Override
        public void onResult(int code, String msg) {
            // The two-argument form leaves operator and extra as they were.
            this.content = msg;
            this.code = code;
        }
    }

    @Before
    public void setUpDeviceAndServer() throws Exception {
        // Runs before the device is set up, so nothing the previous test left in the SDK is
        // reused; that test's server has been stopped and this one has a new port.
        resetStatics();
        app = RuntimeEnvironment.getApplication();
        telephony = app.getSystemService(TelephonyManager.class);
        shadowOf(telephony).setSimState(TelephonyManager.SIM_STATE_READY);
        shadowOf(telephony).setSimOperator("46000");
        shadowOf(telephony).setDataEnabled(true);
        // The active network is reported as a connected mobile network; tests call setNetwork(-1)
        // later to take it away.
        setNetwork(ConnectivityManager.TYPE_MOBILE);
        // One server per test, bound to a free port on 127.0.0.1. addApp gives the key fresh
        // credentials for each operator, wifiSwitch 0, and the two actions listed.
        server = new StandInServer(SUBSCRIBER);
        server.addApp(APP_KEY, 0, "prelogin_info", "logintoken_info");
        setMetaData("JVERIFY_APPKEY", APP_KEY);
        // The meta-data is written after the server starts because the URL carries the port the
        // server was given.
        setMetaData("JVERIFY_SERVER", server.url());
    }

    @After
    public void stopServer() {
        // Only the server is stopped here; the SDK's statics are cleared by the next test's setup.
        server.stop();
    }

    protected void setNetwork(int type) {
        // A negative type clears the active network, as on a device with no connection. Any other
        // value is reported as a connected network of that ConnectivityManager type.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(type < 0 ? null
                : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
    }

    protected void setMetaData(String name, String value) {
        // Edits the package record that Robolectric's package manager keeps, not a copy, so the
        // SDK reads the value later. The Bundle is made on first use because metaData starts null
        // when the manifest has none.
        ApplicationInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo;
        if (info.metaData == null) {
            info.metaData = new Bundle();
        }
        info.metaData.putString(name, value);
    }

    /** Puts the SDK's statics back, as in a new process, and starts it again. */
    protected Outcome restart() throws Exception {
        // The device, server and meta-data are kept; only the singletons and flags are dropped
        // before init runs again.
        resetStatics();
        return start();
    }

    /** Runs the SDK's start and waits for its answer. */
    protected Outcome start() {
        Outcome outcome = new Outcome();
        VerifyManager.init(app, outcome);
        // Waits for any code, with a 20 s limit, and leaves it to the caller to check which code
        // came.
        await(() -> outcome.code != null);
        return outcome;
    }

    /** Runs smsLoginAuth and builds the SMS page it opens. */
    protected ActivityController<SmsLoginActivity> openSmsPage(LoginSettings settings, Outcome sms) {
        // Results come to sms through an AuthCallback tagged SMSLISTENER. The page is started by
        // an intent, so the test waits for that intent to be queued, then takes it off the queue
        // and builds and resumes the activity from it.
        manager().smsLoginAuth(app, settings, new AuthCallback<>(sms, AuthCallback.AuthPageEventType.SMSLISTENER));
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(SmsLoginActivity.class, shadowOf(app).getNextStartedActivity()).setup();
    }

    /** A request of the manager's own handler, as V makes them, whose result reaches outcome. */
    protected LoginRequest request(LoginRequest.RequestType type, Outcome outcome) {
        // The time is given in seconds since the epoch. The result reuses the request's own bizId,
        // sdkVersion and appKey, and config is whatever ConfigManager holds at that moment.
        LoginRequest request = new LoginRequest(app, manager().getVerifyHandler(), type, System.currentTimeMillis() / 1000L, 10000);
        request.result = new LoginResult(request.bizId, request.sdkVersion, request.appKey, 10000);
        request.config = ConfigManager.getInstance().getConfig();
        request.setVerifyListener(outcome);
        return request;
    }

    protected VerifyBaseManager manager() {
        return VerifyBaseManager.getInstance();
    }

    /** Waits up to 20 s, running the main looper meanwhile. */
    protected static void await(BooleanSupplier done) {
        // The condition is checked before each round, so one that is already true returns at once.
        // Each round runs the main looper's queued tasks, then sleeps 5 ms so background threads
        // can post theirs; fail throws, which ends the loop, and an interrupt also fails the test
        // instead of looping on.
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static void setStatic(String className, String field, Object value) throws Exception {
        // For a Collection field, a null value empties the existing collection in place, keeping
        // the same object, instead of assigning null. Any other field is simply set to value.
        Field f = Class.forName(className).getDeclaredField(field);
        f.setAccessible(true);
        if (value == null && Collection.class.isAssignableFrom(f.getType())) {
            ((Collection<?>) f.get(null)).clear();
        } else {
            f.set(null, value);
        }
    }

    private static void resetStatics() throws Exception {
        // Each row is class, field, value, applied in order. Instances get null; listener lists
        // and queues get null too, which setStatic turns into clearing when the field is a
        // collection. Keys, ids and flags get fixed starting values, for example JCoreManager.uid
        // becomes 0L and Logger.debugEnabled becomes false.
        String p = "cn.jiguang.verifysdk.";
        Object[][] fields = {
                {p + "impl.VerifyBaseManager", "instance", null}, {p + "impl.VerifyBaseManager", "appKey", ""},
                {p + "impl.VerifyBaseManager", "secureControlEnabled", true},
                {p + "impl.VerifyBaseManager", "enableFlag", true}, {p + "impl.VerifyBaseManager", "collectControl", null},
                {p + "event.ConfigManager", "instance", null}, {p + "event.ConfigManager", "listeners", null},
                {p + "core.MobileCarrierHelper", "instance", null}, {p + "core.MobileCarrierHelper", "listeners", null},
                {p + "core.UnicomCarrierHelper", "instance", null}, {p + "core.UnicomCarrierHelper", "listeners", null},
                {p + "core.TelecomCarrierHelper", "instance", null}, {p + "core.TelecomCarrierHelper", "listeners", null},
                {p + "core.SmsLoginHelper", "instance", null}, {p + "core.SmsLoginHelper", "listeners", null},
                {p + "core.EventReporter", "listener", null}, {p + "core.EventReporter", "queue", null},
                {p + "config.loader.SettingsLoader", "instance", null}, {p + "util.Logger", "debugEnabled", false},
                {"cn.jiguang.api.JCoreManager", "appKey", ""}, {"cn.jiguang.api.JCoreManager", "uid", 0L},
                {"cn.jiguang.api.JCoreInterface", "enabled", false}, {"cn.jiguang.api.JCoreInterface", "debugMode", false},
        };
        for (Object[] field : fields) {
            setStatic((String) field[0], (String) field[1], field[2]);
        }
        // This flag is reset by calling set(false) on its existing atomic object rather than
        // replacing the field; tests assert it is false once a login has ended.
        cn.jiguang.verifysdk.core.LoginStateHolder.inProgress.set(false);
    }
}
