package com.dtk.lib_base.entity;

import com.dorvirix.shoppingguide.page.detail.bean.GoodsDetailNewBean;

/**
 * A jd goods' detail: the common detail and the jd shop's name.
 */
public class JdGoodsDetailBean extends GoodsDetailNewBean {

    private String shop_name;

    public String getShop_name() {
        return shop_name;
    }
}
