/*
 * Builds the SMS-code login page entirely in code, with no layout resource, from the
 * JVerifyUIConfig that SettingsLoader returns for the orientation given at construction. initView
 * has to run first: it creates the views and stores the references the other methods work on, and
 * until then those methods do nothing or return an empty value. Clicks on back, get-code, login
 * and the dialog OK button all go to the one View.OnClickListener passed in, told apart by their
 * ID_ constants. Checkbox changes go to the checked listener, and custom-view clicks go to the
 * ClickListener given to setClickListener.
 */
package cn.jiguang.verifysdk.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.StateListDrawable;
import android.text.InputType;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import cn.jiguang.verifysdk.api.JVerifyUIConfig;
import cn.jiguang.verifysdk.api.PrivacyBean;
import cn.jiguang.verifysdk.config.loader.SettingsLoader;
import cn.jiguang.verifysdk.ui.ClickEvent;
import cn.jiguang.verifysdk.ui.ClickListener;
import cn.jiguang.verifysdk.util.Logger;

/**
 * Builds the SMS verification-code login page in code from a JVerifyUIConfig and gives the page
 * logic access to its views.
 */
public class AuthPageManager {
    private static final String TAG = "AuthPageManager";

    /**
     * Fixed ids that page logic reads with findViewById and uses to tell clicks apart in the
     * shared listener. ExampleHost finds the phone, checkbox, get-code, code and login views by
     * them.
     */
    public static final int ID_BACK = 1001;
    public static final int ID_TITLE = 1002;
    public static final int ID_LOGO = 1003;
    public static final int ID_SLOGAN = 1004;
    public static final int ID_LOGIN = 1007;
    public static final int ID_CHECKBOX = 1008;
    public static final int ID_PRIVACY_TEXT = 1009;
    public static final int ID_LOADING = 1010;
    /**
     * Lets the shared click listener tell the privacy dialog's OK button apart from the page's own
     * buttons.
     */
    public static final int ID_DIALOG_OK = 2003;
    public static final int ID_PHONE = 3001;
    public static final int ID_CODE = 3003;
    public static final int ID_GET_CODE = 3006;

    /**
     * Chosen once at construction for the orientation given then; a later orientation change does
     * not swap it on this instance.
     */
    private final JVerifyUIConfig uiConfig;
    /**
     * Only the checkbox's initial state, applied in buildPrivacyRow; later toggles do not update
     * it.
     */
    private final boolean privacyChecked;
    /**
     * Not final because release clears it.
     */
    private View.OnClickListener clickListener;
    private CompoundButton.OnCheckedChangeListener checkedListener;
    private ClickListener uiClickListener;

    /**
     * Stays 1 until initView reads the display metrics, so any dp conversion before that treats dp
     * as pixels.
     */
    private float density = 1f;
    private LinearLayout rootView;
    private EditText phoneEdit;
    private EditText codeEdit;
    private TextView getCodeView;
    private Button loginButton;
    private ProgressBar loadingView;
    private CheckBox privacyCheckBox;
    private Dialog privacyDialog;
    /**
     * App-supplied views moved onto the form, remembered so release can clear their click
     * listeners and detach them.
     */
    private final List<View> customViews = new ArrayList<>();

    /**
     * dialogMode is not used: the SMS page is always built full screen.
     */
    public AuthPageManager(boolean privacyChecked, int orientation, boolean dialogMode,
                           View.OnClickListener clickListener,
                           CompoundButton.OnCheckedChangeListener checkedListener) {
        this.privacyChecked = privacyChecked;
        this.clickListener = clickListener;
        this.checkedListener = checkedListener;
        // SettingsLoader never returns null here, so uiConfig is set even when the app gave no
        // config.
        this.uiConfig = SettingsLoader.getInstance().getUiConfig(orientation);
    }

    public JVerifyUIConfig getUiConfig() {
        return uiConfig;
    }

