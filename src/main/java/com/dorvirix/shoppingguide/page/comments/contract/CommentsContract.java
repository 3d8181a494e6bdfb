package com.dorvirix.shoppingguide.page.comments.contract;

import com.dtk.lib_base.entity.GoodsDCommentsResponse;
import com.dtk.lib_base.mvp.MvpView;

public interface CommentsContract {

    interface CommentsView extends MvpView {
        /** The goods' keyword tags and comments (all of them: there is one page). */
        void showComments(GoodsDCommentsResponse response);
    }
}
