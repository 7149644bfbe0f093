/*
 * Collects the settings for a login authorization page, its privacy-agreement check dialog and an
 * SMS login page, and freezes them into a single JVerifyUIConfig. A caller creates a Builder and
 * chains its setters, each of which overwrites one or a few builder fields and returns the same
 * Builder. It then calls build(), which hands the builder to the private constructor, and the
 * constructor copies the builder's settings field by field. Any setting never set keeps the
 * builder's field initializer as its default. Primitive and String values are fixed at build time,
 * but lists, arrays, Views, Toasts, the Animation and listeners pass by reference, so a config
 * keeps sharing those objects with its builder. The rest of the program reads the result through
 * the getters and is-style accessors plus two public int fields; createTime is the one value
 * stored later, through setCreateTime.
 */
package cn.jiguang.verifysdk.api;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Toast;

import cn.jiguang.verifysdk.ui.ClickEvent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Instances come only from Builder.build(), because the constructor is private. The getters return
 * stored values as they are, with no defaulting or validation, so every default lives in the
 * Builder's field initializers. After build, the public fields appLanguageType and dimensionUnit,
 * setCreateTime, and the shared lists and arrays are the only ways this object's visible state can
 * change.
 */
public class JVerifyUIConfig {
    //授权页背景图
    private String authBGImgPath;
    //授权页背景动图
    private String authBGGifPath;
    //授权页背景视频和封面图
    private String authBGVideoPath;
    /**
     * Written only together with authBGVideoPath, by the builder's setAuthBGVideoPath, so the
     * video and its placeholder image always come from the same call. Both are null when that
     * setter is never used, because the builder fields have no initializer.
     */
    private String authBGVideoImgPath;
    //title
    private String navText;
    private int navTextColor;
    private boolean navTransparent;
    private boolean navHidden;
    private String navReturnImgPath;
    private View privacyNavReturnBtn;
    private String privacyNavReturnBtnPath;
    //Logo
    private int logoWidth;
    private int logoHeight;
    private int logoOffsetY;
    private int logoOffsetX;
    private String logoResName;
    private boolean logoHidden;
    /**
     * Held as a Number so a caller may pass an int or a fractional size. getNumberSize converts it
     * with floatValue: the default 18 becomes 18.0f, and a Float 16.5f passed to setNumberSize
     * stays 16.5f. A null stored here makes getNumberSize throw NullPointerException.
     */
    private Number numberSize;
    private int numberColor;
    //Slogan
    private int sloganOffsetY;
    private int sloganOffsetX;
    private int sloganTextColor;
    private int sloganTextSize;
    private boolean isSloganHidden;
    private boolean isSloganTextBold;
    //login button
    private String logBtnText;
    private int logBtnTextColor;
    private String logBtnBackgroundPath;
    private int logBtnOffsetX;
    private int logBtnOffsetY;
    private int logBtnWidth;
    private int logBtnHeight;
    private boolean logBtnTextBold;
    /**
     * Also a Number that is read back through floatValue. The builder's setter accepts only int,
     * so the field always holds an Integer, and the default 15 is returned as 15.0f.
     */
    private Number logBtnTextSize;
    //number field
    private int numberOffsetX;
    private int numFieldOffsetY;
    private boolean isNumberTextBold;
    private int numberFieldWidth;
    private int numberFieldHeight;
    //privacy is checked?
    private String uncheckedImgPath;
    private String checkedImgPath;
    /**
     * Starting checked state of the privacy checkbox, exposed through privacyState(). It is false
     * unless setPrivacyState(true) was called on the builder.
     */
    private boolean privacyState;
    private boolean privacyWithBookTitleMark;
    private boolean isPrivacyCheckboxHidden;
    private int privacyCheckboxSize;
    /**
     * Four entries in left, top, right, bottom order. This is the builder's array object itself,
     * not a copy, and getPrivacyCheckboxMargin returns the same object. Writing into the returned
     * array therefore changes this config, and also any other config built from the same builder
     * before setPrivacyCheckboxMargin replaced the array.
     */
    private int[] privacyCheckboxMargin;
    private boolean privacyCheckboxInCenter;

    private int privacyTextSize;
    private boolean isPrivacyTextBold;
    private boolean isPrivacyUnderlineText;
    private int privacyOffsetX;
    private int privacyOffsetY;
    private int privacyTextWidth;
    private boolean isPrivacyTextGravityCenter;
    private int privacyTopOffsetY;
    private String privacyClauseStart;
    private String privacyClauseAnd1;
    private String privacyClauseAnd2;
    private String privacyClauseEnd;
    /**
     * Together with CLAUSE_URL this forms one pair. setAppPrivacyOne either writes both or clears
     * both to empty strings, so a name is never stored without its URL. Both are null when that
     * setter was never called.
     */
    private String CLAUSE_NAME;
    private String CLAUSE_URL;
    private int CLAUSE_BASE_COLOR;
    private int CLAUSE_COLOR;
    private String CLAUSE_NAME_TWO;
    private String CLAUSE_URL_TWO;
    /**
     * The very list passed to setPrivacyNameAndUrlBeanList, so it is shared with that caller. It
     * is null if the setter was never called, because the builder field has no initializer.
     */
    private List<PrivacyBean> privacyBeanList;
    private boolean openPrivacyInBrowser;

    private int privacyMarginL;
    private int privacyMarginR;
    private int privacyMarginT;
    private int privacyMarginB;
    /**
     * The four bottom-relative offsets from here down default to -1 in the builder, the same value
     * used by the other offsets and margins that callers leave unset. Each one is independent of
     * the matching top-based offset: setting one does not clear the other.
     */
    private int sloganBottomOffsetY;
    private int logoOffsetBottomY;
    private int numberFieldOffsetBottomY;
    private int logBtnBottomOffsetY;
    //navigation
    private int navTextSize;
    private int navColor;
    private int navReturnBtnWidth;
    private int navReturnBtnHeight;
    private int navReturnBtnOffsetX;
    private int navReturnBtnRightOffsetX;
    private int navReturnBtnOffsetY;
    private boolean isNavReturnBtnHidden;
    private boolean isNavTextBold;
    private boolean isStatusBarDarkMode;
    private boolean isStatusBarTransparent;
    private boolean isStatusBarHidden;
    private boolean virtualButtonTransparent;
    private boolean virtualButtonHidden;
    private boolean isStatusBarColorWithNav;
    private boolean navBarDarkMode;
    //隐私页状态栏设置
    private boolean privacyStatusBarColorWithNav;
    private boolean privacyStatusBarDarkMode;
    private boolean privacyStatusBarTransparent;
    private boolean privacyStatusBarHidden;
    private boolean privacyVirtualButtonTransparent;
    private int privacyVirtualButtonColor;
    private int virtualButtonColor;
    //隐私页导航栏
    private int privacyNavColor;
    private int privacyNavTitleTextColor;
    private boolean isPrivacyNavTitleTextBold;
    private int privacyNavTitleTextSize;
    private boolean isPrivacyViewDarkMode;
    private String appPrivacyNavTitle1;
    private String appPrivacyNavTitle2;
    //授权页以dialog形式展示
    private boolean isDialogMode;
    private int dialogWidth;
    private int dialogHeight;
    private int dialogOffsetX;
    private int dialogOffsetY;
    private boolean isDialogBottom;
    //自定义控件点击回调列表
    private List<ClickEvent> customViews;
    /**
     * customViews, customViewsToCheckDialog and bottomViewList are the builder's own
     * CopyOnWriteArrayList objects, not copies. Views added to the builder after build() therefore
     * appear in this config as well, and two configs built from one builder share the same three
     * lists.
     */
    private List<ClickEvent> customViewsToCheckDialog;
    private List<ClickEvent> bottomViewList;
    /**
     * Non-null only when setLoadingView received a non-null view. That setter has already set the
     * view to GONE, so it reaches this config hidden.
     */
    private View customLoadingView;
    private Animation loadingAnimation;
    private int enterAnimResId;
    private int exitAnimResId;
    private boolean needStartAnim;
    private boolean needCloseAnim;
    /**
     * The one field the constructor does not copy from the builder. It stays 0 until setCreateTime
     * stores a value.
     */
    private long createTime;
    /**
     * Copied from the builder, where it defaults to 0.5f. setDimAmount stores any float with no
     * range check.
     */
    private float dimAmount;
    /**
     * Set together with enableHintToast by the builder's enableHintToast(boolean, Toast). A config
     * can therefore carry a Toast while the flag is false, or the flag without a Toast.
     */
    private Toast hintToast;
    private boolean enableHintToast;
    private JVerifyLoginBtClickListener jVerifyLoginBtClickListener;
    /**
     * Public, so code holding the config may overwrite it after build. The constructor replaces
     * the initializer value 2 with the builder's own public dimensionUnit field.
     */
    public int dimensionUnit = 2;
    //隐私协议勾选提示框
    private boolean enablePrivacyCheckDialog;
    /**
     * The privacy-check-dialog settings below are copied whether or not enablePrivacyCheckDialog
     * is true. Their defaults are: gravity Gravity.CENTER, WRAP_CONTENT size, zero offsets, a
     * white background, and -1 for every padding and margin side.
     */
    private int privacyCheckDialogGravity;
    private int privacyCheckDialogWidth;
    private int privacyCheckDialogHeight;
    private int privacyCheckDialogOffsetX;
    private int privacyCheckDialogOffsetY;
    private int privacyCheckDialogBackgroundColor;
    private String privacyCheckDialogBackgroundImgPath;
    private int privacyCheckDialogTitleTextSize;
    private String privacyCheckDialogTitleText;
    private int privacyCheckDialogTitleTextColor;
    private int privacyCheckDialogContentTextSize;
    private int privacyCheckDialogContentTextGravity;
    private int privacyCheckDialogContentTextPaddingL;
    private int privacyCheckDialogContentTextPaddingT;
    private int privacyCheckDialogContentTextPaddingR;
    private int privacyCheckDialogContentTextPaddingB;
    private int privacyCheckDialogLogBtnMarginL;
    private int privacyCheckDialogLogBtnMarginR;
    private int privacyCheckDialogLogBtnMarginT;
    private int privacyCheckDialogLogBtnMarginB;
    private String privacyCheckDialogLogBtnText;
    private String privacyCheckDialogLogBtnImgPath;
    private int privacyCheckDialoglogBtnTextColor;
    private int privacyCheckDialogLogBtnWidth;
    private int privacyCheckDialogLogBtnHeight;
    //sms config
    private String smsNavText;
    private int smsLogoWidth;
    private int smsLogoHeight;
    private int smsLogoOffsetX;
    private int smsLogoOffsetY;
    private int smsLogoOffsetBottomY;
    private boolean isSmsLogoHidden;
    private String smsLogoResName;
    private int smsSloganTextSize;
    private boolean isSmsSloganHidden;
    private boolean isSmsSloganTextBold;
    private int smsSloganOffsetX;
    private int smsSloganOffsetY;
    int smsSloganOffsetBottomY;
    private int smsSloganTextColor;
    private int smsPhoneTextViewOffsetX;
    private int smsPhoneTextViewOffsetY;
    private int smsPhoneTextViewTextSize;
    private int smsPhoneTextViewTextColor;
    private int smsPhoneInputViewTextColor;
    private int smsPhoneInputViewOffsetX;
    private int smsPhoneInputViewOffsetY;
    private int smsPhoneInputViewWidth;
    private int smsPhoneInputViewHeight;
    private int smsPhoneInputViewTextSize;
    private int smsVerifyCodeTextViewOffsetX;
    private int smsVerifyCodeTextViewOffsetY;
    private int smsVerifyCodeTextViewTextSize;
    private int smsVerifyCodeTextViewTextColor;
    private int smsVerifyCodeEditTextViewOffsetX;
    private int smsVerifyCodeEditTextViewOffsetY;
    private int smsVerifyCodeEditTextViewOffsetR;
    private int smsVerifyCodeEditTextViewWidth;
    private int smsVerifyCodeEditTextViewHeight;
    private int smsVerifyCodeEditTextViewTextSize;
    private int smsVerifyCodeEditTextViewTextColor;
    private String smsGetVerifyCodeBtnBackgroundPath;
    private int smsLogBtnOffsetX;
    private int smsLogBtnOffsetY;
    private int smsLogBtnBottomOffsetY;
    private int smsLogBtnWidth;
    private int smsLogBtnHeight;
    private int smsLogBtnTextSize;
    private String smsLogBtnText;
    private int smsLogBtnTextColor;
    private boolean isSmsLogBtnTextBold;
    private String smsLogBtnBackgroundPath;
    private int smsFirstSeperLineOffsetX;
    private int smsFirstSeperLineOffsetY;
    private int smsFirstSeperLineOffsetR;
    private int smsFirstSeperLineColor;
    private int smsSecondSeperLineOffsetX;
    private int smsSecondSeperLineOffsetY;
    private int smsSecondSeperLineOffsetR;
    private int smsSecondSeperLineColor;
    private int smsGetVerifyCodeTextViewOffsetX;
    private int smsGetVerifyCodeTextViewOffsetY;
    private int smsGetVerifyCodeTextViewOffsetR;
    private int smsGetVerifyCodeTextViewTextSize;
    private int smsGetVerifyCodeTextViewTextColor;
    private boolean enableSmsGetVerifyCodeDialog;
    /**
     * Stored together with enableSmsGetVerifyCodeDialog by one builder call. The flag defaults to
     * true while this Toast defaults to null, so a default config has the flag on and no Toast.
     */
    private Toast smsGetVerifyCodeDialog;
    private boolean isSmsPrivacyTextGravityCenter;
    private int smsPrivacyOffsetX;
    private int smsPrivacyOffsetY;
    private int smsPrivacyTopOffsetY;
    private int smsPrivacyMarginL;
    private int smsPrivacyMarginR;
    private int smsPrivacyMarginT;
    private int smsPrivacyMarginB;
    private int smsPrivacyCheckboxSize;
    private boolean isSmsPrivacyCheckboxInCenter;
    /**
     * Unlike privacyCheckboxMargin, this holds the exact array the caller passed to
     * setSmsPrivacyCheckboxMargin, with no copy and no length check. By default it is the
     * builder's own four-entry array with 3 on every side.
     */
    private int[] smsPrivacyCheckboxMargin;
    private String smsPrivacyClauseStart;
    private String smsPrivacyClauseEnd;
    private List<PrivacyBean> smsPrivacyBeanList;
    /**
     * Package-private and shared by reference with the builder's list. addSmsCustomView calls made
     * after build() are therefore visible through getSmsCustomViews.
     */
    List<ClickEvent> smsCustomViews;
    private SmsClickActionListener smsClickActionListener;
    private boolean enableSMSService;
    private boolean smsListener;

