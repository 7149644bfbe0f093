/*
 * Checks that the SMS login page applies a JVerifyUIConfig: texts, colours, sizes, the privacy
 * text, the transition, the checkbox images and a custom view. It also checks that rotation
 * switches to the landscape config, and that the default layout fits a 360x640 dp portrait screen
 * or scrolls. Each test sets its configs through SettingsLoader before start, opens the page with
 * openSmsPage, and reads views by AuthPageManager ids.
 */
package cn.jiguang.verifysdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.Configuration;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ScrollView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

import cn.jiguang.verifysdk.activity.SmsLoginActivity;
import cn.jiguang.verifysdk.api.JVerifyUIConfig;
import cn.jiguang.verifysdk.api.LoginSettings;
import cn.jiguang.verifysdk.api.PrivacyBean;
import cn.jiguang.verifysdk.config.loader.SettingsLoader;
import cn.jiguang.verifysdk.core.AuthPageManager;

public class UiConfigTest extends SdkTestBase {

    private int shownResId(CheckBox box) {
        // getCurrent picks the drawable for the box's present state from its button drawable, and
        // Robolectric's shadow remembers the resource id it was loaded from.
        Drawable current = box.getButtonDrawable().getCurrent();
        return shadowOf(current).getCreatedFromResId();
    }

    @Test
    public void pageShowsTheAppsSmsSettings() {
        // Set by the custom view's listener to the view it is given.
        AtomicReference<View> clicked = new AtomicReference<>();
        TextView custom = new TextView(RuntimeEnvironment.getApplication());
        custom.setText("help");
        SettingsLoader.getInstance().setUiConfigs(new JVerifyUIConfig.Builder()
                .setSmsNavText("手机验证")
                .setSmsLogoHidden(true)
                .setSmsSloganTextColor(0xFF112233)
                .setSmsPhoneInputViewTextSize(21)
                .setSmsGetVerifyCodeTextViewTextColor(0xFF00AA00)
                .setSmsLogBtnText("立即登录").isSmsLogBtnTextBold(true)
                .setSmsPrivacyClauseStart("同意").setSmsPrivacyClauseEnd("条款")
                .setSmsPrivacyBeanList(Arrays.asList(new PrivacyBean("用户协议", "https://example.org/terms")))
                .setPrivacyState(true)
                .overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                .addSmsCustomView(custom, false, (context, view) -> clicked.set(view))
                .build(), null);
        start();
        SmsLoginActivity page = openSmsPage(new LoginSettings(), new Outcome()).get();

        assertEquals("手机验证", ((TextView) page.findViewById(AuthPageManager.ID_TITLE)).getText().toString());
        assertEquals(View.GONE, page.findViewById(AuthPageManager.ID_LOGO).getVisibility());
        assertEquals(0xFF112233, ((TextView) page.findViewById(AuthPageManager.ID_SLOGAN)).getCurrentTextColor());
        TextView phone = page.findViewById(AuthPageManager.ID_PHONE);
        // The 21 set above is compared in pixels after sp conversion, which shows the setter takes
        // sp; 0.01 allows for float rounding.
        assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 21, page.getResources().getDisplayMetrics()),
                phone.getTextSize(), 0.01);
        assertEquals(0xFF00AA00, ((TextView) page.findViewById(AuthPageManager.ID_GET_CODE)).getCurrentTextColor());
        Button login = page.findViewById(AuthPageManager.ID_LOGIN);
        assertEquals("立即登录", login.getText().toString());
        assertEquals(Typeface.BOLD, login.getTypeface().getStyle());
        // Start text, then each bean's name in 《》, then end text: 同意 + 《用户协议》 + 条款.
        assertEquals("同意《用户协议》条款", ((TextView) page.findViewById(AuthPageManager.ID_PRIVACY_TEXT)).getText().toString());
        assertEquals(android.R.anim.fade_in, shadowOf(page).getPendingTransitionEnterAnimationResourceId());

        CheckBox box = page.findViewById(AuthPageManager.ID_CHECKBOX);
        assertTrue(box.isChecked());
        // setPrivacyState(true) starts the box checked with the check image; one click unchecks it
        // and swaps in the uncheck image.
        assertEquals(R.drawable.umcsdk_check_image, shownResId(box));
        box.performClick();
        assertEquals(R.drawable.umcsdk_uncheck_image, shownResId(box));

        // The listener is handed the custom view itself.
        custom.performClick();
        assertEquals(custom, clicked.get());
    }

    @Test
    public void rotationTakesTheLandscapeConfig() {
        // The first config is for portrait and the second for landscape; rotation recreates the
        // page, and the title follows the new orientation's config.
        SettingsLoader.getInstance().setUiConfigs(new JVerifyUIConfig.Builder().setSmsNavText("竖屏").build(),
                new JVerifyUIConfig.Builder().setSmsNavText("横屏").build());
        start();
        ActivityController<SmsLoginActivity> controller = openSmsPage(new LoginSettings(), new Outcome());
        assertEquals("竖屏", ((TextView) controller.get().findViewById(AuthPageManager.ID_TITLE)).getText().toString());
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange(new Configuration(controller.get().getResources().getConfiguration()));
        assertEquals("横屏", ((TextView) controller.get().findViewById(AuthPageManager.ID_TITLE)).getText().toString());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-port-xhdpi")
    public void defaultPageFitsAPhoneAndScrolls() {
        SettingsLoader.getInstance().setUiConfigs(new JVerifyUIConfig.Builder().build(), null);
        start();
        SmsLoginActivity page = openSmsPage(new LoginSettings(), new Outcome()).get();
        // Runs the pending layout passes so heights and positions are set.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        int screen = page.getWindow().getDecorView().getHeight();
        for (int id : new int[]{AuthPageManager.ID_PHONE, AuthPageManager.ID_CODE, AuthPageManager.ID_GET_CODE,
                AuthPageManager.ID_LOGIN, AuthPageManager.ID_CHECKBOX}) {
            View view = page.findViewById(id);
            int[] at = new int[2];
            view.getLocationInWindow(at);
            boolean scrolls = false;
            // Walks every ancestor up to the root; any ScrollView among them counts.
            for (Object p = view.getParent(); p != null; p = ((ViewParent) p).getParent()) {
                scrolls |= p instanceof ScrollView;
            }
            // A view passes if its bottom lies within the window height or the user can scroll to
            // it.
            assertTrue("view " + id, at[1] + view.getHeight() <= screen || scrolls);
        }
        // The slogan's parent is the body, below the nav bar.
        View slogan = page.findViewById(AuthPageManager.ID_SLOGAN);
        // 140 dp is 280 px at xhdpi; getTop is measured from the parent, not the window.
        assertEquals(Math.round(140 * page.getResources().getDisplayMetrics().density), slogan.getTop());

        TextView login = page.findViewById(AuthPageManager.ID_LOGIN);
        // The button's text layout plus its padding fits within the button's height, so the text
        // is not clipped.
        assertTrue(login.getLayout().getHeight() + login.getPaddingTop() + login.getPaddingBottom() <= login.getHeight());
    }
}
