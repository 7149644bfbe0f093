package cn.jiguang.verifysdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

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
    private final List<Integer> clicks = new CopyOnWriteArrayList<>();
    private final Outcome sms = new Outcome();
    private ActivityController<SmsLoginActivity> controller;

    private SmsLoginActivity openPage(boolean autoFinish) {
        SettingsLoader.getInstance().setUiConfigs(new JVerifyUIConfig.Builder()
                .setSmsClickActionListener((code, msg, context, activity, checked, beans, callback) -> {
                    clicks.add(code);
                    if (code == 2019) {
                        callback.login();
                    }
                }).build(), null);
        start();
        LoginSettings settings = new LoginSettings();
        settings.setAutoFinish(autoFinish);
        controller = openSmsPage(settings, sms);
        return controller.get();
    }

    private void type(SmsLoginActivity page, int id, String text) {
        ((EditText) page.findViewById(id)).setText(text);
    }

    private void click(SmsLoginActivity page, int id) {
        page.findViewById(id).performClick();
    }

    private String sendCode(SmsLoginActivity page) {
        type(page, AuthPageManager.ID_PHONE, SUBSCRIBER);
        click(page, AuthPageManager.ID_GET_CODE);
        await(() -> clicks.contains(3000));
        return server.lastCode(SUBSCRIBER);
    }

    @Test
    public void smsLoginGivesTokenAndNumberAndClosesPage() {
        SmsLoginActivity page = openPage(true);
        String code = sendCode(page);
        assertFalse(page.findViewById(AuthPageManager.ID_GET_CODE).isEnabled());
        type(page, AuthPageManager.ID_CODE, code);
        click(page, AuthPageManager.ID_LOGIN);
        await(() -> sms.code != null && page.isFinishing());
        assertEquals(4000, (int) sms.code);
        assertTrue(sms.content.startsWith("sms-"));
        assertEquals(SUBSCRIBER, sms.operator);
        assertFalse(manager().smsRunning.get());
        assertFalse(manager().authRunning.get());
        assertFalse(LoginStateHolder.inProgress.get());
    }
}
