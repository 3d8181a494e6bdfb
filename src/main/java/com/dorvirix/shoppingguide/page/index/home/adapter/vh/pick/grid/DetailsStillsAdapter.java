package com.dorvirix.shoppingguide.page.index.home.adapter.vh.pick.grid;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dorvirix.shoppingguide.page.index.home.obj.HomePickData;
import com.dorvirix.shoppingguide.page.index.home.obj.MTopBannerData;
import com.dtk.lib_view.imageview.ImageLoader;
import com.dtk.lib_view.imageview.SuperDraweeView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * The banners of a module in a grid: one picture each, as wide as its column and half as high
 * (a full-width one when the module is one column). A tap reports the banner and its position.
 */
public class DetailsStillsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnBannerClickListener {
        void onBannerClick(MTopBannerData.BannerItem bannerItem, int pos);
    }

    private final Context context;
    private List<MTopBannerData.BannerItem> items = new ArrayList<>();
    private int spanCount = 1;
    private OnBannerClickListener listener;

    public DetailsStillsAdapter(Context context) {
        this.context = context;
    }

    public void setData(HomePickData data, int spanCount) {
        MTopBannerData banners = new Gson().fromJson(data.getModuleDataJsonStr(), MTopBannerData.class);
        items = banners == null || banners.getBannerItemList() == null ? new ArrayList<>() : banners.getBannerItemList();
        this.spanCount = Math.max(1, spanCount);
        notifyDataSetChanged();
    }

    public void setOnBannerClickListener(OnBannerClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SuperDraweeView image = new SuperDraweeView(parent.getContext());
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image.setBackgroundColor(0xFFFFE4D6);
        int height = context.getResources().getDisplayMetrics().widthPixels / spanCount / 2;
        image.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        return new RecyclerView.ViewHolder(image) { };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MTopBannerData.BannerItem item = items.get(position);
        ImageLoader.getInstance(context).load(item.getBannerImgUrl(), (SuperDraweeView) holder.itemView);
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onBannerClick(item, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
