/*
 * Backs a grid or list with PopShareBean items, binding each item's icon resource and name into
 * item_pop_share. Rows are reused through convertView, and their views are looked up on every
 * bind.
 */
package com.dorvirix.shoppingguide.widget.popshare;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1428309.R;
import com.dorvirix.shoppingguide.widget.popshare.bean.PopShareBean;

import java.util.List;

/**
 * The share sheet's grid: each item's icon over its name.
 */
public class PopShareAdapter extends BaseAdapter {

    private final Context context;
    /**
     * Held by reference, not copied; outside changes show after notifyDataSetChanged.
     */
    private final List<PopShareBean> items;

    public PopShareAdapter(Context context, List<PopShareBean> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Typed access to an item; an out-of-range position throws from the list.
     */
    public PopShareBean getShareItem(int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getShareItem(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids are not stable across list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The parent is given with attach false, so the item root's layout params apply
            // without adding it to the parent here.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_pop_share, parent, false);
        }
        PopShareBean bean = getShareItem(position);
        ((ImageView) convertView.findViewById(R.id.img_pop_share_item)).setImageResource(bean.getItemIcon());
        ((TextView) convertView.findViewById(R.id.tv_pop_share_item)).setText(bean.getItemName());
        return convertView;
    }
}
