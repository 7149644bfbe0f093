/*
 * Robolectric tests of SDK start-up: a good start, the codes for no channel and for an unreachable
 * server, the timeout clamp, a repeated local init and an app key that changes between starts.
 * Results come back through the Outcome filled by start() or initWithTimeout, and through the core
 * and the test server's reports.
 */
package cn.jiguang.verifysdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.telephony.TelephonyManager;

import org.junit.Test;

import java.net.ServerSocket;

import cn.jiguang.api.JCoreInterface;
import cn.jiguang.verifysdk.activity.SmsLoginActivity;
import cn.jiguang.verifysdk.event.PreloginCacheStore;
import cn.jiguang.verifysdk.impl.VerifyBaseManager;
import cn.jiguang.verifysdk.impl.VerifyManager;

public class InitTest extends SdkTestBase {

    @Test
    public void startLoadsConfigAndRegistersWithCore() {
        Outcome outcome = start();
        // 8000 with "config init success" is the good result; the core's app key and uid arrive
        // later, so the test waits for them.
        assertEquals(8000, (int) outcome.code);
        assertEquals("config init success", outcome.content);
        assertTrue(manager().isReady());
        await(() -> APP_KEY.equals(JCoreInterface.getAppKey()));
        assertTrue(JCoreInterface.getUid() > 0);
    }

    @Test
    public void noChannelGives8004() {
        // With no phone type and no SMS login activity in the manifest there is no login channel,
        // so local init fails with 8004.
        shadowOf(telephony).setPhoneType(TelephonyManager.PHONE_TYPE_NONE);
        shadowOf(app.getPackageManager()).removeActivity(new ComponentName(app, SmsLoginActivity.class));
        Outcome outcome = start();
        assertEquals(8004, (int) outcome.code);
        assertEquals("local init failed.", outcome.content);
    }

    @Test
    public void unreachableServerGives8005() throws Exception {
        // Binding port 0 picks a free port, and closing the socket leaves nothing listening there,
        // so the configuration fetch is refused.
        try (ServerSocket free = new ServerSocket(0)) {
            setMetaData("JVERIFY_SERVER", "http://127.0.0.1:" + free.getLocalPort());
        }
        Outcome outcome = new Outcome();
        // Without start() the listener must be registered by hand before initWithTimeout.
        VerifyBaseManager.registerMobileListener(new VerifyManager());
        manager().initWithTimeout(app, 5001, outcome);
        await(() -> outcome.code != null);
        // The init waits its 5001 ms, then reports 8005 while configReady stays false.
        assertEquals(8005, (int) outcome.code);
        assertEquals("config init timeout", outcome.content);
        assertFalse(manager().configReady.get());
        // the fetch goes on trying in the background; keep it off ports later tests may bind
        setMetaData("JVERIFY_SERVER", "");
    }

    @Test
    public void clampTimeoutKeepsOnlyTheAllowedRange() {
        start();
        VerifyBaseManager m = manager();
        // Values from 5001 to 30000 are kept, and anything outside that range becomes 10000, as
        // 5000 and 30001 show.
        assertEquals(10000, m.clampTimeout(5000));
        assertEquals(5001, m.clampTimeout(5001));
        assertEquals(30000, m.clampTimeout(30000));
        assertEquals(10000, m.clampTimeout(30001));
    }

    @Test
    public void secondLocalInitDoesNothingMore() {
        start();
        // Removing the phone after the first init changes nothing: the second localInit still
        // returns true and the carrier helper remains.
        shadowOf(telephony).setPhoneType(TelephonyManager.PHONE_TYPE_NONE);
        assertTrue(manager().localInit(app));
        assertTrue(cn.jiguang.verifysdk.core.MobileCarrierHelper.get(app) != null);
    }

    @Test
    public void appKeyChangeIsStoredAndAppInfoCollectedAgain() throws Exception {
        start();
        // The first start sends one app_info report.
        await(() -> server.reports("app_info").size() == 1);
        server.addApp("f09a1c7b31223248249847f6", 0, "prelogin_info");
        setMetaData("JVERIFY_APPKEY", "f09a1c7b31223248249847f6");
        // A restart with the new manifest key stores it at once but sends no new app_info report;
        // the next restart sends one that carries the new key.
        restart();
        assertEquals("f09a1c7b31223248249847f6", PreloginCacheStore.getInstance().readAppKey(app));
        assertEquals(1, server.reports("app_info").size());
        restart();
        await(() -> server.reports("app_info").size() == 2);
        assertEquals("f09a1c7b31223248249847f6", server.reports("app_info").get(1).getString("appKey"));
    }
}
