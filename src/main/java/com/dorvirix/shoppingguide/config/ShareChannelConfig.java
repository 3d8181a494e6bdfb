package com.dorvirix.shoppingguide.config;

import com.dorvirix.shoppingguide.GuideApplication;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * 分享渠道配置: which share channels are on. Each is the setting share.&lt;channel&gt; (true or
 * false): a JVM system property of that name, else the line of assets/share.properties. Settings
 * are read when asked.
 */
public class ShareChannelConfig {

    private static final ShareChannelConfig INSTANCE = new ShareChannelConfig();

    private Properties settings;

    public static ShareChannelConfig getInstance() {
        return INSTANCE;
    }

    public boolean isWeixinEnabled() {
        return isEnabled("share.weixin");
    }

    public boolean isQQEnabled() {
        return isEnabled("share.qq");
    }

    public boolean isWeiboEnabled() {
        return isEnabled("share.weibo");
    }

    public boolean isPosterEnabled() {
        return isEnabled("share.poster");
    }

    private synchronized boolean isEnabled(String name) {
        String value = System.getProperty(name);
        if (value == null) {
            if (settings == null) {
                settings = new Properties();
                try (InputStream in = GuideApplication.getInstance().getAssets().open("share.properties")) {
                    settings.load(in);
                } catch (IOException e) {
                    // no file: every channel is off
                }
            }
            value = settings.getProperty(name);
        }
        return Boolean.parseBoolean(value);
    }
}
