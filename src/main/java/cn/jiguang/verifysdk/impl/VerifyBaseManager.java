/*
 * Coordinates phone-number verification: local setup, loading the carrier config, prelogin, login
 * authorization and SMS login, with each carrier's work passed to a per-operator helper. Public
 * entry points build a LoginRequest bound to the handler from getVerifyHandler and check the
 * shared busy flags (tokenRequesting, authRunning, preloginRunning, smsRunning). They then
 * schedule a 2005 timeout and run the work on workerPool. Results come back as messages to
 * LoginHandler, which sets the result text, finishes the request and forwards message 12 to
 * mainHandler, which routes it by currentAction. registerMobileListener must set the singleton
 * first, and initWithTimeout must set localReady and configReady before checkPreconditions lets
 * requests through.
 */
package cn.jiguang.verifysdk.impl;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;

import cn.jiguang.api.JCoreInterface;
import cn.jiguang.api.JCoreManager;
import cn.jiguang.api.SdkType;
import cn.jiguang.internal.JConstants;
import cn.jiguang.verifysdk.api.AuthPageEventListener;
import cn.jiguang.verifysdk.api.JVerifyCollectControl;
import cn.jiguang.verifysdk.api.LoginSettings;
import cn.jiguang.verifysdk.api.RequestCallback;
import cn.jiguang.verifysdk.api.SmsListener;
import cn.jiguang.verifysdk.api.VerifyListener;
import cn.jiguang.verifysdk.callback.AuthCallback;
import cn.jiguang.verifysdk.collect.AppInfoCollector;
import cn.jiguang.verifysdk.core.AuthEventListener;
import cn.jiguang.verifysdk.core.LocalChannelInitializer;
import cn.jiguang.verifysdk.core.MobileCarrierHelper;
import cn.jiguang.verifysdk.core.SmsLoginHelper;
import cn.jiguang.verifysdk.core.TelecomCarrierHelper;
import cn.jiguang.verifysdk.core.UnicomCarrierHelper;
import cn.jiguang.verifysdk.event.CarrierConfig;
import cn.jiguang.verifysdk.event.ConfigManager;
import cn.jiguang.verifysdk.event.LoginRequest;
import cn.jiguang.verifysdk.event.LoginResult;
import cn.jiguang.verifysdk.event.PreloginCacheStore;
import cn.jiguang.verifysdk.event.report.InitTracker;
import cn.jiguang.verifysdk.event.report.StatisticsEvent;
import cn.jiguang.verifysdk.event.report.VerifyEnableEvent;
import cn.jiguang.verifysdk.task.SdkTaskFactory;
import cn.jiguang.verifysdk.test.TestReporter;
import cn.jiguang.verifysdk.util.CarrierUtils;
import cn.jiguang.verifysdk.util.Logger;
import cn.jiguang.verifysdk.util.NetworkUtils;
import cn.jiguang.verifysdk.util.SdkStarter;
import cn.jiguang.verifysdk.util.SdkVersionInfo;
import cn.jiguang.verifysdk.util.SimCardUtils;
import cn.jiguang.verifysdk.util.StringUtils;
import cn.jiguang.verifysdk.util.TokenEncryptor;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 极光认证抽象管理
 */
public abstract class VerifyBaseManager {
    private static final String JVERIFY_INTERFACE_TAG = "JVerificationInterface";

    /**
     * The three config ids are set together by setConfigId or separately by setConfigIds;
     * dispatchLogin hands bizId to the CT helper, smsAppId to the CM helper and loginAppId to the
     * CU helper.
     */
    public String smsAppId;
    public String loginAppId;
    public String bizId;

    /**
     * Created lazily by getVerifyHandler and replaced whenever it is found dead, so other code
     * should get the handler through that method rather than these fields.
     */
    public HandlerThread verifyThread;
    private Handler verifyHandler;
    /**
     * Set only by registerMobileListener; the first manager registered wins. LoginHandler and
     * initSdk reach mainHandler and resolveAppKey through getInstance, so both need it set.
     */
    private static volatile VerifyBaseManager instance;
    /**
     * A non-empty value set through setAppKey overrides the key that resolveAppKey would otherwise
     * read from NetworkUtils.
     */
    public static String appKey = "";


    /**
     * The last action started by preLogin, doLoginAuth or smsLoginAuth, shared by all requests.
     * mainHandler and LoginHandler's 6001 case read it when a result arrives, so a newer call
     * changes how an older request's result is routed.
     */
    public String currentAction;
    public Context context;

    /**
     * Read by syncCollectConfig to decide which disable list goes to the core; changed through
     * setSecureControl.
     */
    static boolean secureControlEnabled = true;

    /**
     * Three threads run init work, dispatch, latch waits and the waits on prelogin futures.
     * singleExecutor runs PreLoginTask one at a time, and cachedPool waits on the config load so
     * callers are not blocked.
     */
    public ExecutorService workerPool = Executors.newFixedThreadPool(3);
    public ExecutorService singleExecutor = Executors.newSingleThreadExecutor();
    private ExecutorService cachedPool = Executors.newCachedThreadPool();

    /**
     * Passed to isLoginBlocked by dispatchLogin; no method in this class assigns it.
     */
    private boolean skipCarrierCheck = false;

    /**
     * Per instance, so initSdk registers with the core once for each manager; the static
     * initialized records that some instance has done it.
     */
    private boolean initPending = true;
    /**
     * Combined with the core's answer in isSdkEnabled; set through setEnableFlag.
     */
    private static boolean enableFlag = true;
    private static boolean initialized = false;

    /**
     * Started by initWithTimeout and stopped with the raw config result code once preloadConfig
     * answers.
     */
    InitTracker timeTracker = null;
    /**
     * The last control given to setCollectControl, or null until then; pushSecureControl adds its
     * disables and isDataCollectAllowed checks types against them.
     */
    static JVerifyCollectControl collectControl;

    /**
     * configReady follows the state from preloadConfig's callback; localReady becomes true only
     * after a successful localInit. checkPreconditions and isReady need both.
     */
    public final AtomicBoolean configReady = new AtomicBoolean();
    public final AtomicBoolean localReady = new AtomicBoolean();

    /**
     * preLogin and loginAuth both fail with 2008 while this is true; no method in this class sets
     * it.
     */
    public boolean tokenRequesting = false;
    /**
     * preloginRunning and authRunning are claimed with getAndSet so only one prelogin and one
     * authorization run at a time. preloginLatch is created by loginAuth when it must wait for a
     * running prelogin and is counted down by releasePreloginLatch.
     */
    public AtomicBoolean preloginRunning =  new AtomicBoolean(false);
    public AtomicBoolean authRunning =  new AtomicBoolean(false);
    public CountDownLatch preloginLatch = null;
    public AtomicBoolean smsRunning = new AtomicBoolean(false);

    /**
     * While true, changeWifiIfNeeded returns before any device check; setWifiControl(false) turns
     * the check on.
     */
    private boolean wifiSwitchEnabled = true;

    /**
     * In-memory count of prelogins for this process; 0 means preLogin has not yet read the
     * persisted daily record.
     */
    private int preloginCount = 0;

    /**
     * Subclass hooks. A false from checkLoginEnv ends preLogin or loginAuth, a true from
     * handleLoginCallback lets doLoginAuth dispatch, and a false from isLoginRunning lets result
     * listeners clear authRunning.
     */
    public abstract void fetchConfig(boolean isPreLogin, RequestCallback<String> callback);
    public abstract boolean checkLoginEnv(AuthCallback callback, LoginResult result);
    public abstract boolean handleLoginCallback(LoginRequest request);
    public abstract void setAuthPageListener(AuthPageEventListener pageCallback);
    public abstract void preLoginImpl(Context context, int timeout, AuthCallback preLoginCallback);

    public abstract void setSmsMode(boolean open);
    public abstract void updateTimeout(long timeout);
    public abstract boolean isLoginRunning();
    public abstract void clearCache(Context context);

