/*
 * Drives the SDK's SMS login page end to end against the StandInServer. Each test installs a UI
 * config whose SMS click listener records every click code in clicks, starts the SDK, opens the
 * page, types into its fields and clicks its views by AuthPageManager ids. It then waits for the
 * result delivered to sms, or for the page to finish. The verification code is read back from the
 * server, as the phone's inbox would show it.
 */
package cn.jiguang.verifysdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.res.Configuration;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import cn.jiguang.verifysdk.activity.SmsLoginActivity;
import cn.jiguang.verifysdk.api.JVerifyUIConfig;
import cn.jiguang.verifysdk.api.LoginSettings;
import cn.jiguang.verifysdk.callback.AuthCallback;
import cn.jiguang.verifysdk.config.loader.SettingsLoader;
import cn.jiguang.verifysdk.core.AuthPageManager;
import cn.jiguang.verifysdk.core.LoginStateHolder;

public class SmsLoginTest extends SdkTestBase {
    /**
     * The click listener adds to this list while await reads it from the test thread, so it is a
     * thread-safe list.
     */
    private final List<Integer> clicks = new CopyOnWriteArrayList<>();
    /**
     * Receives the results of the page that openPage opens.
     */
    private final Outcome sms = new Outcome();
    /**
     * Always the current page: view() looks ids up in it, and after configurationChange it returns
     * the recreated activity. Tests assign it again when they open a second page.
     */
    private ActivityController<SmsLoginActivity> controller;

    /** The app's listener hears each click; on 2019 it accepts the terms for the user. */
    private SmsLoginActivity openPage(JVerifyUIConfig.Builder builder, boolean autoFinish) {
        // The first config is the portrait one; null gives no landscape config.
        SettingsLoader.getInstance().setUiConfigs(builder
                .setSmsClickActionListener((code, msg, context, activity, checked, beans, callback) -> {
                    clicks.add(code);
                    if (code == 2019) {
                        // callback.login() accepts the terms for the user. Right after 2019 the
                        // test sees the box ticked and the code request going on to 3000.
                        callback.login();
                    }
                }).build(), null);
        start();
        LoginSettings settings = new LoginSettings();
        settings.setAutoFinish(autoFinish);
        controller = openSmsPage(settings, sms);
        return controller.get();
    }

    private SmsLoginActivity openPage() {
        // The default page starts with the privacy box ticked, so clicks go straight on to the
        // server.
        return openPage(new JVerifyUIConfig.Builder().setPrivacyState(true), true);
    }

    private View view(int id) {
        return controller.get().findViewById(id);
    }

    private void type(int id, String text) {
        ((EditText) view(id)).setText(text);
    }

    /**
     * 3000 is taken as the send having come back. The server stores the code before it answers, so
     * it is there once 3000 is seen; reading earlier could give null.
     */
    private String sendCode() {
        type(AuthPageManager.ID_PHONE, SUBSCRIBER);
        view(AuthPageManager.ID_GET_CODE).performClick();
        await(() -> clicks.contains(3000));
        return server.lastCode(SUBSCRIBER);
    }

    /**
     * Does not wait: callers await sms.code or read clicks themselves.
     */
    private void logIn(String code) {
        type(AuthPageManager.ID_CODE, code);
        view(AuthPageManager.ID_LOGIN).performClick();
    }

    @Test
    public void smsLoginGivesTokenAndNumberAndClosesPage() {
        // Success path: the get-code button is disabled right after a send. The result is 4000,
        // with an "sms-" token in content and SUBSCRIBER in operator, and all three running flags
        // end false.
        SmsLoginActivity page = openPage();
        String code = sendCode();
        assertFalse(view(AuthPageManager.ID_GET_CODE).isEnabled());
        logIn(code);
        await(() -> sms.code != null && page.isFinishing());
        assertEquals(4000, (int) sms.code);
        assertTrue(sms.content.startsWith("sms-"));
        assertEquals(SUBSCRIBER, sms.operator);
        assertFalse(manager().smsRunning.get());
        assertFalse(manager().authRunning.get());
        assertFalse(LoginStateHolder.inProgress.get());
    }