    /**
     * Copies the builder's settings one assignment at a time. The assignments are independent, so
     * their order does not matter. A Builder field added later must also be assigned here;
     * otherwise the config keeps the Java default for that field (0, false or null) whatever the
     * caller set.
     */
    private JVerifyUIConfig(Builder builder) {
        navColor = builder.navColor;
        navText = builder.navText;
        navTextColor = builder.navTextColor;
        navReturnImgPath = builder.navReturnImgPath;
        logoWidth = builder.logoWidth;
        logoHeight = builder.logoHeight;
        logoOffsetY = builder.logoOffsetY;
        logoHidden = builder.logoHidden;
        numberColor = builder.numberColor;
        numFieldOffsetY = builder.numFieldOffsetY;
        logBtnText = builder.logBtnText;
        logBtnOffsetY = builder.logBtnOffsetY;
        logBtnTextColor = builder.logBtnTextColor;
        logBtnBackgroundPath = builder.logBtnBackgroundPath;
        uncheckedImgPath = builder.uncheckedImgPath;
        checkedImgPath = builder.checkedImgPath;
        CLAUSE_NAME = builder.CLAUSE_NAME;
        CLAUSE_URL = builder.CLAUSE_URL;
        CLAUSE_BASE_COLOR = builder.CLAUSE_BASE_COLOR;
        CLAUSE_COLOR = builder.CLAUSE_COLOR;
        CLAUSE_NAME_TWO = builder.CLAUSE_NAME_TWO;
        CLAUSE_URL_TWO = builder.CLAUSE_URL_TWO;
        sloganOffsetY = builder.sloganOffsetY;
        sloganTextColor = builder.sloganTextColor;
        authBGImgPath = builder.authBGImgPath;
        authBGGifPath = builder.authBGGifPath;
        authBGVideoPath = builder.authBGVideoPath;
        authBGVideoImgPath = builder.authBGVideoImgPath;
        navTransparent = builder.navTransparent;
        numberSize = builder.numberSize;
        privacyState = builder.privacyState;
        // True only if setDialogTheme was called on the builder, and no builder method sets it
        // back to false. The dialog size and offset defaults (300, 500, 0, 0) are copied whether
        // dialog mode is on or off.
        isDialogMode = builder.isDialogMode;
        dialogWidth = builder.dialogWidth;
        dialogHeight = builder.dialogHeight;
        dialogOffsetX = builder.dialogOffsetX;
        dialogOffsetY = builder.dialogOffsetY;
        isDialogBottom = builder.isDialogBottom;
        sloganBottomOffsetY = builder.sloganBottomOffsetY;
        logoOffsetX = builder.logoOffsetX;
        numberOffsetX = builder.numberOffsetX;
        logBtnOffsetX = builder.logBtnOffsetX;
        privacyOffsetX = builder.privacyOffsetX;
        privacyOffsetY = builder.privacyOffsetY;
        privacyMarginL = builder.privacyMarginL;
        privacyMarginR = builder.privacyMarginR;
        privacyMarginT = builder.privacyMarginT;
        privacyMarginB = builder.privacyMarginB;
        sloganOffsetX = builder.sloganOffsetX;
        logBtnWidth = builder.logBtnWidth;
        logBtnHeight = builder.logBtnHeight;
        logBtnTextSize = builder.logBtnTextSize;
        logBtnTextBold = builder.logBtnTextBold;
        isPrivacyTextGravityCenter = builder.isPrivacyTextGravityCenter;
        privacyClauseStart = builder.privacyClauseStart;
        privacyClauseAnd1 = builder.privacyClauseAnd1;
        privacyClauseAnd2 = builder.privacyClauseAnd2;
        privacyClauseEnd = builder.privacyClauseEnd;
        isStatusBarDarkMode = builder.isStatusBarDarkMode;
        isStatusBarTransparent = builder.isStatusBarTransparent;
        isStatusBarHidden = builder.isStatusBarHidden;
        isNavReturnBtnHidden = builder.isNavReturnBtnHidden;
        navTextSize = builder.navTextSize;
        isNavTextBold = builder.isNavTextBold;
        navReturnBtnWidth = builder.navReturnBtnWidth;
        navReturnBtnHeight = builder.navReturnBtnHeight;
        navReturnBtnOffsetX = builder.navReturnBtnOffsetX;
        navReturnBtnRightOffsetX = builder.navReturnBtnRightOffsetX;
        navReturnBtnOffsetY = builder.navReturnBtnOffsetY;
        navHidden = builder.navHidden;
        virtualButtonHidden = builder.virtualButtonHidden;
        logoOffsetBottomY = builder.logoOffsetBottomY;
        numberFieldOffsetBottomY = builder.numberFieldOffsetBottomY;
        numberFieldWidth = builder.numberFieldWidth;
        numberFieldHeight = builder.numberFieldHeight;
        isNumberTextBold = builder.isNumberTextBold;
        logBtnBottomOffsetY = builder.logBtnBottomOffsetY;
        privacyTextSize = builder.privacyTextSize;
        privacyTopOffsetY = builder.privacyTopOffsetY;
        isPrivacyCheckboxHidden = builder.isPrivacyCheckboxHidden;
        privacyCheckboxSize = builder.privacyCheckboxSize;
        // Copies the array reference, not its contents, so the builder, this config and any caller
        // of getPrivacyCheckboxMargin all hold one array.
        privacyCheckboxMargin = builder.privacyCheckboxMargin;
        privacyWithBookTitleMark = builder.privacyWithBookTitleMark;
        sloganTextSize = builder.sloganTextSize;
        isSloganHidden = builder.isSloganHidden;
        isSloganTextBold = builder.isSloganTextBold;
        customLoadingView = builder.customLoadingView;
        privacyNavColor = builder.privacyNavColor;
        privacyNavTitleTextColor = builder.privacyNavTitleTextColor;
        isPrivacyNavTitleTextBold = builder.isPrivacyNavTitleTextBold;
        privacyNavTitleTextSize = builder.privacyNavTitleTextSize;
        privacyNavReturnBtn = builder.privacyNavReturnBtn;
        privacyCheckboxInCenter = builder.privacyCheckboxInCenter;
        isStatusBarColorWithNav = builder.isStatusBarColorWithNav;
        // The builder keeps the animation in customLoadingAnimation; here it becomes
        // loadingAnimation, read by getLoadingAnimation. It is null unless setLoadingView was
        // given a non-null view and a non-null animation.
        loadingAnimation = builder.customLoadingAnimation;
        logoResName = builder.logoResName;
        privacyTextWidth = builder.privacyTextWidth;
        isPrivacyTextBold = builder.isPrivacyTextBold;
        isPrivacyUnderlineText = builder.isPrivacyUnderlineText;
        hintToast = builder.hintToast;
        enableHintToast = builder.enableHintToast;
        enablePrivacyCheckDialog = builder.enablePrivacyCheckDialog;
        appPrivacyNavTitle1 = builder.appPrivacyNavTitle1;
        appPrivacyNavTitle2 = builder.appPrivacyNavTitle2;
        virtualButtonTransparent = builder.virtualButtonTransparent;
        privacyStatusBarColorWithNav = builder.privacyStatusBarColorWithNav;
        privacyStatusBarDarkMode = builder.privacyStatusBarDarkMode;
        privacyStatusBarTransparent = builder.privacyStatusBarTransparent;
        privacyStatusBarHidden = builder.privacyStatusBarHidden;
        privacyVirtualButtonTransparent = builder.privacyVirtualButtonTransparent;
        needCloseAnim = builder.needCloseAnim;
        openPrivacyInBrowser = builder.openPrivacyInBrowser;
        isPrivacyViewDarkMode = builder.isPrivacyViewDarkMode;
        needStartAnim = builder.needStartAnim;
        // The three click-event lists are handed over by reference, with no copy made here.
        customViews = builder.customViews;
        customViewsToCheckDialog = builder.customViewsToCheckDialog;
        bottomViewList = builder.bottomViewList;
        dimAmount = builder.dimAmount;
        privacyNavReturnBtnPath = builder.privacyNavReturnBtnPath;
        enterAnimResId = builder.enterAnimResId;
        exitAnimResId = builder.exitAnimResId;
        privacyVirtualButtonColor = builder.privacyVirtualButtonColor;
        virtualButtonColor = builder.virtualButtonColor;
        privacyBeanList = builder.privacyBeanList;
        navBarDarkMode = builder.navBarDarkMode;
        jVerifyLoginBtClickListener = builder.jVerifyLoginBtClickListener;
        privacyCheckDialogGravity = builder.privacyCheckDialogGravity;
        privacyCheckDialogWidth = builder.privacyCheckDialogWidth;
        privacyCheckDialogHeight = builder.privacyCheckDialogHeight;
        privacyCheckDialogOffsetX = builder.privacyCheckDialogOffsetX;
        privacyCheckDialogOffsetY = builder.privacyCheckDialogOffsetY;
        privacyCheckDialogBackgroundColor = builder.privacyCheckDialogBackgroundColor;
        privacyCheckDialogBackgroundImgPath = builder.privacyCheckDialogBackgroundImgPath;
        privacyCheckDialogTitleTextSize = builder.privacyCheckDialogTitleTextSize;
        privacyCheckDialogTitleText = builder.privacyCheckDialogTitleText;
        privacyCheckDialogTitleTextColor = builder.privacyCheckDialogTitleTextColor;
        privacyCheckDialogContentTextSize = builder.privacyCheckDialogContentTextSize;
        privacyCheckDialogContentTextGravity = builder.privacyCheckDialogContentTextGravity;
        privacyCheckDialogContentTextPaddingL = builder.privacyCheckDialogContentTextPaddingL;
        privacyCheckDialogContentTextPaddingT = builder.privacyCheckDialogContentTextPaddingT;
        privacyCheckDialogContentTextPaddingR = builder.privacyCheckDialogContentTextPaddingR;
        privacyCheckDialogContentTextPaddingB = builder.privacyCheckDialogContentTextPaddingB;
        privacyCheckDialogLogBtnText = builder.privacyCheckDialogLogBtnText;
        privacyCheckDialoglogBtnTextColor = builder.privacyCheckDialoglogBtnTextColor;
        privacyCheckDialogLogBtnImgPath = builder.privacyCheckDialogLogBtnImgPath;
        privacyCheckDialogLogBtnMarginT = builder.privacyCheckDialogLogBtnMarginT;
        privacyCheckDialogLogBtnMarginR = builder.privacyCheckDialogLogBtnMarginR;
        privacyCheckDialogLogBtnMarginB = builder.privacyCheckDialogLogBtnMarginB;
        privacyCheckDialogLogBtnMarginL = builder.privacyCheckDialogLogBtnMarginL;
        privacyCheckDialogLogBtnHeight = builder.privacyCheckDialogLogBtnHeight;
        privacyCheckDialogLogBtnWidth = builder.privacyCheckDialogLogBtnWidth;
        dimensionUnit = builder.dimensionUnit;
        // appLanguageType is declared near the end of the class. Its initializer 0 runs before
        // this constructor body, so the builder's value, which also defaults to 0, is what
        // remains.
        appLanguageType = builder.appLanguageType;

        //sms config
        smsNavText = builder.smsNavText;
        // The SMS page settings are copied the same way. Their defaults come from the separate
        // sms-prefixed builder fields, not from the authorization-page fields, so changing a
        // non-SMS setter leaves the SMS page unchanged.
        smsSloganTextColor = builder.smsSloganTextColor;
        smsLogoWidth = builder.smsLogoWidth;
        smsLogoHeight = builder.smsLogoHeight;
        smsLogoOffsetX = builder.smsLogoOffsetX;
        smsLogoOffsetY = builder.smsLogoOffsetY;
        smsLogoOffsetBottomY = builder.smsLogoOffsetBottomY;
        isSmsLogoHidden = builder.isSmsLogoHidden;
        smsLogoResName = builder.smsLogoResName;

        smsSloganOffsetX = builder.smsSloganOffsetX;
        smsSloganOffsetY = builder.smsSloganOffsetY;
        smsSloganOffsetBottomY = builder.smsSloganOffsetBottomY;
        smsSloganTextSize = builder.smsSloganTextSize;
        isSmsSloganHidden = builder.isSmsSloganHidden;
        isSmsSloganTextBold = builder.isSmsSloganTextBold;

        smsPhoneTextViewOffsetX = builder.smsPhoneTextViewOffsetX;
        smsPhoneTextViewOffsetY = builder.smsPhoneTextViewOffsetY;
        smsPhoneTextViewTextSize = builder.smsPhoneTextViewTextSize;
        smsPhoneTextViewTextColor = builder.smsPhoneTextViewTextColor;

        smsPhoneInputViewOffsetX = builder.smsPhoneInputViewOffsetX;
        smsPhoneInputViewOffsetY = builder.smsPhoneInputViewOffsetY;
        smsPhoneInputViewWidth = builder.smsPhoneInputViewWidth;
        smsPhoneInputViewHeight = builder.smsPhoneInputViewHeight;
        smsPhoneInputViewTextSize = builder.smsPhoneInputViewTextSize;
        smsPhoneInputViewTextColor = builder.smsPhoneInputViewTextColor;

        smsVerifyCodeTextViewOffsetX = builder.smsVerifyCodeTextViewOffsetX;
        smsVerifyCodeTextViewOffsetY = builder.smsVerifyCodeTextViewOffsetY;
        smsVerifyCodeTextViewTextSize = builder.smsVerifyCodeTextViewTextSize;
        smsVerifyCodeTextViewTextColor = builder.smsVerifyCodeTextViewTextColor;

        smsVerifyCodeEditTextViewOffsetX = builder.smsVerifyCodeEditTextViewOffsetX;
        smsVerifyCodeEditTextViewOffsetY = builder.smsVerifyCodeEditTextViewOffsetY;
        smsVerifyCodeEditTextViewOffsetR = builder.smsVerifyCodeEditTextViewOffsetR;
        smsVerifyCodeEditTextViewWidth = builder.smsVerifyCodeEditTextViewWidth;
        smsVerifyCodeEditTextViewHeight = builder.smsVerifyCodeEditTextViewHeight;
        smsVerifyCodeEditTextViewTextSize = builder.smsVerifyCodeEditTextViewTextSize;
        smsVerifyCodeEditTextViewTextColor = builder.smsVerifyCodeEditTextViewTextColor;

        smsLogBtnOffsetX = builder.smsLogBtnOffsetX;
        smsLogBtnOffsetY = builder.smsLogBtnOffsetY;
        smsLogBtnBottomOffsetY = builder.smsLogBtnBottomOffsetY;
        smsLogBtnWidth = builder.smsLogBtnWidth;
        smsLogBtnHeight = builder.smsLogBtnHeight;
        smsLogBtnTextSize = builder.smsLogBtnTextSize;
        smsLogBtnText = builder.smsLogBtnText;
        smsLogBtnTextColor = builder.smsLogBtnTextColor;
        smsLogBtnBackgroundPath = builder.smsLogBtnBackgroundPath;
        isSmsLogBtnTextBold = builder.isSmsLogBtnTextBold;

        smsFirstSeperLineOffsetX = builder.smsFirstSeperLineOffsetX;
        smsFirstSeperLineOffsetY = builder.smsFirstSeperLineOffsetY;
        smsFirstSeperLineOffsetR = builder.smsFirstSeperLineOffsetR;
        smsFirstSeperLineColor = builder.smsFirstSeperLineColor;

        smsSecondSeperLineOffsetX = builder.smsSecondSeperLineOffsetX;
        smsSecondSeperLineOffsetY = builder.smsSecondSeperLineOffsetY;
        smsSecondSeperLineOffsetR = builder.smsSecondSeperLineOffsetR;
        smsSecondSeperLineColor = builder.smsSecondSeperLineColor;

        smsGetVerifyCodeTextViewOffsetX = builder.smsGetVerifyCodeTextViewOffsetX;
        smsGetVerifyCodeTextViewOffsetY = builder.smsGetVerifyCodeTextViewOffsetY;
        smsGetVerifyCodeTextViewOffsetR = builder.smsGetVerifyCodeTextViewOffsetR;
        smsGetVerifyCodeBtnBackgroundPath = builder.smsGetVerifyCodeBtnBackgroundPath;

        enableSmsGetVerifyCodeDialog = builder.enableSmsGetVerifyCodeDialog;
        smsGetVerifyCodeTextViewTextSize = builder.smsGetVerifyCodeTextViewTextSize;
        smsGetVerifyCodeTextViewTextColor = builder.smsGetVerifyCodeTextViewTextColor;
        // The Toast is shared as it is, so one Toast instance serves every config built from the
        // same builder.
        smsGetVerifyCodeDialog = builder.smsGetVerifyCodeDialog;


        isSmsPrivacyTextGravityCenter = builder.isSmsPrivacyTextGravityCenter;
        smsPrivacyOffsetX = builder.smsPrivacyOffsetX;
        smsPrivacyOffsetY = builder.smsPrivacyOffsetY;
        smsPrivacyTopOffsetY = builder.smsPrivacyTopOffsetY;
        smsPrivacyMarginL = builder.smsPrivacyMarginL;
        smsPrivacyMarginR = builder.smsPrivacyMarginR;
        smsPrivacyMarginT = builder.smsPrivacyMarginT;
        smsPrivacyMarginB = builder.smsPrivacyMarginB;

        smsPrivacyCheckboxSize = builder.smsPrivacyCheckboxSize;
        isSmsPrivacyCheckboxInCenter = builder.isSmsPrivacyCheckboxInCenter;
        // The same array object the caller passed to setSmsPrivacyCheckboxMargin, or the builder's
        // default array when that setter was never used.
        smsPrivacyCheckboxMargin = builder.smsPrivacyCheckboxMargin;
        smsPrivacyClauseStart = builder.smsPrivacyClauseStart;
        smsPrivacyClauseEnd = builder.smsPrivacyClauseEnd;

        // Null unless setSmsPrivacyBeanList was called, because the builder field has no
        // initializer.
        smsPrivacyBeanList = builder.smsPrivacyBeanList;
        // Shared with the builder, so later addSmsCustomView calls on the builder also reach this
        // config.
        smsCustomViews = builder.smsCustomViews;
        smsClickActionListener = builder.smsClickActionListener;
        enableSMSService = builder.enableSMSService;
        smsListener = builder.smsListener;
    }

    /**
     * Defaults live in the field initializers, which run when the Builder is constructed;
     * Color.parseColor calls and the default margin arrays are evaluated once per Builder. Each
     * setter overwrites its fields and returns this so calls chain, and the last call to write a
     * field wins. build() may be called repeatedly, and each call makes a new config from the
     * builder's current state.
     */
    public static class Builder {


        /**
         * 设置授权页导航栏颜色
         */
        private int navColor = Color.parseColor("#ff0086d0");

        /**
         * The default comes from Color.parseColor on a constant string, evaluated when the Builder
         * is created. numberColor and privacyNavColor parse the same string, so all three start as
         * the same color.
         */
        public Builder setNavColor(int navColor) {
            this.navColor = navColor;
            return this;
        }

        /**
         * 设置授权页导航栏标题文字
         */
        private String navText = "登录";

        /**
         * The default title is a fixed Chinese string. Any String passed here, null included, is
         * stored unchanged.
         */
        public Builder setNavText(String navText) {
            this.navText = navText;
            return this;
        }

        /**
         * 设置授权页导航栏标题文字颜色
         */
        private int navTextColor = Color.WHITE;

        public Builder setNavTextColor(int navTextColor) {
            this.navTextColor = navTextColor;
            return this;
        }

        /**
         * 设置授权页返回按钮图片
         */
        private String navReturnImgPath = "umcsdk_return_bg";

        /**
         * Stores the name string as given. Its default equals the default of
         * privacyNavReturnBtnPath, so the two pages start with the same return image name until
         * either is changed.
         */
        public Builder setNavReturnImgPath(String imagePath) {
            this.navReturnImgPath = imagePath;
            return this;
        }

        /**
         * 授权页导航栏是否隐藏
         */
        private boolean navHidden = false;

