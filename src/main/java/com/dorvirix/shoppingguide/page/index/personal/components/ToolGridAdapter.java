/*
 * Adapts a list of config entries to a grid, one cell per entry. Each cell is inflated from the
 * mine-proxy cell layout and filled by a HotProxyAreaView.MineProxyGridAdapter kept in a field, so
 * these cells are drawn the same way as that area's.
 */
package com.dorvirix.shoppingguide.page.index.personal.components;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dataoke.shoppingguide.app1428309.R;
import com.dtk.lib_base.entity.PersonalTkConfigBean;

import java.util.List;

/**
 * The cells of a tool grid (MyGridView), drawn as HotProxyAreaView draws its cells.
 */
public class ToolGridAdapter extends BaseAdapter {

    private final List<PersonalTkConfigBean> items;
    /**
     * Used only for its bindItem, which fills each cell.
     */
    private final HotProxyAreaView.MineProxyGridAdapter cells = new HotProxyAreaView.MineProxyGridAdapter(null);

    public ToolGridAdapter(List<PersonalTkConfigBean> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public PersonalTkConfigBean getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflates only when there is no recycled cell; a recycled cell is filled again for
            // its new position.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_cell_mine_proxy_area, parent, false);
        }
        // Wraps the cell in a fresh BaseViewHolder so the quick-adapter style bindItem can fill
        // it.
        cells.bindItem(new BaseViewHolder(convertView), getItem(position));
        return convertView;
    }
}