    /**
     * Runs on the main looper, and msg.obj must be a LoginRequest. What 11 reports success
     * directly. What 12 carries LoginHandler's final code in arg1 and is routed by currentAction
     * at delivery time, not by the request's own type.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            LoginRequest request = (LoginRequest) msg.obj;
            switch (msg.what) {
                case 11: {
                    request.setEnvCode(msg.arg1);
                    request.onSuccess();
                    break;
                }

                case 12: {
                    request.setEnvCode(msg.arg1);
                    if ("logintoken_info".equals(currentAction)) {
                        request.onLoginTokenResult();
                    } else if ("prelogin_info".equals(currentAction)) {
                        request.onPreloginResult();
                        // A loginAuth waiting on the latch proceeds only after a prelogin result
                        // is delivered here or a prelogin failure path releases it.
                        releasePreloginLatch();
                    } else if ("smslogin_get".equals(currentAction)) {
                        request.onSmsGetResult();
                    } else if ("smslogin_verify".equals(currentAction)) {
                        // 短信验证无需处理
                    }
                    break;
                }
                default:
            }
        }
    };



    /**
     * With secure true both lists go out empty. With secure false the fixed codes plus
     * collectControl's disables, when a control is set, go in the disable list; both are sent to
     * the core through event 111.
     */
    private static void pushSecureControl(Context context, boolean secure) {
        Logger.debug(JVERIFY_INTERFACE_TAG, "sySecureControl");
        Bundle bundle = new Bundle();
        ArrayList<Integer> enables = new ArrayList<>();
        ArrayList<Integer> disables = new ArrayList<>();
        if (!secure) {
            disables.add(3000);
            disables.add(3001);
            disables.add(3010);
            disables.add(3011);
            disables.add(3012);
            if (collectControl != null) {
                disables.addAll(collectControl.getDisableDatas());
            }
        }
        bundle.putIntegerArrayList("enable_c_c", enables);
        bundle.putIntegerArrayList("disable_c_c", disables);
        JCoreManager.onEvent(context, SdkType.JVERIFICATION.name(), 111, null, bundle);
    }


    /**
     * Returns the core's answer only when it is a String, and "" for null or any other type;
     * preLogin stores it on the result.
     */
    public static String fetchJCoreString(Context context) {
        Object object = JCoreManager.onEvent(null, SdkType.JVERIFICATION.name(), 4, null, null);
        if (object instanceof String) {
            return (String) object;
        }
        return "";
    }

    /**
     * Values up to 5000 or above 30000 become 10000; others pass through. For example 5000 gives
     * 10000, 5001 stays 5001, 30000 stays 30000, 30001 gives 10000, and 0 or a negative gives
     * 10000.
     */
    public int clampTimeout(int timeout) {
        return timeout <= 5000 || timeout > 30000 ? 10000 : timeout;
    }

    /**
     * Index 0 of the operator info is the operator code compared elsewhere against "CT", "CM",
     * "CMHK" and "CU".
     */
    public String getNetOperator(Context context) {
        return CarrierUtils.getOperatorInfo(context)[0];
    }

    public void clearPreLoginCache() {
        Logger.debug(JVERIFY_INTERFACE_TAG, "clearPreLoginCache");
        // Before localInit succeeds the helpers may not be set up, so the call does nothing.
        if (!localReady.get()) {
            return;
        }
        AuthEventListener mobile = MobileCarrierHelper.get(context);
        if (mobile != null) {
            mobile.clear();
        }
        AuthEventListener unicom = UnicomCarrierHelper.get(context);
        if (unicom != null) {
            unicom.clear();
        }
        TelecomCarrierHelper telecom = TelecomCarrierHelper.get(context);
        if (telecom != null) {
            telecom.clear();
        }
    }

    /**
     * Does nothing before localInit has stored the application context or when no CU helper
     * exists.
     */
    private void updateUnicomCache(boolean flag) {
        if (null != context) {
            UnicomCarrierHelper unicom = UnicomCarrierHelper.get(context);
            if (unicom != null) {
                unicom.setCacheFlag(flag);
            }
        }
    }

    /**
     * Several paths may release the same latch; the count check keeps a second release from doing
     * anything and the null check covers the case where loginAuth never had to wait.
     */
    private void releasePreloginLatch() {
        if (preloginLatch != null && preloginLatch.getCount() > 0) {
            preloginLatch.countDown();
        }
    }

    /**
     * Returns 0 when usable. Otherwise it returns the first failing check: no context 201601, no
     * SIM 201602, mobile data off 201603, airplane mode 201604, unknown operator 201605.
     * networkCheckMsg must be non-null whenever context is. The event is reported only when
     * reportEvent is true.
     */
    public int checkVerifyEnable(Context context, boolean reportEvent, Message networkCheckMsg, boolean isMergeClear) {
        int code;
        // Timestamp in whole seconds; the event is filled below and sent only when reportEvent is
        // true.
        VerifyEnableEvent event = new VerifyEnableEvent(System.currentTimeMillis() / 1000L);
        if (context == null) {
            Logger.warn(JVERIFY_INTERFACE_TAG, "[checkVerifyEnable] - context is null!");
            Log.i(JVERIFY_INTERFACE_TAG, "[checkVerifyEnable] - context is null!");
            return 201601;
        }
        boolean hasSim = NetworkUtils.hasSim(context),
                isAirplaneModeOn = NetworkUtils.isAirplaneMode(context),
                isMobileNetEnable;

        String[] operatorInfo = CarrierUtils.getOperatorInfo(context);
        String netOperator = operatorInfo[0];
        // The second operator field must be numeric; Integer.parseInt throws otherwise.
        int netType = Integer.parseInt(operatorInfo[1]);
        // For example netType 3 counts as data on and carrier ready, 2 as carrier ready but data
        // off (201603 with a SIM present), and 0 as neither.
        isMobileNetEnable = netType != 0 && netType != 2;
        boolean isCarrierReady = netType == 2 || netType == 3;

        TestReporter.reportValue(7003, "是否有sim卡", hasSim);
        TestReporter.reportValue(7004, "是否为飞行模式", isAirplaneModeOn);
        TestReporter.reportValue(7005, "是否打开数据流量", isMobileNetEnable);
        TestReporter.reportValue(7006, "网络数据类型", netType);

        // Later checks only run if earlier ones pass, so with no SIM the result is 201602 even in
        // airplane mode with data off.
        if (!hasSim) {
            Logger.debug(JVERIFY_INTERFACE_TAG, " mobile network enable " + isMobileNetEnable);
            Log.i(JVERIFY_INTERFACE_TAG, " mobile network enable " + isMobileNetEnable);
            code = 201602;
        } else if (!isMobileNetEnable) {
            code = 201603;
        } else if (isAirplaneModeOn) {
            code = 201604;
        } else {
            if (netOperator != null && !netOperator.equals("UNKNOWN")) {
                code = 0;
            } else {
                code = 201605;
            }
            Logger.info(JVERIFY_INTERFACE_TAG, "check netOperator is :" + netOperator +
                    ",  network type :" + netType + ",result：" + code + ",isMobileNetEnable:" + isMobileNetEnable);
        }
        event.setDataEnabled(isMobileNetEnable);
        event.setCarrierReady(isCarrierReady);
        event.setNetworkType(netType);
        event.setEnabled(code == 0);
        // The message gets the event's own code, not the returned code, and is written on every
        // path after the context check.
        networkCheckMsg.what = event.getCode();

        if (reportEvent) {
            event.report(context);
        }

        Log.i(JVERIFY_INTERFACE_TAG, "" + code);
        return code;
    }

    /**
     * Registration runs once per instance: initPending starts true and is cleared on the first call.
     * The work runs on workerPool and uses timeTracker, which initWithTimeout creates.
     */
    public void initSdk(Context context) {
        if (initPending) {
            initPending = false;
            initialized = true;
            // Registration runs off the caller's thread in a fixed order: the action class and
            // executor are installed before register and init, and the tracker is reported before
            // SdkStarter starts.
            runOnExecutor(new Runnable() {
                @Override
                public void run() {
                    JCoreInterface.initAction(SdkType.JVERIFICATION.name(), JVerificationAction.class);
                    JCoreInterface.putSingleExecutor("VERIFY");
                    JCoreManager.register(context, VerifyBaseManager.getInstance().resolveAppKey(context));
                    JCoreInterface.init(context, true);
                    timeTracker.report(context);
                    SdkStarter.start(context);
                }
            });
        }
    }

