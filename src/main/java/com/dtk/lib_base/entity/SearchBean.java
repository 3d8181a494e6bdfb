package com.dtk.lib_base.entity;

import java.io.Serializable;

/**
 * What a search is for: the word sent to the server (searchWord) and the word shown (desc); a word
 * of the hot rank also carries the rank's id and word type. searchType is the kind of search (0: a
 * word).
 */
public class SearchBean implements Serializable {

    private String searchWord;
    private String desc;
    private int rankId;
    private int rankWordType;
    private int searchType;

    public SearchBean(String searchWord, String desc, int searchType) {
        this.searchWord = searchWord;
        this.desc = desc;
        this.searchType = searchType;
    }

    public SearchBean(String searchWord, String desc, int rankId, int rankWordType, int searchType) {
        this(searchWord, desc, searchType);
        this.rankId = rankId;
        this.rankWordType = rankWordType;
    }

    public String getSearchWord() {
        return searchWord;
    }

    public void setSearchWord(String searchWord) {
        this.searchWord = searchWord;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getRankId() {
        return rankId;
    }

    public int getRankWordType() {
        return rankWordType;
    }

    public int getSearchType() {
        return searchType;
    }

    /** The platform of the pre-search page the search was made from: 0 tb, 1 jd, 2 pdd. */
    private int platform;

    public int getPlatform() {
        return platform;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }
}
