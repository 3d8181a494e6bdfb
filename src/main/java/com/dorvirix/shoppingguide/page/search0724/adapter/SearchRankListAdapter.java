/*
 * Shows a numbered list of rank words, numbering each row from one by its position, and passes a
 * row tap with its adapter position to one optional listener. setData swaps the whole list and
 * redraws every row.
 */
package com.dorvirix.shoppingguide.page.search0724.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1428309.R;
import com.dtk.lib_base.entity.SearchRankBean;

import java.util.List;

/**
 * The hot rank of the tb pre-search page: its place and word per row.
 */
public class SearchRankListAdapter extends RecyclerView.Adapter<SearchRankListAdapter.RankViewHolder> {

    public interface OnRankItemClickListener {
        void onItemClick(View view, int position);
    }

    private final Context context;
    /**
     * Replaced wholesale by setData. It must not be null, as getItemCount reads its size.
     */
    private List<SearchRankBean> list;
    private OnRankItemClickListener onItemClickListener;

    public SearchRankListAdapter(Context context, List<SearchRankBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnRankItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public SearchRankBean getItem(int position) {
        return list.get(position);
    }

    public void setData(List<SearchRankBean> list) {
        this.list = list;
        // A full refresh, because the old and new lists can differ in both length and content.
        notifyDataSetChanged();
    }

    @Override
    public RankViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RankViewHolder(LayoutInflater.from(context).inflate(R.layout.search_item_rank, parent, false));
    }

    @Override
    public void onBindViewHolder(RankViewHolder holder, int position) {
        // The place is the position plus one, so the first row shows 1 and the tenth shows 10. It
        // follows list order, not any field of SearchRankBean.
        holder.num.setText(String.valueOf(position + 1));
        holder.word.setText(list.get(position).getWord());
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                // Position taken when tapped, so a row that has moved since binding reports where
                // it is now.
                onItemClickListener.onItemClick(v, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class RankViewHolder extends RecyclerView.ViewHolder {
        final TextView num;
        final TextView word;

        RankViewHolder(View itemView) {
            super(itemView);
            num = itemView.findViewById(R.id.tv_search_rank_num);
            word = itemView.findViewById(R.id.tv_search_rank_word);
        }
    }
}
