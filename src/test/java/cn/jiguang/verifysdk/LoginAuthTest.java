/*
 * Robolectric tests of loginAuth: the sealed token's contents, choosing the channel's credential
 * by config id, and the failure codes for an empty core key, a second request, a slow prelogin and
 * a missing channel, plus the page event listener. openToken reverses the SDK's sealing so the
 * test can read the token's fields. loginAuth returns its Outcome at once, and loginAuthAndWait
 * waits for the code.
 */
package cn.jiguang.verifysdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.telephony.TelephonyManager;

import org.json.JSONObject;
import org.junit.Test;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import cn.jiguang.api.JCoreInterface;
import cn.jiguang.verifysdk.activity.SmsLoginActivity;
import cn.jiguang.verifysdk.api.LoginSettings;
import cn.jiguang.verifysdk.callback.AuthCallback;
import cn.jiguang.verifysdk.core.AuthPageManager;
import cn.jiguang.verifysdk.event.ConfigManager;
import cn.jiguang.verifysdk.event.LoginRequest;
import cn.jiguang.verifysdk.impl.VerifyBaseManager;

public class LoginAuthTest extends SdkTestBase {

    private Outcome loginAuth(LoginSettings settings) {
        Outcome outcome = new Outcome();
        manager().loginAuth(app, settings, new AuthCallback<>(outcome, AuthCallback.AuthPageEventType.VERIFYLISTENER));
        return outcome;
    }

    private Outcome loginAuthAndWait() {
        Outcome outcome = loginAuth(new LoginSettings());
        await(() -> outcome.code != null);
        return outcome;
    }

    /** Opens the token with the key the SDK derives from the core's app key. */
    private JSONObject openToken(String token) throws Exception {
        // Key derivation: the MD5 of the core's app key as 32 lowercase hex characters, of which
        // characters 8 to 23 form the 16-character AES key.
        byte[] md5 = MessageDigest.getInstance("MD5").digest(JCoreInterface.getAppKey().getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder();
        for (byte b : md5) {
            hex.append(String.format("%02x", b));
        }
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(hex.substring(8, 24).getBytes(StandardCharsets.UTF_8), "AES"));
        // java.util.Base64's basic decoder reads the single-line output of Android's NO_WRAP
        // encoding.
        return new JSONObject(new String(cipher.doFinal(Base64.getDecoder().decode(token)), StandardCharsets.UTF_8));
    }

    @Test
    public void loginAuthGivesSealedCarrierToken() throws Exception {
        start();
        // The token key comes from the core's app key, so the test waits for the core to hold it
        // first.
        await(() -> APP_KEY.equals(JCoreInterface.getAppKey()));
        Outcome outcome = loginAuthAndWait();
        assertEquals(6000, (int) outcome.code);
        assertEquals("CM", outcome.operator);
        JSONObject token = openToken(outcome.content);
        // The token carries the carrier token, operator type 1 for CM, the core uid, the server's
        // CM app id for this key, and tp 4.
        assertTrue(token.getString("token").startsWith("cm-token-"));
        assertEquals("1", token.getString("operatorType"));
        assertEquals(JCoreInterface.getUid(), token.getLong("uid"));
        assertEquals(server.appIdOf(APP_KEY, "CM"), token.getString("appId"));
        assertEquals(4, token.getInt("tp"));
        // authRunning is cleared once the result is delivered.
        assertFalse(manager().authRunning.get());
    }

    @Test
    public void configIdsChooseTheChannelsCredential() throws Exception {
        // A 46001 SIM sends the login to CU.
        shadowOf(telephony).setSimOperator("46001");
        start();
        await(() -> APP_KEY.equals(JCoreInterface.getAppKey()));
        // The CU slot of setConfigIds gets the server's CU app id, so the token reports operator
        // type 2.
        manager().setConfigIds("sms-id", server.appIdOf(APP_KEY, "CU"), "ct-id");
        Outcome outcome = loginAuthAndWait();
        assertEquals(6000, (int) outcome.code);
        assertEquals("2", openToken(outcome.content).getString("operatorType"));
        // A config id the server does not know for CU makes the login fail with 2017.
        manager().setConfigId("not-a-cu-id");
        assertEquals(2017, (int) loginAuthAndWait().code);
    }

