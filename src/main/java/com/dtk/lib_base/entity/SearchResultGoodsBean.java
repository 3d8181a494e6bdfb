/*
 * Holds one search hit whose values are only read through getters, except searchType, which a
 * caller sets with setSearchType after the object exists; the class offers no setter for any other
 * field.
 */
package com.dtk.lib_base.entity;

/**
 * One goods of a search result. price is the price after the coupon.
 */
public class SearchResultGoodsBean {

    private String id;
    private String image;
    private String title;
    private double price;
    private double coupon_value;
    private int sell_num;
    private String origin;
    /**
     * Stays 0 until setSearchType is called, so a reader must set it before relying on it.
     */
    private int searchType;

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public double getPrice() {
        return price;
    }

    public double getCoupon_value() {
        return coupon_value;
    }

    public int getSell_num() {
        return sell_num;
    }

    public String getOrigin() {
        return origin;
    }

    public int getSearchType() {
        return searchType;
    }

    public void setSearchType(int searchType) {
        this.searchType = searchType;
    }
}