    @Test
    public void phoneAndCodeAreValidated() {
        // Both checks happen on the page before any request. The clicks are read without waiting,
        // and the server would accept "12345678901", since it matches its pattern of a 1 followed
        // by ten digits. So both buttons give 3002; then a valid phone with the five-digit code
        // 12345 gives 3008, and sms never hears anything.
        openPage();
        type(AuthPageManager.ID_PHONE, "12345678901");
        view(AuthPageManager.ID_GET_CODE).performClick();
        logIn("123456");
        assertEquals(List.of(3002, 3002), clicks);
        type(AuthPageManager.ID_PHONE, SUBSCRIBER);
        logIn("12345");
        assertEquals(3008, (int) clicks.get(2));
        assertNull(sms.code);
    }

    @Test
    public void invalidPhoneShowsAppsToastWhenConfigured() {
        Toast toast = Toast.makeText(RuntimeEnvironment.getApplication(), "bad number", Toast.LENGTH_SHORT);
        // The privacy box is not ticked here, yet neither 5001 nor 2019 arrives, so the phone
        // check runs first. With a toast configured, an invalid number shows that toast and the
        // click listener hears nothing.
        openPage(new JVerifyUIConfig.Builder().setSmsGetVerifyCodeDialog(true, toast), true);
        type(AuthPageManager.ID_PHONE, "123");
        view(AuthPageManager.ID_GET_CODE).performClick();
        assertEquals("bad number", ShadowToast.getTextOfLatestToast());
        assertTrue(clicks.isEmpty());
    }

    @Test
    public void uncheckedPrivacyAsksTheAppOrShowsDialog() {
        // Without setPrivacyState the box starts unticked: login gives 5001 and stops. Get-code
        // gives 2019, and the listener's callback.login() ticks the box and lets the send go on to
        // 3000.
        openPage(new JVerifyUIConfig.Builder(), true);
        type(AuthPageManager.ID_PHONE, SUBSCRIBER);
        logIn("123456");
        assertEquals(5001, (int) clicks.get(0));
        view(AuthPageManager.ID_GET_CODE).performClick();
        await(() -> clicks.contains(3000));
        assertEquals(2019, (int) clicks.get(1));
        assertTrue(((CheckBox) view(AuthPageManager.ID_CHECKBOX)).isChecked());

        clicks.clear();
        // Back ends this page. The next page uses the SDK's own privacy dialog instead of the
        // listener's callback.
        controller.get().onBackPressed();
        controller = openSmsPageWithDialog();
        type(AuthPageManager.ID_PHONE, SUBSCRIBER);
        view(AuthPageManager.ID_GET_CODE).performClick();
        // rotating releases the old page with its dialog; the rebuilt page asks again
        Dialog old = ShadowDialog.getLatestDialog();
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange(new Configuration(controller.get().getResources().getConfiguration()));
        assertFalse(old.isShowing());
        type(AuthPageManager.ID_PHONE, SUBSCRIBER);
        view(AuthPageManager.ID_GET_CODE).performClick();
        // OK on the dialog of the rebuilt page ticks the box and lets the send go on to 3000.
        ShadowDialog.getLatestDialog().findViewById(AuthPageManager.ID_DIALOG_OK).performClick();
        await(() -> clicks.contains(3000));
        assertTrue(((CheckBox) view(AuthPageManager.ID_CHECKBOX)).isChecked());
    }

    private ActivityController<SmsLoginActivity> openSmsPageWithDialog() {
        SettingsLoader.getInstance().setUiConfigs(new JVerifyUIConfig.Builder().enablePrivacyCheckDialog(true)
                .setSmsClickActionListener((code, msg, context, activity, checked, beans, callback) -> clicks.add(code))
                .build(), null);
        // A new page opens only after the previous login has dropped smsRunning; a call made while
        // it is set gets 6004, as smsLoginIsRefusedWhileOthersRun shows.
        await(() -> !manager().smsRunning.get());
        return openSmsPage(new LoginSettings(), new Outcome());
    }