        /**
         * False by default. It is independent of navTransparent and of isNavReturnBtnHidden, each
         * of which has its own flag.
         */
        public Builder setNavHidden(boolean navHidden) {
            this.navHidden = navHidden;
            return this;
        }

        /**
         * 授权页 logo 宽度
         */
        private int logoWidth = 70;

        /**
         * Logo size defaults to 70 by 70. Width and height have separate setters, so changing one
         * leaves the other at its current value.
         */
        public Builder setLogoWidth(int width) {
            this.logoWidth = width;
            return this;
        }

        /**
         * 授权页 logo 高度
         */
        private int logoHeight = 70;

        public Builder setLogoHeight(int height) {
            this.logoHeight = height;
            return this;
        }

        /**
         * 授权页 logo y offset
         */
        private int logoOffsetY = 50;

        /**
         * Top-based logo offset, 50 by default. logoOffsetBottomY is a separate field that
         * defaults to -1; the builder does not clear one when the other is set, and both are
         * copied to the config.
         */
        public Builder setLogoOffsetY(int offsetY) {
            this.logoOffsetY = offsetY;
            return this;
        }

        /**
         * 授权页 logo 是否隐藏（默认显示）
         */
        private boolean logoHidden = false;

        public Builder setLogoHidden(boolean hidden) {
            this.logoHidden = hidden;
            return this;
        }

        /**
         * 设置授权页 logo 图片
         */
        private String logoResName = null;

        /**
         * Writes logoResName, which the config exposes as getLogoResName. The default is null, so
         * a config built without this call carries no logo name.
         */
        public Builder setLogoImgPath(String imgPath) {
            this.logoResName = imgPath;
            return this;
        }

        /**
         * 授权页手机号文字颜色
         */
        private int numberColor = Color.parseColor("#ff0086d0");

        /**
         * Stored as an ARGB color int. Its default comes from the same parsed string as navColor.
         */
        public Builder setNumberColor(int color) {
            this.numberColor = color;
            return this;
        }

        /**
         * 授权页手机号区域 y offset
         */
        private int numFieldOffsetY = 184;

        /**
         * Default 184. numberFieldOffsetBottomY is kept separately and both are copied, so the
         * config can carry a top and a bottom offset at once.
         */
        public Builder setNumFieldOffsetY(int offsetY) {
            this.numFieldOffsetY = offsetY;
            return this;
        }

        /**
         * 授权页手机号字体大小
         */
        private Number numberSize = 18;

        /**
         * Precondition: size must not be null, because getNumberSize unboxes it with floatValue.
         * Any Number subclass works; for example, a Float 17.5f is read back as 17.5f, and an
         * Integer 20 as 20.0f.
         */
        public Builder setNumberSize(Number size) {
            this.numberSize = size;
            return this;
        }

        /**
         * 授权页登录按钮文字
         */
        private String logBtnText = "本机号码一键登录";

        /**
         * The default button text is a fixed Chinese string. Null is stored unchanged.
         */
        public Builder setLogBtnText(String logBtnText) {
            this.logBtnText = logBtnText;
            return this;
        }

        /**
         * 登录按钮y offset
         */
        private int logBtnOffsetY = 254;

        /**
         * Top-based offset with default 254. logBtnBottomOffsetY defaults separately to -1.
         */
        public Builder setLogBtnOffsetY(int logBtnOffsetY) {
            this.logBtnOffsetY = logBtnOffsetY;
            return this;
        }

        /**
         * 登录按钮文字颜色
         */
        private int logBtnTextColor = Color.WHITE;

        public Builder setLogBtnTextColor(int logBtnTextColor) {
            this.logBtnTextColor = logBtnTextColor;
            return this;
        }

        /**
         * 设置登录按钮图片
         */
        private String logBtnBackgroundPath = "umcsdk_login_btn_bg";

        /**
         * Writes logBtnBackgroundPath. Its default name is also the default of
         * privacyCheckDialogLogBtnImgPath and smsLogBtnBackgroundPath, so all three buttons start
         * with the same background name.
         */
        public Builder setLogBtnImgPath(String logBtnBackgroundPath) {
            this.logBtnBackgroundPath = logBtnBackgroundPath;
            return this;
        }

        /**
         * 设置隐私协议勾选框未选中时图片
         */
        private String uncheckedImgPath = "umcsdk_uncheck_image";

        /**
         * The unchecked and checked images are separate names, each with its own default. Setting
         * only one leaves the other at its default.
         */
        public Builder setUncheckedImgPath(String uncheckedImgPath) {
            this.uncheckedImgPath = uncheckedImgPath;
            return this;
        }

        /**
         * 设置隐私协议勾选框选中时图片
         */
        private String checkedImgPath = "umcsdk_check_image";

        public Builder setCheckedImgPath(String checkedImgPath) {
            this.checkedImgPath = checkedImgPath;
            return this;
        }

        /**
         * 隐私栏 y offset，默认 30
         */
        private int privacyOffsetY = 30;

        @Deprecated
        public Builder setPrivacyOffsetY(int offsetY) {
            this.privacyOffsetY = offsetY;
            return this;
        }

        /**
         * 隐私栏 x offset
         */
        private int privacyOffsetX = -1;

        @Deprecated
        public Builder setPrivacyOffsetX(int offsetX) {
            this.privacyOffsetX = offsetX;
            return this;
        }

        /**
         * 默认为 false, 未选中, true 为 选中
         *
         * @param privacyState 布尔值
         */
        private boolean privacyState = false;

        /**
         * Sets the starting checkbox state for every config built after this call; it is false by
         * default.
         */
        public Builder setPrivacyState(boolean privacyState) {
            this.privacyState = privacyState;
            return this;
        }

        /**
         * 设置协议一名称和URL， 须同时设置，否则无效
         * 已作废，请使用setPrivacyNameAndUrlBeanList()
         * @param name 协议名称
         * @param url  URL 地址
         */
        @Deprecated
        public JVerifyUIConfig.Builder setAppPrivacyOne(String name, String url){
            // TextUtils.isEmpty treats null and the empty string alike, so both arguments must be
            // non-empty for the pair to be stored. For example, ("Terms", "u1") stores both
            // values, while ("Terms", null) clears both fields to empty strings rather than keep a
            // name without a URL.
            if(!TextUtils.isEmpty(name)&&!TextUtils.isEmpty(url)){
                CLAUSE_NAME = name;
                CLAUSE_URL = url;
            }else{
                // Clearing both fields keeps the name and URL paired, and it also replaces a valid
                // pair stored by an earlier call. A later call with a missing part therefore
                // undoes an earlier good one.
                CLAUSE_URL = "";
                CLAUSE_NAME = "";
            }

            return this;
        }

        /**
         * 设置协议二名称和URL， 须同时设置，否则无效
         * 已作废，请使用setPrivacyNameAndUrlBeanList()
         * @param name 协议名称
         * @param url  URL 地址
         */
        @Deprecated
        public JVerifyUIConfig.Builder setAppPrivacyTwo(String name, String url){
            // Same both-or-neither rule as setAppPrivacyOne, for the second pair. For example,
            // ("", "u2") clears both CLAUSE_NAME_TWO and CLAUSE_URL_TWO.
            if(!TextUtils.isEmpty(name)&&!TextUtils.isEmpty(url)){
                CLAUSE_NAME_TWO = name;
                CLAUSE_URL_TWO = url;
            }else{
                CLAUSE_URL_TWO = "";
                CLAUSE_NAME_TWO = "";
            }

            return this;
        }

        /**
         * 协议文字的基础颜色
         */
        private int CLAUSE_BASE_COLOR = 0xFF666666;
        /**
         * 协议名称文字颜色
         */
        private int CLAUSE_COLOR = 0xFF0BBE06;

        /**
         * One call always sets both colors. To change only the link color, pass the current base
         * color again, for example setAppPrivacyColor(0xFF666666, c) keeps the default base color.
         */
        public JVerifyUIConfig.Builder setAppPrivacyColor(int privacyBase, int privacyColor) {
            this.CLAUSE_BASE_COLOR = privacyBase;
            this.CLAUSE_COLOR = privacyColor;
            return this;
        }
        /**
         * These four start as null. The two deprecated setters above are the only writers, and
         * each leaves either a full pair or two empty strings.
         */
        private String CLAUSE_NAME = null;
        private String CLAUSE_URL = null;
        private String CLAUSE_NAME_TWO  = null;
        private String CLAUSE_URL_TWO = null;
        /**
         * No initializer, so the list is null until setPrivacyNameAndUrlBeanList is called.
         */
        private List<PrivacyBean> privacyBeanList;
        /**
         * 设置协议名称和URL列表
         */
        public Builder setPrivacyNameAndUrlBeanList(List<PrivacyBean> privacyBeanList){
            // Stores the caller's list itself. Changes the caller makes to that list later show up
            // in every config built from this builder.
            this.privacyBeanList = privacyBeanList;
            return this;
        }

        /**
         * 手机号下方文字 y offset，默认 224
         */
        private int sloganOffsetY = 224;

        /**
         * Top-based slogan offset, 224 by default. sloganBottomOffsetY is kept as a separate
         * field.
         */
        public Builder setSloganOffsetY(int offsetY) {
            this.sloganOffsetY = offsetY;
            return this;
        }

        /**
         * 手机号下方文字颜色
         */
        private int sloganTextColor = Color.parseColor("#FF666666");

        /**
         * The default is parsed from a constant string whose numeric result equals the
         * CLAUSE_BASE_COLOR default 0xFF666666.
         */
        public Builder setSloganTextColor(int sloganTextColor) {
            this.sloganTextColor = sloganTextColor;
            return this;
        }

        /**
         * 授权页面背景图片
         */
        private String authBGImgPath;

        /**
         * The static image path and the GIF path are independent fields, both null by default.
         * Setting one does not clear the other, so a config can carry both.
         */
        public Builder setAuthBGImgPath(String authBGImgPath) {
            this.authBGImgPath = authBGImgPath;
            return this;
        }

        /**
         * 授权页面背景动图
         */
        private String authBGGifPath;

        /**
         * Stored as given, null included, which removes a GIF path set earlier.
         */
        public Builder setAuthBGGifPath(String authBGGifPath) {
            this.authBGGifPath = authBGGifPath;
            return this;
        }

        /**
         * 授权页面背景视频
         *
         * @param authBGVideoPath    视频地址
         * @param authBGVideoImgPath 授权页背景视频的占位图
         */
        private String authBGVideoPath;
        /**
         * No initializer, so it stays null unless setAuthBGVideoPath supplies it.
         */
        private String authBGVideoImgPath;

        /**
         * Both arguments are always written. Calling this again with a null placeholder therefore
         * removes a placeholder set by an earlier call.
         */
        public Builder setAuthBGVideoPath(String authBGVideoPath, String authBGVideoImgPath) {
            this.authBGVideoPath = authBGVideoPath;
            this.authBGVideoImgPath = authBGVideoImgPath;
            return this;
        }

        /**
         * 导航条设置透明
         */
        private boolean navTransparent = false;

        /**
         * False by default. It is a separate flag from navHidden and from the status bar flags.
         */
        public Builder setNavTransparent(boolean navTransparent) {
            this.navTransparent = navTransparent;
            return this;
        }


        /**
         * 授权页dialog样式
         *
         * @param isDialogBottom 授权页是否居底部显示
         * @param width          授权页宽度
         * @param height         授权页高度
         * @param offsetX        授权页x偏移
         * @param offsetY        授权页y偏移
         */
        private boolean isDialogMode = false;
        /**
         * Dialog geometry defaults to width 300, height 500 and offsets 0 and 0. These values
         * reach the config even when dialog mode stays off.
         */
        private int dialogWidth = 300;
        private int dialogHeight = 500;
        private int dialogOffsetX = 0;
        private int dialogOffsetY = 0;
        private boolean isDialogBottom = false;

        /**
         * Turns dialog mode on and overwrites all five dialog fields at once. For example,
         * setDialogTheme(320, 480, 0, 20, true) leaves isDialogMode true, width 320, height 480,
         * offsetX 0, offsetY 20 and isDialogBottom true.
         */
        public Builder setDialogTheme(int width, int height, int offsetX, int offsetY, boolean isDialogBottom) {
            // No builder method sets this flag back to false. Once setDialogTheme has been called,
            // every later build() from this builder produces a dialog-mode config.
            isDialogMode = true;
            this.dialogWidth = width;
            this.dialogHeight = height;
            this.dialogOffsetX = offsetX;
            this.dialogOffsetY = offsetY;
            this.isDialogBottom = isDialogBottom;
            return this;
        }

        /**
         * 标语y offset,相对底部偏移，默认 -1
         */
        private int sloganBottomOffsetY = -1;

        /**
         * Default -1. The top-based sloganOffsetY is left untouched.
         */
        public Builder setSloganBottomOffsetY(int sloganBottomOffsetY) {
            this.sloganBottomOffsetY = sloganBottomOffsetY;
            return this;
        }

        /**
         * logo y offset,相对底部偏移，默认 -1
         */
        private int logoOffsetBottomY = -1;

        /**
         * Default -1. The top-based logoOffsetY keeps its own value.
         */
        public Builder setLogoOffsetBottomY(int logoOffsetBottomY) {
            this.logoOffsetBottomY = logoOffsetBottomY;
            return this;
        }

        /**
         * 手机号y offset,相对底部偏移，默认 -1
         */
        private int numberFieldOffsetBottomY = -1;

        /**
         * Default -1. numFieldOffsetY keeps its own value.
         */
        public Builder setNumberFieldOffsetBottomY(int numberFieldOffsetBottomY) {
            this.numberFieldOffsetBottomY = numberFieldOffsetBottomY;
            return this;
        }

        /**
         * 手机号栏宽高
         */
        private int numberFieldWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
        /**
         * ViewGroup.LayoutParams.WRAP_CONTENT is the platform constant -2. These defaults are
         * therefore negative like the nearby -1 defaults, but not equal to them.
         */
        private int numberFieldHeight = ViewGroup.LayoutParams.WRAP_CONTENT;

        /**
         * Stores any int, including the negative LayoutParams constants. Width and height have
         * separate setters.
         */
        public Builder setNumberFieldWidth(int numberFieldWidth) {
            this.numberFieldWidth = numberFieldWidth;
            return this;
        }

        public Builder setNumberFieldHeight(int numberFieldHeight) {
            this.numberFieldHeight = numberFieldHeight;
            return this;
        }

        /**
         * 登录按钮y offset,相对底部偏移
         */
        private int logBtnBottomOffsetY = -1;

        /**
         * Default -1, while the top-based logBtnOffsetY defaults to 254. Both fields are copied.
         */
        public Builder setLogBtnBottomOffsetY(int logBtnBottomOffsetY) {
            this.logBtnBottomOffsetY = logBtnBottomOffsetY;
            return this;
        }


        /**
         * 手机号字体加粗
         */
        private boolean isNumberTextBold = false;

        /**
         * False by default. It affects only the number field's bold flag, not the slogan or the
         * button.
         */
        public Builder setNumberTextBold(boolean isNumberTextBold) {
            this.isNumberTextBold = isNumberTextBold;
            return this;
        }

        /**
         * logo x offset，默认 -1
         */
        private int logoOffsetX = -1;

        /**
         * Default -1. This is the horizontal offset; the vertical offsets are separate fields.
         */
        public Builder setLogoOffsetX(int offsetX) {
            this.logoOffsetX = offsetX;
            return this;
        }

        /**
         * 手机号 x offset，默认 -1
         */
        private int numberOffsetX = -1;

        /**
         * Writes numberOffsetX, which the config reads back through getNumberOffsetX.
         */
        public Builder setNumFieldOffsetX(int offsetX) {

            this.numberOffsetX = offsetX;
            return this;
        }

        /**
         * 登录按钮 x offset，默认 -1
         */
        private int logBtnOffsetX = -1;

        /**
         * Default -1. logBtnWidth and logBtnHeight are unaffected.
         */
        public Builder setLogBtnOffsetX(int offsetX) {

            this.logBtnOffsetX = offsetX;
            return this;
        }

        /**
         * All four privacy-bar margins default to -1 and are set one side at a time through their
         * own setters.
         */
        private int privacyMarginL = -1;
        private int privacyMarginT = -1;
        private int privacyMarginB = -1;
        private int privacyMarginR = -1;

        /**
         * 设置隐私栏左边距
         */
        public Builder setPrivacyMarginL(int left) {
            // Margins are stored as given, negative values included. Nothing here compares one
            // side with the others.
            this.privacyMarginL = left;
            return this;
        }

        /**
         * 设置隐私栏右边距
         */
        public Builder setPrivacyMarginR(int right) {
            this.privacyMarginR = right;
            return this;
        }

        /**
         * 设置隐私栏上边距
         */
        public Builder setPrivacyMarginT(int top) {
            this.privacyMarginT = top;
            return this;
        }

        /**
         * 设置隐私栏下边距
         */
        public Builder setPrivacyMarginB(int bottom) {
            this.privacyMarginB = bottom;
            return this;
        }

        /**
         * Slogan x offset，默认 -1
         */
        private int sloganOffsetX = -1;

        /**
         * Default -1, like the other horizontal offsets left unset.
         */
        public Builder setSloganOffsetX(int offsetX) {

            this.sloganOffsetX = offsetX;
            return this;
        }

