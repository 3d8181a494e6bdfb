package com.dtk.lib_base.entity;

/**
 * EventBus event: the result list switched between the grid (two goods a row) and the list.
 */
public class SearchResultLayoutChangePoster {

    private final boolean grid;

    public SearchResultLayoutChangePoster(boolean grid) {
        this.grid = grid;
    }

    public boolean isGrid() {
        return grid;
    }
}
