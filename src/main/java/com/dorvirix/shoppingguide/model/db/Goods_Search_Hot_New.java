package com.dorvirix.shoppingguide.model.db;

/**
 * A hot search word, shown as a chip. act 1 searches the word, act 2 opens url; assign 1 keeps it
 * off the chips. A word taken from the hot rank also carries the rank's id and type.
 */
public class Goods_Search_Hot_New {

    private String name;
    private String describe;
    private String text_color;
    private String bg_color;
    private String tag;
    private String tag_color;
    private String tag_tint;
    private int act;
    private int type;
    private String url;
    private int assign;
    private int rank_id;
    private int rank_type;

    public Goods_Search_Hot_New() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getText_color() {
        return text_color;
    }

    public String getBg_color() {
        return bg_color;
    }

    public String getTag() {
        return tag;
    }

    public String getTag_color() {
        return tag_color;
    }

    public String getTag_tint() {
        return tag_tint;
    }

    public int getAct() {
        return act;
    }

    public void setAct(int act) {
        this.act = act;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public int getAssign() {
        return assign;
    }

    public void setRank_id(int rank_id) {
        this.rank_id = rank_id;
    }

    public void setRank_type(int rank_type) {
        this.rank_type = rank_type;
    }
}