        /**
         * 授权页登录按钮宽度
         */
        private int logBtnWidth = 300;

        /**
         * The button defaults to 300 by 36. Width and height are independent setters.
         */
        public Builder setLogBtnWidth(int logBtnWidth) {

            this.logBtnWidth = logBtnWidth;
            return this;
        }

        /**
         * 授权页登录按钮高度
         */
        private int logBtnHeight = 36;

        public Builder setLogBtnHeight(int logBtnHeight) {

            this.logBtnHeight = logBtnHeight;
            return this;
        }

        /**
         * 授权页登录按钮文字大小
         */
        private Number logBtnTextSize = 15;

        /**
         * Takes an int, which is autoboxed to Integer in the Number field, so this path cannot
         * produce a fractional size or a null. For example, 16 is later read as 16.0f.
         */
        public Builder setLogBtnTextSize(int logBtnTextSize) {

            this.logBtnTextSize = logBtnTextSize;
            return this;
        }

        /**
         * 授权页登录按钮加粗
         */
        private boolean logBtnTextBold = false;

        /**
         * False by default. It affects only the authorization login button; the SMS button has its
         * own flag.
         */
        public Builder setLogBtnTextBold(boolean isBold) {

            this.logBtnTextBold = isBold;
            return this;
        }

        /**
         * 隐私栏文字是否居中
         */
        private boolean isPrivacyTextGravityCenter = false;

        /**
         * Writes isPrivacyTextGravityCenter, which the config reads through
         * isPrivacyTextGravityCenter().
         */
        public Builder setPrivacyTextCenterGravity(boolean privacyTextCenterGravity) {

            this.isPrivacyTextGravityCenter = privacyTextCenterGravity;
            return this;
        }

        /**
         * 隐私栏协议前后及连接文字
         */
        private String privacyClauseStart = "登录即同意";

        /**
         * No builder setter writes privacyClauseAnd1 or privacyClauseAnd2, so every config carries
         * these two connector strings as defaults.
         */
        private String privacyClauseAnd1 = "和";

        private String privacyClauseAnd2 = "、";

        private String privacyClauseEnd = "并使用本机号码登录";

        /**
         * Sets the text before and after the agreement names in one call. To change one side only,
         * pass the current text for the other.
         */
        public Builder setPrivacyText(String start, String end) {
            // Null becomes the empty string, so getPrivacyClauseStart and getPrivacyClauseEnd
            // never return null. For example, setPrivacyText(null, "x") stores "" and "x".
            this.privacyClauseStart = start == null ? "" : start;
            this.privacyClauseEnd = end == null ? "" : end;
            return this;
        }

        /**
         * 隐私栏文字大小 ,默认10
         */
        private int privacyTextSize = 10;

        /**
         * Default 10. Any int is stored; there is no lower or upper bound here.
         */
        public Builder setPrivacyTextSize(int privacyTextSize) {
            this.privacyTextSize = privacyTextSize;
            return this;
        }

        /**
         * Defaults to WRAP_CONTENT, which is -2.
         */
        private int privacyTextWidth = ViewGroup.LayoutParams.WRAP_CONTENT;

        @Deprecated
        public Builder setPrivacyTextWidth(int privacyTextWidth) {
            this.privacyTextWidth = privacyTextWidth;
            return this;
        }

        /**
         * False by default. Underline and bold are separate flags, so either may be set alone.
         */
        private boolean isPrivacyUnderlineText = false;

        public Builder setPrivacyUnderlineText(boolean isPrivacyUnderlineText) {
            this.isPrivacyUnderlineText = isPrivacyUnderlineText;
            return this;
        }

        /**
         * False by default. It is independent of the underline flag above.
         */
        private boolean isPrivacyTextBold = false;

        public Builder setPrivacyTextBold(boolean isPrivacyTextBold) {
            this.isPrivacyTextBold = isPrivacyTextBold;
            return this;
        }

        /**
         * Defaults to -1, like the other unset offsets, while privacyOffsetY keeps its own default
         * of 30.
         */
        private int privacyTopOffsetY = -1;


        /**
         * 隐私栏相对顶部布局外边距偏移
         */
        public Builder setPrivacyTopOffsetY(int privacyTopOffsetY) {
            // Stored as given. privacyOffsetY is not cleared when this is set.
            this.privacyTopOffsetY = privacyTopOffsetY;
            return this;
        }

        /**
         * 隐私页面是否使用暗黑模式
         */
        private boolean isPrivacyViewDarkMode = false;

        /**
         * Writes isPrivacyViewDarkMode; the status bar and navigation dark-mode flags are
         * separate.
         */
        public Builder setIsPrivacyViewDarkMode(boolean isPrivacyViewDarkMode) {
            this.isPrivacyViewDarkMode = isPrivacyViewDarkMode;
            return this;
        }

        /**
         * 隐私页面自定义返回按钮
         */
        private View privacyNavReturnBtn = null;

        /**
         * Stores the View reference, so the same View object ends up in every config built from
         * this builder. Null is accepted and matches the default.
         */
        public Builder setPrivacyNavReturnBtn(View privacyNavReturnBtn) {
            this.privacyNavReturnBtn = privacyNavReturnBtn;
            return this;
        }

        /**
         * 隐私页面返回按钮图片
         */
        private String privacyNavReturnBtnPath = "umcsdk_return_bg";

        /**
         * The default equals navReturnImgPath's default name. Setting this does not change the
         * authorization page's return image.
         */
        public Builder setPrivacyNavReturnBtnPath(String privacyNavReturnBtnPath) {
            this.privacyNavReturnBtnPath = privacyNavReturnBtnPath;
            return this;
        }

        /**
         * 授权页勾选框是否居中
         */
        private boolean privacyCheckboxInCenter = false;

        /**
         * False by default. The SMS page has its own isSmsPrivacyCheckboxInCenter flag.
         */
        public Builder setPrivacyCheckboxInCenter(boolean privacyCheckboxInCenter) {
            this.privacyCheckboxInCenter = privacyCheckboxInCenter;
            return this;
        }

        /**
         * 授权页隐私勾选框是否隐藏
         */
        private boolean isPrivacyCheckboxHidden = false;

        /**
         * False by default. It does not change privacyState, the checkbox's starting checked
         * state.
         */
        public Builder setPrivacyCheckboxHidden(boolean isPrivacyCheckboxHidden) {
            this.isPrivacyCheckboxHidden = isPrivacyCheckboxHidden;
            return this;
        }

        /**
         * 授权页勾选框大小
         */
        private int privacyCheckboxSize = 9;

        /**
         * Default 9, the same default as smsPrivacyCheckboxSize.
         */
        public Builder setPrivacyCheckboxSize(int privacyCheckboxSize) {
            this.privacyCheckboxSize = privacyCheckboxSize;
            return this;
        }

        /**
         * 授权页勾选框外边距，依次为左、上、右、下
         */
        private int[] privacyCheckboxMargin = {3, 3, 3, 3};


        /**
         * Arguments go in left, top, right, bottom order, the same order getPrivacyCheckboxMargin
         * returns. For example, (4, 0, 8, 2) gives margin[0]=4, margin[1]=0, margin[2]=8 and
         * margin[3]=2.
         */
        public Builder setPrivacyCheckboxMargin(int left,int top,int right,int bottom) {
            // A fresh array per call means configs built earlier keep their own margins.
            this.privacyCheckboxMargin = new int[]{left, top, right, bottom};
            return this;
        }

        /**
         * 隐私页面协议是否标记
         *
         * @param privacyWithBookTitleMark 协议名称加书名号 为true
         */
        private boolean privacyWithBookTitleMark = false;

        /**
         * False by default. It is copied as a plain boolean.
         */
        public Builder setPrivacyWithBookTitleMark(boolean privacyWithBookTitleMark) {
            this.privacyWithBookTitleMark = privacyWithBookTitleMark;
            return this;
        }

        /**
         * 手机号下方标语文字大小
         */
        private int sloganTextSize = 10;

        /**
         * Default 10, the same as privacyTextSize. The SMS slogan defaults to 12 instead.
         */
        public Builder setSloganTextSize(int sloganTextSize) {
            this.sloganTextSize = sloganTextSize;
            return this;
        }

        /***
         * 手机号下方标语是否隐藏
         */
        private boolean isSloganHidden = false;

        /**
         * False by default. It does not affect sloganOffsetY or sloganBottomOffsetY, which are
         * still copied.
         */
        public Builder setSloganHidden(boolean isSloganHidden) {
            this.isSloganHidden = isSloganHidden;
            return this;
        }

        /***
         * 手机号下方标语是否加粗
         */
        private boolean isSloganTextBold = false;

        /**
         * False by default. It is separate from the number and button bold flags.
         */
        public Builder setSloganTextBold(boolean isSloganTextBold) {
            this.isSloganTextBold = isSloganTextBold;
            return this;
        }

        /**
         * 授权页自定义loading视图和动画
         */
        private View customLoadingView = null;
        /**
         * Null by default, and set only through setLoadingView.
         */
        private Animation customLoadingAnimation = null;

        /**
         * A null view is ignored entirely: the method returns before touching either field. An
         * animation passed alongside a null view is therefore dropped, and any view set earlier
         * stays.
         */
        public Builder setLoadingView(View customLoadingView, Animation customLoadingAnimation) {
            if (customLoadingView == null) {
                return this;
            }
            this.customLoadingView = customLoadingView;
            this.customLoadingAnimation = customLoadingAnimation;
            // Hides the caller's view when it is configured, before any config is built. The same
            // view object is then shared by every config built from this builder.
            customLoadingView.setVisibility(View.GONE);
            return this;
        }

        /**
         * 1.隐私页导航条背景色
         */
        private int privacyNavColor = Color.parseColor("#ff0086d0");

        /**
         * The default is parsed from the same string as navColor, so both pages start with one
         * navigation color.
         */
        public Builder setPrivacyNavColor(int privacyNavColor) {
            this.privacyNavColor = privacyNavColor;
            return this;
        }

        /**
         * 1.隐私页导航条标题颜色
         */
        private int privacyNavTitleTextColor = Color.WHITE;

        /**
         * Color.WHITE by default, matching navTextColor.
         */
        public Builder setPrivacyNavTitleTextColor(int privacyNavTitleTextColor) {
            this.privacyNavTitleTextColor = privacyNavTitleTextColor;
            return this;
        }

        /**
         * 1.隐私页导航条标题大小
         */
        private int privacyNavTitleTextSize = 17;

        /**
         * Default 17, the same as navTextSize.
         */
        public Builder setPrivacyNavTitleTextSize(int privacyNavTitleTextSize) {
            this.privacyNavTitleTextSize = privacyNavTitleTextSize;
            return this;
        }

        /**
         * 1.隐私页导航条标题是否加粗
         */
        private boolean isPrivacyNavTitleTextBold = false;

        /**
         * False by default. It is independent of isNavTextBold on the authorization page.
         */
        public Builder setPrivacyNavTitleTextBold(boolean isPrivacyNavTitleTextBold) {
            this.isPrivacyNavTitleTextBold = isPrivacyNavTitleTextBold;
            return this;
        }

        /**
         * 1.协议点击之后的标题文字
         */
        private String appPrivacyNavTitle1 = null;

        @Deprecated
        public Builder setAppPrivacyNavTitle1(String appPrivacyNavTitle1) {
            // Null by default and stored as given.
            this.appPrivacyNavTitle1 = appPrivacyNavTitle1;
            return this;
        }

        private String appPrivacyNavTitle2 = null;

        @Deprecated
        public Builder setAppPrivacyNavTitle2(String appPrivacyNavTitle2) {
            this.appPrivacyNavTitle2 = appPrivacyNavTitle2;
            return this;
        }

        /**
         * 1.尺寸单位，当前设置不生效
         */

        public int dimensionUnit = 2;

        public Builder setDimensionUnit(int dimension) {
            return this;
        }

        /**
         * 设置当前语言类型，默认0
         */
        public int appLanguageType = 0;

        /**
         * Stores any int. The config also exposes the value as a public field, so it can be
         * changed again after build.
         */
        public Builder setAppLanguageType(int type) {
            this.appLanguageType = type;
            return this;
        }

        /**
         * 1.授权页进入和退出动画
         */
        private int enterAnimResId;
        /**
         * Neither id has an initializer, so both are 0 until overridePendingTransition is called.
         */
        private int exitAnimResId;

        /**
         * Sets the enter and exit ids together. To keep one of them, pass its current value again.
         */
        public Builder overridePendingTransition(int enterAnimResId, int exitAnimResId) {
            this.enterAnimResId = enterAnimResId;
            this.exitAnimResId = exitAnimResId;
            return this;
        }

        /**
         * 是否加载启动授权页面动画,默认为true
         */
        private boolean needStartAnim = true;

        /**
         * True by default. It is a separate flag from the enter and exit ids above.
         */
        public Builder setNeedStartAnim(boolean needStartAnim) {
            this.needStartAnim = needStartAnim;
            return this;
        }

        /**
         * 是否加载退出授权页面动画,默认为true
         */
        private boolean needCloseAnim = true;

        /**
         * True by default, like needStartAnim.
         */
        public Builder setNeedCloseAnim(boolean needCloseAnim) {
            this.needCloseAnim = needCloseAnim;
            return this;
        }

        /**
         * 默认false，true则用浏览器打开协议网页
         */
        private boolean openPrivacyInBrowser = false;

        /**
         * False by default. It is copied as a plain boolean with no link to the agreement list.
         */
        public Builder setOpenPrivacyInBrowser(boolean openPrivacyInBrowser) {
            this.openPrivacyInBrowser = openPrivacyInBrowser;
            return this;
        }

        /**
         * No initializer, so null unless setLoginActionListener is called.
         */
        private JVerifyLoginBtClickListener jVerifyLoginBtClickListener;

        /**
         * 1.授权页登录按钮点击回调
         */
        public Builder setLoginActionListener(JVerifyLoginBtClickListener jVerifyLoginBtClickListener) {
            // Stores the listener reference. A later call replaces it, and null is stored as
            // given.
            this.jVerifyLoginBtClickListener = jVerifyLoginBtClickListener;
            return this;
        }

        /**
         * Default 0.5f.
         */
        private float dimAmount = 0.5f;

        /**
         * 1.dialog模式的背景遮罩深度
         */
        public Builder setDimAmount(float dimAmount) {
            // No range check: any float, including values outside 0 to 1, is stored and later
            // returned by getDimAmount as given.
            this.dimAmount = dimAmount;
            return this;
        }

        /**
         * 1.授权页状态栏背景色与导航条颜色一致
         */
        private boolean isStatusBarColorWithNav = false;

        /**
         * The authorization page and the privacy page have separate status bar flags;
         * privacyStatusBarColorWithNav is set by its own setter below. Setting one never changes
         * the other.
         */
        public Builder setStatusBarColorWithNav(boolean isStatusBarColorWithNav) {
            this.isStatusBarColorWithNav = isStatusBarColorWithNav;
            return this;
        }

        /**
         * 1.隐私页状态栏背景色与导航条颜色一致
         */
        private boolean privacyStatusBarColorWithNav = false;

        public Builder setPrivacyStatusBarColorWithNav(boolean privacyStatusBarColorWithNav) {
            this.privacyStatusBarColorWithNav = privacyStatusBarColorWithNav;
            return this;
        }

        /**
         * 1.授权页导航条字体大小
         */
        private int navTextSize = 17;

        /**
         * Default 17. It applies to the authorization page title; the privacy page title size is
         * separate.
         */
        public Builder setNavTextSize(int navTextSize) {
            this.navTextSize = navTextSize;
            return this;
        }

        /**
         * 1.授权页导航条标题是否加粗
         */
        private boolean isNavTextBold = false;

        /**
         * False by default. It affects only the authorization page title.
         */
        public Builder setNavTextBold(boolean isNavTextBold) {
            this.isNavTextBold = isNavTextBold;
            return this;
        }

        /**
         * 1.授权页导航条返回按钮是否隐藏
         */
        private boolean isNavReturnBtnHidden = false;

        /**
         * False by default. The return button size and offsets are still copied when it is hidden.
         */
        public Builder setNavReturnBtnHidden(boolean isNavReturnBtnHidden) {
            this.isNavReturnBtnHidden = isNavReturnBtnHidden;
            return this;
        }


        /**
         * 1.状态栏是否深色模式(图标颜色是否黑色)
         */
        private boolean isStatusBarDarkMode = false;

        /**
         * False by default. It is independent of navBarDarkMode and privacyStatusBarDarkMode.
         */
        public Builder setStatusBarDarkMode(boolean isStatusBarDarkMode) {
            this.isStatusBarDarkMode = isStatusBarDarkMode;
            return this;
        }

        /**
         * 1.状态栏是否透明
         */
        private boolean isStatusBarTransparent = false;

        /**
         * Read back through isStarusBarTransparent() on the config, which is the accessor's name
         * as written.
         */
        public Builder setStatusBarTransparent(boolean isStatusBarTransparent) {
            this.isStatusBarTransparent = isStatusBarTransparent;
            return this;
        }

        /**
         * 1.状态栏是否隐藏
         */
        private boolean isStatusBarHidden = false;

        /**
         * False by default. It is independent of the transparent and dark-mode flags.
         */
        public Builder setStatusBarHidden(boolean isStatusBarHidden) {
            this.isStatusBarHidden = isStatusBarHidden;
            return this;
        }

