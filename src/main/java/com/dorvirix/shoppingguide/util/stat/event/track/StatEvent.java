package com.dorvirix.shoppingguide.util.stat.event.track;

import java.util.Properties;

/**
 * One statistics event: what was done (action), its name, the page path it happened on, its type
 * ("normal", "goods", ...) and extra properties.
 */
public class StatEvent {

    private String action;
    private String eventName;
    private String pagePath;
    private String eventType;
    private Properties properties;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public String getPagePath() {
        return pagePath;
    }

    public void setPagePath(String pagePath) {
        this.pagePath = pagePath;
    }

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public Properties getProperties() {
        return properties;
    }

    public void setProperties(Properties properties) {
        this.properties = properties;
    }
}
