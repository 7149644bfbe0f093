/*
 * Robolectric tests of preLogin: the masked number and its cache, the environment check and its
 * reports, and the refusal codes before init, without network or while other requests run. They
 * also cover the stored daily count, the server's configuration, the gateway timeout and a missing
 * channel. preLogin returns its Outcome at once, preLoginAndWait waits for the code, and
 * recordCount reads the stored prelogin record.
 */
package cn.jiguang.verifysdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Message;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import cn.jiguang.verifysdk.callback.AuthCallback;
import cn.jiguang.verifysdk.event.LoginRequest;
import cn.jiguang.verifysdk.event.PreloginCacheStore;
import cn.jiguang.verifysdk.impl.VerifyBaseManager;

public class PreLoginTest extends SdkTestBase {

    private Outcome preLogin() {
        Outcome outcome = new Outcome();
        manager().preLogin(app, 5000, new AuthCallback<>(outcome, AuthCallback.AuthPageEventType.VERIFYLISTENER));
        return outcome;
    }

    private Outcome preLoginAndWait() {
        Outcome outcome = preLogin();
        await(() -> outcome.code != null);
        return outcome;
    }

    /**
     * The stored record is JSON, and pre_count is the number of prelogins it has counted.
     */
    private int recordCount() throws Exception {
        return new JSONObject(PreloginCacheStore.getInstance().readRecord(app)).getInt("pre_count");
    }

    @Test
    public void preLoginGivesMaskedNumberAndCachesIt() throws Exception {
        start();
        Outcome outcome = preLoginAndWait();
        assertEquals(7000, (int) outcome.code);
        assertEquals("preLogin success", outcome.content);
        assertEquals("CM", outcome.operator);
        // The number comes back with its middle four digits starred.
        assertEquals("138****8000", outcome.extra.getString("number"));
        assertTrue(manager().isPreloginCacheValid(app));
        // A successful prelogin counts 1 in the stored record.
        assertEquals(1, recordCount());
    }

    @Test
    public void cacheLastsUntilExpiryOrClear() {
        start();
        preLoginAndWait();
        // The cache is still valid after 299 s and gone after 301 s.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(299));
        assertTrue(manager().isPreloginCacheValid(app));
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        assertFalse(manager().isPreloginCacheValid(app));
        // A fresh prelogin refills the cache, and clearPreLoginCache empties it.
        preLoginAndWait();
        manager().clearPreLoginCache();
        assertFalse(manager().isPreloginCacheValid(app));
    }

    @Test
    public void environmentCheckGivesFirstFailingCode() throws Exception {
        start();
        VerifyBaseManager m = manager();
        // 0 means every check passes.
        assertEquals(0, m.checkVerifyEnable(app, true, Message.obtain(), false));
        shadowOf(telephony).setSimOperator("46099");
        // Each step adds one more failure, and the code moves to the newly failing check: unknown
        // operator 201605, then airplane mode 201604, mobile data off 201603, no SIM 201602, so
        // the no-SIM check ranks first.
        assertEquals(201605, m.checkVerifyEnable(app, false, Message.obtain(), false));
        Settings.Global.putInt(app.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 1);
        assertEquals(201604, m.checkVerifyEnable(app, false, Message.obtain(), false));
        shadowOf(telephony).setDataEnabled(false);
        assertEquals(201603, m.checkVerifyEnable(app, false, Message.obtain(), false));
        shadowOf(telephony).setSimState(TelephonyManager.SIM_STATE_ABSENT);
        assertEquals(201602, m.checkVerifyEnable(app, true, Message.obtain(), false));
        // reports go out in order, so the second one is the last call's: only asked-for calls report
        await(() -> server.reports("verify_enable").size() == 2);
        // The two env values are 31 (1, 2 and 4 plus 3 shifted left by 3) and 20 (4 plus 2 shifted
        // left by 3).
        assertEquals(1 | 2 | 4 | 3 << 3, server.reports("verify_enable").get(0).getInt("env"));
        assertEquals(4 | 2 << 3, server.reports("verify_enable").get(1).getInt("env"));
    }