    /**
     * Builds the page and sets it as the content view of the activity.
     *
     * @return true when built, false on any error
     */
    public boolean initView(Activity activity) {
        try {
            JVerifyUIConfig config = uiConfig;
            // Read before any size or margin is converted, since dp() scales by this value.
            density = activity.getResources().getDisplayMetrics().density;

            LinearLayout root = new LinearLayout(activity);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setBackgroundColor(Color.WHITE);
            // Kept for onDismiss, which needs its window token, and for the failure toast's
            // context.
            rootView = root;

            // 1. nav bar
            LinearLayout nav = new LinearLayout(activity);
            nav.setOrientation(LinearLayout.HORIZONTAL);
            nav.setGravity(Gravity.CENTER_VERTICAL);
            nav.setBackgroundColor(config.getNavColor());
            ImageButton back = new ImageButton(activity);
            back.setId(ID_BACK);
            back.setBackgroundColor(Color.TRANSPARENT);
            // drawableId gives 0 for an empty name or an unknown resource; the button then keeps
            // no image.
            int backRes = drawableId(activity, config.getNavReturnImgPath());
            if (backRes != 0) {
                back.setImageResource(backRes);
            }
            back.setClickable(true);
            // Shares the page click listener; the logic tells it apart by ID_BACK.
            back.setOnClickListener(clickListener);
            nav.addView(back, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            TextView title = text(activity, ID_TITLE, config.getSmsNavText(), config.getNavTextSize(), config.getNavTextColor());
            nav.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            root.addView(nav, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            // The body scrolls under the nav bar. The logo, the slogan and the form, which starts with
            // the phone label, each stand at their own offsetY from the top of the body.
            ScrollView scroll = new ScrollView(activity);
            // Height 0 with weight 1 makes the scroll area take all the height left below the nav
            // bar.
            root.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
            FrameLayout body = new FrameLayout(activity);
            // All children of a FrameLayout start at its top, so the logo, slogan and form overlap
            // unless their offsetY values space them apart.
            scroll.addView(body, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            LinearLayout form = new LinearLayout(activity);
            form.setOrientation(LinearLayout.VERTICAL);

            // 2. logo
            ImageView logo = new ImageView(activity);
            logo.setId(ID_LOGO);
            // Without a logo resource name, the app's icon id from ApplicationInfo is used; when
            // that is 0, no image is set.
            int logoRes = config.getSmsLogoResName() != null
                    ? drawableId(activity, config.getSmsLogoResName())
                    : activity.getApplicationInfo().icon;
            if (logoRes != 0) {
                logo.setImageResource(logoRes);
            }
            logo.setVisibility(config.isSmsLogoHidden() ? View.GONE : View.VISIBLE);
            // params() computes size and margins. Copying into FrameLayout.LayoutParams keeps
            // them, and gravity is set afterwards for the frame. Example: width 70 at density 2
            // gives 140 px.
            FrameLayout.LayoutParams logoParams = new FrameLayout.LayoutParams(params(size(config.getSmsLogoWidth()),
                    size(config.getSmsLogoHeight()), config.getSmsLogoOffsetX(), config.getSmsLogoOffsetY()));
            logoParams.gravity = Gravity.CENTER_HORIZONTAL;
            body.addView(logo, logoParams);

            // 3. slogan
            TextView slogan = text(activity, ID_SLOGAN, "短信验证码登录", config.getSmsSloganTextSize(), config.getSmsSloganTextColor());
            if (config.getSmsSloganTextBold()) {
                slogan.setTypeface(Typeface.DEFAULT_BOLD);
            }
            slogan.setVisibility(config.isSmsSloganHidden() ? View.GONE : View.VISIBLE);
            FrameLayout.LayoutParams sloganParams = new FrameLayout.LayoutParams(params(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, config.getSmsSloganOffsetX(), config.getSmsSloganOffsetY()));
            sloganParams.gravity = Gravity.CENTER_HORIZONTAL;
            body.addView(slogan, sloganParams);
            // Added last, so it draws on top wherever it overlaps the logo or slogan.
            body.addView(form, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            // 4. phone label and input
            TextView phoneLabel = text(activity, View.NO_ID, "手机号", config.getSmsPhoneTextViewTextSize(), config.getSmsPhoneTextViewTextColor());
            form.addView(phoneLabel, params(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    config.getSmsPhoneTextViewOffsetX(), config.getSmsPhoneTextViewOffsetY()));
            phoneEdit = input(activity, ID_PHONE, InputType.TYPE_CLASS_PHONE, "请输入手机号",
                    config.getSmsPhoneInputViewTextSize(), config.getSmsPhoneInputViewTextColor());
            form.addView(phoneEdit, params(size(config.getSmsPhoneInputViewWidth()), size(config.getSmsPhoneInputViewHeight()),
                    config.getSmsPhoneInputViewOffsetX(), config.getSmsPhoneInputViewOffsetY()));

            // 5. first separator line
            form.addView(separator(activity, config.getSmsFirstSeperLineColor()),
                    lineParams(config.getSmsFirstSeperLineOffsetX(), config.getSmsFirstSeperLineOffsetY(), config.getSmsFirstSeperLineOffsetR()));

            // 6. code label, then the row with the code input and the get-code view
            TextView codeLabel = text(activity, View.NO_ID, "验证码", config.getSmsVerifyCodeTextSize(), config.getSmsVerifyCodeTextViewTextColor());
            form.addView(codeLabel, params(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    config.getSmsVerifyCodeTextViewOffsetX(), config.getSmsVerifyCodeTextViewOffsetY()));
            LinearLayout codeRow = new LinearLayout(activity);
            codeRow.setOrientation(LinearLayout.HORIZONTAL);
            codeRow.setGravity(Gravity.CENTER_VERTICAL);
            codeEdit = input(activity, ID_CODE, InputType.TYPE_CLASS_NUMBER, "请输入验证码",
                    config.getSmsVerifyCodeEditTextViewTextSize(), config.getSmsVerifyCodeEditTextViewTextColor());
            int codeWidth = config.getSmsVerifyCodeEditTextViewWidth();
            LinearLayout.LayoutParams codeParams;
            if (codeWidth == -1) {
                // -1 (the default) fills the rest of the row beside the get-code view.
                codeParams = new LinearLayout.LayoutParams(0, size(config.getSmsVerifyCodeEditTextHeight()), 1f);
            } else {
                // Any other width goes through size(). Example: 150 at density 3 gives 450 px,
                // while 0 and -2 (WRAP_CONTENT) pass through unchanged.
                codeParams = new LinearLayout.LayoutParams(size(codeWidth), size(config.getSmsVerifyCodeEditTextHeight()));
            }
            // A negative offset leaves the right margin unset; 0 sets it to 0.
            if (config.getSmsVerifyCodeEditTextOffsetR() >= 0) {
                codeParams.rightMargin = dp(config.getSmsVerifyCodeEditTextOffsetR());
            }
            codeRow.addView(codeEdit, codeParams);
            getCodeView = text(activity, ID_GET_CODE, "获取验证码", config.getSmsGetVerifyCodeTextSize(), config.getSmsGetVerifyCodeTextViewTextColor());
            int getCodeBg = drawableId(activity, config.getSmsGetVerifyCodeBtnBackgroundPath());
            if (getCodeBg != 0) {
                getCodeView.setBackgroundResource(getCodeBg);
            }
            getCodeView.setClickable(true);
            getCodeView.setOnClickListener(clickListener);
            // Margins here are inside the row, so offsetY moves the get-code view down relative to
            // the code input.
            codeRow.addView(getCodeView, params(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    config.getSmsGetVerifyCodeTextViewOffsetX(), config.getSmsGetVerifyCodeTextViewOffsetY()));
            // The row takes its position from the code input's offset settings, not from the
            // get-code view's.
            form.addView(codeRow, params(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    config.getSmsVerifyCodeEditTextViewOffsetX(), config.getSmsVerifyCodeEditTextViewOffsetY()));

            // 7. second separator line
            form.addView(separator(activity, config.getSmsSecondSeperLineColor()),
                    lineParams(config.getSmsSecondSeperLineOffsetX(), config.getSmsSecondSeperLineOffsetY(), config.getSmsSecondSeperLineOffsetR()));

            // 8. login button
            loginButton = new Button(activity);
            loginButton.setId(ID_LOGIN);
            loginButton.setText(config.getSmsLogBtnText());
            loginButton.setTextColor(config.getSmsLogBtnTextColor());
            // The size is in sp, so it follows the user's font scale as well as density.
            loginButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, config.getSmsLogBtnTextSize());
            if (config.isSmsLogBtnTextBold()) {
                loginButton.setTypeface(Typeface.DEFAULT_BOLD);
            }
            int loginBg = drawableId(activity, config.getSmsLogBtnBackgroundPath());
            if (loginBg != 0) {
                loginButton.setBackgroundResource(loginBg);
            }
            // No vertical padding, so the text fits the config's height.
            loginButton.setPadding(loginButton.getPaddingLeft(), 0, loginButton.getPaddingRight(), 0);
            loginButton.setOnClickListener(clickListener);
            // Width and height go through size(), so WRAP_CONTENT and MATCH_PARENT values pass
            // unchanged.
            LinearLayout.LayoutParams loginParams = params(size(config.getSmsLogBtnWidth()), size(config.getSmsLogBtnHeight()),
                    config.getSmsLogBtnOffsetX(), config.getSmsLogBtnOffsetY());
            loginParams.gravity = Gravity.CENTER_HORIZONTAL;
            form.addView(loginButton, loginParams);

            // 9. loading
            loadingView = new ProgressBar(activity);
            loadingView.setId(ID_LOADING);
            // GONE, not INVISIBLE, so it takes no space until showLoading.
            loadingView.setVisibility(View.GONE);
            LinearLayout.LayoutParams loadingParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            loadingParams.gravity = Gravity.CENTER_HORIZONTAL;
            form.addView(loadingView, loadingParams);

            // 10. privacy row
            form.addView(buildPrivacyRow(activity, config), privacyRowParams(config));

            // 11. custom views
            addCustomViews(form, config);

            // The content is set only after the whole tree is built; if any step throws, the
            // activity's content is left unchanged.
            activity.setContentView(root);
            return true;
        } catch (Throwable t) {
            Logger.error(TAG, "initView error: " + t);
            return false;
        }
    }

    private LinearLayout buildPrivacyRow(Activity activity, JVerifyUIConfig config) {
        LinearLayout row = new LinearLayout(activity);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(config.isSmsPrivacyCheckboxInCenter() ? Gravity.CENTER_VERTICAL : Gravity.TOP);
        privacyCheckBox = new CheckBox(activity);
        privacyCheckBox.setId(ID_CHECKBOX);
        int checkedRes = drawableId(activity, config.getCheckedImgPath());
        int uncheckedRes = drawableId(activity, config.getUncheckedImgPath());
        // Custom images are used only when both the checked and unchecked ones resolve; otherwise
        // the platform's default check button stays.
        if (checkedRes != 0 && uncheckedRes != 0) {
            StateListDrawable states = new StateListDrawable();
            // StateListDrawable uses the first entry that matches, so the checked entry has to
            // come before the empty catch-all state; in the other order the box would always show
            // the unchecked image.
            states.addState(new int[]{android.R.attr.state_checked}, activity.getDrawable(checkedRes));
            states.addState(new int[]{}, activity.getDrawable(uncheckedRes));
            privacyCheckBox.setButtonDrawable(states);
        }
        // Set the state before the listener so the initial value is not reported.
        privacyCheckBox.setChecked(privacyChecked);
        privacyCheckBox.setOnCheckedChangeListener(checkedListener);
        // Always scaled from dp, unlike size(), and the box is square.
        int boxSize = dp(config.getSmsPrivacyCheckboxSize());
        LinearLayout.LayoutParams boxParams = new LinearLayout.LayoutParams(boxSize, boxSize);
        int[] margin = config.getSmsPrivacyCheckboxMargin();
        // Needs at least four entries, in the order left, top, right, bottom; a null or shorter
        // array leaves no margins.
        if (margin != null && margin.length >= 4) {
            boxParams.setMargins(dp(margin[0]), dp(margin[1]), dp(margin[2]), dp(margin[3]));
        }
        row.addView(privacyCheckBox, boxParams);
        TextView privacyText = new TextView(activity);
        privacyText.setId(ID_PRIVACY_TEXT);
        // Plain text: only the agreement names appear, and the URLs are neither shown nor linked.
        privacyText.setText(buildPrivacyText());
        privacyText.setTextSize(TypedValue.COMPLEX_UNIT_SP, config.getPrivacyTextSize());
        if (config.isSmsPrivacyTextGravityCenter()) {
            privacyText.setGravity(Gravity.CENTER);
        }
        // Width 0 with weight 1 gives the text the rest of the row beside the checkbox.
        row.addView(privacyText, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return row;
    }

    /**
     * Offsets X/Y give the left/top margins; the privacy margins, when set, take precedence.
     */
    private LinearLayout.LayoutParams privacyRowParams(JVerifyUIConfig config) {
        // Example: offsetX 20 with marginL -1 gives a 20 dp left margin; with marginL 10, the
        // margin becomes 10 dp.
        LinearLayout.LayoutParams lp = params(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                config.getSmsPrivacyOffsetX(), config.getSmsPrivacyOffsetY());
        if (config.getSmsPrivacyMarginL() >= 0) {
            lp.leftMargin = dp(config.getSmsPrivacyMarginL());
        }
        if (config.getSmsPrivacyMarginT() >= 0) {
            lp.topMargin = dp(config.getSmsPrivacyMarginT());
        }
        if (config.getSmsPrivacyMarginR() >= 0) {
            lp.rightMargin = dp(config.getSmsPrivacyMarginR());
        }
        if (config.getSmsPrivacyMarginB() >= 0) {
            lp.bottomMargin = dp(config.getSmsPrivacyMarginB());
        }
        return lp;
    }

    private void addCustomViews(LinearLayout form, JVerifyUIConfig config) {
        // A null list adds nothing.
        List<ClickEvent> events = config.getSmsCustomViews();
        if (events == null) {
            return;
        }
        for (final ClickEvent event : events) {
            if (event == null || event.view == null) {
                continue;
            }
            // A view can have only one parent, and addView throws IllegalStateException if it
            // already has one, so any earlier parent gives it up first.
            ViewParent parent = event.view.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(event.view);
            }
            form.addView(event.view);
            // Replaces any click listener the app set on the view. uiClickListener is read at
            // click time, so setClickListener can be called after initView.
            event.view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Before setClickListener or after release, a click is ignored.
                    if (uiClickListener != null) {
                        uiClickListener.onClick(event);
                    }
                }
            });
            customViews.add(event.view);
        }
    }

