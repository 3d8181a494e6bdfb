/*
 * Binds each sub word of a rank card to a chip built from the search-history item layout with the
 * flow-chip background. A tap is reported to one optional listener as the chip view and its
 * current adapter position, and the owner reads the word back through getItem.
 */
package com.dorvirix.shoppingguide.page.search0724.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1428309.R;
import com.dtk.lib_base.entity.SearchResultCardBean;

import java.util.List;

/**
 * The rank card's sub words, a chip each in a row.
 */
public class SearchCardSubRecAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    /**
     * Kept by reference with no setter, so changes to its content show only after the owner
     * notifies the adapter.
     */
    private final List<SearchResultCardBean.RankSearchWordSubCardBean> list;
    private OnSubItemClickListener onSubItemClickListener;

    public SearchCardSubRecAdapter(Context context, List<SearchResultCardBean.RankSearchWordSubCardBean> list) {
        this.context = context;
        this.list = list;
    }

    public SearchResultCardBean.RankSearchWordSubCardBean getItem(int position) {
        return list.get(position);
    }

    public void setOnSubItemClickListener(OnSubItemClickListener listener) {
        onSubItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.search_layout_modules_init_item_history, parent, false);
        // The history layout is reused with its background swapped for the flow-chip shape, the
        // same styling the result list gives its suggested-word chips.
        view.findViewById(R.id.linear_item_search_new_history_text_bac).setBackgroundResource(R.drawable.shape_search_new_flow_item_bg);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView.findViewById(R.id.tv_item_search_new_history_name)).setText(getItem(position).getWord());
        // The position is read at tap time rather than captured at bind. A holder no longer in the
        // adapter (NO_POSITION) reports nothing, and a missing listener ignores the tap.
        holder.itemView.setOnClickListener(v -> {
            if (onSubItemClickListener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                onSubItemClickListener.onSubItemClick(v, holder.getAdapterPosition());
            }
        });
    }

    public interface OnSubItemClickListener {
        void onSubItemClick(View itemView, int position);
    }
}