    @Test
    public void refusedEnvironmentCollapsesTo2016() {
        start();
        // With no SIM, prelogin fails with 2016 and names the 201602 check in its message.
        shadowOf(telephony).setSimState(TelephonyManager.SIM_STATE_ABSENT);
        Outcome outcome = preLoginAndWait();
        assertEquals(2016, (int) outcome.code);
        assertTrue(outcome.content.contains("201602"));
    }

    @Test
    public void preconditionsRefuseBeforeInitAndWithoutNetwork() {
        VerifyBaseManager.registerMobileListener(new cn.jiguang.verifysdk.impl.VerifyManager());
        // Before start() the SDK is not initialised, which gives 2002; after start, no network
        // gives 2003.
        assertEquals(2002, (int) preLoginAndWait().code);
        start();
        setNetwork(-1);
        assertEquals(2003, (int) preLoginAndWait().code);
    }

    @Test
    public void requestsInFlightAreRefused() {
        start();
        // A token request in progress gives 2008, and a running login gives 6004.
        manager().tokenRequesting = true;
        assertEquals(2008, (int) preLoginAndWait().code);
        manager().tokenRequesting = false;
        manager().authRunning.set(true);
        assertEquals(6004, (int) preLoginAndWait().code);
        manager().authRunning.set(false);
        // A second prelogin started while the first runs is refused with 7002, and the first still
        // completes with 7000.
        Outcome first = preLogin();
        Outcome second = preLogin();
        assertEquals(7002, (int) second.code);
        await(() -> first.code != null);
        assertEquals(7000, (int) first.code);
    }

    @Test
    public void dailyLimitCountsFromStoredRecord() throws Exception {
        // A stored count of 101 for today is refused with 7003, and preloginRunning is left false.
        PreloginCacheStore.getInstance().writeRecord(app,
                new JSONObject().put("pre_time", System.currentTimeMillis()).put("pre_count", 101));
        start();
        assertEquals(7003, (int) preLoginAndWait().code);
        assertFalse(manager().preloginRunning.get());
        // a record without its count fails the prelogin and frees the slot
        PreloginCacheStore.getInstance().writeRecord(app, new JSONObject().put("pre_time", System.currentTimeMillis()));
        assertEquals(7001, (int) preLoginAndWait().code);
        assertFalse(manager().preloginRunning.get());
    }

    @Test
    public void recordFromEarlierDayStartsAgainAtOne() throws Exception {
        // A record two days old is ignored: prelogin succeeds and the count starts again at 1.
        PreloginCacheStore.getInstance().writeRecord(app,
                new JSONObject().put("pre_time", System.currentTimeMillis() - 2 * 86400000L).put("pre_count", 101));
        start();
        assertEquals(7000, (int) preLoginAndWait().code);
        assertEquals(1, recordCount());
    }

    @Test
    public void configWithoutLoginTokenGives4033() throws Exception {
        // With this server entry for APP_KEY, prelogin gives 4033.
        server.addApp(APP_KEY, 0, "prelogin_info");
        start();
        assertEquals(4033, (int) preLoginAndWait().code);
    }

    @Test
    public void gatewayTooSlowGives2005() {
        start();
        // The clock moves 10001 ms, one past the 10000 that clampTimeout gives for 5000, and the
        // slow gateway call ends with 2005.
        server.setGatewayDelay(3000);
        Outcome outcome = preLogin();
        ShadowSystemClock.advanceBy(Duration.ofMillis(10001));
        await(() -> outcome.code != null);
        assertEquals(2005, (int) outcome.code);
    }

    @Test
    public void operatorsWithoutChannelGive2018Or7001() {
        // No phone type gives 2018; calling callPreLogin directly with operator UNKNOWN and
        // currentAction set gives 7001.
        shadowOf(telephony).setPhoneType(TelephonyManager.PHONE_TYPE_NONE);
        start();
        Outcome outcome = preLoginAndWait();
        assertEquals(2018, (int) outcome.code);
        Outcome unknown = new Outcome();
        manager().currentAction = "prelogin_info";
        VerifyBaseManager.invokeCallPreLogin(manager(), "UNKNOWN", request(LoginRequest.RequestType.PreLogin, unknown));
        await(() -> unknown.code != null);
        assertEquals(7001, (int) unknown.code);
    }
}
