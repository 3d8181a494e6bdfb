package com.dtk.lib_base.entity;

import java.util.List;

/**
 * Words that narrow a search down.
 */
public class SearchResultSubFilterWords {

    private List<String> words;

    public List<String> getWords() {
        return words;
    }
}
