package com.dorvirix.shoppingguide.page.search0724.contract;

import com.dorvirix.shoppingguide.model.db.Goods_Search_History;
import com.dorvirix.shoppingguide.model.db.Goods_Search_Hot_New;
import com.dtk.lib_base.entity.SearchBannerBean;
import com.dtk.lib_base.entity.SearchRankBean;
import com.dtk.lib_base.mvp.MvpView;

import java.util.List;

/**
 * The search screen's views.
 */
public interface SearchContract {

    /**
     * A pre-search page (tb, jd, pdd): the history, the hot words, the banner and the hot rank.
     */
    interface SearchPreView extends MvpView {

        void onHistoryLoaded(List<Goods_Search_History> list);

        void onHotLoaded(List<Goods_Search_Hot_New> list);

        void onBannerLoaded(List<SearchBannerBean> list);

        void onRankLoaded(List<SearchRankBean> list);
    }
}
