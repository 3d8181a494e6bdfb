/*
 * Mutable holder for the price row, filled through setters and read by the adapter's bindPrice.
 * Nothing is checked or derived here, so every value reaches the screen as it was set. Null or
 * empty text fields hide their lines, except price, coupon price and sell count, which are always
 * joined into their lines.
 */
package com.dorvirix.shoppingguide.page.detail0715.data;

import java.util.List;

/**
 * The detail's price part: the price with its coupon and rebate, the shop and the sales.
 */
public class GoodsPriceData {

    private String pageFrom;
    private String platform;
    private int isTmall;
    /**
     * Filled from the jd shop name or the pdd mall name by the adapter subclasses.
     */
    private String shopName;
    private String title;
    /**
     * Label in front of the price; null or empty shows "券后价".
     */
    private String goodsPriceText;
    /**
     * Shown after "¥" and kept as text; it is never parsed here.
     */
    private String price;
    private String goodsSaleText;
    /**
     * Appended to the sales label, e.g. "1200" after "已售".
     */
    private String sellNum;
    /**
     * Prefix of the struck-through original price; null shows "原价".
     */
    private String goodsPriceType;
    /**
     * Null hides the original price line.
     */
    private String originalPrice;
    /**
     * Joined with two spaces into one line; null or empty hides it.
     */
    private List<String> goodsTags;
    private String couponPrice;
    /**
     * Already joined as "start-end" by the adapter.
     */
    private String couponTime;
    private String url;
    private String startTime;
    private String endTime;
    /**
     * Shown in the coupon box and hidden when empty.
     */
    private String couponText;
    private String redPacket;
    /**
     * Heading of the "详情" pictures row.
     */
    private String details;
    private String shareCount;
    /**
     * Holds the sign too, as "¥3.5"; the adapter puts "返" in front, and null hides the line.
     */
    private String rebate;
    /**
     * Only the value 1 appends "  最高返¥" plus ultimateRebate to the rebate line.
     */
    private int showUltimateRebate;
    private String ultimateRebate;
    /**
     * Shown as its own line; null or empty hides it.
     */
    private String specialText;

    public void setPageFrom(String pageFrom) {
        this.pageFrom = pageFrom;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setIsTmall(int isTmall) {
        this.isTmall = isTmall;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getGoodsPriceText() {
        return goodsPriceText;
    }

    public void setGoodsPriceText(String goodsPriceText) {
        this.goodsPriceText = goodsPriceText;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getGoodsSaleText() {
        return goodsSaleText;
    }

    public void setGoodsSaleText(String goodsSaleText) {
        this.goodsSaleText = goodsSaleText;
    }

    public String getSellNum() {
        return sellNum;
    }

    public void setSellNum(String sellNum) {
        this.sellNum = sellNum;
    }

    public String getGoodsPriceType() {
        return goodsPriceType;
    }

    public void setGoodsPriceType(String goodsPriceType) {
        this.goodsPriceType = goodsPriceType;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public List<String> getGoodsTags() {
        return goodsTags;
    }

    public void setGoodsTags(List<String> goodsTags) {
        this.goodsTags = goodsTags;
    }

    public String getCouponPrice() {
        return couponPrice;
    }

    public void setCouponPrice(String couponPrice) {
        this.couponPrice = couponPrice;
    }

    public String getCouponTime() {
        return couponTime;
    }

    public void setCouponTime(String couponTime) {
        this.couponTime = couponTime;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getCouponText() {
        return couponText;
    }

    public void setCouponText(String couponText) {
        this.couponText = couponText;
    }

    public void setRedPacket(String redPacket) {
        this.redPacket = redPacket;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public void setShareCount(String shareCount) {
        this.shareCount = shareCount;
    }

    public String getRebate() {
        return rebate;
    }

    public void setRebate(String rebate) {
        this.rebate = rebate;
    }

    public int getShowUltimateRebate() {
        return showUltimateRebate;
    }

    public void setShowUltimateRebate(int showUltimateRebate) {
        this.showUltimateRebate = showUltimateRebate;
    }

    public String getUltimateRebate() {
        return ultimateRebate;
    }

    public void setUltimateRebate(String ultimateRebate) {
        this.ultimateRebate = ultimateRebate;
    }

    public String getSpecialText() {
        return specialText;
    }

    public void setSpecialText(String specialText) {
        this.specialText = specialText;
    }
}
