package com.dtk.lib_base.entity;

/**
 * EventBus event: the search history changed (a word searched, the history cleared), so the
 * pre-search pages load it again.
 */
public class SearchPreHistoryChangePoster {

    private final boolean change;

    public SearchPreHistoryChangePoster(boolean change) {
        this.change = change;
    }

    public boolean isChange() {
        return change;
    }
}
