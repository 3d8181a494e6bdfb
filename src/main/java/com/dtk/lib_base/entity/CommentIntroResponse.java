package com.dtk.lib_base.entity;

/**
 * What the goods detail shows of its comments: how many there are.
 */
public class CommentIntroResponse {

    private int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
