/*
 * Base of a login channel that one page at a time drives. bind stores the page, start and stop
 * bracket its showing, onEvent receives its codes, and release drops the page reference.
 */
package cn.jiguang.verifysdk.core;

import cn.jiguang.verifysdk.activity.AbstractLoginActivity;

/**
 * A login channel. A page binds itself to its channel, starts it once its views are up, sends it
 * the page's events, and stops and releases it when it closes.
 */
public abstract class AuthEventListener {
    /**
     * Volatile so a page bound on one thread is visible to other threads reading it.
     */
    protected volatile AbstractLoginActivity page;

    public abstract void onEvent(int code);

    /**
     * Forgets what the channel keeps between requests.
     */
    public abstract void clear();

    public void bind(AbstractLoginActivity page) {
        this.page = page;
    }

    /**
     * The bound page shows. Channels with nothing to run while a page shows keep this empty.
     */
    public void start() {
    }

    /**
     * The bound page is closing.
     */
    public void stop() {
    }

    public void release() {
        page = null;
    }
}
