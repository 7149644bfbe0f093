/*
 * Keeps the app's page configurations in one process-wide instance. setUiConfigs stores a portrait
 * config and an optional landscape config, and getUiConfig picks one for an orientation. Both
 * methods lock the instance, so a reader sees either the old pair or the new one, never a mix.
 */
package cn.jiguang.verifysdk.config.loader;

import android.content.res.Configuration;

import cn.jiguang.verifysdk.api.JVerifyUIConfig;

/**
 * Holds the page settings that the app hands over, one per orientation.
 */
public class SettingsLoader {
    private static volatile SettingsLoader instance;
    private JVerifyUIConfig portraitConfig;
    private JVerifyUIConfig landscapeConfig;

    /**
     * Double-checked creation: because instance is volatile, threads that skip the lock still see
     * a fully built object.
     */
    public static SettingsLoader getInstance() {
        if (instance == null) {
            synchronized (SettingsLoader.class) {
                if (instance == null) {
                    instance = new SettingsLoader();
                }
            }
        }
        return instance;
    }

    /**
     * A null landscape config makes the portrait one serve both orientations.
     */
    public synchronized void setUiConfigs(JVerifyUIConfig portrait, JVerifyUIConfig landscape) {
        this.portraitConfig = portrait;
        this.landscapeConfig = landscape;
    }

    /**
     * Never null: without a config from the app, the Builder's defaults apply.
     */
    public synchronized JVerifyUIConfig getUiConfig(int orientation) {
        // Example: a landscape request with only portrait set returns portrait. With neither set,
        // a new default is built on every call, so two calls never share one.
        JVerifyUIConfig config = orientation == Configuration.ORIENTATION_LANDSCAPE && landscapeConfig != null
                ? landscapeConfig : portraitConfig;
        return config != null ? config : new JVerifyUIConfig.Builder().build();
    }
}
