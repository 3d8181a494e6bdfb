/*
 * One hot-search rank word with its id and word type; getters only, no setters.
 */
package com.dtk.lib_base.entity;

/**
 * A word of the hot-search rank.
 */
public class SearchRankBean {

    private String word;
    private int id;
    private int rankWordType;

    public String getWord() {
        return word;
    }

    public int getId() {
        return id;
    }

    public int getRankWordType() {
        return rankWordType;
    }
}