        /**
         * 授权页导航条返回按钮宽度
         */
        private int navReturnBtnWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
        /**
         * Return button defaults are WRAP_CONTENT for both sizes, 12 for the left offset, and -1
         * for both the top offset and the right-side offset.
         */
        private int navReturnBtnHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int navReturnBtnOffsetX = 12;
        private int navReturnBtnOffsetY = -1;
        private int navReturnBtnRightOffsetX = -1;

        /**
         * Stored as given, including LayoutParams constants. Height has its own setter.
         */
        public Builder setNavReturnBtnWidth(int navReturnBtnWidth) {
            this.navReturnBtnWidth = navReturnBtnWidth;
            return this;
        }

        /**
         * 授权页导航条返回按钮高度
         */
        public Builder setNavReturnBtnHeight(int navReturnBtnHeight) {
            this.navReturnBtnHeight = navReturnBtnHeight;
            return this;
        }

        /**
         * 授权页导航条返回按钮X偏移
         */
        public Builder setNavReturnBtnOffsetX(int navReturnBtnOffsetX) {
            this.navReturnBtnOffsetX = navReturnBtnOffsetX;
            return this;
        }

        /**
         * 授权页导航条返回按钮距离屏幕右侧偏移
         */
        public Builder setNavReturnBtnRightOffsetX(int navReturnBtnRightOffsetX) {
            this.navReturnBtnRightOffsetX = navReturnBtnRightOffsetX;
            return this;
        }

        /**
         * 授权页导航条返回按钮Y偏移
         */
        public Builder setNavReturnBtnOffsetY(int navReturnBtnOffsetY) {
            this.navReturnBtnOffsetY = navReturnBtnOffsetY;
            return this;
        }

        /**
         * 隐藏虚拟导航栏
         */
        private boolean virtualButtonHidden = false;

        /**
         * False by default. It is independent of virtualButtonTransparent and virtualButtonColor.
         */
        public Builder setVirtualButtonHidden(boolean virtualButtonHidden) {
            this.virtualButtonHidden = virtualButtonHidden;
            return this;
        }

        /**
         * 设置虚拟按键（底部屏幕）透明
         */
        private boolean virtualButtonTransparent = false;

        /**
         * False by default. The privacy page uses privacyVirtualButtonTransparent instead.
         */
        public Builder setVirtualButtonTransparent(boolean virtualButtonTransparent) {
            this.virtualButtonTransparent = virtualButtonTransparent;
            return this;
        }

        /**
         * 隐私页虚拟按键是否透明
         */
        private boolean privacyVirtualButtonTransparent = false;

        /**
         * False by default. It is a separate flag from the authorization page's setting.
         */
        public Builder setPrivacyVirtualButtonTransparent(boolean privacyVirtualButtonTransparent) {
            this.privacyVirtualButtonTransparent = privacyVirtualButtonTransparent;
            return this;
        }

        /**
         * 隐私页状态栏是否透明
         */
        private boolean privacyStatusBarTransparent = false;

        /**
         * False by default. It applies only to the privacy page flags.
         */
        public Builder setPrivacyStatusBarTransparent(boolean privacyStatusBarTransparent) {
            this.privacyStatusBarTransparent = privacyStatusBarTransparent;
            return this;
        }

        /**
         * 隐私页状态栏是否深色模式
         */
        private boolean privacyStatusBarDarkMode = false;

        /**
         * False by default. It is independent of isStatusBarDarkMode.
         */
        public Builder setPrivacyStatusBarDarkMode(boolean privacyStatusBarDarkMode) {
            this.privacyStatusBarDarkMode = privacyStatusBarDarkMode;
            return this;
        }

        /**
         * 隐私页状态栏是否隐藏
         */
        private boolean privacyStatusBarHidden = false;

        /**
         * False by default. It applies only to the privacy page flags.
         */
        public Builder setPrivacyStatusBarHidden(boolean privacyStatusBarHidden) {
            this.privacyStatusBarHidden = privacyStatusBarHidden;
            return this;
        }

        /**
         * 1.隐私页虚拟按键颜色
         */
        private int privacyVirtualButtonColor = 0;

        /**
         * Default 0, the same as virtualButtonColor. Any int is stored.
         */
        public Builder setPrivacyVirtualButtonColor(int privacyVirtualButtonColor) {
            this.privacyVirtualButtonColor = privacyVirtualButtonColor;
            return this;
        }

        /**
         * 1.授权页虚拟按键颜色
         */
        private int virtualButtonColor = 0;

        /**
         * Default 0. The privacy page has its own privacyVirtualButtonColor.
         */
        public Builder setVirtualButtonColor(int virtualButtonColor) {
            this.virtualButtonColor = virtualButtonColor;
            return this;
        }

        /**
         * 1.添加授权页自定义控件
         */
        private List<ClickEvent> customViews = new CopyOnWriteArrayList<>();

        /**
         * Appends a ClickEvent with isNavControl false and the given isLandscape flag to
         * customViews. A null view is ignored, the callback may be null, and adding the same view
         * twice creates two entries.
         */
        public Builder addCustomView(View view, boolean isLandscape, JVerifyUIClickCallback jVerifyUIClickCallback) {
            if (view == null) {
                return this;
            }
            ClickEvent clickEvent = new ClickEvent();
            clickEvent.isLandscape = isLandscape;
            clickEvent.view = view;
            // Overwrites any tag the caller had already set on the view with the string
            // "custom_view". addNavControlView and addBottomView leave the view's tag alone.
            view.setTag("custom_view");
            clickEvent.callback = jVerifyUIClickCallback;
            clickEvent.isNavControl = false;
            // customViews is a CopyOnWriteArrayList, so each add copies the backing array, and
            // iterators already running keep their snapshot without throwing
            // ConcurrentModificationException.
            customViews.add(clickEvent);
            return this;
        }


        /**
         * Appends to the same customViews list as addCustomView. The isNavControl flag, true here,
         * is what separates these entries, and isLandscape is set to false.
         */
        public Builder addNavControlView(View view, JVerifyUIClickCallback jVerifyUIClickCallback) {
            if (view == null) {
                return this;
            }
            ClickEvent clickEvent = new ClickEvent();
            clickEvent.isLandscape = false;
            clickEvent.view = view;
            clickEvent.callback = jVerifyUIClickCallback;
            // Marks the entry as a navigation control. Readers of getCustomViews can use this flag
            // to tell these entries apart from the ones added by addCustomView.
            clickEvent.isNavControl = true;
            customViews.add(clickEvent);
            return this;
        }

        /**
         * A separate list for views tied to the privacy check dialog. Like customViews, it reaches
         * the config by reference.
         */
        private List<ClickEvent> customViewsToCheckDialog = new CopyOnWriteArrayList<>();

        /**
         * Works like addCustomView but appends to customViewsToCheckDialog. isLandscape is not
         * assigned here, so it keeps whatever value a new ClickEvent starts with.
         */
        public Builder addCustomViewToCheckDialog(View view, JVerifyUIClickCallback jVerifyUIClickCallback) {
            if (view == null) {
                return this;
            }
            ClickEvent clickEvent = new ClickEvent();
            clickEvent.view = view;
            view.setTag("custom_view");
            clickEvent.callback = jVerifyUIClickCallback;
            clickEvent.isNavControl = false;
            customViewsToCheckDialog.add(clickEvent);
            return this;
        }

        private List<ClickEvent> bottomViewList = new CopyOnWriteArrayList<>();

        /**
         * Entries get isLandscape and isNavControl set to false, and the view's tag is not
         * touched. A null view is ignored.
         */
        public Builder addBottomView(View view, JVerifyUIClickCallback jVerifyUIClickCallback) {
            if (view == null) {
                return this;
            }
            ClickEvent clickEvent = new ClickEvent();
            clickEvent.isLandscape = false;
            clickEvent.view = view;
            clickEvent.callback = jVerifyUIClickCallback;
            clickEvent.isNavControl = false;
            bottomViewList.add(clickEvent);
            return this;
        }

        /**
         * 是否完全使用深色模式
         */
        private boolean navBarDarkMode = false;

        /**
         * False by default. It is stored independently of the status bar and privacy page
         * dark-mode flags.
         */
        public Builder setNavBarDarkMode(boolean navBarDarkMode) {
            this.navBarDarkMode = navBarDarkMode;
            return this;
        }

        /*======隐私协议勾选提示框====*/

        /**
         * 是否打开隐私协议框
         */
        private boolean enablePrivacyCheckDialog = false;

        /**
         * Off by default. The privacy-check-dialog fields below are copied to the config whether
         * or not this is enabled.
         */
        public Builder enablePrivacyCheckDialog(boolean enable) {
            this.enablePrivacyCheckDialog = enable;
            return this;
        }

        /**
         * PrivacyCheckDialog 的位置，默认居中
         */
        private int privacyCheckDialogGravity = Gravity.CENTER;

        /**
         * Stores any gravity int, with Gravity.CENTER as the default. The name starts with a
         * lower-case p, unlike the setters near it.
         */
        public Builder setprivacyCheckDialogGravity(int gravity) {
            this.privacyCheckDialogGravity = gravity;
            return this;
        }

        /**
         * PrivacyCheckDialog 的布局高宽，默认是wrap_content
         */
        private int privacyCheckDialogWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
        /**
         * Height defaults to WRAP_CONTENT like the width, and each has its own setter.
         */
        private int privacyCheckDialogHeight = ViewGroup.LayoutParams.WRAP_CONTENT;

        public Builder setPrivacyCheckDialogWidth(int width) {
            this.privacyCheckDialogWidth = width;
            return this;
        }

        public Builder setPrivacyCheckDialogHeight(int height) {
            this.privacyCheckDialogHeight = height;
            return this;
        }

        /**
         * PrivacyCheckDialog 的布局偏移，默认没有偏移
         */
        private int privacyCheckDialogOffsetX = 0;
        /**
         * Both offsets default to 0, not -1 like most other offsets in this builder.
         */
        private int privacyCheckDialogOffsetY = 0;

        public Builder setPrivacyCheckDialogOffsetX(int offsetX) {
            this.privacyCheckDialogOffsetX = offsetX;
            return this;
        }

        public Builder setPrivacyCheckDialogOffsetY(int offsetY) {
            this.privacyCheckDialogOffsetY = offsetY;
            return this;
        }

        /**
         * PrivacyCheckDialog的背景色，默认白色
         */
        private int privacyCheckDialogBackgroundColor = Color.WHITE;

        /**
         * Color.WHITE by default. It is stored separately from the background image path.
         */
        public Builder setPrivacyCheckDialogBackgroundColor(int color) {
            this.privacyCheckDialogBackgroundColor = color;
            return this;
        }

        /**
         * PrivacyCheckDialog的背景图path，默认空
         */
        private String privacyCheckDialogBackgroundImgPath = "";

        /**
         * The default is an empty string rather than null. Any String, null included, is stored as
         * given.
         */
        public Builder setPrivacyCheckDialogBackgroundImgPath(String path) {
            this.privacyCheckDialogBackgroundImgPath = path;
            return this;
        }

        /**
         * PrivacyCheckDialog的 title 配置
         */
        private int privacyCheckDialogTitleTextSize = 12;

        /**
         * Default 12, which is larger than the content text's default of 6.
         */
        public Builder setPrivacyCheckDialogTitleTextSize(int size) {
            this.privacyCheckDialogTitleTextSize = size;
            return this;
        }

        /**
         * The default title is a fixed Chinese string. Null is stored unchanged.
         */
        private String privacyCheckDialogTitleText = "同意并继续";

        public Builder setPrivacyCheckDialogTitleText(String text) {
            this.privacyCheckDialogTitleText = text;
            return this;
        }

        /**
         * Default 0xFF333333, a different value from the 0xFF666666 defaults used elsewhere.
         */
        private int privacyCheckDialogTitleTextColor = 0xFF333333;

        public Builder setPrivacyCheckDialogTitleTextColor(int color) {
            this.privacyCheckDialogTitleTextColor = color;
            return this;
        }

        /**
         * PrivacyCheckDialog的 内容 配置
         */
        private int privacyCheckDialogContentTextSize = 6;

        /**
         * Default 6. Any int is stored.
         */
        public Builder setPrivacyCheckDialogContentTextSize(int size) {
            this.privacyCheckDialogContentTextSize = size;
            return this;
        }

        /**
         * Gravity.CENTER by default, independent of the dialog's own gravity.
         */
        private int privacyCheckDialogContentTextGravity = Gravity.CENTER;

        public Builder setPrivacyCheckDialogContentTextGravity(int gravity) {
            this.privacyCheckDialogContentTextGravity = gravity;
            return this;
        }

        /**
         * Each padding side defaults to -1 and has its own setter, so the sides can differ.
         */
        private int privacyCheckDialogContentTextPaddingL = -1;
        private int privacyCheckDialogContentTextPaddingT = -1;
        private int privacyCheckDialogContentTextPaddingR = -1;
        private int privacyCheckDialogContentTextPaddingB = -1;

        public Builder setPrivacyCheckDialogContentTextPaddingL(int left) {
            this.privacyCheckDialogContentTextPaddingL = left;
            return this;
        }

        public Builder setPrivacyCheckDialogContentTextPaddingT(int top) {
            this.privacyCheckDialogContentTextPaddingT = top;
            return this;
        }

        public Builder setPrivacyCheckDialogContentTextPaddingR(int right) {
            this.privacyCheckDialogContentTextPaddingR = right;
            return this;
        }

        public Builder setPrivacyCheckDialogContentTextPaddingB(int bottom) {
            this.privacyCheckDialogContentTextPaddingB = bottom;
            return this;
        }

        /**
         * PrivacyCheckDialog的 登录按钮 配置
         */
        private String privacyCheckDialogLogBtnImgPath = "umcsdk_login_btn_bg";

        /**
         * The default name equals logBtnBackgroundPath's default. Changing one leaves the other
         * unchanged.
         */
        public Builder setPrivacyCheckDialogLogBtnImgPath(String path) {
            this.privacyCheckDialogLogBtnImgPath = path;
            return this;
        }

        /**
         * Color.WHITE by default, matching logBtnTextColor's default.
         */
        private int privacyCheckDialoglogBtnTextColor = Color.WHITE;

        public Builder setPrivacyCheckDialoglogBtnTextColor(int color) {
            this.privacyCheckDialoglogBtnTextColor = color;
            return this;
        }

        /**
         * Each margin side defaults to -1 and is set by its own setter.
         */
        private int privacyCheckDialogLogBtnMarginL = -1;
        private int privacyCheckDialogLogBtnMarginR = -1;
        private int privacyCheckDialogLogBtnMarginT = -1;
        private int privacyCheckDialogLogBtnMarginB = -1;

        public Builder setPrivacyCheckDialogLogBtnMarginL(int left) {
            this.privacyCheckDialogLogBtnMarginL = left;
            return this;
        }

        public Builder setPrivacyCheckDialogLogBtnMarginR(int right) {
            this.privacyCheckDialogLogBtnMarginR = right;
            return this;
        }

        public Builder setPrivacyCheckDialogLogBtnMarginT(int top) {
            this.privacyCheckDialogLogBtnMarginT = top;
            return this;
        }

        public Builder setPrivacyCheckDialogLogBtnMarginB(int bottom) {
            this.privacyCheckDialogLogBtnMarginB = bottom;
            return this;
        }

        /**
         * The default text is a fixed Chinese string. Null is stored unchanged.
         */
        private String privacyCheckDialogLogBtnText = "同意并登录";

        public Builder setPrivacyCheckDialogLogBtnText(String text) {
            this.privacyCheckDialogLogBtnText = text;
            return this;
        }

        /**
         * The dialog button defaults to 120 by 30, smaller than the main button's 300 by 36.
         */
        private int privacyCheckDialogLogBtnWidth = 120;
        private int privacyCheckDialogLogBtnHeight = 30;

        public Builder setPrivacyCheckDialogLogBtnWidth(int width) {
            this.privacyCheckDialogLogBtnWidth = width;
            return this;
        }

        public Builder setPrivacyCheckDialogLogBtnHeight(int height) {
            this.privacyCheckDialogLogBtnHeight = height;
            return this;
        }

        //*********sms***************

