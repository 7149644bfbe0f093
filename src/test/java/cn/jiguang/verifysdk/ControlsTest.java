/*
 * Robolectric tests of the SDK's switches: the collect and secure controls as seen in the core's
 * status JSON, debug logging, an app key set in code, Wi-Fi handling, the enable flag, the
 * prelogin cache flags and the per-channel listeners. Each test drives VerifyBaseManager through
 * the SdkTestBase helpers (start, restart, await, the test server and the shadow telephony). It
 * reads results back from the core status, the logs or the listeners.
 */
package cn.jiguang.verifysdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Build;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import cn.jiguang.api.JCoreInterface;
import cn.jiguang.verifysdk.api.JVerifyCollectControl;
import cn.jiguang.verifysdk.api.LoginSettings;
import cn.jiguang.verifysdk.callback.AuthCallback;
import cn.jiguang.verifysdk.core.AuthPageManager;
import cn.jiguang.verifysdk.impl.VerifyBaseManager;
import cn.jiguang.verifysdk.impl.VerifyManager;

public class ControlsTest extends SdkTestBase {

    /**
     * Runs one prelogin with a 5000 ms timeout and waits for its code without checking it, so
     * callers use it only to fill the cache or fire the listeners.
     */
    private void preLoginAndWait() {
        Outcome outcome = new Outcome();
        manager().preLogin(app, 5000, new AuthCallback<>(outcome, AuthCallback.AuthPageEventType.VERIFYLISTENER));
        await(() -> outcome.code != null);
    }

    /**
     * Each call fetches and parses the core's status again, so assertions see the state after the
     * latest setter.
     */
    private JSONObject coreStatus() throws Exception {
        return new JSONObject(VerifyBaseManager.fetchJCoreString(app));
    }

    @Test
    public void collectAndSecureControlReachTheCore() throws Exception {
        start();
        List<Integer> enables = new ArrayList<>(List.of(7));
        VerifyBaseManager.setCollectControl(app, new JVerifyCollectControl(new ArrayList<>(enables), new ArrayList<>(List.of(42, 3013))));
        assertEquals("[7]", coreStatus().getJSONArray("enable_c_c").toString());
        // Only 42 of the disable list reaches the core at first; 3013 shows up only once secure
        // control is turned off below.
        assertEquals("[42]", coreStatus().getJSONArray("disable_c_c").toString());
        assertFalse(manager().isDataCollectAllowed(42));
        assertTrue(manager().isDataCollectAllowed(7));
        VerifyBaseManager.setSecureControl(app, false);
        // Turning secure control off puts 3000, 3001, 3010, 3011 and 3012 ahead of the app's own
        // 42 and 3013.
        assertEquals("[3000,3001,3010,3011,3012,42,3013]", coreStatus().getJSONArray("disable_c_c").toString());
        assertEquals(APP_KEY, coreStatus().getString("appKey"));
        // With the test's default SIM the operator reads CM.
        assertEquals("CM", manager().getNetOperator(app));
    }

    @Test
    public void debugModeSwitchesLogsAndCore() throws Exception {
        // Debug is switched on before start so the startup logs are already written under the test
        // tag.
        VerifyBaseManager.setDebugMode(true);
        start();
        assertFalse(ShadowLog.getLogsForTag("JVerifyTest").isEmpty());
        manager().clearPreLoginCache();
        // While debug is on, each call logs exactly one clearPreLoginCache line.
        assertEquals(1, ShadowLog.getLogsForTag("JVerificationInterface").stream().filter(l -> l.msg.equals("clearPreLoginCache")).count());
        assertTrue(coreStatus().getBoolean("debug"));
        VerifyBaseManager.setDebugMode(false);
        // Clearing the log first means the checks below see only what both calls logged after
        // debug went off.
        ShadowLog.reset();
        manager().clearPreLoginCache();
        manager().checkVerifyEnable(app, false, android.os.Message.obtain(), false);
        assertTrue(ShadowLog.getLogsForTag("JVerifyTest").isEmpty());
        assertEquals(0, ShadowLog.getLogsForTag("JVerificationInterface").stream().filter(l -> l.msg.equals("clearPreLoginCache")).count());
        assertFalse(coreStatus().getBoolean("debug"));
    }

