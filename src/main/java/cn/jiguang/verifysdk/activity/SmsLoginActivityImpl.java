/*
 * Runs an SMS verification-code login page inside a host Activity, with AuthPageManager building
 * and driving the views. Activity lifecycle callbacks build the page, rebuild it on rotation and
 * tear it down, while click handlers check the phone number, the privacy checkbox and the code
 * before sending a code or logging in. Results go to the integrator's SMS click listener as
 * numeric codes and to the local channel listener as events. currentState stores the last loading
 * phase so a rebuilt page can show it again, and pageActive makes sure teardown runs only once.
 * onActivityInit must run before any click, because it sets activity, authPageManager and
 * uiConfig.
 */
package cn.jiguang.verifysdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import cn.jiguang.verifysdk.ActivityLifecycleListener;
import cn.jiguang.verifysdk.api.JVerifyLoginBtClickCallback;
import cn.jiguang.verifysdk.api.JVerifyUIClickCallback;
import cn.jiguang.verifysdk.api.JVerifyUIConfig;
import cn.jiguang.verifysdk.api.RequestCallback;
import cn.jiguang.verifysdk.config.loader.SettingsLoader;
import cn.jiguang.verifysdk.core.AuthEventListener;
import cn.jiguang.verifysdk.core.AuthPageManager;
import cn.jiguang.verifysdk.core.EventReporter;
import cn.jiguang.verifysdk.core.LocalChannelInitializer;
import cn.jiguang.verifysdk.core.LoginStateHolder;
import cn.jiguang.verifysdk.core.SmsLoginHelper;
import cn.jiguang.verifysdk.impl.VerifyBaseManager;
import cn.jiguang.verifysdk.sms.RequestManager;
import cn.jiguang.verifysdk.sms.cache.SmsCodeCache;
import cn.jiguang.verifysdk.sms.callback.LoginCallback;
import cn.jiguang.verifysdk.ui.ClickEvent;
import cn.jiguang.verifysdk.ui.ClickListener;
import cn.jiguang.verifysdk.util.Logger;
import cn.jiguang.verifysdk.util.PhoneUtils;
import cn.jiguang.verifysdk.util.SmsCountDownTimer;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Pattern;

/**
 * Acts as both the click listener and the checkbox listener that AuthPageManager receives (see the
 * `this, this` in initPage), and as the lifecycle listener of the host activity.
 */
public class SmsLoginActivityImpl extends AbstractLoginActivity implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener, ActivityLifecycleListener {
    /**
     * Created for each accepted send request in bindSendCodeButton, and cancelled and cleared in
     * dismissPage.
     */
    SmsCountDownTimer countDownTimer;
    /**
     * 上一次的登录UI相关流程状态
     */
    private int currentState;

    /**
     * 授权页消失状态
     */
    private AtomicBoolean pageActive = new AtomicBoolean(false);
    /**
     * 验证码重发次数计数
     */
    private AtomicInteger sendRetryCount = new AtomicInteger(0);

    /**
     * Recomputed in initPage. It is true when there is no UI config or the config asks for a close
     * animation.
     */
    private boolean useCloseAnim = true;
    private Activity activity;
    private AuthPageManager authPageManager;
    private JVerifyUIConfig uiConfig;
    private int screenOrientation;
    private AuthEventListener loginListener;
    /**
     * Read from the intent extra "autoFinish" (default true). It decides whether a successful
     * login finishes the activity.
     */
    private boolean autoFinish;
    /**
     * Starts from the configured privacy state and follows the checkbox afterwards. Both sending a
     * code and logging in are blocked while it is false.
     */
    private boolean protocolChecked;
    private String sendStatus = null;