        //短信登录页标题
        private String smsNavText = "登录";
        //Slogan
        private int smsSloganTextSize = 12;
        /**
         * The SMS slogan defaults differ from the authorization page: text size 12 instead of 10,
         * and top offset 140 instead of 224.
         */
        private boolean isSmsSloganHidden = false;
        private boolean isSmsSloganTextBold = false;
        private int smsSloganOffsetX = -1;
        private int smsSloganOffsetY = 140;
        /**
         * Default -1. smsSloganOffsetY keeps its own value.
         */
        private int smsSloganOffsetBottomY = -1;
        private int smsSloganTextColor = 0xFF666666;
        //logo
        private int smsLogoWidth = 70;
        /**
         * The SMS logo defaults to 70 by 70 with top offset 50, the same as the authorization
         * logo, but the values are stored separately.
         */
        private int smsLogoHeight = 70;
        private int smsLogoOffsetX = -1;
        private int smsLogoOffsetY = 50;
        private int smsLogoOffsetBottomY = -1;
        private boolean isSmsLogoHidden = false;
        private String smsLogoResName = null;
        //手机号标签
        private int smsPhoneTextViewOffsetX = 16;
        /**
         * The phone label defaults to horizontal offset 16 and top offset 180, text size 15, and
         * color 0xFF666666.
         */
        private int smsPhoneTextViewOffsetY = 180;
        private int smsPhoneTextViewTextSize = 15;
        private int smsPhoneTextViewTextColor = 0xFF666666;
        //手机号
        private int smsPhoneInputViewOffsetX = 10;
        /**
         * Default -1, while the input's horizontal offset defaults to 10.
         */
        private int smsPhoneInputViewOffsetY = -1;
        /**
         * The input width and height default to WRAP_CONTENT (-2).
         */
        private int smsPhoneInputViewWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int smsPhoneInputViewHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int smsPhoneInputViewTextColor = 0xFF666666;
        private int smsPhoneInputViewTextSize = 18;
        //输入验证码的标签
        private int smsVerifyCodeTextViewOffsetX = 16;
        /**
         * The verify-code label defaults to horizontal offset 16 and vertical offset 40.
         */
        private int smsVerifyCodeTextViewOffsetY = 40;
        private int smsVerifyCodeTextViewTextSize = 15;
        private int smsVerifyCodeTextViewTextColor = 0xFF666666;
        //输入验证码编辑框
        private int smsVerifyCodeEditTextViewOffsetX = 10;
        /**
         * The edit box defaults to offsets 10 and 20 and right offset 20.
         */
        private int smsVerifyCodeEditTextViewOffsetY = 20;
        private int smsVerifyCodeEditTextViewOffsetR = 20;
        /**
         * Width defaults to -1 while height defaults to WRAP_CONTENT. Both are stored as given.
         */
        private int smsVerifyCodeEditTextViewWidth = -1;
        private int smsVerifyCodeEditTextViewHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int smsVerifyCodeEditTextViewTextSize = 15;
        private int smsVerifyCodeEditTextViewTextColor = 0xFF666666;
        //获取验证码
        private int smsGetVerifyCodeTextViewOffsetX = -1;
        /**
         * All three offsets of the get-code view default to -1.
         */
        private int smsGetVerifyCodeTextViewOffsetY = -1;
        private int smsGetVerifyCodeTextViewOffsetR = -1;
        private int smsGetVerifyCodeTextViewTextSize = 18;
        /**
         * Null by default, unlike smsLogBtnBackgroundPath, which has a default name.
         */
        private String smsGetVerifyCodeBtnBackgroundPath = null;
        private int smsGetVerifyCodeTextViewTextColor = 0xFF666666;
        //获取验证码提示
        private boolean enableSmsGetVerifyCodeDialog = true;
        /**
         * Null by default, while enableSmsGetVerifyCodeDialog starts as true.
         */
        private Toast smsGetVerifyCodeDialog = null;
        //登录按钮
        private int smsLogBtnOffsetX = -1;
        //设置登录按钮相对顶部的偏移
        private int smsLogBtnOffsetY = 30;
        /**
         * The SMS login button shares the 300 by 36 size and 15 text size defaults with the
         * authorization button, but the values are stored in separate fields.
         */
        private int smsLogBtnWidth = 300;
        private int smsLogBtnHeight = 36;
        private int smsLogBtnTextSize = 15;
        /**
         * Default -1. smsLogBtnOffsetY keeps its own default of 30.
         */
        private int smsLogBtnBottomOffsetY = -1;
        private String smsLogBtnText = "登录";
        /**
         * The default is 0xFF666666, unlike the authorization button's Color.WHITE.
         */
        private int smsLogBtnTextColor = 0xFF666666;
        private boolean isSmsLogBtnTextBold = false;
        /**
         * The default name equals logBtnBackgroundPath's default.
         */
        private String smsLogBtnBackgroundPath = "umcsdk_login_btn_bg";
        //分割线
        private int smsFirstSeperLineOffsetX = 16;
        /**
         * Both separator lines default to left offset 16, vertical offset 5 and right offset 16.
         */
        private int smsFirstSeperLineOffsetY = 5;
        private int smsFirstSeperLineOffsetR = 16;
        private int smsSecondSeperLineOffsetX = 16;
        private int smsSecondSeperLineOffsetY = 5;
        private int smsSecondSeperLineOffsetR = 16;
        /**
         * Both separator lines start with the same color constant, and each has its own color
         * setter.
         */
        private int smsFirstSeperLineColor = 0xFEF5C290;
        private int smsSecondSeperLineColor = 0xFEF5C290;

        //隐私栏
        private boolean isSmsPrivacyTextGravityCenter = false;
        //隐私栏位置
        private int smsPrivacyOffsetX = -1;
        /**
         * The SMS privacy offsets default to -1, unlike privacyOffsetY on the authorization page,
         * which defaults to 30.
         */
        private int smsPrivacyOffsetY = -1;
        private int smsPrivacyTopOffsetY = -1;
        //隐私栏边距
        private int smsPrivacyMarginL = -1;
        /**
         * All four SMS privacy margins default to -1.
         */
        private int smsPrivacyMarginR = -1;
        private int smsPrivacyMarginT = -1;
        private int smsPrivacyMarginB = -1;
        /**
         * Default 9, the same as privacyCheckboxSize.
         */
        private int smsPrivacyCheckboxSize = 9;
        private boolean isSmsPrivacyCheckboxInCenter = false;
        /**
         * Each Builder gets its own default array because the initializer runs per instance.
         * setSmsPrivacyCheckboxMargin replaces it with the caller's array.
         */
        private int[] smsPrivacyCheckboxMargin = {3, 3, 3, 3};

        /**
         * The default opening text is a fixed Chinese string.
         */
        private String smsPrivacyClauseStart = "我已阅读并同意";

        /**
         * The default closing text is a fixed Chinese string.
         */
        private String smsPrivacyClauseEnd = "相关协议";

        /**
         * Stores the string unchanged, null included. No null-to-empty mapping happens here,
         * unlike in setPrivacyText.
         */
        public Builder setSmsPrivacyClauseEnd(String smsPrivacyClauseEnd) {
            this.smsPrivacyClauseEnd = smsPrivacyClauseEnd;
            return this;
        }


        /**
         * No initializer, so the list is null until setSmsPrivacyBeanList is called.
         */
        private List<PrivacyBean> smsPrivacyBeanList;

        /**
         * 设置短信页面协议名称和URL列表
         */
        public Builder setSmsPrivacyBeanList(List<PrivacyBean> smsPrivacyBeanList) {
            // Stores the caller's list itself, so later changes to it reach every config built
            // from this builder.
            this.smsPrivacyBeanList = smsPrivacyBeanList;
            return this;
        }
        //短信页自定义布局
        private List<ClickEvent> smsCustomViews = new CopyOnWriteArrayList<>();

        public Builder setSmsPrivacyClauseEnd(List<ClickEvent> smsCustomViews) {
            this.smsCustomViews = smsCustomViews;
            return this;
        }
        //短信页点击回调
        private SmsClickActionListener smsClickActionListener;
        /**
         * 是否启用短信验证码服务,默认关闭
         */
        private boolean enableSMSService = false;

        /**
         * Off by default. The SMS settings are copied to the config either way.
         */
        public Builder enableSMSService(boolean enable) {
            this.enableSMSService = enable;
            return this;
        }

        /**
         * No initializer, so false until setSmsListener is called. The config reads it back
         * through getSmsListener().
         */
        private boolean smsListener;

        public Builder setSmsListener(boolean smsListener) {
            this.smsListener = smsListener;
            return this;
        }

        /**
         * 手机号
         */
        public Builder setSmsPhoneTextViewOffsetY(int smsPhoneTextViewOffsetY) {
            // Default 180. The horizontal offset has its own setter below.
            this.smsPhoneTextViewOffsetY = smsPhoneTextViewOffsetY;
            return this;
        }

        public Builder setSmsPhoneTextViewOffsetX(int smsPhoneTextViewOffsetX) {
            // Default 16, the same as the verify-code label's horizontal offset.
            this.smsPhoneTextViewOffsetX = smsPhoneTextViewOffsetX;
            return this;
        }

        public Builder setSmsPhoneTextViewTextSize(int smsPhoneTextViewTextSize) {
            this.smsPhoneTextViewTextSize = smsPhoneTextViewTextSize;
            return this;
        }

        public Builder setSmsPhoneTextViewTextColor(int smsPhoneTextViewTextColor) {
            this.smsPhoneTextViewTextColor = smsPhoneTextViewTextColor;
            return this;
        }

        /**
         * 输入框
         */
        public Builder setSmsPhoneInputViewOffsetX(int smsPhoneInputViewOffsetX) {
            // Default 10. Any int is stored.
            this.smsPhoneInputViewOffsetX = smsPhoneInputViewOffsetX;
            return this;
        }

        public Builder setSmsPhoneInputViewTextSize(int smsPhoneInputViewTextSize) {
            // Default 18, larger than the phone label's default of 15.
            this.smsPhoneInputViewTextSize = smsPhoneInputViewTextSize;
            return this;
        }

        public Builder setSmsPhoneInputViewOffsetY(int smsPhoneInputViewOffsetY) {
            this.smsPhoneInputViewOffsetY = smsPhoneInputViewOffsetY;
            return this;
        }

        public Builder setSmsPhoneInputViewTextColor(int smsPhoneInputViewTextColor) {
            this.smsPhoneInputViewTextColor = smsPhoneInputViewTextColor;
            return this;
        }

        public Builder setSmsPhoneInputViewWidth(int smsPhoneInputViewWidth) {
            // Stored as given, including LayoutParams constants.
            this.smsPhoneInputViewWidth = smsPhoneInputViewWidth;
            return this;
        }

        public Builder setSmsPhoneInputViewHeight(int smsPhoneInputViewHeight) {
            this.smsPhoneInputViewHeight = smsPhoneInputViewHeight;
            return this;
        }

        /**
         * 输入验证码label
         */
        public Builder setSmsVerifyCodeTextViewOffsetX(int smsVerifyCodeTextViewOffsetX) {
            // Default 16.
            this.smsVerifyCodeTextViewOffsetX = smsVerifyCodeTextViewOffsetX;
            return this;
        }

        public Builder setSmsVerifyCodeTextViewOffsetY(int smsVerifyCodeTextViewOffsetY) {
            // Default 40.
            this.smsVerifyCodeTextViewOffsetY = smsVerifyCodeTextViewOffsetY;
            return this;
        }

        /**
         * Writes smsVerifyCodeTextViewTextSize. The config returns it from
         * getSmsVerifyCodeTextSize.
         */
        public Builder setSmsVerifyCodeTextSizeTextSize(int smsVerifyCodeTextViewTextSize) {
            this.smsVerifyCodeTextViewTextSize = smsVerifyCodeTextViewTextSize;
            return this;
        }

        public Builder setSmsVerifyCodeTextViewTextColor(int smsVerifyCodeTextViewTextColor) {
            this.smsVerifyCodeTextViewTextColor = smsVerifyCodeTextViewTextColor;
            return this;
        }

        /**
         * 输入验证码框
         */
        public Builder setSmsVerifyCodeEditTextViewTextOffsetX(int smsVerifyCodeEditTextViewOffsetX) {
            // Writes smsVerifyCodeEditTextViewOffsetX, which is read back through
            // getSmsVerifyCodeEditTextViewOffsetX.
            this.smsVerifyCodeEditTextViewOffsetX = smsVerifyCodeEditTextViewOffsetX;
            return this;
        }

        public Builder setSmsVerifyCodeEditTextViewOffsetY(int smsVerifyCodeEditTextViewOffsetY) {
            this.smsVerifyCodeEditTextViewOffsetY = smsVerifyCodeEditTextViewOffsetY;
            return this;
        }

        public Builder setSmsVerifyCodeEditTextViewOffsetR(int smsVerifyCodeEditTextViewOffsetR) {
            // The right offset defaults to 20 and is read back through
            // getSmsVerifyCodeEditTextOffsetR.
            this.smsVerifyCodeEditTextViewOffsetR = smsVerifyCodeEditTextViewOffsetR;
            return this;
        }

        public Builder setSmsVerifyCodeEditTextViewWidth(int smsVerifyCodeEditTextViewWidth) {
            // The default is -1. Any int is stored.
            this.smsVerifyCodeEditTextViewWidth = smsVerifyCodeEditTextViewWidth;
            return this;
        }

        public Builder setSmsVerifyCodeEditTextViewHeight(int smsVerifyCodeEditTextViewHeight) {
            // The default is WRAP_CONTENT. The value is read back through
            // getSmsVerifyCodeEditTextHeight.
            this.smsVerifyCodeEditTextViewHeight = smsVerifyCodeEditTextViewHeight;
            return this;
        }

        public Builder setSmsVerifyCodeEditTextViewTextSize(int smsVerifyCodeEditTextViewTextSize) {
            this.smsVerifyCodeEditTextViewTextSize = smsVerifyCodeEditTextViewTextSize;
            return this;
        }

        public Builder setSmsVerifyCodeEditTextViewTextColor(int smsVerifyCodeEditTextViewTextColor) {
            this.smsVerifyCodeEditTextViewTextColor = smsVerifyCodeEditTextViewTextColor;
            return this;
        }

        /**
         * 发送验证码
         */
        public Builder setSmsGetVerifyCodeTextSize(int smsGetVerifyCodeTextViewTextSize) {
            // Writes smsGetVerifyCodeTextViewTextSize, default 18, which is read back through
            // getSmsGetVerifyCodeTextSize.
            this.smsGetVerifyCodeTextViewTextSize = smsGetVerifyCodeTextViewTextSize;
            return this;
        }

        public Builder setSmsGetVerifyCodeTextViewOffsetX(int smsGetVerifyCodeTextViewOffsetX) {
            this.smsGetVerifyCodeTextViewOffsetX = smsGetVerifyCodeTextViewOffsetX;
            return this;
        }

        public Builder setSmsGetVerifyCodeTextViewOffsetY(int smsGetVerifyCodeTextViewOffsetY) {
            this.smsGetVerifyCodeTextViewOffsetY = smsGetVerifyCodeTextViewOffsetY;
            return this;
        }

        public Builder setSmsGetVerifyCodeTextViewOffsetR(int smsGetVerifyCodeTextViewOffsetR) {
            this.smsGetVerifyCodeTextViewOffsetR = smsGetVerifyCodeTextViewOffsetR;
            return this;
        }

        public Builder setSmsGetVerifyCodeTextViewTextColor(int smsGetVerifyCodeTextViewTextColor) {
            this.smsGetVerifyCodeTextViewTextColor = smsGetVerifyCodeTextViewTextColor;
            return this;
        }

        public Builder setSmsGetVerifyCodeBtnBackgroundPath(String smsGetVerifyCodeBtnBackgroundPath) {
            // Stored as given; null matches the default.
            this.smsGetVerifyCodeBtnBackgroundPath = smsGetVerifyCodeBtnBackgroundPath;
            return this;
        }

        /**
         * 登录按钮
         */
        public Builder setSmsLogBtnTextSize(int smsLogBtnTextSize) {
            // Stored as int. getSmsLogBtnTextSize widens it to float, so 15 becomes 15.0f.
            this.smsLogBtnTextSize = smsLogBtnTextSize;
            return this;
        }

        public Builder setSmsLogBtnTextColor(int smsLogBtnTextColor) {
            this.smsLogBtnTextColor = smsLogBtnTextColor;
            return this;
        }

        public Builder setSmsLogBtnOffsetX(int smsLogBtnOffsetX) {
            this.smsLogBtnOffsetX = smsLogBtnOffsetX;
            return this;
        }

        public Builder setSmsLogBtnOffsetY(int smsLogBtnOffsetY) {
            // Default 30. smsLogBtnBottomOffsetY is kept separately.
            this.smsLogBtnOffsetY = smsLogBtnOffsetY;
            return this;
        }

        public Builder setSmsLogBtnBottomOffsetY(int smsLogBtnBottomOffsetY) {
            // Default -1. It does not clear smsLogBtnOffsetY.
            this.smsLogBtnBottomOffsetY = smsLogBtnBottomOffsetY;
            return this;
        }

        public Builder setSmsLogBtnWidth(int smsLogBtnWidth) {
            this.smsLogBtnWidth = smsLogBtnWidth;
            return this;
        }

        public Builder setSmsLogBtnHeight(int smsLogBtnHeight) {
            this.smsLogBtnHeight = smsLogBtnHeight;
            return this;
        }

        public Builder setSmsLogBtnText(String smsLogBtnText) {
            // The default text is a fixed Chinese string. Null is stored unchanged.
            this.smsLogBtnText = smsLogBtnText;
            return this;
        }

        public Builder isSmsLogBtnTextBold(boolean smsLogBtnTextBold) {
            // A builder setter that writes isSmsLogBtnTextBold and returns the Builder. The config
            // reads the value with isSmsLogBtnTextBold().
            this.isSmsLogBtnTextBold = smsLogBtnTextBold;
            return this;
        }

        public Builder setSmsLogBtnBackgroundPath(String smsLogBtnBackgroundPath) {
            this.smsLogBtnBackgroundPath = smsLogBtnBackgroundPath;
            return this;
        }

        /**
         * 第一条分割线
         */
        public Builder setSmsFirstSeperLineOffsetX(int smsFirstSeperLineOffsetX) {
            // The first separator line's offsets and color have separate setters, each with the
            // defaults listed at the field declarations.
            this.smsFirstSeperLineOffsetX = smsFirstSeperLineOffsetX;
            return this;
        }

