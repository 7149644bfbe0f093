/*
 * Receives pre-login and login outcomes; on failure AuthCallback passes null for operator and
 * extra.
 */
package cn.jiguang.verifysdk.api;

import org.json.JSONObject;

/**
 * 预取号与一键登录的结果回调
 */
public interface VerifyListener {
    void onResult(int code, String content, String operator, JSONObject extra);
}