    /**
     * State 0 has no branch in refreshByState, so a rotation before any login shows no loading
     * state.
     */
    public SmsLoginActivityImpl() {
        this.currentState = 0;

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Log.d("SmsLoginActivityImpl", "isChecked :" + isChecked);
        // Only the flag is stored. It takes effect at the next send or login click.
        this.protocolChecked = isChecked;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case AuthPageManager.ID_BACK:
                closeAuthPage(useCloseAnim, null);
                break;
            // Marks the page's privacy box as checked, then runs the send flow on the verify-code
            // view instead of the dialog button, because the countdown is drawn on the view passed
            // in. Whether a code is actually sent still depends on protocolChecked at that moment.
            case AuthPageManager.ID_DIALOG_OK:
                Log.d("SmsLoginActivityImpl", "点击了二次弹窗的确定按钮");
                authPageManager.setPrivacyChecked(true);
                v = authPageManager.getVerifyCodeView();
                bindSendCodeButton(v);
                break;
            case AuthPageManager.ID_GET_CODE:
                Log.d("SmsLoginActivityImpl", "点击了短信页面获取验证码按钮");
                bindSendCodeButton(v);
                break;
            case AuthPageManager.ID_LOGIN:
                Log.d("SmsLoginActivityImpl", "点击了短信登录按钮");
                // With the box unchecked nothing is sent. The integrator's listener only receives
                // 5001.
                if (protocolChecked) {
                    loginBySms();
                } else {
                    if (uiConfig != null && uiConfig.getSmsClickActionListener() != null) {
                        uiConfig.getSmsClickActionListener().onClicked(5001, "Click the SMS login button", activity.getApplicationContext(), activity, protocolChecked, uiConfig.getSmsPrivacyBeanList(), new JVerifyLoginBtClickCallback() {
                            @Override
                            public void login() {
                            }
                        });
                    }
                }
                break;
        }
    }

    /**
     * 验证码格式检测，只要是6位数字都认为是验证码
     *
     * @param verifyCode 验证码
     * @return 是否合理的验证码
     */
    public static boolean isSixDigitCode(String verifyCode) {
        // Matches exactly six digits 0-9 and nothing else: "123456" passes, while "12345",
        // "1234567" and "12a456" fail. A null argument would throw, so callers check for null
        // first.
        String regex = "^\\d{6}$";

        return Pattern.matches(regex, verifyCode);
    }

    @Override
    public void onActivityFinishing(Activity activity) {
        // Tears the page down only when the activity is really finishing.
        if (activity.isFinishing()) {
            dismissPage(useCloseAnim, null);
        }
    }

    @Override
    public void onActivityAttached(Activity activity) {
        authPageManager.onAttach(activity);
    }

    @Override
    public void onOrientationChanged(Activity activity, Configuration newConfig, AbstractLoginActivity.SuperCallback callback) {
        // Lets the base activity handle the configuration change before the page may be rebuilt.
        callback.callSuper();
        // The page is rebuilt only when the orientation really changed. The old manager and
        // listener are released, initPage recreates them and the views with the current
        // protocolChecked and starts the listener again, then refreshByState replays the last
        // state onto the new views, so a login in flight still shows loading.
        if (screenOrientation != newConfig.orientation) {
            //屏幕方向不一致，重新初始化授权页
            screenOrientation = activity.getResources().getConfiguration().orientation;
            authPageManager.release();
            if (loginListener != null) {
                loginListener.stop();
                loginListener.release();
            }
            initPage(protocolChecked);
            refreshByState();
        }
        // Any orientation other than portrait is logged as landscape.
        Logger.debug("SmsLoginActivityImpl", "[onOrientationChange] onConfigurationChanged orientation = " + (screenOrientation == Configuration.ORIENTATION_PORTRAIT ? "Configuration.ORIENTATION_PORTRAIT" : "Configuration.ORIENTATION_LANDSCAPE"));
    }

    @Override
    public void onActivityInit(Activity activity, Bundle savedInstanceState) {
        // Order matters here: activity must be set before initPage uses it, the orientation must
        // be known before the per-orientation UI config gives the initial privacy state, and
        // pageActive must be true so a later dismissPage really tears down.
        this.activity = activity;
        screenOrientation = activity.getResources().getConfiguration().orientation;
        protocolChecked = SettingsLoader.getInstance().getUiConfig(screenOrientation).privacyState();
        pageActive.set(true);
        initPage(protocolChecked);
        RequestManager.getInstance().init(this.activity.getApplicationContext());
        Logger.debug("SmsLoginActivityImpl", "[onOrientationChange] initOurContentView orientation = " + (screenOrientation == Configuration.ORIENTATION_PORTRAIT ? "Configuration.ORIENTATION_PORTRAIT" : "Configuration.ORIENTATION_LANDSCAPE"));
    }

    @Override
    public void onActivityExit(Activity activity, AbstractLoginActivity.SuperCallback callback) {
        // Takes the same path as the back button, so leaving this way also reports event 6002.
        closeAuthPage(useCloseAnim, null);
    }

    /**
     * Sends the code for the raw page number, without stripping a prefix. The result comes back on
     * another thread and is moved to the UI thread before the listener is told. Only an exception
     * thrown synchronously by the call reaches the catch block and shows the failed state.
     */
    private void sendVerifyCode() {
        final String phone = authPageManager.getPhoneNumber();
        try {
            sendStatus = "";
            RequestManager.getInstance().sendVerifyCode(activity.getApplicationContext(), phone, new RequestCallback<String>() {
                @Override
                public void onResult(final int errorCode, final String msg) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            // 3000 means success: msg is cached under this phone in SmsCodeCache
                            // and the listener gets 3000. Any other code is passed on as 3005.
                            if (errorCode == 3000) {
                                SmsCodeCache.getInstance().put(phone, msg);
                                if (uiConfig != null && uiConfig.getSmsClickActionListener() != null) {
                                    uiConfig.getSmsClickActionListener().onClicked(3000, "Get Verification Code Success", activity.getApplicationContext(), activity, protocolChecked, uiConfig.getSmsPrivacyBeanList(), new JVerifyLoginBtClickCallback() {
                                        @Override
                                        public void login() {
                                        }
                                    });
                                }
                            } else {
                                if (uiConfig != null && uiConfig.getSmsClickActionListener() != null) {
                                    uiConfig.getSmsClickActionListener().onClicked(3005, "Get Verification Code Failed", activity.getApplicationContext(), activity, protocolChecked, uiConfig.getSmsPrivacyBeanList(), new JVerifyLoginBtClickCallback() {
                                        @Override
                                        public void login() {
                                        }
                                    });
                                }
                            }

                        }
                    });
                    // Runs on the callback thread right after posting, so it may be logged before
                    // the UI runnable runs.
                    Log.d("SmsLoginActivityImpl", "code " + errorCode + " result " + msg);
                }
            });
        } catch (Throwable t) {
            Logger.error("SmsLoginActivityImpl", "click sendVerifyCode button error:" + t);
            authPageManager.showLoadFailed();
        }
    }

    /**
     * 验证码登录
     */
    private void loginBySms() {
        try {
            SmsLoginHelper helper = SmsLoginHelper.getInstance(activity);
            String phone = authPageManager.getPhoneNumber();
            // 去掉国家码前缀
            if (phone.startsWith("86")) {
                phone = phone.substring(2);
            } else if (phone.startsWith("+86")) {
                phone = phone.substring(3);
            }
            // An invalid number shows the integrator's dialog when that is enabled and set.
            // Otherwise the listener receives 3002.
            if (TextUtils.isEmpty(phone) || !PhoneUtils.isChinaPhoneLegal(phone)) {
                Log.d("SmsLoginActivityImpl", "请输入正确的手机号");
                if (uiConfig != null && uiConfig.enableSmsGetVerifyCodeDialog() && uiConfig.getSmsGetVerifyCodeDialog() != null) {
                    uiConfig.getSmsGetVerifyCodeDialog().show();
                } else {
                    if (uiConfig != null && uiConfig.getSmsClickActionListener() != null) {
                        uiConfig.getSmsClickActionListener().onClicked(3002, "Invalid  phone num", activity.getApplicationContext(), activity, protocolChecked, uiConfig.getSmsPrivacyBeanList(), new JVerifyLoginBtClickCallback() {
                            @Override
                            public void login() {
                            }
                        });
                    }
                }
                return;
            }
            String verifyCode = authPageManager.getVerifyCode();
            // The null check comes first because Pattern.matches would throw on a null input.
            if (verifyCode == null || !isSixDigitCode(verifyCode)) {
                Log.d("SmsLoginActivityImpl", "请输入正确的验证码");
                if (uiConfig != null && uiConfig.getSmsClickActionListener() != null) {
                    uiConfig.getSmsClickActionListener().onClicked(3008, "Invalid  verification code", activity.getApplicationContext(), activity, protocolChecked, uiConfig.getSmsPrivacyBeanList(), new JVerifyLoginBtClickCallback() {
                        @Override
                        public void login() {
                        }
                    });
                }
                return;
            }
            Log.d("SmsLoginActivityImpl", "phone :" + phone);
            // Loading and state 1 are set before the request, so a rotation during the request
            // shows loading again on the rebuilt views.
            authPageManager.showLoading();
            setState(1);
            EventReporter.report(8, "login button clicked.");
            helper.login(phone, verifyCode, new LoginCallback() {

                @Override
                public void onError(final int errCode, final String msg) {
                    Log.d("SmsLoginActivityImpl", "loginImpl errCode :" + errCode + " errmsg :" + msg);
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            authPageManager.hideLoading();
                            setState(2);
                            resetFlags();
                            if (loginListener != null) {
                                loginListener.onEvent(4001);
                            }

                        }
                    });
                }

                @Override
                public void onResult(int code, final String msg, String phone) {
                    Log.d("SmsLoginActivityImpl", "loginImpl code :" + code + "  msg :" + msg);
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(300);
                            } catch (InterruptedException e) {
                                // An interrupted wait is only logged, and the UI update still
                                // follows.
                                e.printStackTrace();
                            }
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    authPageManager.hideLoading();
                                    authPageManager.setSendCodeEnabled(true);
                                    setState(2);
                                    resetFlags();
                                    if (autoFinish) {
                                        activity.finish();
                                    }
                                }
                            });
                            // Sent from the worker thread right after posting, so it does not wait
                            // for the UI runnable to finish.
                            if (loginListener != null) {
                                loginListener.onEvent(4000);
                            }
                        }
                    }, "SmsLoginActivityImpl").start();
                }
            });
        } catch (Throwable t) {
            // Any throw during checks or while starting the login records state 3, even if state 1
            // was never set, shows the failed view and reports 4001 to the integrator's listener.
            Logger.error("SmsLoginActivityImpl", "click login button error:" + t);
            authPageManager.showLoadFailed();
            setState(3);
            if (uiConfig != null && uiConfig.getSmsClickActionListener() != null) {
                uiConfig.getSmsClickActionListener().onClicked(4001, "Check Code Fails", activity.getApplicationContext(), activity, protocolChecked, uiConfig.getSmsPrivacyBeanList(), new JVerifyLoginBtClickCallback() {
                    @Override
                    public void login() {
                    }
                });
            }
        }
    }


    /**
     * Synchronized on this together with refreshByState, so a replay never sees a state half way
     * through being changed.
     */
    private synchronized void setState(int state) {
        currentState = state;
    }

    // 刷新状态机的流程
    private synchronized void refreshByState() {
        if (1 == currentState) {
            authPageManager.showLoading();
        } else if (3 == currentState) {
            authPageManager.showLoadFailed();
        } else if (2 == currentState) {
            authPageManager.hideLoading();
            authPageManager.setSendCodeEnabled(sendRetryCount.get() < 3);
        }
    }

    /**
     * Clears the shared in-progress and auth-running flags so another authorization can start. It
     * is called when a login ends and when the page is dismissed.
     */
    private void resetFlags() {
        LoginStateHolder.inProgress.set(false);
        VerifyBaseManager.getInstance().authRunning.set(false);
    }

    /**
     * Reports 6002, finishes the activity, and then dismissPage applies the transition, which
     * Android uses for the finish just requested.
     */
    private void closeAuthPage(boolean needAnim, RequestCallback<String> callback) {
        if (loginListener != null) {
            loginListener.onEvent(6002);
        }
        activity.finish();
        dismissPage(needAnim, callback);
    }

    private void dismissPage(boolean needAnim, RequestCallback<String> callback) {
        // Only the first caller runs teardown and receives the callback. Later calls, and their
        // callbacks, do nothing.
        if (pageActive.getAndSet(false)) {
            Logger.debug("SmsLoginActivityImpl", "onAuthPageClose");
            authPageManager.onDismiss(activity);
            authPageManager.release();
            if (loginListener != null) {
                loginListener.stop();
                loginListener.release();
            }
            if (null != countDownTimer) {
                countDownTimer.cancel();
                countDownTimer = null;
            }
            JVerifyUIConfig config = authPageManager.getUiConfig();
            if (needAnim) {
                int enterAnim = config == null ? 0 : config.getEnterAnimResId();
                // Negative animation ids are clamped to 0. The transition is overridden only if at
                // least one id is nonzero, so two zeros, as without a config, keep the system
                // default here. The no-animation branch passes 0, 0 to turn the transition off.
                if (enterAnim < 0) {
                    enterAnim = 0;
                }
                int exitAnim = config == null ? 0 : config.getExitAnimResId();
                if (exitAnim < 0) {
                    exitAnim = 0;
                }
                if (enterAnim != 0 || exitAnim != 0) {
                    activity.overridePendingTransition(enterAnim, exitAnim);
                }
            } else {
                activity.overridePendingTransition(0, 0);
            }
            // Passes the config's creation time, or 0 without a config, to the shared manager.
            VerifyBaseManager.getInstance().updateTimeout(config == null ? 0 : config.getCreateTime());
            EventReporter.report(1, "login activity closed.");
            EventReporter.commit(true);

            resetFlags();
            if (callback != null) {
                // The caller is told only after the listener, timer, animation and flags are all
                // handled.
                callback.onResult(0, "dismiss finished.");
            }
        }
    }

    /**
     * Called at start and after each rotation. It creates a new channel listener and page manager,
     * the animation flag and the click routing, then builds the views. If the intent is null the
     * activity is finished but setup still continues, and any throw finishes the activity.
     */
    private void initPage(boolean protocolCheck) {
        final Intent intent = activity.getIntent();
        try {
            if (null != intent) {
                // Defaults to true, so a successful login closes the page unless the caller passes
                // false.
                autoFinish = intent.getBooleanExtra("autoFinish", true);
            } else {
                Logger.warn("SmsLoginActivityImpl", "null == intent");
                activity.finish();
            }
            loginListener = LocalChannelInitializer.createListener(activity.getApplicationContext(), "SMS");
            authPageManager = new AuthPageManager(protocolCheck, screenOrientation, false, this, this);
            uiConfig = authPageManager.getUiConfig();
            // No config means the close animation stays on.
            useCloseAnim = uiConfig == null || uiConfig.isNeedCloseAnim();
            authPageManager.setClickListener(new ClickListener() {
                @Override
                public void onClick(final ClickEvent event) {
                    // The integrator's callback runs first, and only then is the page closed if
                    // the event asks for it.
                    final JVerifyUIClickCallback callback = event.callback;
                    boolean close = event.needClose;
                    if (null != callback) {
                        callback.onClicked(activity, event.view);
                    }
                    if (close) {
                        closeAuthPage(useCloseAnim, null);
                    }
                }
            });
            // On success the listener is bound to this page and started. On failure 6003 is
            // reported and the activity is finished, but only when a listener exists.
            if (authPageManager.initView(activity)) {
                if (this.loginListener != null) {
                    this.loginListener.bind(this);
                    this.loginListener.start();
                }
            } else {
                if (loginListener != null) {
                    loginListener.onEvent(6003);
                    activity.finish();
                }
            }

            // Same rules as in dismissPage: negative ids become 0, two zeros keep the system
            // default transition, and turning the start animation off passes 0, 0.
            if (null == uiConfig || uiConfig.isNeedStartAnim()) {
                int enterAnim = uiConfig == null ? 0 : uiConfig.getEnterAnimResId();
                if (enterAnim < 0) {
                    enterAnim = 0;
                }
                int exitAnim = uiConfig == null ? 0 : uiConfig.getExitAnimResId();
                if (exitAnim < 0) {
                    exitAnim = 0;
                }
                if (enterAnim != 0 || exitAnim != 0) {
                    activity.overridePendingTransition(enterAnim, exitAnim);
                }
            } else {
                activity.overridePendingTransition(0, 0);
            }
        } catch (Throwable t) {
            Logger.exception("SmsLoginActivityImpl", "init SmsLoginActivity error:", t);
            activity.finish();
        }
    }


    /**
     * v must be a TextView on the sending path, because it is cast for the countdown. The phone
     * number is stripped of its prefix the same way as in loginBySms.
     */
    private void bindSendCodeButton(View v) {
        String phone = null;
        if (null == v) {
            return;
        }
        try {
            phone = authPageManager.getPhoneNumber();
            // 去掉国家码前缀
            if (phone.startsWith("86")) {
                phone = phone.substring(2);
            } else if (phone.startsWith("+86")) {
                phone = phone.substring(3);
            }
            Log.d("SmsLoginActivityImpl", "phone " + phone + " isChinaPhoneLegal " + PhoneUtils.isChinaPhoneLegal(phone));
        } catch (Exception e) {
            Log.d("SmsLoginActivityImpl", "addGetVerifyCodeTextViewListener error :" + e.toString());
        }
        // An invalid number shows the dialog or sends 3002. That listener's login() marks privacy
        // as checked and runs this flow again on the same view.
        if (TextUtils.isEmpty(phone) || !PhoneUtils.isChinaPhoneLegal(phone)) {
            Log.d("SmsLoginActivityImpl", "请输入正确的手机号");
            if (uiConfig != null && uiConfig.enableSmsGetVerifyCodeDialog() && uiConfig.getSmsGetVerifyCodeDialog() != null) {
                uiConfig.getSmsGetVerifyCodeDialog().show();
            } else {
                if (uiConfig != null && uiConfig.getSmsClickActionListener() != null) {
                    uiConfig.getSmsClickActionListener().onClicked(3002, "phone is invalid", activity.getApplicationContext(), activity, protocolChecked, uiConfig.getSmsPrivacyBeanList(), new JVerifyLoginBtClickCallback() {
                        @Override
                        public void login() {
                            authPageManager.setPrivacyChecked(true);
                            bindSendCodeButton(v);
                        }
                    });
                }
            }
        } else {
            if (protocolChecked) {
                // The countdown starts before the request, ticking every second for
                // RequestManager.countdownMillis, so the button is counting down even if the
                // request later fails.
                countDownTimer = new SmsCountDownTimer((TextView) v, RequestManager.countdownMillis, 1000);
                countDownTimer.start();
                sendVerifyCode();
            } else {
                // With the box unchecked, a privacy dialog or toast is shown if either is enabled.
                // Otherwise the listener receives 2019, and its login() checks the box and
                // retries.
                if (authPageManager.getUiConfig().isEnablePrivacyCheckDialog() || authPageManager.getUiConfig().isEnableHintToast()) {
                    authPageManager.showPrivacyHint(activity, true);
                } else {
                    if (uiConfig != null && uiConfig.getSmsClickActionListener() != null) {
                        uiConfig.getSmsClickActionListener().onClicked(2019, "Unchecked protocol", activity.getApplicationContext(), activity, this.protocolChecked, uiConfig.getSmsPrivacyBeanList(), new JVerifyLoginBtClickCallback() {
                            @Override
                            public void login() {
                                authPageManager.setPrivacyChecked(true);
                                bindSendCodeButton(v);
                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * Entry point for closing from outside the page, with the caller's animation choice and
     * completion callback.
     */
    @Override
    public void closePage(boolean needAnim, final RequestCallback<String> callback) {
        closeAuthPage(needAnim, callback);
    }
}
