package com.dorvirix.shoppingguide.page.detail.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A goods as its share posters show it (server op poster.goods). Prices are texts, e.g. "49.9";
 * goods_end_time is the coupon's end in seconds; pics are the goods' pictures to pick from;
 * share_url is the goods' share link, empty when it has none.
 */
public class GoodsShareBean implements Serializable {
    private String title;
    private String price;
    private String original_price;
    private String quan_price;
    private String goods_price_text;
    private String goods_price_type;
    private int is_tmall;
    private int goods_end_time;
    private List<String> pics;
    private String share_url;

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public String getOriginal_price() {
        return original_price;
    }

    public String getQuan_price() {
        return quan_price;
    }

    public String getGoods_price_text() {
        return goods_price_text;
    }

    public String getGoods_price_type() {
        return goods_price_type;
    }

    public int getIs_tmall() {
        return is_tmall;
    }

    public int getGoods_end_time() {
        return goods_end_time;
    }

    public List<String> getPics() {
        return pics;
    }

    public String getShare_url() {
        return share_url;
    }
}
