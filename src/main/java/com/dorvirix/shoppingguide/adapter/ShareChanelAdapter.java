/*
 * Binds a list of ShareChanelLocalBean to item_share_chanel rows, each showing the bean's icon
 * above its label; convert runs again for every row bound while scrolling.
 */
package com.dorvirix.shoppingguide.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dataoke.shoppingguide.app1428309.R;
import com.dtk.lib_base.entity.ShareChanelLocalBean;

import java.util.List;

/**
 * The channels of the things share sheets: each channel's icon over its label.
 */
public class ShareChanelAdapter extends BaseQuickAdapter<ShareChanelLocalBean, BaseViewHolder> {

    public ShareChanelAdapter(List<ShareChanelLocalBean> data) {
        super(R.layout.item_share_chanel, data);
    }

    /**
     * getPid() is passed to setImageResource as a drawable resource id, so it must name a drawable
     * packaged in this app.
     */
    @Override
    protected void convert(BaseViewHolder helper, ShareChanelLocalBean item) {
        ((ImageView) helper.getView(R.id.img_share_chanel_item)).setImageResource(item.getPid());
        helper.setText(R.id.tv_share_chanel_item, item.getLabel());
    }
}
