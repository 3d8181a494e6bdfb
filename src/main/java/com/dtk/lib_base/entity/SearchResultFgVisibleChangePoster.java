package com.dtk.lib_base.entity;

/**
 * EventBus event: the result tab with this tag is the one shown.
 */
public class SearchResultFgVisibleChangePoster {

    private final String currentFgTag;

    public SearchResultFgVisibleChangePoster(String currentFgTag) {
        this.currentFgTag = currentFgTag;
    }

    public String getCurrentFgTag() {
        return currentFgTag;
    }
}