    /**
     * Only sets the local flag that changeWifiIfNeeded checks first; it does not touch the network
     * itself.
     */
    public void setWifiControl(boolean control) {
        Logger.info(JVERIFY_INTERFACE_TAG, "setControlWifiSwitch:" + control);
        wifiSwitchEnabled = control;
    }

    /**
     * Returns null until registerMobileListener has run.
     */
    public static VerifyBaseManager getInstance() {
        return instance;
    }

    /**
     * Checks run in this order, each failing with its own code: preconditions (2002/2003), login
     * environment, a token request in flight (2008), an authorization in flight (6004), another
     * prelogin (7002), then the daily count (7003). Any exception is caught and logged; once the
     * prelogin slot is claimed, it also releases the slot and fails with 7001.
     */
    public void preLogin(final Context context, int timeout, final AuthCallback callback) {
        // True only once this call has set preloginRunning, so the catch clears the slot only when
        // this call owns it.
        boolean claimed = false;
        try {
            final int timeoutMs = clampTimeout(timeout);
            final Handler handler = getVerifyHandler();
            final LoginRequest request =
                    new LoginRequest(context, handler, LoginRequest.RequestType.PreLogin, System.currentTimeMillis() / 1000L, timeoutMs);
            // The result is built before any check so that every early exit can set a code and
            // report it.
            request.result = new LoginResult(request.bizId, request.sdkVersion, request.appKey, request.timeout);
            request.result.start();
            request.result.jcoreString = fetchJCoreString(context);

            if (!checkPreconditions(context, callback, request.result)) {
                return;
            }

            // Registration with the core happens before the environment check, so even a call
            // rejected for a busy state has started initSdk.
            initSdk(context);

            if (!checkLoginEnv(callback, request.result))
                return;

            if (tokenRequesting) {
                request.result.code = 2008;
                request.result.message = "Token requesting, please try again later";
                callback.onFailure(2008, "Token requesting, please try again later");
                request.result.report(context);
                return;
            }
            if (authRunning.get()) {
                request.result.code = 6004;
                request.result.message = "authorization requesting, please try again later";
                callback.onFailure(6004, "authorization requesting, please try again later");
                request.result.report(context);
                return;
            }
            // getAndSet claims the prelogin slot atomically. From here the daily-limit exits, the
            // result listener and the catch below are what clear preloginRunning.
            if(preloginRunning.getAndSet(true)) {
                request.result.code = 7002;
                request.result.message = "preLogin requesting, please try again later";
                callback.onFailure(7002, "preLogin requesting, please try again later");
                request.result.report(context);
                return;
            }
            claimed = true;
            // A valid operator cache skips the daily count entirely; only calls that will actually
            // hit the carrier are counted.
            if (!isPreloginCacheValid(context)) {
                String record;
                // The persisted record is read only on the first counted prelogin of the process;
                // later calls take the else branch and trust preloginCount.
                if (preloginCount == 0) {
                    record = PreloginCacheStore.getInstance().readRecord(context);
                    if (!TextUtils.isEmpty(record)) {
                        JSONObject json = new JSONObject(record);
                        String lastTime = json.get("pre_time").toString();
                        int count = json.getInt("pre_count");
                        double lastTimeMills = Double.parseDouble(lastTime);
                        double currentTimeMills = System.currentTimeMillis();

                        //取整到上次预取号当天的起始时间
                        lastTimeMills -= lastTimeMills % DateUtils.DAY_IN_MILLIS;
                        //取整到当天的起始时间
                        currentTimeMills -= currentTimeMills % DateUtils.DAY_IN_MILLIS;

                        Logger.info(JVERIFY_INTERFACE_TAG, "prelogin count:" + count + " last prelogin:" +
                                (long) lastTimeMills + ", current time:" + (long) currentTimeMills);

                        // Same day: a stored count above 100 rejects at once; otherwise
                        // preloginCount, still 0, becomes count + 1, so a stored 5 gives 6.
                        // Another day resets to 1, and an empty record gives 1.
                        if (lastTimeMills == currentTimeMills) {
                            if (count > 100) {
                                Logger.error(JVERIFY_INTERFACE_TAG, "preLogin , The number of consumption is full today");
                                request.result.code = 7003;
                                request.result.message = "preLogin , The number of consumption is full today";
                                preloginRunning.set(false);
                                callback.onFailure(request.result.code, request.result.message);
                                request.result.report(context);
                                releasePreloginLatch();
                                return;
                            }
                            preloginCount += count + 1;
                        } else {
                            preloginCount = 1;
                        }
                    } else {
                        preloginCount++;
                    }
                    // The record is written with the current time before the carrier request
                    // starts, so failed prelogins also count toward the limit.
                    this.savePreloginRecord(JVERIFY_INTERFACE_TAG, preloginCount, context);
                } else {
                    Logger.info(JVERIFY_INTERFACE_TAG, "same lifecyle, prelogin count:" + preloginCount);
                    preloginCount++;
                    // The incremented count is saved before the limit test, so the rejected 101st
                    // call is also recorded.
                    this.savePreloginRecord(JVERIFY_INTERFACE_TAG, preloginCount, context);
                    if (preloginCount > 100) {
                        Logger.error(JVERIFY_INTERFACE_TAG, "preLogin , The number of consumption is full today");
                        request.result.code = 7003;
                        request.result.message = "preLogin , The number of consumption is full today";
                        preloginRunning.set(false);
                        callback.onFailure(request.result.code, request.result.message);
                        request.result.report(context);
                        releasePreloginLatch();
                        return;
                    }
                }
            }
            // Must be set before the request can finish, since mainHandler reads it to call
            // onPreloginResult and release the latch.
            currentAction = "prelogin_info";

            request.setVerifyListener(new VerifyListener() {
                @Override
                public void onResult(int code, String token, String operator, JSONObject bundle) {
                    Logger.info(JVERIFY_INTERFACE_TAG, "preLogin verifyCall done:" + request);
                    // The slot is cleared before the caller's callback runs, so the callback may
                    // start another prelogin.
                    preloginRunning.set(false);
                    callback.onPreLoginResult(code, token, operator, request.tpSource, bundle);
                }
            });

            Logger.info(JVERIFY_INTERFACE_TAG, "preLogin verifyCall:" + request);
            // If no result arrives within timeoutMs, the 2005 message ends the request;
            // LoginHandler removes it once a real result is handled.
            request.scheduleTimeout(2005, timeoutMs);
            // The worker thread waits on the singleExecutor future, so prelogins run one at a time
            // while the wait is bounded by timeoutMs. On timeout the task is interrupted and the
            // 2005 message reports; any other failure from get fails the request with 7001.
            workerPool.execute(new Runnable() {
                @Override
                public void run() {
                    // PreLoginTask returns normally with TRUE or FALSE, so a FALSE does not reach
                    // the 7001 catch here.
                    FutureTask<Boolean> task = new FutureTask<>(new PreLoginTask(request));
                    singleExecutor.execute(task);
                    try {
                        task.get(timeoutMs, TimeUnit.MILLISECONDS);
                    } catch (TimeoutException e) {
                        task.cancel(true);
                    } catch (Throwable e) {
                        request.fail(7001);
                    }
                }
            });
        } catch (Throwable e) {
            Logger.error(JVERIFY_INTERFACE_TAG, "preLogin unknown error :", e);
            if (claimed) {
                preloginRunning.set(false);
                callback.onFailure(7001, "preLogin fail, " + e);
                releasePreloginLatch();
            }
        }
    }

    /**
     * Checks run in the order null context, local init, config, network; local and config failures
     * share code 2002 but differ in message. On failure the result is stopped and reported when
     * both it and context exist, then the callback, if any, gets the code.
     */
    public boolean checkPreconditions(Context context, AuthCallback callback, LoginResult result) {
        String message;
        boolean flag;
        int code;
        if (context == null) {
            message = "sdk init failed, context is null";
            flag = false;
            code = 2002;
        } else if (!localReady.get()) {
            TestReporter.reportError(2001, "本地还没有初始化成功");
            message = "sdk init failed";
            flag = false;
            code = 2002;
        } else if (configReady.get()) {
            if (!NetworkUtils.isNetworkReachable(context)) {
                code = 2003;
                TestReporter.reportError(2003, "没有网络");
                message = "network not reachable";
                flag = false;
            } else {
                message = "";
                flag = true;
                code = 0;
            }
        } else {
            TestReporter.reportError(2002, "配置还没有初始化成功");
            message = "sdk init failed,config is null";
            flag = false;
            code = 2002;
        }
        if (!flag) {
            if (context != null && result != null) {
                result.code = code;
                result.message = message;
                result.stop();
                result.report(context);
            }
            if (callback != null) {
                callback.onFailure(code, message);
            }
        }
        return flag;
    }

