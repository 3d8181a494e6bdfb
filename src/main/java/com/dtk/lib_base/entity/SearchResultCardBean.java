package com.dtk.lib_base.entity;

import java.util.List;

/**
 * The hot-rank card over the results of a rank word: its place in the rank (sortNum), the word
 * (theme), how many search it (count; hotType 1: rising), a description and the rank's sub words.
 */
public class SearchResultCardBean {

    private int sortNum;
    private String theme;
    private String count;
    private int hotType;
    private String descWord;
    private List<RankSearchWordSubCardBean> rankSearchWordSubRespVOS;

    public int getSortNum() {
        return sortNum;
    }

    public String getTheme() {
        return theme;
    }

    public String getCount() {
        return count;
    }

    public int getHotType() {
        return hotType;
    }

    public String getDescWord() {
        return descWord;
    }

    public List<RankSearchWordSubCardBean> getRankSearchWordSubRespVOS() {
        return rankSearchWordSubRespVOS;
    }

    /** A sub word of the rank, opened as its own search. */
    public static class RankSearchWordSubCardBean {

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
}
