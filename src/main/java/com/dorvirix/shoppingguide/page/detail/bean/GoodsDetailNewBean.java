/*
 * Holds one goods' detail answer as plain fields with getters. Only othersBuy can be changed after
 * the bean is built. Because it is Serializable, it can travel in an Intent or Bundle, as long as
 * the elements of its lists are Serializable too (DetailPicBean is). The getters hand out the
 * field lists themselves, so a caller that changes one changes this bean.
 */
package com.dorvirix.shoppingguide.page.detail.bean;

import com.dorvirix.shoppingguide.model.IntentGoodsDetailBean;
import com.dtk.lib_base.entity.DetailOthersBuyBean;

import java.io.Serializable;
import java.util.List;

/**
 * A goods' detail as the server answers it (tb goods as they are; JdGoodsDetailBean and
 * PddGoodsDetailBean add their platform's fields). Prices are texts, e.g. "19.9". detail_pics are
 * the pictures of the "详情" part, recommend the platform's other goods, comment_count the number of
 * comments; othersBuy (who bought it lately) is added by DetailPresenter from the buy history.
 */
public class GoodsDetailNewBean implements Serializable {
    private String goods_id;
    /**
     * id and goods_id are separate fields. The bean keeps both and never derives one from the
     * other.
     */
    private String id;
    /**
     * is_tmall, show_ultimate_rebate and comment_count are ints, and every other scalar field is
     * text. Numbers such as sell_num and share_count must be parsed before any arithmetic.
     */
    private int is_tmall;
    private String goods_price_type;
    private String video_url;
    private List<String> pic_list;
    private String title;
    private String allowance;
    private List<String> label;
    private String goods_price_text;
    private String price;
    private String goods_sale_text;
    private String sell_num;
    private String original_price;
    private List<String> goods_tag;
    private String quan_price;
    private String quan_start_time;
    private String quan_time;
    private String url;
    private String start_time;
    /**
     * Text here, unlike GoodsShareBean's goods_end_time, which is an int.
     */
    private String goods_end_time;
    private String goods_quan_text;
    private String red_packet;
    private String details;
    private String share_count;
    private String rebateStr;
    private int show_ultimate_rebate;
    private String ultimate_rebate;
    private String special_text;
    /**
     * The elements are DetailPicBean, read through getImg.
     */
    private List<DetailPicBean> detail_pics;
    /**
     * Holds IntentGoodsDetailBean, the same type that GoodsShareActivity reads from its intentBean
     * extra.
     */
    private List<IntentGoodsDetailBean> recommend;
    private int comment_count;
    /**
     * The only field with a setter. Nothing in the bean fills it, so it reads null until it is
     * set.
     */
    private List<DetailOthersBuyBean> othersBuy;

    public String getGoods_id() {
        return goods_id;
    }

    public String getId() {
        return id;
    }

    public int getIs_tmall() {
        return is_tmall;
    }

    public String getGoods_price_type() {
        return goods_price_type;
    }

    public String getVideo_url() {
        return video_url;
    }

    public List<String> getPic_list() {
        return pic_list;
    }

    public String getTitle() {
        return title;
    }

    public String getAllowance() {
        return allowance;
    }

    public List<String> getLabel() {
        return label;
    }

    public String getGoods_price_text() {
        return goods_price_text;
    }

    public String getPrice() {
        return price;
    }

    public String getGoods_sale_text() {
        return goods_sale_text;
    }

    public String getSell_num() {
        return sell_num;
    }

    public String getOriginal_price() {
        return original_price;
    }

    public List<String> getGoods_tag() {
        return goods_tag;
    }

    public String getQuan_price() {
        return quan_price;
    }

    public String getQuan_start_time() {
        return quan_start_time;
    }

    public String getQuan_time() {
        return quan_time;
    }

    public String getUrl() {
        return url;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getGoods_end_time() {
        return goods_end_time;
    }

    public String getGoods_quan_text() {
        return goods_quan_text;
    }

    public String getRed_packet() {
        return red_packet;
    }

    public String getDetails() {
        return details;
    }

    public String getShare_count() {
        return share_count;
    }

    public String getRebateStr() {
        return rebateStr;
    }

    public int getShow_ultimate_rebate() {
        return show_ultimate_rebate;
    }

    public String getUltimate_rebate() {
        return ultimate_rebate;
    }

    public String getSpecial_text() {
        return special_text;
    }

    public List<DetailPicBean> getDetail_pics() {
        return detail_pics;
    }

    public List<IntentGoodsDetailBean> getRecommend() {
        return recommend;
    }

    public int getComment_count() {
        return comment_count;
    }

    public List<DetailOthersBuyBean> getOthersBuy() {
        return othersBuy;
    }

    /**
     * Stores the list reference as given, without copying it. Passing null clears the field.
     */
    public void setOthersBuy(List<DetailOthersBuyBean> othersBuy) {
        this.othersBuy = othersBuy;
    }
}