        public Builder setSmsFirstSeperLineOffsetY(int smsFirstSeperLineOffsetY) {
            this.smsFirstSeperLineOffsetY = smsFirstSeperLineOffsetY;
            return this;
        }

        public Builder setSmsFirstSeperLineOffsetR(int smsFirstSeperLineOffsetR) {
            this.smsFirstSeperLineOffsetR = smsFirstSeperLineOffsetR;
            return this;
        }

        public Builder setSmsFirstSeperLineColor(int smsFirstSeperLineColor) {
            this.smsFirstSeperLineColor = smsFirstSeperLineColor;
            return this;
        }

        /**
         * 第二条分割线
         */
        public Builder setSmsSecondSeperLineOffsetX(int smsSecondSeperLineOffsetX) {
            // The second separator line mirrors the first with its own fields, so changing one
            // line leaves the other as it was.
            this.smsSecondSeperLineOffsetX = smsSecondSeperLineOffsetX;
            return this;
        }

        public Builder setSmsSecondSeperLineOffsetY(int smsSecondSeperLineOffsetY) {
            this.smsSecondSeperLineOffsetY = smsSecondSeperLineOffsetY;
            return this;
        }

        public Builder setSmsSecondSeperLineOffsetR(int smsSecondSeperLineOffsetR) {
            this.smsSecondSeperLineOffsetR = smsSecondSeperLineOffsetR;
            return this;
        }

        public Builder setSmsSecondSeperLineColor(int smsSecondSeperLineColor) {
            this.smsSecondSeperLineColor = smsSecondSeperLineColor;
            return this;
        }

        public Builder setSmsClickActionListener(SmsClickActionListener smsClickActionListener) {
            // Stores the listener reference. There is no initializer, so it is null until this is
            // called.
            this.smsClickActionListener = smsClickActionListener;
            return this;
        }

        /**
         * 获取验证码提示
         */
        public Builder setSmsGetVerifyCodeDialog(boolean enable, Toast smsGetVerifyCodeDialog) {
            // Writes the flag and the Toast together. Passing null for the Toast removes one set
            // earlier, even when enable is true.
            this.enableSmsGetVerifyCodeDialog = enable;
            this.smsGetVerifyCodeDialog = smsGetVerifyCodeDialog;
            return this;
        }

        /**
         * 1.短信自定义布局,自行实现布局内部的各种点击事件
         */
        public Builder addSmsCustomView(View view, boolean isLandscape, JVerifyUIClickCallback jVerifyUIClickCallback) {
            // Follows the same rules as addCustomView: a null view is ignored, the view's tag is
            // overwritten with "custom_view", and duplicates create separate entries. Entries are
            // appended to the builder's current smsCustomViews list.
            if (view == null) {
                return this;
            }
            ClickEvent clickEvent = new ClickEvent();
            clickEvent.isLandscape = isLandscape;
            clickEvent.view = view;
            view.setTag("custom_view");
            clickEvent.callback = jVerifyUIClickCallback;
            clickEvent.isNavControl = false;
            smsCustomViews.add(clickEvent);
            return this;
        }

        public Builder setSmsNavText(String smsNavText) {
            // The default title is a fixed Chinese string, separate from navText.
            this.smsNavText = smsNavText;
            return this;
        }

        /**
         * 2.logo图片大小
         */
        public Builder setSmsLogoWidth(int smsLogoWidth) {
            // Default 70. Height has its own setter.
            this.smsLogoWidth = smsLogoWidth;
            return this;
        }

        public Builder setSmsLogoHeight(int smsLogoHeight) {
            this.smsLogoHeight = smsLogoHeight;
            return this;
        }

        public Builder setSmsLogoOffsetX(int smsLogoOffsetX) {
            this.smsLogoOffsetX = smsLogoOffsetX;
            return this;
        }

        public Builder setSmsLogoOffsetY(int smsLogoOffsetY) {
            this.smsLogoOffsetY = smsLogoOffsetY;
            return this;
        }

        public Builder setSmsLogoOffsetBottomY(int smsLogoOffsetBottomY) {
            // Default -1. smsLogoOffsetY keeps its own value.
            this.smsLogoOffsetBottomY = smsLogoOffsetBottomY;
            return this;
        }

        public Builder setSmsLogoHidden(boolean smsLogoHidden) {
            // Writes isSmsLogoHidden, which the config reads through isSmsLogoHidden().
            this.isSmsLogoHidden = smsLogoHidden;
            return this;
        }

        public Builder setSmsLogoImgPath(String smsLogoResName) {
            // Writes smsLogoResName. It is null by default, just like logoResName.
            this.smsLogoResName = smsLogoResName;
            return this;
        }

        /**
         * slogan
         */
        public Builder setSmsSloganOffsetX(int smsSloganOffsetX) {
            this.smsSloganOffsetX = smsSloganOffsetX;
            return this;
        }

        public Builder setSmsSloganOffsetY(int smsSloganOffsetY) {
            // Default 140. smsSloganOffsetBottomY is separate.
            this.smsSloganOffsetY = smsSloganOffsetY;
            return this;
        }

        public Builder setSmsSloganOffsetBottomY(int smsSloganOffsetBottomY) {
            this.smsSloganOffsetBottomY = smsSloganOffsetBottomY;
            return this;
        }

        public Builder setSmsSloganTextSize(int smsSloganTextSize) {
            this.smsSloganTextSize = smsSloganTextSize;
            return this;
        }

        public Builder setSmsSloganHidden(boolean smsSloganHidden) {
            this.isSmsSloganHidden = smsSloganHidden;
            return this;
        }

        public Builder setSmsSloganTextBold(boolean smsSloganTextBold) {
            this.isSmsSloganTextBold = smsSloganTextBold;
            return this;
        }

        public Builder setSmsSloganTextColor(int smsSloganTextColor) {
            // Default 0xFF666666.
            this.smsSloganTextColor = smsSloganTextColor;
            return this;
        }
        //隐私栏

        /**
         * 短信页勾选框是否居中
         */
        public Builder isSmsPrivacyCheckboxInCenter(boolean smsPrivacyCheckboxInCenter) {
            // A builder setter that writes isSmsPrivacyCheckboxInCenter and returns the Builder.
            // The flag is false by default.
            this.isSmsPrivacyCheckboxInCenter = smsPrivacyCheckboxInCenter;
            return this;
        }

        public Builder setSmsPrivacyCheckboxSize(int smsPrivacyCheckboxSize) {
            // Default 9. Any int is stored.
            this.smsPrivacyCheckboxSize = smsPrivacyCheckboxSize;
            return this;
        }

        /**
         * 短信页隐私栏文字是否居中
         */
        public Builder isSmsPrivacyTextGravityCenter(boolean smsPrivacyTextGravityCenter) {
            // A builder setter that writes isSmsPrivacyTextGravityCenter. The flag is false by
            // default.
            this.isSmsPrivacyTextGravityCenter = smsPrivacyTextGravityCenter;
            return this;
        }

        public Builder setSmsPrivacyOffsetY(int smsPrivacyOffsetY) {
            this.smsPrivacyOffsetY = smsPrivacyOffsetY;
            return this;
        }

        public Builder setSmsPrivacyCheckboxMargin(int[] smsPrivacyCheckboxMargin) {
            // Stores the caller's array as given, with no copy and no length check;
            // setPrivacyCheckboxMargin, by contrast, builds a new four-entry array. Later writes
            // by the caller into this array reach every config built from this builder.
            this.smsPrivacyCheckboxMargin = smsPrivacyCheckboxMargin;
            return this;
        }

        /**
         * 隐私栏相对顶部布局外边距偏移
         */
        public Builder setSmsPrivacyTopOffsetY(int smsPrivacyTopOffsetY) {
            // Default -1. smsPrivacyOffsetY keeps its own value.
            this.smsPrivacyTopOffsetY = smsPrivacyTopOffsetY;
            return this;
        }

        public Builder setSmsPrivacyOffsetX(int smsPrivacyOffsetX) {
            this.smsPrivacyOffsetX = smsPrivacyOffsetX;
            return this;
        }

        public Builder setSmsPrivacyMarginL(int smsPrivacyMarginL) {
            // Each SMS privacy margin side defaults to -1 and has its own setter.
            this.smsPrivacyMarginL = smsPrivacyMarginL;
            return this;
        }

        public Builder setSmsPrivacyMarginR(int smsPrivacyMarginR) {
            this.smsPrivacyMarginR = smsPrivacyMarginR;
            return this;
        }

        public Builder setSmsPrivacyMarginT(int smsPrivacyMarginT) {
            this.smsPrivacyMarginT = smsPrivacyMarginT;
            return this;
        }

        public Builder setSmsPrivacyMarginB(int smsPrivacyMarginB) {
            this.smsPrivacyMarginB = smsPrivacyMarginB;
            return this;
        }

        /**
         * 短信页隐私栏开头文字
         */
        public Builder setSmsPrivacyClauseStart(String smsPrivacyClauseStart) {
            // Stored unchanged, null included. There is no null-to-empty mapping here.
            this.smsPrivacyClauseStart = smsPrivacyClauseStart;
            return this;
        }

        /**
         * Creates a new config on each call from the builder's current state. Primitive and String
         * fields are fixed at that moment, while lists, arrays, Views, Toasts, the Animation and
         * the listeners stay shared with the builder and with any other config built from it.
         */
        public JVerifyUIConfig build() {
            return new JVerifyUIConfig(this);
        }

        private boolean enableHintToast = false;
        private Toast hintToast = null;

        /**
         * Sets the flag and the Toast together. These fields sit after build() in the class, but
         * they are ordinary builder fields that the constructor copies.
         */
        public Builder enableHintToast(boolean enable, Toast toast) {
            this.enableHintToast = enable;
            this.hintToast = toast;
            return this;
        }

    }

    /**
     * 当前语言类型，默认0
     */
    public int appLanguageType = 0;

    public int getAppLanguageType() {
        // Returns the public appLanguageType field, so it reflects any direct assignment made
        // after build.
        return appLanguageType;
    }

    public String getAppPrivacyNavTitle1() {
        return appPrivacyNavTitle1;
    }

    public String getAppPrivacyNavTitle2() {
        return appPrivacyNavTitle2;
    }

    public String getAuthBGGifPath() {
        return authBGGifPath;
    }

    public String getAuthBGImgPath() {
        return authBGImgPath;
    }

    public String getAuthBGVideoImgPath() {
        return authBGVideoImgPath;
    }

    public String getAuthBGVideoPath() {
        return authBGVideoPath;
    }

    public List<ClickEvent> getBottomViewList() {
        // Returns the shared list itself. Adding or removing entries through it changes what the
        // builder and every holder of this config see.
        return bottomViewList;
    }

    public String getCheckedImgPath() {
        return checkedImgPath;
    }

    public int getClauseBaseColor() {
        // Default 0xFF666666 unless setAppPrivacyColor was called.
        return CLAUSE_BASE_COLOR;
    }

    public int getClauseColor() {
        return CLAUSE_COLOR;
    }

    public String getClauseName() {
        // Null if setAppPrivacyOne was never called. It is an empty string if that setter was
        // called with an empty or null part.
        return CLAUSE_NAME;
    }

    public String getClauseNameTwo() {
        return CLAUSE_NAME_TWO;
    }

    public String getClauseUrl() {
        return CLAUSE_URL;
    }

    public String getClauseUrlTwo() {
        return CLAUSE_URL_TWO;
    }

    public long getCreateTime() {
        // Returns 0 until setCreateTime has been called; the builder has no matching field.
        return createTime;
    }

    public View getCustomLoadingView() {
        return customLoadingView;
    }

    public List<ClickEvent> getCustomViews() {
        // Holds the entries from both addCustomView and addNavControlView, which are told apart by
        // isNavControl. This is the builder's list, not a copy.
        return customViews;
    }

    public List<ClickEvent> getCustomViewsToCheckDialog() {
        // The builder's list for the privacy check dialog, returned without copying.
        return customViewsToCheckDialog;
    }

    public int getDialogHeight() {
        return dialogHeight;
    }

    public int getDialogOffsetX() {
        return dialogOffsetX;
    }

    public int getDialogOffsetY() {
        return dialogOffsetY;
    }

    public int getDialogWidth() {
        return dialogWidth;
    }

    public float getDimAmount() {
        return dimAmount;
    }

    public int getDimensionUnit() {
        // Returns the public field, which may have been reassigned after build.
        return dimensionUnit;
    }

    public int getEnterAnimResId() {
        return enterAnimResId;
    }

    public int getExitAnimResId() {
        return exitAnimResId;
    }

    public Toast getHintToast() {
        // This may be non-null while isEnableHintToast() is false, and the other way round,
        // because enableHintToast(boolean, Toast) stores the two values as given.
        return hintToast;
    }

    public Animation getLoadingAnimation() {
        // Null unless setLoadingView was given both a non-null view and a non-null animation.
        return loadingAnimation;
    }

    public String getLogBtnBackgroundPath() {
        return logBtnBackgroundPath;
    }

    public int getLogBtnBottomOffsetY() {
        return logBtnBottomOffsetY;
    }

    public int getLogBtnHeight() {
        return logBtnHeight;
    }

    public int getLogBtnOffsetX() {
        return logBtnOffsetX;
    }

    public int getLogBtnOffsetY() {
        return logBtnOffsetY;
    }

    public String getLogBtnText() {
        return logBtnText;
    }

    public int getLogBtnTextColor() {
        return logBtnTextColor;
    }

    public float getLogBtnTextSize() {
        // Converts the stored Number to float. Because the builder setter takes int, the value
        // never has a fractional part; for example, 15 becomes 15.0f.
        return logBtnTextSize.floatValue();
    }

    public int getLogBtnWidth() {
        return logBtnWidth;
    }

    public int getLogoHeight() {
        return logoHeight;
    }

    public int getLogoOffsetBottomY() {
        return logoOffsetBottomY;
    }

    public int getLogoOffsetX() {
        return logoOffsetX;
    }

    public int getLogoOffsetY() {
        return logoOffsetY;
    }

    public String getLogoResName() {
        return logoResName;
    }

    public int getLogoWidth() {
        return logoWidth;
    }

    public int getNavColor() {
        return navColor;
    }

    public int getNavReturnBtnHeight() {
        return navReturnBtnHeight;
    }

    public int getNavReturnBtnOffsetX() {
        return navReturnBtnOffsetX;
    }

    public int getNavReturnBtnOffsetY() {
        return navReturnBtnOffsetY;
    }

    public int getNavReturnBtnRightOffsetX() {
        return navReturnBtnRightOffsetX;
    }

    public int getNavReturnBtnWidth() {
        return navReturnBtnWidth;
    }

    public String getNavReturnImgPath() {
        return navReturnImgPath;
    }

    public String getNavText() {
        return navText;
    }

    public int getNavTextColor() {
        return navTextColor;
    }

    public int getNavTextSize() {
        return navTextSize;
    }

    public int getNumFieldOffsetY() {
        return numFieldOffsetY;
    }

    public int getNumberColor() {
        return numberColor;
    }

    public int getNumberFieldHeight() {
        return numberFieldHeight;
    }

    public int getNumberFieldOffsetBottomY() {
        return numberFieldOffsetBottomY;
    }

    public int getNumberFieldWidth() {
        return numberFieldWidth;
    }

    public int getNumberOffsetX() {
        return numberOffsetX;
    }

    public float getNumberSize() {
        // Throws NullPointerException if setNumberSize was given null. Otherwise a Float keeps its
        // fraction, for example 17.5f stays 17.5f.
        return numberSize.floatValue();
    }

    public List<PrivacyBean> getPrivacyBeanList() {
        // Returns the caller's list from setPrivacyNameAndUrlBeanList, or null when that setter
        // was never called.
        return privacyBeanList;
    }

    public int getPrivacyCheckDialogBackgroundColor() {
        return privacyCheckDialogBackgroundColor;
    }

    public String getPrivacyCheckDialogBackgroundImgPath() {
        return privacyCheckDialogBackgroundImgPath;
    }

    public int getPrivacyCheckDialogContentTextGravity() {
        return privacyCheckDialogContentTextGravity;
    }

    public int getPrivacyCheckDialogContentTextPaddingB() {
        return privacyCheckDialogContentTextPaddingB;
    }

    public int getPrivacyCheckDialogContentTextPaddingL() {
        return privacyCheckDialogContentTextPaddingL;
    }

    public int getPrivacyCheckDialogContentTextPaddingR() {
        return privacyCheckDialogContentTextPaddingR;
    }

    public int getPrivacyCheckDialogContentTextPaddingT() {
        return privacyCheckDialogContentTextPaddingT;
    }

    public int getPrivacyCheckDialogContentTextSize() {
        return privacyCheckDialogContentTextSize;
    }

    public int getPrivacyCheckDialogGravity() {
        return privacyCheckDialogGravity;
    }

    public int getPrivacyCheckDialogHeight() {
        return privacyCheckDialogHeight;
    }

    public int getPrivacyCheckDialogLogBtnHeight() {
        return privacyCheckDialogLogBtnHeight;
    }

    public String getPrivacyCheckDialogLogBtnImgPath() {
        return privacyCheckDialogLogBtnImgPath;
    }

    public int getPrivacyCheckDialogLogBtnMarginB() {
        return privacyCheckDialogLogBtnMarginB;
    }

