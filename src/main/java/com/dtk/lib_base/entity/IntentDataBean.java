package com.dtk.lib_base.entity;

import java.io.Serializable;

/**
 * What a screen is opened with: the jump type (see BrandJumpHelper), its target (a web address,
 * or the id or word the type needs), a title and the event route it was reached by.
 */
public class IntentDataBean implements Serializable {

    private int type;
    private String url;
    private String title;
    private String eventRoute;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getEventRoute() {
        return eventRoute;
    }

    public void setEventRoute(String eventRoute) {
        this.eventRoute = eventRoute;
    }
}
