package com.dorvirix.shoppingguide.page.comments.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dataoke.shoppingguide.app1428309.R;
import com.dtk.lib_base.entity.GoodsDCommentsResponse.QuestionBean;

import java.util.List;

/**
 * A goods' questions, each with its number of answers and the first one; a tap on a row is a child
 * click (OnItemChildClickListener) with its position.
 */
public class GoodsQEListAdapter extends BaseQuickAdapter<QuestionBean, BaseViewHolder> {

    public GoodsQEListAdapter(List<QuestionBean> data) {
        super(R.layout.item_goods_question, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, QuestionBean item) {
        List<String> answers = item.getAnswers();
        helper.setText(R.id.tv_question, item.getQuestion())
                .setText(R.id.tv_question_answers, answers.size() + "个回答")
                .setText(R.id.tv_question_first_answer, answers.isEmpty() ? "" : answers.get(0))
                .addOnClickListener(R.id.item_question);
    }
}