    @Test
    public void emptyCoreAppKeySealsNoToken() throws Exception {
        start();
        await(() -> APP_KEY.equals(JCoreInterface.getAppKey()));
        // Clearing the core's app key after start leaves no key to seal with, which gives 2014.
        setStatic("cn.jiguang.api.JCoreManager", "appKey", "");
        Outcome outcome = loginAuthAndWait();
        assertEquals(2014, (int) outcome.code);
        assertEquals("internal error while requesting token", outcome.content);
    }

    @Test
    public void secondLoginWhileOneRunsIsRefusedThenNextWorks() {
        start();
        Outcome first = loginAuth(new LoginSettings());
        // The second call is refused at once with 6004 while the first still runs, and does not
        // disturb it; a login after the first one ends works again.
        assertEquals(6004, (int) loginAuth(new LoginSettings()).code);
        await(() -> first.code != null);
        assertEquals(6000, (int) first.code);
        assertEquals(6000, (int) loginAuthAndWait().code);
    }

    @Test
    public void loginWaitsForRunningPreLogin() {
        start();
        // A 300 ms gateway delay keeps the prelogin running when the login starts; the login waits
        // for it, and both succeed.
        server.setGatewayDelay(300);
        Outcome pre = new Outcome();
        manager().preLogin(app, 6000, new AuthCallback<>(pre, AuthCallback.AuthPageEventType.VERIFYLISTENER));
        Outcome login = loginAuthAndWait();
        assertEquals(7000, (int) pre.code);
        assertEquals(6000, (int) login.code);
    }

    @Test
    public void loginGives2005WhenPreLoginOutlastsTimeout() {
        start();
        // The prelogin's 6000 ms delay outlasts the login's 5001 ms timeout, so the login gives
        // 2005 and still frees authRunning.
        server.setGatewayDelay(6000);
        manager().preLogin(app, 6000, new AuthCallback<>(new Outcome(), AuthCallback.AuthPageEventType.VERIFYLISTENER));
        LoginSettings settings = new LoginSettings();
        settings.setTimeout(5001);
        Outcome login = loginAuth(settings);
        await(() -> login.code != null);
        assertEquals(2005, (int) login.code);
        assertFalse(manager().authRunning.get());
    }

    @Test
    public void operatorsWithoutChannelGive6001Or2018() {
        // No phone type means no carrier channel, which gives 2018.
        shadowOf(telephony).setPhoneType(TelephonyManager.PHONE_TYPE_NONE);
        start();
        assertEquals(2018, (int) loginAuthAndWait().code);
        // An operator code with no channel, passed straight to the dispatcher with currentAction
        // set, gives 6001.
        shadowOf(telephony).setSimOperator("46099");
        Outcome unknown = new Outcome();
        manager().currentAction = "logintoken_info";
        VerifyBaseManager.invokeDispatchLogin(manager(), ConfigManager.getInstance().getConfig(),
                request(LoginRequest.RequestType.LoginAuth, unknown));
        await(() -> unknown.code != null);
        assertEquals(6001, (int) unknown.code);
    }

    @Test
    public void pageListenerHearsThePageEvents() {
        start();
        List<String> events = new CopyOnWriteArrayList<>();
        LoginSettings settings = new LoginSettings();
        // The listener gets each event's command and message.
        settings.setAuthPageEventListener((cmd, msg) -> events.add(cmd + " " + msg));
        Outcome outcome = loginAuth(settings);
        await(() -> outcome.code != null);
        SmsLoginActivity page = openSmsPage(new LoginSettings(), new Outcome()).get();
        page.findViewById(AuthPageManager.ID_BACK).performClick();
        await(() -> !events.isEmpty());
        // Closing the SMS page with back sends command 1 with that message first.
        assertEquals("1 login activity closed.", events.get(0));
    }
}
