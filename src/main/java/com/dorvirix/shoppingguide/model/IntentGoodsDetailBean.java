/*
 * Carries the goods a detail screen opens for as one Serializable extra: the caller fills it with
 * setters and the screen reads it back with getters. It only holds values; nothing is checked or
 * derived, so unset strings stay null and unset ints 0.
 */
package com.dorvirix.shoppingguide.model;

import java.io.Serializable;

/**
 * What the goods detail screen is opened with (extra "intentBean", see GoodsDetailJumper).
 */
public class IntentGoodsDetailBean implements Serializable {

    /**
     * Every field is a String or int, so the whole object serializes when put into an Intent
     * extra.
     */
    private String id;
    private String image;
    /**
     * Not set by BrandGoodsListAdapter.openDetail, so goods opened from there arrive with 0.
     */
    private int fromType;
    private String goodsName;
    private String price;
    /**
     * Kept as text; when drawing rows, BrandGoodsListAdapter treats an empty value or "0" as no
     * coupon.
     */
    private String coupon_value;
    private String sell_num;
    private String origin;
    private int searchType;
    /**
     * Set by BrandGoodsListAdapter.openDetail to the event route of the page the row was tapped
     * on.
     */
    private String eventRoute;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getFromType() {
        return fromType;
    }

    public void setFromType(int fromType) {
        this.fromType = fromType;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getCoupon_value() {
        return coupon_value;
    }

    public void setCoupon_value(String coupon_value) {
        this.coupon_value = coupon_value;
    }

    public String getSell_num() {
        return sell_num;
    }

    public void setSell_num(String sell_num) {
        this.sell_num = sell_num;
    }

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public int getSearchType() {
        return searchType;
    }

    public void setSearchType(int searchType) {
        this.searchType = searchType;
    }

    public String getEventRoute() {
        return eventRoute;
    }

    public void setEventRoute(String eventRoute) {
        this.eventRoute = eventRoute;
    }
}
