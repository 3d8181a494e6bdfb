package com.dorvirix.shoppingguide.model;

/**
 * A goods row of the brand column and the half-price lists. original_price is set for half-price
 * goods, coupon_value for brand goods.
 */
public class ColumnGoodsBean {

    private String id;
    private String title;
    private String image;
    private String price;
    private String original_price;
    private String coupon_value;
    private String sell_num;
    private String origin;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getPrice() {
        return price;
    }

    public String getOriginal_price() {
        return original_price;
    }

    public String getCoupon_value() {
        return coupon_value;
    }

    public String getSell_num() {
        return sell_num;
    }

    public String getOrigin() {
        return origin;
    }
}
