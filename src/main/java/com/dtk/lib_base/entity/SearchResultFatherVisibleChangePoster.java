package com.dtk.lib_base.entity;

/**
 * EventBus event: the result page of a search screen (eventId, SearchActivity.eventId) is shown or
 * hidden; a hidden one resets its filters and list.
 */
public class SearchResultFatherVisibleChangePoster {

    private final boolean visible;
    private final long eventId;

    public SearchResultFatherVisibleChangePoster(boolean visible, long eventId) {
        this.visible = visible;
        this.eventId = eventId;
    }

    public boolean isVisible() {
        return visible;
    }

    public long getEventId() {
        return eventId;
    }
}
