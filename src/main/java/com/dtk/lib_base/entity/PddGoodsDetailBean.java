package com.dtk.lib_base.entity;

import com.dorvirix.shoppingguide.page.detail.bean.GoodsDetailNewBean;

/**
 * A pdd goods' detail: the common detail and the pdd mall's name.
 */
public class PddGoodsDetailBean extends GoodsDetailNewBean {

    private String mall_name;

    public String getMall_name() {
        return mall_name;
    }
}
