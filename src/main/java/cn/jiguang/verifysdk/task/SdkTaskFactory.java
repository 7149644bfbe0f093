/*
 * Builds a Runnable that, when run, initialises the SDK through the registered manager. The task
 * does nothing if no manager is registered or the manager has no context yet.
 */
package cn.jiguang.verifysdk.task;

import cn.jiguang.verifysdk.impl.VerifyBaseManager;

/**
 * Makes the task that local init runs in the main process.
 */
public class SdkTaskFactory {
    /**
     * The task registers the SDK with the core, through the registered manager.
     */
    public Runnable createTask() {
        return new Runnable() {
            @Override
            public void run() {
                VerifyBaseManager manager = VerifyBaseManager.getInstance();
                if (manager != null && manager.context != null) {
                    manager.initSdk(manager.context);
                }
            }
        };
    }
}
