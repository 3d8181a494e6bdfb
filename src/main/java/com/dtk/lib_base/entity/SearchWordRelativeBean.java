package com.dtk.lib_base.entity;

/**
 * A search word that completes what has been typed so far.
 */
public class SearchWordRelativeBean {

    private String word;

    public String getWord() {
        return word;
    }
}