    @Test
    public void wrongCodeKeepsPageAndNextTryWorks() {
        SmsLoginActivity page = openPage();
        String code = sendCode();
        // Picks a code that surely differs from the one sent: 000000, or 111111 if 000000 was the
        // one sent.
        logIn(code.equals("000000") ? "111111" : "000000");
        await(() -> sms.code != null);
        // 4001 leaves the page open and clears inProgress. The server keeps the send until a code
        // matches, so the same send can be retried.
        assertEquals(4001, (int) sms.code);
        assertFalse(page.isFinishing());
        assertFalse(LoginStateHolder.inProgress.get());
        // Cleared so the next await waits for the new answer instead of seeing the 4001.
        sms.code = null;
        logIn(code);
        await(() -> sms.code != null);
        assertEquals(4000, (int) sms.code);
    }

    @Test
    public void closeAndBackCancelTheLogin() {
        SmsLoginActivity page = openPage();
        // The page's back view and, below, the system back both end the login with 6002 and the
        // same message.
        view(AuthPageManager.ID_BACK).performClick();
        await(() -> sms.code != null);
        assertEquals(6002, (int) sms.code);
        assertEquals("sms login canceled", sms.content);
        assertTrue(page.isFinishing());
        Outcome back = new Outcome();
        // The second page opens only once the first login has dropped smsRunning.
        await(() -> !manager().smsRunning.get());
        openSmsPage(new LoginSettings(), back).get().onBackPressed();
        await(() -> back.code != null);
        assertEquals(6002, (int) back.code);
    }

    @Test
    public void rotationRebuildsPageAndKeepsLoading() {
        // Rotates while the login request is in flight. The page is rebuilt, shown by a different
        // loading view object that is still visible, and the result still reaches the same
        // listener.
        openPage();
        String code = sendCode();
        logIn(code);
        View loading = view(AuthPageManager.ID_LOADING);
        RuntimeEnvironment.setQualifiers("+land");
        Configuration landscape = new Configuration(controller.get().getResources().getConfiguration());
        controller.configurationChange(landscape);
        assertNotSame(loading, view(AuthPageManager.ID_LOADING));
        assertEquals(View.VISIBLE, view(AuthPageManager.ID_LOADING).getVisibility());
        await(() -> sms.code != null);
        assertEquals(4000, (int) sms.code);
    }

    @Test
    public void pageStaysAfterLoginWithoutAutoFinish() {
        SmsLoginActivity page = openPage(new JVerifyUIConfig.Builder().setPrivacyState(true), false);
        logIn(sendCode());
        // Also waits for the loading view to hide, so isFinishing is checked only after the page
        // has finished handling the result.
        await(() -> sms.code != null && view(AuthPageManager.ID_LOADING).getVisibility() == View.GONE);
        assertEquals(4000, (int) sms.code);
        assertFalse(page.isFinishing());
    }

    @Test
    public void smsLoginIsRefusedWhileOthersRun() {
        // Each refusal is read right after the call with no await, so it arrives at once. With the
        // first page open the answer is 6004; with preloginRunning set by hand, 7002; with no
        // active network, 2003. The flags set here are left set, and the next test's resetStatics
        // drops the manager.
        openPage();
        Outcome second = new Outcome();
        manager().smsLoginAuth(app, new LoginSettings(), new AuthCallback<>(second, AuthCallback.AuthPageEventType.SMSLISTENER));
        assertEquals(6004, (int) second.code);
        manager().preloginRunning.set(true);
        manager().smsLoginAuth(app, new LoginSettings(), new AuthCallback<>(second, AuthCallback.AuthPageEventType.SMSLISTENER));
        assertEquals(7002, (int) second.code);
        setNetwork(-1);
        manager().smsLoginAuth(app, new LoginSettings(), new AuthCallback<>(second, AuthCallback.AuthPageEventType.SMSLISTENER));
        assertEquals(2003, (int) second.code);
    }
}
