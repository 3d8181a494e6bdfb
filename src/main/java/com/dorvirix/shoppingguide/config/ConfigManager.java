/*
 * Keeps the server config for the whole app. load requests it off the main thread and, back on the
 * main thread, stores its data only on a SUCCESS status. Every getter yields null before that, and
 * after a failed or erroring request, whose error is ignored.
 */
package com.dorvirix.shoppingguide.config;

import android.content.Context;

import com.dorvirix.shoppingguide.model.SystemDt;
import com.dtk.lib_net.api.ApiHelper;
import com.dtk.lib_net.util.ParamsUtil;

import java.util.HashMap;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The app's config from the server, loaded once at start; null until it has arrived.
 */
public class ConfigManager {

    private static final ConfigManager INSTANCE = new ConfigManager();

    private SystemDt.DataEntity config;

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    public void load(Context context) {
        ApiHelper.INSTANCE.getSystemConfig(ParamsUtil.buildParams(new HashMap<String, String>(), context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // Another status leaves the field as it was, so a later load cannot wipe a
                    // config already held.
                    if (result.getStatus() == ApiCode.SUCCESS) {
                        config = result.getData();
                    }
                }, error -> { });
    }

    public SystemDt.DataEntity getConfig() {
        return config;
    }

    public String getPrivilegeUrl() {
        return config == null ? null : config.getPrivilege_url();
    }

    public SystemDt.DataEntity.CustomColorEntity getCustomColor() {
        return config == null ? null : config.getCustom_color();
    }
}
