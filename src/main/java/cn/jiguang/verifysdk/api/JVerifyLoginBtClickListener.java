package cn.jiguang.verifysdk.api;

/**
 * 授权页登录按钮点击回调, kept by JVerifyUIConfig.
 */
public interface JVerifyLoginBtClickListener {
}
