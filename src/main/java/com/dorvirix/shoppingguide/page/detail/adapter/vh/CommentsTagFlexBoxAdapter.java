/*
 * Shows each keyword tag text in an item_comment_tag row, exactly as given.
 */
package com.dorvirix.shoppingguide.page.detail.adapter.vh;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dataoke.shoppingguide.app1428309.R;

import java.util.List;

/**
 * The keyword tags of a goods' comments, e.g. "质量好(12)".
 */
public class CommentsTagFlexBoxAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public CommentsTagFlexBoxAdapter(List<String> data) {
        super(R.layout.item_comment_tag, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // The string is set unchanged, so any count in it comes from the caller's text.
        helper.setText(R.id.tv_comment_tag, item);
    }
}
