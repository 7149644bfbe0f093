/*
 * Told of each action on the SMS page, with its outcome code, the checkbox state, the agreements
 * and a callback that accepts them on the user's behalf.
 */
package cn.jiguang.verifysdk.api;

import android.app.Activity;
import android.content.Context;

import java.util.List;

/**
 * 短信页点击回调. code tells the action and its outcome, e.g. 3000 code sent, 3002 invalid phone,
 * 2019 privacy unchecked.
 */
public interface SmsClickActionListener {
    void onClicked(int code, String msg, Context context, Activity activity, boolean checked,
                   List<PrivacyBean> privacyBeans, JVerifyLoginBtClickCallback callback);
}