    public boolean isReady() {
        return localReady.get() && configReady.get();
    }

    /**
     * Returns at once while wifiSwitchEnabled is true or the config's wifiSwitch is 0. Otherwise
     * the major version is the first character of Build.VERSION.RELEASE, so "9" gives 9 and "10"
     * gives 1, and only releases 6 to 9 on the named manufacturer go further.
     */
    @SuppressLint("MissingPermission")
    private void changeWifiIfNeeded(Context context, int wifiSwitch) {

        TestReporter.reportFlag(6001, "wifi切换开关---本地配置", wifiSwitchEnabled);
        if (wifiSwitchEnabled) {
            return;
        }

        boolean wifiSwitchOff = wifiSwitch == 0;
        TestReporter.reportFlag(6002, "wifi切换开关---后台配置", wifiSwitchOff);
        if(wifiSwitchOff) {
            return;
        }

        try {
            // oppo 6.0 ~ 9.0 上移动数据不允许使用而 wifi 已连接时，断开并重连 wifi
            String manufacturer = Build.MANUFACTURER;
            int versionNum = Integer.parseInt(Build.VERSION.RELEASE.substring(0, 1));
            TestReporter.reportFlag(6003, "设备信息", manufacturer, versionNum);
            if (manufacturer != null && manufacturer.toLowerCase().equals("oppo") && versionNum >= 6 && versionNum <= 9) {
                boolean mobileDataAllow = PreloginCacheStore.getInstance().isMobileDataAllowed(context);
                boolean mobileDataEnable = NetworkUtils.mobileDataEnabled(context, true);
                boolean isWifiConnected = NetworkUtils.isWifiConnected(context);
                TestReporter.reportFlag(6004, "网络情况", mobileDataAllow, mobileDataEnable, isWifiConnected);
                Logger.debug(JVERIFY_INTERFACE_TAG, "mobileDataAllow = " + mobileDataAllow + " mobileDataEnable " + mobileDataEnable +
                        " isWifiConnected " + isWifiConnected);
                // Wi-Fi is cycled only when the stored flag says mobile data is not allowed while
                // mobile data is on and Wi-Fi is connected; any exception, including a non-numeric
                // release, is logged and ignored.
                if (!mobileDataAllow && mobileDataEnable && isWifiConnected) {
                    WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                    wifiManager.disconnect();
                    wifiManager.reconnect();
                }
            }
        } catch (Throwable e) {
            Logger.logException(JVERIFY_INTERFACE_TAG, "change wifi error:" + e.getMessage());
        }
    }


