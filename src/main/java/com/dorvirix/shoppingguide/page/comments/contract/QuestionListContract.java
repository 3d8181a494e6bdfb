/*
 * Declares the view that receives a goods' questions, through the same response type that the
 * comments use.
 */
package com.dorvirix.shoppingguide.page.comments.contract;

import com.dtk.lib_base.entity.GoodsDCommentsResponse;
import com.dtk.lib_base.mvp.MvpView;

public interface QuestionListContract {

    interface QuestionListView extends MvpView {
        /** The goods' questions (getQuestions()). */
        void showComments(GoodsDCommentsResponse response);
    }
}
