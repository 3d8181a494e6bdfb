/*
 * Shows a list of PersonalTkConfigBean entries as a grid that never scrolls on its own, with one
 * column per entry, and each cell shows either a loaded image or a resource background plus a
 * label. The constructor builds the grid layout manager and the adapter once. After that,
 * setNewData and setNewDataFixed replace the adapter's list and resize the grid to the list size.
 * The fixedData flag can only be set by setNewDataFixed, and it lets one caller pin the contents
 * so that later setNewData calls are dropped. Click listeners and item lookups pass straight
 * through to the adapter.
 */
package com.dorvirix.shoppingguide.page.index.personal.components;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dataoke.shoppingguide.app1428309.R;
import com.dtk.lib_base.entity.PersonalTkConfigBean;
import com.dtk.lib_base.util.StringUtil;
import com.dtk.lib_view.rv.ScrollerGridLayoutManager;
import com.dtk.lib_view.rv.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class HotProxyAreaView extends RecyclerView
{
    private ScrollerGridLayoutManager layoutManager;
    /**
     * Holds a null list until the first data call. Later calls replace its list, but this adapter
     * instance stays attached for the view's whole life.
     */
    private MineProxyGridAdapter adapter = new MineProxyGridAdapter(null);
    // when true, setNewData is ignored
    private boolean fixedData = false;

    public HotProxyAreaView(Context context)
    {
        this(context, null);
    }

    public HotProxyAreaView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public HotProxyAreaView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView()
    {
        setBackgroundResource(R.drawable.shape_personal_list_bac);
        addItemDecoration(new SpacesItemDecoration(5, false));
        // Starts at three columns. The first data call replaces this with the list size, so four
        // entries give four columns.
        layoutManager = new ScrollerGridLayoutManager(getContext(), 3, RecyclerView.VERTICAL, false);
        // Scrolling is turned off both in the layout manager and for nested scrolling, so the grid
        // lays out at full height and moves only with its parent.
        layoutManager.setScrollEnabled(false);
        setNestedScrollingEnabled(false);
        setLayoutManager(layoutManager);
        setAdapter(adapter);
    }

    public void setOnItemClickListener(@Nullable BaseQuickAdapter.OnItemClickListener listener)
    {
        adapter.setOnItemClickListener(listener);
    }

    public PersonalTkConfigBean getItemAt(int position)
    {
        return adapter.getItem(position);
    }

    /**
     * data must not be null. Its size becomes the span count, so 4 items give 4 columns.
     */
    public void setNewData(List<PersonalTkConfigBean> data)
    {
        if (!fixedData)
        {
            adapter.setNewData(data);
            setSpanCount(data.size());
        }
    }

    /**
     * Always applies data and then stores the flag. Passing true blocks later setNewData calls
     * until this is called again with false.
     */
    public void setNewDataFixed(List<PersonalTkConfigBean> data, boolean fixedData)
    {
        this.fixedData = fixedData;
        adapter.setNewData(data);
        setSpanCount(data.size());
    }

    /**
     * Clamps the value to at least one column, so an empty list gives a one-column grid instead of
     * a span count of zero.
     */
    public void setSpanCount(int spanCount)
    {
        layoutManager.setSpanCount(Math.max(1, spanCount));
    }

    public static class MineProxyGridAdapter extends BaseQuickAdapter<PersonalTkConfigBean,BaseViewHolder>
    {
        @Override
        protected void convert(BaseViewHolder helper, PersonalTkConfigBean item)
        {
            bindItem(helper,item);
        }

        public MineProxyGridAdapter(@Nullable ArrayList<PersonalTkConfigBean> data)
        {
            super(R.layout.layout_cell_mine_proxy_area, data);
        }
        protected void bindItem(BaseViewHolder holder, PersonalTkConfigBean item)
        {
            // A non-empty image URL wins. Otherwise the picture loaded for an earlier item is
            // cleared and the item's resource id is set as the view background.
            AppCompatImageView imageView = holder.getView(R.id.imageView);
            if (!StringUtil.isEmpty(item.getImg()))
            {
                Glide.with(imageView.getContext()).load(item.getImg()).into(imageView);
            }else
            {
                Glide.clear(imageView);
                imageView.setBackgroundResource(item.getImgResourceId());
            }
            // When the item's text is empty, its name is used as the label.
            if (StringUtil.isEmpty(item.getText()))
            {
                holder.setText(R.id.tv_label, item.getName());
            }else
            {
                holder.setText(R.id.tv_label, item.getText());
            }
        }
    }
}
