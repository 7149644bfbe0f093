/*
 * Holds one process-wide flag that SmsLoginHelper uses to run only one SMS verification at a time.
 */
package cn.jiguang.verifysdk.core;

import java.util.concurrent.atomic.AtomicBoolean;

public class LoginStateHolder {
    /**
     * Set while an SMS code is being verified.
     */
    public static final AtomicBoolean inProgress = new AtomicBoolean(false);
}
