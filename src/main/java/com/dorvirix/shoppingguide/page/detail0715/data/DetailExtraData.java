package com.dorvirix.shoppingguide.page.detail0715.data;

import com.dtk.lib_base.entity.DetailOthersBuyBean;
import java.util.List;

/**
 * The end of the detail: who bought the goods lately.
 */
public class DetailExtraData {

    private List<DetailOthersBuyBean> othersBuy;

    public List<DetailOthersBuyBean> getOthersBuy() {
        return othersBuy;
    }

    public void setOthersBuy(List<DetailOthersBuyBean> othersBuy) {
        this.othersBuy = othersBuy;
    }
}