    /**
     * The clause start, the agreement names in 《》 joined with 、, then the clause end.
     */
    private String buildPrivacyText() {
        // Example: start S, beans named A, null and B, end E gives S《A》、《B》E. A null bean adds no
        // separator because first is not reset, and a bean with a null name shows as 《null》.
        StringBuilder sb = new StringBuilder();
        String start = uiConfig.getSmsPrivacyClauseStart();
        sb.append(start == null ? "" : start);
        List<PrivacyBean> beans = uiConfig.getSmsPrivacyBeanList();
        if (beans != null) {
            boolean first = true;
            for (PrivacyBean bean : beans) {
                if (bean == null) {
                    continue;
                }
                if (!first) {
                    sb.append("、");
                }
                sb.append("《").append(bean.getName()).append("》");
                first = false;
            }
        }
        String end = uiConfig.getSmsPrivacyClauseEnd();
        sb.append(end == null ? "" : end);
        return sb.toString();
    }

    public String getPhoneNumber() {
        // Returns an empty string before initView, otherwise the trimmed input.
        if (phoneEdit == null || phoneEdit.getText() == null) {
            return "";
        }
        return phoneEdit.getText().toString().trim();
    }

    public String getVerifyCode() {
        // Unlike getPhoneNumber, this returns null rather than an empty string before initView.
        if (codeEdit == null || codeEdit.getText() == null) {
            return null;
        }
        return codeEdit.getText().toString().trim();
    }

