package com.dorvirix.shoppingguide.page.detail0715.contract;

import com.dorvirix.shoppingguide.page.detail.bean.GoodsDetailNewBean;
import com.dtk.lib_base.mvp.MvpView;

public interface DetailContract {

    /**
     * The detail's pages (jd, pdd).
     */
    interface GoodsDetailView extends MvpView {
    }

    /**
     * The detail screen, which loads the goods: a JdGoodsDetailBean, a PddGoodsDetailBean or a tb
     * goods' GoodsDetailNewBean. A failed answer reaches onError with the server's message.
     */
    interface DetailView extends GoodsDetailView {
        void showGoodsDetail(GoodsDetailNewBean detail);
    }
}