    /**
     * With a cached config the callback gets 8000 and true at once on the caller's thread, and a
     * refresh then runs in the background. Otherwise a cachedPool thread waits up to timeout: true
     * gives 8000, false or an execution error gives 8004, timeout gives 8005, and the result is
     * posted to the main looper.
     */
    private void preloadConfig(final Context context, final int timeout, final RequestCallback<Boolean> configCallback) {
        FutureTask<Boolean> task = ConfigManager.getInstance().loadConfigTask(context);
        if (ConfigManager.getInstance().isReady()) {
            configCallback.onResult(8000, true);
            TestReporter.reportStep(5010, "本地有缓存，反回成功，并发起检测是否需要更新配置");
            runOnExecutor(task);
            // The Wi-Fi check runs after the callback, using the cached config's switch.
            changeWifiIfNeeded(context, ConfigManager.getInstance().getConfig().wifiSwitch);
        } else {
            runOnExecutor(task);

            cachedPool.execute(new Runnable() {
                @Override
                public void run() {
                    int remoteConfigFlag = 8004;
                    boolean state = false;
                    try {
                        Boolean flag = task.get(timeout, TimeUnit.MILLISECONDS);
                        if (flag) {
                            state = true;
                            remoteConfigFlag = 8000;
                        }
                        //此时config 有可能为空， 所以需要 null 过滤
                        CarrierConfig config = ConfigManager.getInstance().getConfig();
                        if (config != null) {
                            changeWifiIfNeeded(context, config.wifiSwitch);
                        }
                    } catch (InterruptedException | ExecutionException e) {
                        e.printStackTrace();
                    } catch (TimeoutException e) {
                        Logger.notice(JVERIFY_INTERFACE_TAG, "[configPreload] TimeoutException.");
                        remoteConfigFlag = 8005;
                    }

                    if (configCallback != null) {
                        final int callBackCode = remoteConfigFlag;
                        final boolean callbackState = state;
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                configCallback.onResult(callBackCode, callbackState);
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * 判断运营商是否处于预取号缓存有效期
     *
     * @param context 上下文
     */
    public boolean isPreloginCacheValid(Context context) {
        String operator = CarrierUtils.getOperatorInfo(context)[0];
        Logger.info(JVERIFY_INTERFACE_TAG, "isValidePreloginCache android get net operator=" + operator);
        try {
            if ("CT".equals(operator)) {
                TelecomCarrierHelper helper = TelecomCarrierHelper.get(context);
                if (helper != null) {
                    return helper.isCacheValid();
                }
            } else if ("CM".equals(operator) || "CMHK".equals(operator)) {
                MobileCarrierHelper helper = MobileCarrierHelper.get(context);
                if (helper != null) {
                    return helper.isCacheValid();
                }
            } else if ("CU".equals(operator)) {
                UnicomCarrierHelper helper = UnicomCarrierHelper.get(context);
                if (helper != null) {
                    return helper.isCacheValid();
                }
            }
        } catch (Throwable e) {
            Logger.logException(JVERIFY_INTERFACE_TAG, "android call isValidePreloginCache throwable:" + e.getMessage());
        }
        return false;
    }

    /**
     * With secure control off, the disable list is the fixed codes plus the control's disables.
     * With it on, the list is a copy of the control's disables with the first 3013 removed, so the
     * control's own list is left unchanged.
     */
    private static void syncCollectConfig(Context context, JVerifyCollectControl control) {
        Logger.debug(JVERIFY_INTERFACE_TAG, "syCollectConfig");
        Bundle bundle = new Bundle();
        bundle.putIntegerArrayList("enable_c_c", control.getEnableDatas());
        ArrayList<Integer> disables;
        if (!secureControlEnabled) {
            disables = new ArrayList<>();
            disables.add(3000);
            disables.add(3001);
            disables.add(3010);
            disables.add(3011);
            disables.add(3012);
            disables.addAll(control.getDisableDatas());
        } else {
            disables = new ArrayList<>(control.getDisableDatas());
            disables.remove(Integer.valueOf(3013));
        }
        bundle.putIntegerArrayList("disable_c_c", disables);
        JCoreManager.onEvent(context, SdkType.JVERIFICATION.name(), 111, null, bundle);
    }

    /**
     * 10000 is inside the range clampTimeout keeps, so it passes through unchanged.
     */
    public void initWithDefaultTimeout(Context context, RequestCallback<String> callback) {
        initWithTimeout(context, 10000, callback);
    }

    /**
     * Order matters: the tracker starts first, a failed localInit returns 8004 without loading
     * config, and carrier setup runs before the config load. Outside the main process
     * checkMainProcess never calls back, so neither the config load nor the callback runs.
     */
    public void initWithTimeout(Context context, int timeout, RequestCallback<String> callback) {
        timeTracker = new InitTracker(System.currentTimeMillis() / 1000L);
        timeTracker.start();
        if (!localInit(context)) {
            if (callback != null) {
                callback.onResult(8004, "local init failed.");
            }
            return;
        }
        CarrierUtils.initCarrier(context);
        CarrierUtils.loadCarrierConfig(context);
        final int timeoutMs = clampTimeout(timeout);
        checkMainProcess(this.context, new RequestCallback<Void>() {
            @Override
            public void onResult(int code, Void flag) {
                preloadConfig(context, timeoutMs, new RequestCallback<Boolean>() {
                    @Override
                    public void onResult(int code, Boolean configState) {
                        // configReady follows the load state even when it is false, so a failed
                        // reload after an earlier success clears it.
                        configReady.set(configState);
                        int result = code;
                        String message = "init failed.";
                        // 8000 is reported only when both flags are true; otherwise the raw code
                        // from preloadConfig, 8004 or 8005, goes back with "init failed." or, for
                        // 8005, "config init timeout". The tracker always gets the raw code.
                        if (localReady.get() && configReady.get()) {
                            TestReporter.reportInfo(1001, "配置文件初始化成功");
                            result = 8000;
                            message = "config init success";
                        } else if (code == 8005) {
                            TestReporter.reportInfo(1002, "配置文件初始化失败");
                            message = "config init timeout";
                        }
                        timeTracker.setResult(code);
                        timeTracker.stop();
                        if (callback != null) {
                            callback.onResult(result, message);
                        }
                    }
                });
            }
        });
    }

    /**
     * Applies the flag to the CM helper when a context exists, then to the CU helper through
     * updateUnicomCache.
     */
    public void updateCacheFlags(boolean enable) {
        if (null != context) {
            MobileCarrierHelper mobile = MobileCarrierHelper.get(context);
            if (mobile != null) {
                mobile.setCacheFlag(enable);
            }
        }
        updateUnicomCache(enable);
    }

    /**
     * The control is stored before syncing, so isDataCollectAllowed uses it even if the sync
     * throws; such errors are only logged.
     */
    public static void setCollectControl(Context context, JVerifyCollectControl collectControl) {
        try {
            VerifyBaseManager.collectControl = collectControl;
            syncCollectConfig(context, collectControl);
        } catch (Throwable e) {
            Logger.debug(JVERIFY_INTERFACE_TAG, "setCollectControl:", e);
        }
    }

    /**
     * The flag is stored before the push, so a later setCollectControl uses it even if this push
     * fails.
     */
    public static void setSecureControl(Context context, boolean secure) {
        try {
            VerifyBaseManager.secureControlEnabled = secure;
            pushSecureControl(context, secure);
        } catch (Throwable e) {
            Logger.debug(JVERIFY_INTERFACE_TAG, "setSecureControl:", e);
        }
    }

    /**
     * Returns without calling the callback when config is not ready. Then, in order: clamped
     * timeout, network check, busy prelogin (7002), busy authorization (6004), and a busy SMS
     * slot, also 6004, which is claimed here with getAndSet.
     */
    public void smsLoginAuth(final Context context, final LoginSettings settings, final AuthCallback callback) {
        try {
            if (!configReady.get()) {
                return;
            }
            initSdk(context);
            int timeout = clampTimeout(settings.getTimeout());
            final Handler handler = getVerifyHandler();
            final LoginRequest request = new LoginRequest(context, handler, LoginRequest.RequestType.SmsAuth,
                    System.currentTimeMillis() / 1000L, timeout);
            request.autoFinish = settings.isAutoFinish();
            request.result = new LoginResult(request.bizId, request.sdkVersion, request.appKey, request.timeout);
            if (!checkSmsEnable(context, callback)) {
                return;
            }
            if(preloginRunning.get()) {
                callback.onFailure(7002, "preLogin requesting, please try again later");
                return;
            }
            if(authRunning.get()) {
                callback.onFailure(6004, "authorization requesting, please try again later");
                return;
            }
            if(smsRunning.getAndSet(true)) {
                callback.onFailure(6004, "authorization requesting, please try again later");
                return;
            }


            currentAction = "smslogin_verify";
            request.setSmsListener(new SmsListener() {
                @Override
                public void onResult(int code, String msg, String number) {
                    // The listener turns SMS mode off, clears authRunning only when no login is
                    // running, and always clears smsRunning before handing the result to the
                    // caller.
                    setSmsMode(false);
                    Logger.info(JVERIFY_INTERFACE_TAG, "smsLoginAuth smsLoginAuth code:" + code + " content:" + msg +
                            " phoneNumber:" + number);
                    if (!isLoginRunning()) {
                        authRunning.set(false);
                    }
                    smsRunning.set(false);
                    callback.onSmsResult(code, msg, number);
                }
            });

            // If no SMS helper exists the worker sends nothing, and this scheduled 2005 timeout is
            // what ends the request.
            request.scheduleTimeout(2005, timeout);
            workerPool.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        SmsLoginHelper sms = SmsLoginHelper.get(context);
                        if (sms != null) {
                            sms.login(context, request);
                            return;
                        }
                    } catch (Throwable e) {
                        // A throwable from the helper fails the request with 6003, which is
                        // delivered through the request's normal result path.
                        request.fail(6003);
                        Logger.logException(JVERIFY_INTERFACE_TAG, "android smsLoginAuth throwable:" + e.getMessage());
                    }
                }
            });
        } catch (Throwable e) {
            Logger.info(JVERIFY_INTERFACE_TAG, "loginAuth error:" + e);
        }
    }

    /**
     * The callback runs only when the current process name equals the package name; in any other
     * process it is never called, so the steps that callers put in it are skipped.
     */
    private synchronized void checkMainProcess(Context context, RequestCallback<Void> callback) {
        // 获取当前的进程名
        String processName = NetworkUtils.getProcessName();
        String mainName = context.getPackageName();
        if (processName != null && mainName != null &&
                context.getPackageName().equals(processName)) {
            callback.onResult(0, null);
        } else {
            Logger.info(JVERIFY_INTERFACE_TAG, "need not do this in other process :" + processName);
        }
    }

    /**
     * Only network reachability is checked; on failure the callback, if given, gets 2003.
     */
    public boolean checkSmsEnable(Context context, AuthCallback callback) {
        String message = "";
        boolean flag = true;
        int code = 0;
        if (!NetworkUtils.isNetworkReachable(context)) {
            code = 2003;
            TestReporter.reportError(2003, "没有网络");
            message = "network not reachable";
            flag = false;
        }
        if (!flag && callback != null) {
            callback.onFailure(code, message);
        }
        Logger.info(JVERIFY_INTERFACE_TAG, "checkSmsEnable:" + flag);
        return flag;
    }

    /**
     * Unlike preLogin, the authorization slot is claimed here with getAndSet, before the prelogin
     * check, so a waiting loginAuth already blocks other logins and SMS auth.
     */
    public void loginAuth(final Context context, final LoginSettings settings, final AuthCallback callback) {
        try {
            int timeout = settings.getTimeout();
            boolean autoFinish = settings.isAutoFinish();
            AuthCallback<AuthPageEventListener> pageCallback = new AuthCallback<>(
                    settings.getAuthPageEventListener(), AuthCallback.AuthPageEventType.AUTHPAGEEVENTLISTENER);
            final int timeoutMs = clampTimeout(timeout);
            final Handler handler = getVerifyHandler();
            final LoginRequest request =
                    new LoginRequest(context, handler, LoginRequest.RequestType.LoginAuth,
                            System.currentTimeMillis() / 1000L, timeoutMs);
            request.result = new LoginResult(request.bizId, request.sdkVersion, request.appKey, request.timeout);
            if (!checkPreconditions(context, callback, request.result))
                return;

            if (!checkLoginEnv(callback, request.result))
                return;
            if (tokenRequesting) {
                request.result.code = 2008;
                request.result.message = "Token requesting, please try again later";
                callback.onFailure(2008, "Token requesting, please try again later");
                request.result.report(context);
                return;
            }
            if(authRunning.getAndSet(true)) {
                request.result.code = 6004;
                request.result.message = "authorization requesting, please try again later";
                callback.onFailure(6004, "authorization requesting, please try again later");
                request.result.report(context);
                return;
            }

            if (preloginRunning.get()) {
                Logger.notice(JVERIFY_INTERFACE_TAG, "we found a prelogin is running, we will continue login auth after prelogin results");
                // A new latch replaces any earlier one, and releasePreloginLatch counts down
                // whichever latch is current when the prelogin ends.
                preloginLatch = new CountDownLatch(1);
                workerPool.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Waits at most timeoutMs. On expiry it releases the authorization
                            // slot and reports 2005 without starting the login.
                            if (preloginLatch.await(timeoutMs, TimeUnit.MILLISECONDS)) {
                                Logger.debug(JVERIFY_INTERFACE_TAG, "prelogin finished, we will " +
                                        "continue and timeout is reset");
                                doLoginAuth(callback, timeoutMs, autoFinish, pageCallback, request);
                            } else {
                                Logger.debug(JVERIFY_INTERFACE_TAG, "prelogin not finished and timeout");
                                authRunning.set(false);
                                request.result.code = 2005;
                                request.result.message = "prelogin not finished and timeout";
                                callback.onFailure(2005, "prelogin not finished and timeout");
                                request.result.report(context);
                            }
                        } catch (InterruptedException e) {
                            // An interrupt while waiting releases the authorization slot and
                            // reports 7001 instead of 2005.
                            Logger.debug(JVERIFY_INTERFACE_TAG, "preLogin fail,"
                                    + " an InterruptedException occurs while prelogin waiting" + e.getLocalizedMessage());
                            authRunning.set(false);
                            request.result.code = 7001;
                            request.result.message = "preLogin fail, an InterruptedException " +
                                    "occurs while prelogin waiting" + e.getLocalizedMessage();
                            callback.onFailure(request.result.code, request.result.message);
                            request.result.report(context);
                        }
                    }
                });
                return;
            }
            doLoginAuth(callback, timeoutMs, autoFinish, pageCallback, request);
        } catch (Throwable e) {
            Logger.info(JVERIFY_INTERFACE_TAG, "loginAuth error:" + e);
        }
    }

    public static void setEnableFlag(Context context, boolean enableFlag) {
        VerifyBaseManager.enableFlag = enableFlag;
    }


    public void runOnExecutor(Runnable runnable) {
        workerPool.execute(runnable);
    }

    public static void setAppKey(Context context, String key) {
        appKey = key;
    }

    /**
     * Double-checked locking on the volatile field; once set, later managers are ignored.
     */
    public static void registerMobileListener(VerifyBaseManager manager) {
        if (instance == null) {
            synchronized (VerifyBaseManager.class) {
                if (instance == null) {
                    instance = manager;
                }
            }
        }
    }

    /**
     * One id is used for all three carrier paths; use setConfigIds to give each path its own.
     */
    public void setConfigId(String configId) {
        this.bizId = configId;
        this.loginAppId = configId;
        this.smsAppId = configId;
    }

    /**
     * A new thread is started when none exists or the old one has died; getLooper waits for a live
     * thread's looper and returns null if the thread has ended, so the main looper is used in that
     * case.
     */
    public Handler getVerifyHandler() {
        //兼容前面handler线程异常退出产生的异常
        if (verifyHandler == null || verifyThread == null || !verifyThread.isAlive()) {
            if (verifyThread == null || !verifyThread.isAlive()) {
                verifyThread = new SafeHandlerThread("VERIFY_HANDLE");
                verifyThread.start();
            }
            Looper looper = verifyThread.getLooper();
            if (looper == null) {
                looper = Looper.getMainLooper();
            }
            verifyHandler = new LoginHandler(looper);
        }
        return verifyHandler;
    }

    /**
     * Catches anything thrown out of the looper so the thread ends without crashing the process;
     * getVerifyHandler then sees it is not alive and starts a new one.
     */
    public static class SafeHandlerThread extends HandlerThread {
        public SafeHandlerThread(String name) {
            super(name);
        }

        @Override
        public void run() {
            try {
                super.run();
            } catch (Throwable e) {
                Logger.logException(JVERIFY_INTERFACE_TAG, "handler thread run e:" + e);
            }
        }
    }


    /**
     * msg.what is the result code, arg1 an environment code and obj the request. A request already
     * done, for example one ended by the 2005 timeout, is ignored. Otherwise the result text is
     * set, the pending timeout removed, the request finished and message 12 sent to mainHandler
     * with the final code.
     */
    public class LoginHandler extends Handler {

        public LoginHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            Logger.info(JVERIFY_INTERFACE_TAG, "login handler got msg:" + msg.what);
            LoginRequest request = (LoginRequest) msg.obj;
            if (request.done) {
                Logger.info(JVERIFY_INTERFACE_TAG, "alreadyDone Login not send:" + msg.what);
                return;
            }
            int what = msg.what;
            // The raw code is stored first; the network cases and the token-error path overwrite
            // it.
            request.result.code = what;
            int envCode = msg.arg1;
            boolean errored = false;
            switch (what) {
                case 2005: {
                    request.message = "request timeout";
                    break;
                }
                case 2006: {
                    request.message = "fetch config failed";
                    break;
                }
                case 2017: {
                    request.message = "carrier config invalid.";
                    // An invalid carrier config starts an asynchronous reload; this request still
                    // fails with 2017.
                    runOnExecutor(new Runnable() {
                        @Override
                        public void run() {
                            ConfigManager.getInstance().loadConfig(context, null);
                        }
                    });
                    break;
                }
                case 6005: {
                    request.message = "login failed.Should invoke preLogin before loginAuth.";
                    break;
                }
                case 6006: {
                    request.message = "prelogin scrip expired.";
                    break;
                }
                case 7000: {
                    // A prelogin success sets the stored cache flag before the result is
                    // forwarded.
                    PreloginCacheStore.getInstance().setFlag(context, true);
                    request.message = "preLogin success";
                    break;
                }
                case 7001: {
                    request.message = "preLogin failed";
                    break;
                }
                // On success request.message holds the carrier token, which is wrapped in a JSON
                // payload and encrypted with 16 characters (positions 8 to 23) of the appKey
                // digest. The encrypted text replaces the token, and an empty appKey or any
                // encryption error ends in 2014.
                case 6000: {
                    PreloginCacheStore.getInstance().setFlag(context, true);
                    String appKey = JCoreInterface.getAppKey();
                    long uid = JCoreInterface.getUid();
                    String encryptToken = "";
                    if (!TextUtils.isEmpty(appKey)) {
                        try {
                            JSONObject dataJson = new JSONObject();
                            dataJson.put("version", 6);
                            dataJson.put("appId", request.appId);
                            dataJson.put("uid", uid);
                            dataJson.put("token", request.message);
                            dataJson.put("carrier", request.result.carrier);
                            dataJson.put("gwAuth", request.gwAuth);
                            dataJson.put("platform", "a");
                            dataJson.put("time", System.currentTimeMillis() / 1000L);
                            dataJson.put("type", "login");
                            dataJson.put("sdk_ver", SdkVersionInfo.versionName);
                            dataJson.put("operatorType", "0");
                            String operatorType;

                            // operatorType stays "0" unless the request operator is known: CM
                            // gives "4" when the current net operator is CMHK and "1" otherwise,
                            // CU gives "2" and CT gives "3".
                            if ("CM".equals(request.operator)) {
                                operatorType = "CMHK".equals(getNetOperator(context)) ? "4" : "1";
                                dataJson.put("operatorType", operatorType);
                            } else if ("CU".equals(request.operator)) {
                                operatorType = "2";
                                dataJson.put("operatorType", operatorType);
                            } else if ("CT".equals(request.operator)) {
                                operatorType = "3";
                                dataJson.put("operatorType", operatorType);
                            }

                            String si = SimCardUtils.getSimId(context, "");
                            // An empty id stays empty; any other id becomes a 16-character slice
                            // of its digest, and ci is handled the same way.
                            dataJson.put("si", !"".equals(si) ? StringUtils.digest(si).substring(8, 24) : si);
                            String ci = SimCardUtils.getCardId(context, "");
                            dataJson.put("ci", !"".equals(ci) ? StringUtils.digest(ci).substring(8, 24) : ci);
                            int tp;
                            String tpSource = request.tpSource;
                            try {
                                if (!TextUtils.isEmpty(tpSource)) {
                                    // Asterisks are removed before parsing and the number is
                                    // shifted left by two, so "3" gives 12 and "*5*" gives 20; an
                                    // empty or unparsable source gives 0.
                                    tp = Integer.parseInt(tpSource.replaceAll("\\*", "").trim()) << 2;
                                } else {
                                    tp = 0;
                                }
                            } catch (Throwable e) {
                                e.printStackTrace();
                                tp = 0;
                            }
                            dataJson.put("tp", tp);
                            // 添加 di 字段
                            String di = JCoreInterface.getDeviceId(context);
                            dataJson.put("di", di == null ? "" : di);
                            dataJson.put("sm", NetworkUtils.getSmString(context, ""));
                            dataJson.put("sd", SimCardUtils.getSimSerial(context, ""));
                            //添加ip字段
                            dataJson.put("ip", PreloginCacheStore.getInstance().getIp(context));
                            // 添加core版本号
                            dataJson.put("core_sdk_ver", JConstants.SDK_VERSION);
                            Logger.info(JVERIFY_INTERFACE_TAG, "code_login_succeed dataJson:" + dataJson);
                            String md5 = StringUtils.digest(appKey).substring(8, 24);
                            encryptToken = TokenEncryptor.encrypt(dataJson.toString(), md5);
                        } catch (Throwable e) {
                            Logger.info(JVERIFY_INTERFACE_TAG, "token encrypt error:" + e.getMessage());
                        }
                    } else {
                        Logger.info(JVERIFY_INTERFACE_TAG, "token not encrypted , appKey is:  " + appKey + " , uid is :  " + uid);
                    }
                    if (!TextUtils.isEmpty(encryptToken)) {
                        request.message = encryptToken;
                        break;
                    }
                    // Reached only when no encrypted token was produced; forwarding then uses 2014
                    // through errored while what stays 6000.
                    request.result.code = 2014;
                    request.result.message = "internal error while requesting token";
                    errored = true;
                    break;
                }
                case 6001: {
                    // For a login the code stays 6001. For a prelogin the forwarded code becomes
                    // 7001 while result.code keeps 6001, and other actions keep the request's
                    // existing message.
                    if ("logintoken_info".equals(currentAction)) {
                        request.message = "fetch loginToken failed";
                        break;
                    }
                    if ("prelogin_info".equals(currentAction)) {
                        request.message = "preLogin failed";
                        what = 7001;
                    }
                    break;
                }
                case 6002: {
                    request.message = request.operator.equals("SMS") ? "sms login canceled" : "fetch loginToken canceled";
                    break;
                }
                case 201601:
                case 201602:
                case 201603:
                case 201604:
                case 201605:
                case 201606:
                case 201607:
                // All eight environment codes are reported as 2016; the message keeps the original
                // code and envCode.
                case 201608: {
                    request.message = "network type not supported resultCode:  " + what + " envCode:" + envCode;
                    what = 2016;
                    request.result.code = 2016;
                    break;
                }
                default: {
                }
            }

            // The timeout message must go before finish so a late 2005 cannot arrive for this
            // request; it would be ignored anyway once done is set.
            this.removeMessages(2005, request);
            request.finish();
            Message message = VerifyBaseManager.getInstance().mainHandler.obtainMessage();
            message.what = 12;
            message.obj = request;
            if (errored) {
                message.arg1 = 2014;
            } else {
                message.arg1 = what;
            }
            VerifyBaseManager.getInstance().mainHandler.sendMessage(message);
        }
    }

    /**
     * Run on singleExecutor by preLogin. TRUE means only that a carrier helper was called; the
     * prelogin result itself arrives later through the request and LoginHandler.
     */
    public class PreLoginTask implements Callable<Boolean> {
        private LoginRequest request;

        public PreLoginTask(LoginRequest request) {
            this.request = request;
        }

        public Boolean runPreLogin() {
            try {
                // A false here ends the task with FALSE and no fail code set in this method.
                if (!ConfigManager.getInstance().checkConfig(true, "logintoken_info", request)) {
                    return Boolean.FALSE;
                }
                if (request == null) {
                    return Boolean.FALSE;
                }
                // When the config does not allow the login action, the request fails with 4033 and
                // a message naming the appkey.
                if (!request.config.isActionSupported("logintoken_info")) {
                    request.message = "appkey is not support login";
                    request.fail(4033);
                    return Boolean.FALSE;
                }
                String op = CarrierUtils.getOperatorInfo(request.context)[0];
                Logger.info(JVERIFY_INTERFACE_TAG, "android get net operator=" + op);
                callPreLogin(op, request);
                return Boolean.TRUE;
            } catch (Throwable e) {
                Logger.fatal(JVERIFY_INTERFACE_TAG, "run PreLoginTaskCallable error:", e);
                return Boolean.FALSE;
            }
        }

        @Override
        public Boolean call() throws Exception {
            return runPreLogin();
        }
    }

    /**
     * Writes the current epoch milliseconds and the count under the same keys preLogin reads back
     * as pre_time and pre_count.
     */
    private void savePreloginRecord(String tag, int preloginCount, Context context) throws JSONException {
        Logger.debug(tag, "preLogin preloginCount:" + preloginCount);
        JSONObject dataJson = new JSONObject();
        dataJson.put("pre_time", System.currentTimeMillis());
        dataJson.put("pre_count", preloginCount);
        PreloginCacheStore.getInstance().writeRecord(context, dataJson);
    }

    /**
     * A null config fails with 2006. A known operator whose helper is missing fails with 2018 and
     * a "Local unsupported" message, while any other operator fails with 7001.
     */
    private void callPreLogin(String op, LoginRequest request) {
        Logger.info(JVERIFY_INTERFACE_TAG, "callPreLogin  ,operator is :" + op);
        if (request.config == null) {
            request.fail(2006);
            return;
        }
        if ("CT".equals(op)) {
            TelecomCarrierHelper helper = TelecomCarrierHelper.get(request.context);
            if (helper != null) {
                helper.preLogin(context, null, request, null);
                return;
            }
        } else if ("CM".equals(op) || "CMHK".equals(op)) {
            MobileCarrierHelper helper = MobileCarrierHelper.get(context);
            if (helper != null) {
                helper.preLogin(null, request, null);
                return;
            }
        } else if ("CU".equals(op)) {
            UnicomCarrierHelper helper = UnicomCarrierHelper.get(context);
            if (null != helper) {
                helper.preLogin(null, request, null);
                return;
            }
        } else {
            request.fail(7001);
            return;
        }
        request.message = "Local unsupported " + op;
        request.fail(2018);
    }


    /**
     * Lets each carrier path use its own id, unlike setConfigId.
     */
    public void setConfigIds(String smsConfigId, String loginConfigId, String preCheckConfigId) {
        this.smsAppId = smsConfigId;
        this.loginAppId = loginConfigId;
        this.bizId = preCheckConfigId;
    }

    /**
     * Turns debug output on or off both in the core and in this SDK's Logger.
     */
    public static void setDebugMode(boolean flag) {
        JCoreInterface.setDebugMode(flag);
        Logger.debugEnabled = flag;
    }

    /**
     * Returns at once after a success. Otherwise it stores the application context, queues the
     * main-process setup, and sets localReady only if the local channel initializes, so a failed
     * call can be retried and will queue that setup again.
     */
    public boolean localInit(Context context) {
        if (this.localReady.get()) {
            return true;
        }
        if (context == null) {
            return false;
        }
        Logger.info(JVERIFY_INTERFACE_TAG, "JVerificationInterface localInit...version:" + SdkVersionInfo.versionName
                + " ,buildId:" + (SdkVersionInfo.buildPrefix + SdkVersionInfo.buildSuffix));
        TestReporter.reportValue(7001, "sdk 版本号", SdkVersionInfo.versionName);
        TestReporter.reportValue(7002, "buildId 版本号", SdkVersionInfo.buildPrefix + SdkVersionInfo.buildSuffix);
        Context appContext = context.getApplicationContext();
        this.context = appContext;
        checkMainProcess(appContext, new RequestCallback<Void>() {
            @Override
            public void onResult(int code, Void flag) {
                workerPool.execute(new SdkTaskFactory().createTask());
                AppInfoCollector.collect(appContext);
                checkAppKeyChanged(appContext);
                clearCache(appContext);
                new StatisticsEvent(System.currentTimeMillis() / 1000L, 0, 0).report(appContext);
            }
        });
        boolean hasChannel = LocalChannelInitializer.init(appContext);
        if (!hasChannel) {
            Logger.debug(JVERIFY_INTERFACE_TAG, "localInit sdk failed: aut localInit failed, local mobile channel init fail");
            TestReporter.reportInfo(1006, "本地没有供应商，初始化失败");
            return false;
        }
        Logger.debug(JVERIFY_INTERFACE_TAG, "localInit sdk result:aut=" + hasChannel);
        this.localReady.set(true);
        Logger.debug(JVERIFY_INTERFACE_TAG, "localInit sdk done");
        return true;
    }

    /**
     * With no control set every type is allowed; otherwise a type is allowed unless the control's
     * disable list contains it.
     */
    public boolean isDataCollectAllowed(Integer dataType) {
        JVerifyCollectControl control = VerifyBaseManager.collectControl;
        if (control != null) {
            return !control.getDisableDatas().contains(dataType);
        }
        return true;
    }

    /**
     * The core's answer to event 98 is parsed as a boolean and then ANDed with enableFlag. If the
     * event throws or returns null, the exception is swallowed and the result stays true, without
     * enableFlag applied.
     */
    public static boolean isSdkEnabled(Context context) {
        boolean flag = true;
        try {
            flag = Boolean.parseBoolean(JCoreManager.onEvent(context, null,
                    98, null, null).toString());
            flag = flag && enableFlag;

        } catch (Throwable e) {
            // ignore
        }
        return flag;
    }

    /**
     * 比较缓存的 appkey 和当前读取的 appkey
     * 若两者不同， 则认为是用户换了 appkey， 需要清除缓存的配置信息
     */
    private synchronized void checkAppKeyChanged(Context context) {
        String cacheAppkey = PreloginCacheStore.getInstance().readAppKey(context);
        String readAppkey = NetworkUtils.readAppKey(context);
        // An empty stored key, the literal "null", or a case-insensitive mismatch with the key
        // read now all count as a change and reset the stored key and collected app info.
        if (StringUtils.isEmpty(cacheAppkey) || "null".equals(cacheAppkey) || !cacheAppkey.equalsIgnoreCase(readAppkey)) {
            Logger.debug(JVERIFY_INTERFACE_TAG, "We found the appKey is changed, will re-register");
            //清除缓存的appkey
            PreloginCacheStore.getInstance().clearAppKey(context);
            //存入新的appkey
            PreloginCacheStore.getInstance().saveAppKey(context, readAppkey);
            AppInfoCollector.reset(context);
            TestReporter.reportInfo(1005, "appKey不相同或者为空，清空配置");
        }
    }

    /**
     * Prefers the static appKey when set, else reads the key through NetworkUtils.
     */
    public String resolveAppKey(Context context) {
        String key;
        if (TextUtils.isEmpty(appKey)) {
            key = NetworkUtils.readAppKey(context);
        } else {
            key = appKey;
        }
        return key;
    }

    /**
     * Asks the core through event 116 about one config id; any non-Boolean answer or exception
     * gives true.
     */
    public static boolean isJPushConfigEnabled(int key) {
        try{
            Bundle bundle = new Bundle();
            bundle.putInt("configID", key);
            Object result = JCoreManager.onEvent(null, "JPush", 116, null, bundle);
            if(result instanceof Boolean) {
                return (Boolean) result;
            }
        } catch (Throwable throwable) {
            Logger.debug(JVERIFY_INTERFACE_TAG, "setCollectControl:", throwable);
        }
        //若是异常，默认都是开
        return true;
    }


    /**
     * These static methods pass listeners straight to each helper's own static registry.
     */
    public static void registerMobileCarrierListener(MobileCarrierHelper.CarrierListener listener) {
        MobileCarrierHelper.registerListener(listener);
    }
    public static void registerTelecomCarrierListener(TelecomCarrierHelper.CarrierListener listener) {
        TelecomCarrierHelper.registerListener(listener);
    }
    public static void registerUnicomCarrierListener(UnicomCarrierHelper.CarrierListener listener) {
        UnicomCarrierHelper.registerListener(listener);
    }
    public static void registerSmsLoginListener(SmsLoginHelper.LoginListener listener) {
        SmsLoginHelper.registerListener(listener);
    }
    public static void registerCarrierConfigListener(ConfigManager.ConfigListener listener) {
        ConfigManager.registerListener(listener);
    }


    /**
     * Sets currentAction and runs initSdk before the request can finish, then schedules the 2005
     * timeout. The worker dispatches only if handleLoginCallback agrees, and any throwable from
     * dispatch fails the request with 6006.
     */
    private void doLoginAuth(AuthCallback callback, int timeoutMs, boolean autoFinish,  AuthCallback<AuthPageEventListener> pageCallback, LoginRequest request) {
        currentAction = "logintoken_info";
        initSdk(context);
        request.autoFinish = autoFinish;
        Logger.info(JVERIFY_INTERFACE_TAG, "loginAuth verifyCall:" + request);
        setAuthPageListener(pageCallback.getPageListener());
        request.setVerifyListener(new VerifyListener() {
            @Override
            public void onResult(int code, String token, String operator, JSONObject bundle) {
                setSmsMode(false);
                Logger.info(JVERIFY_INTERFACE_TAG, "loginAuth verifyCall done:" + request);
                // authRunning is cleared only when the subclass reports no login still running, so
                // an open login flow keeps the slot held after the token result.
                if (!isLoginRunning()) {
                    authRunning.set(false);
                }
                callback.onLoginResult(code, token, operator, bundle);
            }
        });
        request.scheduleTimeout(2005, timeoutMs);
        workerPool.execute(new Runnable() {
            @Override
            public void run() {
                if (handleLoginCallback(request)) {
                    try {
                        dispatchLogin(request.config, request);
                    } catch (Throwable e) {
                        request.fail(6006);
                        Logger.logException(JVERIFY_INTERFACE_TAG, "android callLogin throwable:" + e.getMessage());
                    }
                }
            }
        });
    }

    /**
     * These static methods let other code reach the private dispatchLogin and callPreLogin for a
     * given manager.
     */
    public static void invokeDispatchLogin(VerifyBaseManager baseVerifyManager, CarrierConfig carrierConfig, LoginRequest request) {
        baseVerifyManager.dispatchLogin(carrierConfig, request);
    }

    public static void invokeCallPreLogin(VerifyBaseManager baseVerifyManager, String op, LoginRequest request) {
        baseVerifyManager.callPreLogin(op, request);
    }


    /**
     * isLoginBlocked is checked first. The CM path uses the credential from credentials.find(null,
     * true), or empty strings when none is found, and stores its appId on the request. An unknown
     * operator fails with 6001 and a known one without a helper with 2018.
     */
    private void dispatchLogin(CarrierConfig carrierConfig, LoginRequest loginRequest) {
        String op = CarrierUtils.getOperatorInfo(loginRequest.context)[0];
        Logger.info(JVERIFY_INTERFACE_TAG, "android get net operator=" + op);
        if (isLoginBlocked(skipCarrierCheck, loginRequest))
            return;
        if ("CT".equals(op)) {
            TelecomCarrierHelper helper = TelecomCarrierHelper.get(loginRequest.context);
            if (helper != null) {
                helper.setAppId(bizId);
                helper.login(context, loginRequest);
                return;
            }
        } else if ("CM".equals(op) || "CMHK".equals(op)) {
            MobileCarrierHelper helper = MobileCarrierHelper.get(context);
            if (helper != null) {
                helper.setAppId(smsAppId);
                String appId;
                String appSec;
                CarrierConfig.CarrierCredential credential = carrierConfig.credentials
                        .find(null, true);
                if (credential != null) {
                    appId = credential.appId;
                    appSec = credential.appSecret;
                    loginRequest.appId = appId;
                } else {
                    appId = "";
                    appSec = "";
                }
                helper.login(appId, appSec, loginRequest);
                return;
            }
        } else if ("CU".equals(op)) {
            UnicomCarrierHelper helper = UnicomCarrierHelper.get(context);
            if (null != helper) {
                helper.setAppId(loginAppId);
                helper.login(loginRequest);
                return;
            }
        } else {
            loginRequest.fail(6001);
            return;
        }
        loginRequest.message = "Local unsupported " + op;
        loginRequest.fail(2018);
    }


    /**
     * Here it always returns false, so dispatch always goes on; a subclass can override it to stop
     * a login before any helper is called.
     */
    public boolean isLoginBlocked(boolean skipCarrierCheck, LoginRequest loginRequest) {
        return false;
    }
}
