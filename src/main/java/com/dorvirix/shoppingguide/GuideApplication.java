/*
 * Keeps the running Application reachable statically and starts the app-wide services once, when
 * the process creates it.
 */
package com.dorvirix.shoppingguide;

import android.app.Application;

import com.dorvirix.shoppingguide.config.ConfigManager;
import com.dorvirix.shoppingguide.widget.toast.ToastManager;
import com.dtk.lib_net.RetrofitClient;

/**
 * The application: sets up once what the whole app needs.
 */
public class GuideApplication extends Application {

    private static GuideApplication instance;

    public static GuideApplication getInstance() {
        return instance;
    }

    public static ConfigManager getConfigManager() {
        return ConfigManager.getInstance();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the init calls, since code they reach may call getInstance(), which returns
        // null until this line.
        instance = this;
        ToastManager.getInstance().init(this);
        RetrofitClient.init(this);
        ConfigManager.getInstance().load(this);
    }
}
