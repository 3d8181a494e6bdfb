/*
 * Lays out a search result list as its items plus one trailing status row. getItemViewType takes
 * each item's own type, turns goods into TYPE_GOODS_GRID while grid mode is on, and gives the
 * extra position TYPE_STATUS. onCreateViewHolder inflates a layout per type, building the status
 * row in code. onBindViewHolder fills the row and routes taps to four optional listeners: goods,
 * activity filter, brand and suggested word. The item list is edited in place; setLoadStatus
 * redraws only the status row, while data and mode changes redraw everything.
 */
package com.dorvirix.shoppingguide.page.search0724.adapter;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1428309.R;
import com.dorvirix.shoppingguide.page.search0724.bean.SearchResultListItem;
import com.dorvirix.shoppingguide.util.display.ScreenUtil;
import com.dtk.lib_base.entity.SearchResultBrandBean;
import com.dtk.lib_base.entity.SearchResultGoodsBean;
import com.dtk.lib_view.imageview.ImageLoader;
import com.dtk.lib_view.imageview.SuperDraweeView;

import java.text.DecimalFormat;
import java.util.List;

/**
 * The rows of a search's result list (the activity filter, brands, suggested words, goods) and, at
 * the end, the load status: 0 loading, 3 more to load, 4 loading more failed, 16 and 17 all is
 * there; a list without goods shows the empty state instead. Goods are rows in the list mode and
 * half-width cells (TYPE_GOODS_GRID) in the grid mode.
 */
