package com.dorvirix.shoppingguide.util.stat.event.track;

import android.content.Context;
import android.text.TextUtils;

import com.dtk.lib_base.entity.JumpBean;
import com.dtk.lib_base.log.LogUtil;

import java.util.Properties;

/**
 * Statistics events. There is no statistics server: each event goes to the log.
 */
public final class EventStatTracker {

    private EventStatTracker() { }

    public static void trackEvent(Context context, String action, String eventName, String pagePath,
                                  String eventType, Properties properties) {
        LogUtil.debug("event " + action + " [" + eventName + "] on [" + pagePath + "] " + eventType
                + " " + (properties == null ? "{}" : properties));
    }

    /**
     * The path of a page or event: the parent path and the name joined by "/" (the name alone if
     * there is no parent). The flag is false at every caller.
     */
    public static String buildPath(boolean flag, String parentPath, String name) {
        if (TextUtils.isEmpty(parentPath)) {
            return name == null ? "" : name;
        }
        return TextUtils.isEmpty(name) ? parentPath : parentPath + "/" + name;
    }

    /** Adds the jump's type and value to the properties, and returns them. */
    public static Properties putJumpProperties(Properties properties, JumpBean jumpBean) {
        properties.put("jump_type", String.valueOf(jumpBean.getJump_type()));
        if (jumpBean.getJump_value() != null) {
            properties.put("jump_value", jumpBean.getJump_value());
        }
        return properties;
    }
}