    public int getPrivacyCheckDialogLogBtnMarginL() {
        return privacyCheckDialogLogBtnMarginL;
    }

    public int getPrivacyCheckDialogLogBtnMarginR() {
        return privacyCheckDialogLogBtnMarginR;
    }

    public int getPrivacyCheckDialogLogBtnMarginT() {
        return privacyCheckDialogLogBtnMarginT;
    }

    public String getPrivacyCheckDialogLogBtnText() {
        return privacyCheckDialogLogBtnText;
    }

    public int getPrivacyCheckDialogLogBtnWidth() {
        return privacyCheckDialogLogBtnWidth;
    }

    public int getPrivacyCheckDialogOffsetX() {
        return privacyCheckDialogOffsetX;
    }

    public int getPrivacyCheckDialogOffsetY() {
        return privacyCheckDialogOffsetY;
    }

    public String getPrivacyCheckDialogTitleText() {
        return privacyCheckDialogTitleText;
    }

    public int getPrivacyCheckDialogTitleTextColor() {
        return privacyCheckDialogTitleTextColor;
    }

    public int getPrivacyCheckDialogTitleTextSize() {
        return privacyCheckDialogTitleTextSize;
    }

    public int getPrivacyCheckDialogWidth() {
        return privacyCheckDialogWidth;
    }

    public int getPrivacyCheckDialoglogBtnTextColor() {
        return privacyCheckDialoglogBtnTextColor;
    }

    public int[] getPrivacyCheckboxMargin() {
        // Returns the stored array itself, not a copy, so writes to it change this config.
        return privacyCheckboxMargin;
    }

    public int getPrivacyCheckboxSize() {
        return privacyCheckboxSize;
    }

    public String getPrivacyClauseAnd1() {
        // The builder has no setter for this field, so it always returns the builder's default
        // connector.
        return privacyClauseAnd1;
    }

    public String getPrivacyClauseAnd2() {
        return privacyClauseAnd2;
    }

    public String getPrivacyClauseEnd() {
        // Never null: setPrivacyText maps null to an empty string, and the default is a non-null
        // string.
        return privacyClauseEnd;
    }

    public String getPrivacyClauseStart() {
        // Never null, for the same reason as getPrivacyClauseEnd.
        return privacyClauseStart;
    }

    public int getPrivacyMarginB() {
        return privacyMarginB;
    }

    public int getPrivacyMarginL() {
        return privacyMarginL;
    }

    public int getPrivacyMarginR() {
        return privacyMarginR;
    }

    public int getPrivacyMarginT() {
        return privacyMarginT;
    }

    public int getPrivacyNavColor() {
        return privacyNavColor;
    }

    public View getPrivacyNavReturnBtn() {
        // Returns the View object handed to the builder, shared with every config built from it.
        return privacyNavReturnBtn;
    }

    public String getPrivacyNavReturnBtnPath() {
        return privacyNavReturnBtnPath;
    }

    public int getPrivacyNavTitleTextColor() {
        return privacyNavTitleTextColor;
    }

    public int getPrivacyNavTitleTextSize() {
        return privacyNavTitleTextSize;
    }

    public int getPrivacyOffsetX() {
        return privacyOffsetX;
    }

    public int getPrivacyOffsetY() {
        return privacyOffsetY;
    }

    public int getPrivacyTextSize() {
        return privacyTextSize;
    }

    public int getPrivacyTextWidth() {
        return privacyTextWidth;
    }

    public int getPrivacyTopOffsetY() {
        return privacyTopOffsetY;
    }

    public int getPrivacyVirtualButtonColor() {
        return privacyVirtualButtonColor;
    }

    public int getSloganBottomOffsetY() {
        return sloganBottomOffsetY;
    }

    public int getSloganOffsetX() {
        return sloganOffsetX;
    }

    public int getSloganOffsetY() {
        return sloganOffsetY;
    }

    public int getSloganTextColor() {
        return sloganTextColor;
    }

    public int getSloganTextSize() {
        return sloganTextSize;
    }

    public String getUncheckedImgPath() {
        return uncheckedImgPath;
    }

    public int getVirtualButtonColor() {
        return virtualButtonColor;
    }

    public JVerifyLoginBtClickListener getjVerifyLoginBtClickListener() {
        return jVerifyLoginBtClickListener;
    }

    public boolean isDialogBottom() {
        // Meaningful together with isDialogMode(); it is false unless setDialogTheme passed true.
        return isDialogBottom;
    }

    public boolean isDialogMode() {
        // True only when setDialogTheme was called on the builder before build().
        return isDialogMode;
    }

    public boolean isEnableHintToast() {
        return enableHintToast;
    }

    public boolean isEnablePrivacyCheckDialog() {
        // False by default. The dialog's appearance fields are present either way.
        return enablePrivacyCheckDialog;
    }

    public boolean isLogBtnTextBold() {
        return logBtnTextBold;
    }

    public boolean isLogoHidden() {
        return logoHidden;
    }

    public boolean isNavBarDarkMode() {
        return navBarDarkMode;
    }

    public boolean isNavHidden() {
        return navHidden;
    }

    public boolean isNavReturnBtnHidden() {
        return isNavReturnBtnHidden;
    }

    public boolean isNavTextBold() {
        return isNavTextBold;
    }

    public boolean isNavTransparent() {
        return navTransparent;
    }

    public boolean isNeedCloseAnim() {
        return needCloseAnim;
    }

    public boolean isNeedStartAnim() {
        return needStartAnim;
    }

    public boolean isNumberTextBold() {
        return isNumberTextBold;
    }

    public boolean isOpenPrivacyInBrowser() {
        return openPrivacyInBrowser;
    }

    public boolean isPrivacyCheckboxHidden() {
        return isPrivacyCheckboxHidden;
    }

    public boolean isPrivacyCheckboxInCenter() {
        return privacyCheckboxInCenter;
    }

    public boolean isPrivacyNavTitleTextBold() {
        return isPrivacyNavTitleTextBold;
    }

    public boolean isPrivacyStatusBarColorWithNav() {
        return privacyStatusBarColorWithNav;
    }

    public boolean isPrivacyStatusBarDarkMode() {
        return privacyStatusBarDarkMode;
    }

    public boolean isPrivacyStatusBarHidden() {
        return privacyStatusBarHidden;
    }

    public boolean isPrivacyStatusBarTransparent() {
        return privacyStatusBarTransparent;
    }

    public boolean isPrivacyTextBold() {
        return isPrivacyTextBold;
    }

    public boolean isPrivacyTextGravityCenter() {
        return isPrivacyTextGravityCenter;
    }

    public boolean isPrivacyUnderlineText() {
        return isPrivacyUnderlineText;
    }

    public boolean isPrivacyViewDarkMode() {
        return isPrivacyViewDarkMode;
    }

    public boolean isPrivacyVirtualButtonTransparent() {
        return privacyVirtualButtonTransparent;
    }

    public boolean isPrivacyWithBookTitleMark() {
        return privacyWithBookTitleMark;
    }

    public boolean isSloganHidden() {
        return isSloganHidden;
    }

    public boolean isSloganTextBold() {
        return isSloganTextBold;
    }

    public boolean isStarusBarTransparent() {
        // Reads isStatusBarTransparent; callers reach it under this accessor name.
        return isStatusBarTransparent;
    }

    public boolean isStatusBarColorWithNav() {
        return isStatusBarColorWithNav;
    }

    public boolean isStatusBarDarkMode() {
        return isStatusBarDarkMode;
    }

    public boolean isStatusBarHidden() {
        return isStatusBarHidden;
    }

    public boolean isVirtualButtonHidden() {
        return virtualButtonHidden;
    }

    public boolean isVirtualButtonTransparent() {
        return virtualButtonTransparent;
    }

    public boolean privacyState() {
        // Has no get or is prefix. It returns the checkbox's starting state.
        return privacyState;
    }

    public void setCreateTime(long createTime) {
        // The only setter on the built config. It overwrites any earlier value, which
        // getCreateTime then returns.
        this.createTime = createTime;
    }

    /*
     * sms config
     * */
    public boolean enableSMSService() {
        return enableSMSService;
    }

    public boolean enableSmsGetVerifyCodeDialog() {
        // Defaults to true in the builder, unlike most flags in this class.
        return enableSmsGetVerifyCodeDialog;
    }

    public Toast getSmsGetVerifyCodeDialog() {
        // Null unless setSmsGetVerifyCodeDialog was given a Toast.
        return smsGetVerifyCodeDialog;
    }

    public String getSmsNavText() {
        return smsNavText;
    }

    public int getSmsSloganTextSize() {
        return smsSloganTextSize;
    }

    public boolean isSmsSloganHidden() {
        return isSmsSloganHidden;
    }

    public boolean getSmsSloganTextBold() {
        // A boolean accessor with a get prefix that returns isSmsSloganTextBold.
        return isSmsSloganTextBold;
    }

    public int getSmsSloganOffsetX() {
        return smsSloganOffsetX;
    }

    public int getSmsSloganOffsetY() {
        return smsSloganOffsetY;
    }

    public int getSmsSloganOffsetBottomY() {
        return smsSloganOffsetBottomY;
    }

    public int getSmsSloganTextColor() {
        return smsSloganTextColor;
    }

    public int getSmsLogoWidth() {
        return smsLogoWidth;
    }

    public int getSmsLogoHeight() {
        return smsLogoHeight;
    }

    public int getSmsLogoOffsetX() {
        return smsLogoOffsetX;
    }

    public int getSmsLogoOffsetY() {
        return smsLogoOffsetY;
    }

    public int getSmsLogoOffsetBottomY() {
        return smsLogoOffsetBottomY;
    }

    public boolean isSmsLogoHidden() {
        return isSmsLogoHidden;
    }

    public String getSmsLogoResName() {
        return smsLogoResName;
    }

    public int getSmsPhoneTextViewOffsetX() {
        return smsPhoneTextViewOffsetX;
    }

    public int getSmsPhoneTextViewOffsetY() {
        return smsPhoneTextViewOffsetY;
    }

    public int getSmsPhoneTextViewTextSize() {
        return smsPhoneTextViewTextSize;
    }

    public int getSmsPhoneTextViewTextColor() {
        return smsPhoneTextViewTextColor;
    }

    public int getSmsPhoneInputViewOffsetX() {
        return smsPhoneInputViewOffsetX;
    }

    public int getSmsPhoneInputViewOffsetY() {
        return smsPhoneInputViewOffsetY;
    }

    public int getSmsPhoneInputViewWidth() {
        return smsPhoneInputViewWidth;
    }

    public int getSmsPhoneInputViewHeight() {
        return smsPhoneInputViewHeight;
    }

    public int getSmsPhoneInputViewTextColor() {
        return smsPhoneInputViewTextColor;
    }

    public int getSmsPhoneInputViewTextSize() {
        return smsPhoneInputViewTextSize;
    }

    public int getSmsVerifyCodeTextViewOffsetX() {
        return smsVerifyCodeTextViewOffsetX;
    }

    public int getSmsVerifyCodeTextViewOffsetY() {
        return smsVerifyCodeTextViewOffsetY;
    }

    public int getSmsVerifyCodeTextSize() {
        // Returns smsVerifyCodeTextViewTextSize, which is written by
        // setSmsVerifyCodeTextSizeTextSize.
        return smsVerifyCodeTextViewTextSize;
    }

    public int getSmsVerifyCodeTextViewTextColor() {
        return smsVerifyCodeTextViewTextColor;
    }

    public int getSmsVerifyCodeEditTextViewOffsetX() {
        return smsVerifyCodeEditTextViewOffsetX;
    }

    public int getSmsVerifyCodeEditTextViewOffsetY() {
        return smsVerifyCodeEditTextViewOffsetY;
    }

    public int getSmsVerifyCodeEditTextViewTextColor() {
        return smsVerifyCodeEditTextViewTextColor;
    }

    public int getSmsVerifyCodeEditTextViewTextSize() {
        return smsVerifyCodeEditTextViewTextSize;
    }

    public int getSmsVerifyCodeEditTextOffsetR() {
        // Returns smsVerifyCodeEditTextViewOffsetR, which defaults to 20.
        return smsVerifyCodeEditTextViewOffsetR;
    }

    public int getSmsVerifyCodeEditTextViewWidth() {
        return smsVerifyCodeEditTextViewWidth;
    }

    public int getSmsVerifyCodeEditTextHeight() {
        // Returns smsVerifyCodeEditTextViewHeight, which defaults to WRAP_CONTENT.
        return smsVerifyCodeEditTextViewHeight;
    }

    public int getSmsGetVerifyCodeTextSize() {
        // Returns smsGetVerifyCodeTextViewTextSize, which defaults to 18.
        return smsGetVerifyCodeTextViewTextSize;
    }

    public int getSmsGetVerifyCodeTextViewOffsetX() {
        return smsGetVerifyCodeTextViewOffsetX;
    }

    public int getSmsGetVerifyCodeTextViewOffsetY() {
        return smsGetVerifyCodeTextViewOffsetY;
    }

    public int getSmsGetVerifyCodeTextViewOffsetR() {
        return smsGetVerifyCodeTextViewOffsetR;
    }

    public int getSmsGetVerifyCodeTextViewTextColor() {
        return smsGetVerifyCodeTextViewTextColor;
    }

    public int getSmsLogBtnOffsetX() {
        return smsLogBtnOffsetX;
    }

    public int getSmsLogBtnOffsetY() {
        return smsLogBtnOffsetY;
    }

    public int getSmsLogBtnWidth() {
        return smsLogBtnWidth;
    }

    public int getSmsLogBtnHeight() {
        return smsLogBtnHeight;
    }

    public float getSmsLogBtnTextSize() {
        // Widens the stored int to float; for example, 15 becomes 15.0f.
        return smsLogBtnTextSize;
    }

    public int getSmsLogBtnTextColor() {
        return smsLogBtnTextColor;
    }

    public int getSmsLogBtnBottomOffsetY() {
        return smsLogBtnBottomOffsetY;
    }

    public String getSmsLogBtnText() {
        return smsLogBtnText;
    }

    public String getSmsGetVerifyCodeBtnBackgroundPath() {
        return smsGetVerifyCodeBtnBackgroundPath;
    }

    public boolean isSmsLogBtnTextBold() {
        return isSmsLogBtnTextBold;
    }

    public String getSmsLogBtnBackgroundPath() {
        return smsLogBtnBackgroundPath;
    }

    public int getSmsFirstSeperLineOffsetX() {
        return smsFirstSeperLineOffsetX;
    }

    public int getSmsFirstSeperLineOffsetY() {
        return smsFirstSeperLineOffsetY;
    }

    public int getSmsFirstSeperLineOffsetR() {
        return smsFirstSeperLineOffsetR;
    }

    public int getSmsFirstSeperLineColor() {
        return smsFirstSeperLineColor;
    }

    public int getSmsSecondSeperLineOffsetX() {
        return smsSecondSeperLineOffsetX;
    }

    public int getSmsSecondSeperLineOffsetY() {
        return smsSecondSeperLineOffsetY;
    }

    public int getSmsSecondSeperLineOffsetR() {
        return smsSecondSeperLineOffsetR;
    }

    public int getSmsSecondSeperLineColor() {
        return smsSecondSeperLineColor;
    }

    public boolean getSmsListener() {
        // False unless setSmsListener(true) was called on the builder.
        return smsListener;
    }

    public SmsClickActionListener getSmsClickActionListener() {
        return smsClickActionListener;
    }

    public List<PrivacyBean> getSmsPrivacyBeanList() {
        // Null unless setSmsPrivacyBeanList was called; otherwise it is the caller's own list.
        return smsPrivacyBeanList;
    }

    public List<ClickEvent> getSmsCustomViews() {
        // The builder's list, shared by reference, so later addSmsCustomView calls also show up
        // here.
        return smsCustomViews;
    }

    public boolean isSmsPrivacyCheckboxInCenter() {
        return isSmsPrivacyCheckboxInCenter;
    }

    public int getSmsPrivacyCheckboxSize() {
        return smsPrivacyCheckboxSize;
    }

    public boolean isSmsPrivacyTextGravityCenter() {
        return isSmsPrivacyTextGravityCenter;
    }

    public int getSmsPrivacyOffsetX() {
        return smsPrivacyOffsetX;
    }

    public int getSmsPrivacyOffsetY() {
        return smsPrivacyOffsetY;
    }

    public int getSmsPrivacyTopOffsetY() {
        return smsPrivacyTopOffsetY;
    }

    public int getSmsPrivacyMarginL() {
        return smsPrivacyMarginL;
    }

    public int getSmsPrivacyMarginR() {
        return smsPrivacyMarginR;
    }

    public int getSmsPrivacyMarginT() {
        return smsPrivacyMarginT;
    }

    public int getSmsPrivacyMarginB() {
        return smsPrivacyMarginB;
    }

    public int[] getSmsPrivacyCheckboxMargin() {
        // Returns whatever array the builder held, by default four entries of 3, with no copy.
        return smsPrivacyCheckboxMargin;
    }

    public String getSmsPrivacyClauseStart() {
        // The default is a fixed Chinese string; a null passed to the setter is returned as null.
        return smsPrivacyClauseStart;
    }

    public String getSmsPrivacyClauseEnd() {
        // The default is a fixed Chinese string. It can be null if setSmsPrivacyClauseEnd(String)
        // was given null.
        return smsPrivacyClauseEnd;
    }

}