public class SearchResultListAdapterTb extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Public, unlike TYPE_STATUS. It is returned only for goods items, and only while gridMode is
     * on.
     */
    public static final int TYPE_GOODS_GRID = 1004;
    /**
     * Type of the extra row after the last item; no list item carries it.
     */
    private static final int TYPE_STATUS = 1006;
    /**
     * Drops trailing zeros and keeps at most two decimals: 12.50 prints as 12.5, 9.0 as 9 and
     * 3.456 as 3.46.
     */
    private static final DecimalFormat NUMBER = new DecimalFormat("0.##");

    private final Activity activity;
    /**
     * The caller's own list object, cleared and filled in place by setData and addData.
     */
    private final List<SearchResultListItem> list;
    private boolean gridMode;
    /**
     * The status code shown in the trailing row. It is 0 until set, so a new adapter's status row
     * starts out showing the loading text.
     */
    private int loadStatus;
    private OnItemClickListener onItemClickListener;
    private OnActivityFilterListener onActivityFilterListener;
    private OnBrandClickListener onBrandClickListener;
    private OnSearchWordClickListener onSearchWordClickListener;

    public SearchResultListAdapterTb(Activity activity, List<SearchResultListItem> list, boolean gridMode) {
        this.activity = activity;
        this.list = list;
        this.gridMode = gridMode;
    }

    public SearchResultListItem getItem(int position) {
        return list.get(position);
    }

    public void setData(List<SearchResultListItem> items) {
        // Cleared before copying, so a null list leaves only the status row.
        list.clear();
        if (items != null) {
            list.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void addData(List<SearchResultListItem> items) {
        // Appends to the current items; unlike setData, it does not accept null.
        list.addAll(items);
        notifyDataSetChanged();
    }

    public void setLoadStatus(int loadStatus) {
        this.loadStatus = loadStatus;
        // The status row sits at index list.size(), one past the last item, so only that row is
        // rebound.
        notifyItemChanged(list.size());
    }

    public int getLoadStatus() {
        return loadStatus;
    }

    public void setGridMode(boolean gridMode) {
        this.gridMode = gridMode;
        // Every goods row changes view type, so the whole list must rebind.
        notifyDataSetChanged();
    }

    /** How many goods the list has down to the row at position (the row included). */
    public int getGoodsCount(int position) {
        // Counts the items that have a goods bean, from index 0 up to and including position. The
        // i < list.size() bound lets a position past the end, such as the status row, count every
        // goods item. For [activity, brand, goods, goods], position 2 gives 1 and position 4 gives
        // 2.
        int count = 0;
        for (int i = 0; i <= position && i < list.size(); i++) {
            if (list.get(i).getGoodsBean() != null) {
                count++;
            }
        }
        return count;
    }

    @Override
    public int getItemCount() {
        // One more than the item count for the status row, so even an empty list has one row.
        return list.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Checked first, because list.get(list.size()) would be out of range.
        if (position == list.size()) {
            return TYPE_STATUS;
        }
        int type = list.get(position).getType();
        // Only goods follow the mode; activity, brand and word rows keep the same type in both
        // modes.
        return type == SearchResultListItem.TYPE_GOODS && gridMode ? TYPE_GOODS_GRID : type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view;
        switch (viewType) {
            case TYPE_STATUS:
                // Built in code, full width, centered, with 14dp of padding above and below.
                TextView status = new TextView(parent.getContext());
                status.setGravity(Gravity.CENTER);
                status.setTextColor(ContextCompat.getColor(activity, R.color.search_text_light));
                status.setPadding(0, ScreenUtil.dp2px(14d), 0, ScreenUtil.dp2px(14d));
                status.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                view = status;
                break;
            case SearchResultListItem.TYPE_ACTIVITY:
                view = inflater.inflate(R.layout.search_item_result_activity, parent, false);
                break;
            case SearchResultListItem.TYPE_BRAND:
                view = inflater.inflate(R.layout.search_item_result_brand, parent, false);
                break;
            case SearchResultListItem.TYPE_WORDS:
                view = inflater.inflate(R.layout.search_item_result_words, parent, false);
                break;
            case TYPE_GOODS_GRID:
                view = inflater.inflate(R.layout.search_item_result_goods_grid, parent, false);
                break;
            default:
                // Goods in list mode, and any other type not handled above, use the nine-goods
                // row.
                view = inflater.inflate(R.layout.item_nine_goods, parent, false);
                break;
        }
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        View view = holder.itemView;
        switch (getItemViewType(position)) {
            case TYPE_STATUS:
                ((TextView) view).setText(statusText());
                break;
            case SearchResultListItem.TYPE_ACTIVITY:
                CheckBox box = view.findViewById(R.id.cb_search_result_activity);
                // The old listener is removed before setChecked, so setting a recycled box's state
                // doesn't report a filter change. Only the user's own toggle reaches
                // onActivityFilter.
                box.setOnCheckedChangeListener(null);
                box.setChecked(getItem(position).isActivitySelected());
                box.setOnCheckedChangeListener((button, checked) -> {
                    if (onActivityFilterListener != null) {
                        onActivityFilterListener.onActivityFilter(checked);
                    }
                });
                break;
            case SearchResultListItem.TYPE_BRAND:
                final SearchResultBrandBean brand = getItem(position).getBrandBean();
                ImageLoader.getInstance(activity).load(brand.getBrand_logo(), (SuperDraweeView) view.findViewById(R.id.img_search_result_brand));
                ((TextView) view.findViewById(R.id.tv_search_result_brand)).setText(brand.getBrand_name());
                // The click reports the brand captured at this bind, not a position looked up at
                // tap time.
                view.setOnClickListener(v -> {
                    if (onBrandClickListener != null) {
                        onBrandClickListener.onBrandClick(brand);
                    }
                });
                break;
            case SearchResultListItem.TYPE_WORDS:
                LinearLayout words = view.findViewById(R.id.linear_search_result_words);
                // A recycled row still holds the chips from its last bind, so they are removed
                // before the new ones are added.
                words.removeAllViews();
                for (final String word : getItem(position).getWords()) {
                    View chip = LayoutInflater.from(activity).inflate(R.layout.search_layout_modules_init_item_history, words, false);
                    // Same history layout and flow-chip background as the rank card's sub-word
                    // chips.
                    chip.findViewById(R.id.linear_item_search_new_history_text_bac).setBackgroundResource(R.drawable.shape_search_new_flow_item_bg);
                    ((TextView) chip.findViewById(R.id.tv_item_search_new_history_name)).setText(word);
                    chip.setOnClickListener(v -> {
                        if (onSearchWordClickListener != null) {
                            onSearchWordClickListener.onSearchWordClick(word);
                        }
                    });
                    words.addView(chip);
                }
                break;
            // Binds both goods view types, so the grid cell layout is read through the same view
            // ids as the list row.
            default:
                SearchResultGoodsBean goods = getItem(position).getGoodsBean();
                ImageLoader.getInstance(activity).load(goods.getImage(), (SuperDraweeView) view.findViewById(R.id.img_nine_goods));
                ((TextView) view.findViewById(R.id.tv_nine_goods_title)).setText(goods.getTitle());
                ((TextView) view.findViewById(R.id.tv_nine_goods_price)).setText("¥" + NUMBER.format(goods.getPrice()));
                TextView coupon = view.findViewById(R.id.tv_nine_goods_coupon);
                coupon.setText("券 " + NUMBER.format(goods.getCoupon_value()) + "元");
                // INVISIBLE rather than GONE, so a goods item without a coupon keeps the row's
                // spacing. A coupon value of 0 or less hides it.
                coupon.setVisibility(goods.getCoupon_value() > 0 ? View.VISIBLE : View.INVISIBLE);
                ((TextView) view.findViewById(R.id.tv_nine_goods_sales)).setText("已售 " + goods.getSell_num());
                view.setOnClickListener(v -> {
                    // The position is read at tap time; NO_POSITION means the holder has been
                    // removed, and the tap is dropped.
                    if (onItemClickListener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                        onItemClickListener.onItemClick(v, holder.getAdapterPosition());
                    }
                });
                break;
        }
    }

    private int statusText() {
        // Any status but loading shows the empty text when the list holds no goods at all; brand,
        // word and activity rows don't count as goods. For example, status 3 over a list with only
        // an activity row shows search_result_empty.
        if (loadStatus != 0 && getGoodsCount(list.size()) == 0) {
            return R.string.search_result_empty;
        }
        switch (loadStatus) {
            case 0:
                return R.string.load_status_loading;
            case 3:
                return R.string.search_result_more;
            case 4:
                return R.string.search_result_more_failed;
            // 16, 17 and any code not listed above show the no-more text.
            default:
                return R.string.search_result_no_more;
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnActivityFilterListener(OnActivityFilterListener listener) {
        onActivityFilterListener = listener;
    }

    public void setOnBrandClickListener(OnBrandClickListener listener) {
        onBrandClickListener = listener;
    }

    public void setOnSearchWordClickListener(OnSearchWordClickListener listener) {
        onSearchWordClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View itemView, int position);
    }

    public interface OnActivityFilterListener {
        void onActivityFilter(boolean isSelected);
    }

    public interface OnBrandClickListener {
        void onBrandClick(SearchResultBrandBean bean);
    }

    public interface OnSearchWordClickListener {
        void onSearchWordClick(String word);
    }
}