    @Test
    public void appKeyFromAppTakesPrecedence() throws Exception {
        server.addApp("0123456789abcdef01234567", 0, "prelogin_info");
        // An app key set in code before start wins over the manifest one, as long as the server
        // knows it.
        VerifyBaseManager.setAppKey(app, "0123456789abcdef01234567");
        assertEquals(8000, (int) start().code);
        // The core takes the key asynchronously, hence the wait.
        await(() -> "0123456789abcdef01234567".equals(JCoreInterface.getAppKey()));
    }

    @Test
    public void wifiIsReconnectedWhenServerAndAppAskForIt() throws Exception {
        // Device brand and release are set before start, along with Wi-Fi as the active network
        // and a saved, enabled network named home.
        ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", "OPPO");
        ReflectionHelpers.setStaticField(Build.VERSION.class, "RELEASE", "8.1.0");
        setNetwork(ConnectivityManager.TYPE_WIFI);
        WifiManager wifi = app.getSystemService(WifiManager.class);
        WifiConfiguration home = new WifiConfiguration();
        home.SSID = "\"home\"";
        wifi.enableNetwork(wifi.addNetwork(home), false);
        // The server entry for APP_KEY here uses 1 where the other tests use 0.
        server.addApp(APP_KEY, 1, "prelogin_info");
        VerifyBaseManager.registerMobileListener(new VerifyManager());
        manager().setWifiControl(false);
        start();
        // After start the Wi-Fi connection is on home.
        assertEquals("\"home\"", wifi.getConnectionInfo().getSSID());
    }

    @Test
    public void sdkEnabledFollowsCoreAndFlag() {
        assertFalse(VerifyBaseManager.isSdkEnabled(app));
        start();
        // The enabled state follows the core's registration, which lands after start returns.
        await(() -> VerifyBaseManager.isSdkEnabled(app));
        // Clearing the flag disables the SDK even with the core ready.
        VerifyBaseManager.setEnableFlag(app, false);
        assertFalse(VerifyBaseManager.isSdkEnabled(app));
    }

    @Test
    public void cacheFlagsAndClearControlThePreLoginCache() {
        start();
        preLoginAndWait();
        // Only the cache flags change here: false hides the cached prelogin, and true brings it
        // back without a new request.
        manager().updateCacheFlags(false);
        assertFalse(manager().isPreloginCacheValid(app));
        manager().updateCacheFlags(true);
        assertTrue(manager().isPreloginCacheValid(app));
        // clearPreLoginCache does nothing while localReady is false, and clears the cache once
        // localReady is true.
        manager().localReady.set(false);
        manager().clearPreLoginCache();
        assertTrue(manager().isPreloginCacheValid(app));
        manager().localReady.set(true);
        manager().clearPreLoginCache();
        assertFalse(manager().isPreloginCacheValid(app));
    }

    @Test
    public void registeredListenersHearTheirChannels() throws Exception {
        // A concurrent list, because listeners may run on other threads while the test reads it.
        List<String> heard = new CopyOnWriteArrayList<>();
        VerifyBaseManager.registerCarrierConfigListener(config -> heard.add("config " + config.appKey));
        VerifyBaseManager.registerMobileCarrierListener((code, msg) -> heard.add("CM " + code));
        VerifyBaseManager.registerSmsLoginListener((code, msg) -> heard.add("SMS " + code));
        start();
        preLoginAndWait();
        // Leaving the SMS page through its back button gives the SMS listener 6002.
        openSmsPage(new LoginSettings(), new Outcome()).get().findViewById(AuthPageManager.ID_BACK).performClick();
        // Order: configuration loaded at start, then the CM prelogin, then the SMS page.
        assertEquals(List.of("config " + APP_KEY, "CM 7000", "SMS 6002"), heard);

        // Changing the SIM operator and restarting sends the next prelogin to another channel:
        // 46001 reaches the CU listener and 46003 the CT one.
        shadowOf(telephony).setSimOperator("46001");
        restart();
        VerifyBaseManager.registerUnicomCarrierListener((code, msg) -> heard.add("CU " + code));
        preLoginAndWait();
        shadowOf(telephony).setSimOperator("46003");
        restart();
        VerifyBaseManager.registerTelecomCarrierListener((code, msg) -> heard.add("CT " + code));
        preLoginAndWait();
        // Indexes 3 and 4 hold the two later prelogins, each with 7000.
        assertEquals(List.of("CU 7000", "CT 7000"), heard.subList(3, 5));
    }
}
