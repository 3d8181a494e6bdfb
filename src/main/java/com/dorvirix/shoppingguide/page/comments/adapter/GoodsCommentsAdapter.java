/*
 * Binds each comment to an item_goods_comment row: its nickname, date and text.
 */
package com.dorvirix.shoppingguide.page.comments.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dataoke.shoppingguide.app1428309.R;
import com.dtk.lib_base.entity.GoodsDCommentsResponse.CommentBean;

import java.util.List;

/**
 * A goods' comments: who, when, what.
 */
public class GoodsCommentsAdapter extends BaseQuickAdapter<CommentBean, BaseViewHolder> {

    public GoodsCommentsAdapter(List<CommentBean> data) {
        super(R.layout.item_goods_comment, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentBean item) {
        // The three texts are set exactly as the bean gives them, and the date is not reformatted.
        helper.setText(R.id.tv_comment_nick, item.getNick_name())
                .setText(R.id.tv_comment_date, item.getDate())
                .setText(R.id.tv_comment_content, item.getContent());
    }
}