    public View getVerifyCodeView() {
        return getCodeView;
    }

    /**
     * Sets the checkbox at once, so its listener is told.
     */
    public void setPrivacyChecked(boolean checked) {
        // CompoundButton notifies only on a real change, so setting the current state fires no
        // listener.
        if (privacyCheckBox != null) {
            privacyCheckBox.setChecked(checked);
        }
    }

    /**
     * Disabling login while loading keeps a second tap from sending another request.
     */
    public void showLoading() {
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
        }
        if (loginButton != null) {
            loginButton.setEnabled(false);
        }
    }

    public void hideLoading() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
        if (loginButton != null) {
            loginButton.setEnabled(true);
        }
    }

    public void showLoadFailed() {
        // Re-enables login before the toast, so the user can retry.
        hideLoading();
        if (rootView != null) {
            Toast.makeText(rootView.getContext(), "登录失败", Toast.LENGTH_SHORT).show();
        }
    }

    public void setSendCodeEnabled(boolean enabled) {
        if (getCodeView != null) {
            getCodeView.setEnabled(enabled);
        }
    }

    /**
     * Shows the privacy check dialog, or else the hint toast, when the privacy is not accepted.
     */
    public void showPrivacyHint(Activity activity, boolean show) {
        // Does nothing when show is false or there is no activity.
        if (!show || activity == null) {
            return;
        }
        // The dialog takes precedence; the toast shows only when the dialog is off and the hint
        // toast is on.
        if (uiConfig.isEnablePrivacyCheckDialog()) {
            // Any earlier dialog is dismissed so only one shows, and privacyDialog always points
            // to the latest.
            if (privacyDialog != null && privacyDialog.isShowing()) {
                privacyDialog.dismiss();
            }
            final Dialog dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            LinearLayout content = new LinearLayout(activity);
            content.setOrientation(LinearLayout.VERTICAL);
            content.setBackgroundColor(Color.WHITE);
            int pad = dp(16);
            content.setPadding(pad, pad, pad, pad);
            TextView title = new TextView(activity);
            title.setText(uiConfig.getPrivacyCheckDialogTitleText());
            title.setGravity(Gravity.CENTER);
            content.addView(title);
            TextView text = new TextView(activity);
            text.setText(buildPrivacyText());
            content.addView(text);
            final Button ok = new Button(activity);
            ok.setId(ID_DIALOG_OK);
            String okText = uiConfig.getPrivacyCheckDialogLogBtnText();
            // An empty or null configured label falls back to 确定.
            ok.setText(TextUtils.isEmpty(okText) ? "确定" : okText);
            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismisses first, then passes the OK button, with ID_DIALOG_OK, to the shared
                    // listener. That listener is read at click time, so after release the click
                    // only dismisses the dialog.
                    dialog.dismiss();
                    if (clickListener != null) {
                        clickListener.onClick(ok);
                    }
                }
            });
            content.addView(ok);
            dialog.setContentView(content);
            privacyDialog = dialog;
            dialog.show();
        } else if (uiConfig.isEnableHintToast()) {
            // The app's own Toast is used when it supplied one; otherwise a fixed text is shown.
            if (uiConfig.getHintToast() != null) {
                uiConfig.getHintToast().show();
            } else {
                Toast.makeText(activity, "请先阅读并勾选协议", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public void setClickListener(ClickListener listener) {
        this.uiClickListener = listener;
    }

    public void onAttach(Activity activity) {
        // Resize mode shrinks the window for the keyboard, so the scrolling body keeps the inputs
        // reachable.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /**
     * Dismisses the privacy dialog and hides the soft keyboard.
     */
    public void onDismiss(Activity activity) {
        dismissDialog();
        // Without a window token the root is not attached, so there is no keyboard to hide.
        if (activity == null || rootView == null || rootView.getWindowToken() == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(rootView.getWindowToken(), 0);
        }
    }

    /**
     * Detaches the custom views and drops the listener references.
     */
    public void release() {
        // Nulling the listener fields stops the dialog OK button and custom views from reaching
        // them. The page's own views keep the listener object they were given in initView.
        dismissDialog();
        for (View view : customViews) {
            // Custom views belong to the app, so they are detached and their listener dropped,
            // which keeps them from holding on to this page.
            view.setOnClickListener(null);
            ViewParent parent = view.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(view);
            }
        }
        customViews.clear();
        clickListener = null;
        checkedListener = null;
        uiClickListener = null;
    }

    private void dismissDialog() {
        if (privacyDialog != null && privacyDialog.isShowing()) {
            privacyDialog.dismiss();
        }
    }

    private static TextView text(Context context, int id, String value, float sizeSp, int color) {
        TextView view = new TextView(context);
        view.setId(id);
        view.setText(value);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        view.setTextColor(color);
        return view;
    }

    private static EditText input(Context context, int id, int inputType, String hint, float sizeSp, int color) {
        EditText view = new EditText(context);
        view.setId(id);
        view.setInputType(inputType);
        view.setHint(hint);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        view.setTextColor(color);
        return view;
    }

    private View separator(Context context, int color) {
        View line = new View(context);
        line.setBackgroundColor(color);
        return line;
    }

    private LinearLayout.LayoutParams lineParams(int offsetX, int offsetY, int offsetR) {
        // The height is passed raw, so the line is 1 px; only the margins are scaled.
        LinearLayout.LayoutParams lp = params(ViewGroup.LayoutParams.MATCH_PARENT, 1, offsetX, offsetY);
        if (offsetR >= 0) {
            lp.rightMargin = dp(offsetR);
        }
        return lp;
    }

    /**
     * Layout params with left margin offsetX dp and top margin offsetY dp, each when >= 0.
     */
    private LinearLayout.LayoutParams params(int width, int height, int offsetX, int offsetY) {
        // Example: at density 2, offsetX 15 and offsetY -1 give leftMargin 30 and leave topMargin
        // at 0.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, height);
        if (offsetX >= 0) {
            lp.leftMargin = dp(offsetX);
        }
        if (offsetY >= 0) {
            lp.topMargin = dp(offsetY);
        }
        return lp;
    }

    /**
     * Positive sizes are dp; zero and negative values (MATCH_PARENT, WRAP_CONTENT) pass as-is.
     */
    private int size(int value) {
        // Example: 40 at density 2 gives 80 px; 0 stays 0 px; -1 and -2 stay MATCH_PARENT and
        // WRAP_CONTENT.
        return value > 0 ? dp(value) : value;
    }

    private int dp(float value) {
        // Adding 0.5 before the int cast rounds positive results. Example: 33 at density 1.5 is
        // 49.5, which becomes 50.
        return (int) (value * density + 0.5f);
    }

    private static int drawableId(Context context, String name) {
        // getIdentifier looks for a drawable in the app's own package and returns 0 when none
        // exists, as it does for an empty name here.
        if (TextUtils.isEmpty(name)) {
            return 0;
        }
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }
}
