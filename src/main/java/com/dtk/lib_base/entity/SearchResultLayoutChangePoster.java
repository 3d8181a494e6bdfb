package com.dtk.lib_base.entity;

/**
 * EventBus event: the result list switched between the grid (two goods a row) and the list.
 */
public class SearchResultLayoutChangePoster {

    private final boolean gid;

    public SearchResultLayoutChangePoster(boolean gid) {
        this.gid = gid;
    }

    public boolean isGid() {
        return gid;
    }
}
