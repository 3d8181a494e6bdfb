/*
 * Shows the banners of one home-pick module in a vertical staggered grid and turns a tap on a
 * banner into a tracked click event followed by a navigation. bindData parses the module's JSON
 * into MTopBannerData. Only when that gives at least one banner does it install a fresh layout
 * manager and DetailsStillsAdapter, passing the raw module data and the span count on to the
 * adapter. The adapter reports taps back through a listener, which builds a StatEvent, sends it to
 * EventStatTracker and hands the jump target to BrandJumpHelper.
 */
package com.dorvirix.shoppingguide.page.index.personal.components;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app1428309.R;
import com.dorvirix.shoppingguide.page.index.home.adapter.vh.pick.grid.DetailsStillsAdapter;
import com.dorvirix.shoppingguide.page.index.home.adapter.vh.pick.grid.GridSpacingItemDecoration;
import com.dorvirix.shoppingguide.page.index.home.obj.HomePickData;
import com.dorvirix.shoppingguide.page.index.home.obj.MTopBannerData;
import com.dorvirix.shoppingguide.util.jump.helper.BrandJumpHelper;
import com.dorvirix.shoppingguide.util.stat.event.track.EventStatTracker;
import com.dorvirix.shoppingguide.util.stat.event.track.StatEvent;
import com.dtk.lib_base.entity.JumpBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Properties;

public class JigsawPuzzleStyle2View extends FrameLayout
{
    @Bind(R.id.recycerview)
    RecyclerView recyclerView;

    private int pickIndex;
    private Context context;
    private Activity activity;
    private HomePickData homePickData;
    private String moduleTitle, moduleDataJson;
    private MTopBannerData bannerData;
    private int spanCount;
    /**
     * Ensures only one spacing decoration is ever added. The decoration is built with the span
     * count of the first bindData call and stays attached even if later calls pass a different
     * span count.
     */
    private GridSpacingItemDecoration spacingDecoration;
    @Bind(R.id.root)
    LinearLayout root;

    public JigsawPuzzleStyle2View(@NonNull Context context)
    {
        this(context, null);
    }

    public JigsawPuzzleStyle2View(@NonNull Context context, @Nullable AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public JigsawPuzzleStyle2View(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView()
    {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_index_home_pick_modules_jigsaw_puzzle_style2_gridview, this, true);
        ButterKnife.bind(this);
        context = getContext().getApplicationContext();
        // The view's own context must be an Activity, or construction fails with a
        // ClassCastException. The activity is used to start jumps, while tracking and the adapter
        // use the application context.
        activity = (Activity) getContext();
    }

    public void bindData(HomePickData data, int spanCount)
    {
        this.spanCount = spanCount;
        homePickData = data;
        // Any failure while reading or parsing is swallowed, including a null data argument.
        // bannerData then keeps whatever an earlier bind left in it, which is null on the first
        // call.
        try
        {
            moduleTitle = homePickData.getModuleTitle();
            moduleDataJson = homePickData.getModuleDataJsonStr();
            bannerData = new Gson().fromJson(moduleDataJson, new TypeToken<MTopBannerData>()
            {
            }.getType());
        } catch (Exception e)
        {
        }
        // With no parsed data or an empty banner list, the grid is left exactly as it was, with no
        // layout manager or adapter change.
        if (bannerData != null && (bannerData.getBannerItemList() != null && !bannerData.getBannerItemList().isEmpty()))
        {
            StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            DetailsStillsAdapter adapter = new DetailsStillsAdapter(context);
            recyclerView.setAdapter(adapter);
            if (spacingDecoration == null)
            {
                spacingDecoration = new GridSpacingItemDecoration(spanCount, 0, true);
                recyclerView.addItemDecoration(spacingDecoration);
            }
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setHasFixedSize(true);
            // The adapter receives the whole HomePickData, not the parsed bannerData, so
            // bannerData here only decides whether the grid is set up at all.
            adapter.setData(data, spanCount);
            adapter.setOnBannerClickListener(new DetailsStillsAdapter.OnBannerClickListener()
            {
                @Override
                public void onBannerClick(MTopBannerData.BannerItem bannerItem, int pos)
                {
                    JumpBean jumpBean = bannerItem.getJumpBean();
                    // A banner without a jump target does nothing when tapped: no event is sent
                    // and no navigation happens.
                    if (jumpBean != null)
                    {
                        int jumpType = jumpBean.getJump_type();
                        StatEvent event = new StatEvent();
                        event.setAction("click");
                        // The name is the fixed prefix followed by the 1-based position, so the
                        // banner at pos 0 gets the suffix "1". The same name goes into the route
                        // built below.
                        event.setEventName("首页轮播banner".concat(String.valueOf(pos + 1)));
                        event.setPagePath("首页/首页顶部分类1");
                        Properties properties = new Properties();
                        // A goods-detail jump records only the jump value under "gid". Every other
                        // jump type lets EventStatTracker fill in the properties from the jump
                        // bean, and the Properties object it returns is the one used.
                        if (jumpType == BrandJumpHelper.TYPE_GOODS_DETAIL)
                        {
                            // 商品详情
                            event.setEventType("goods");
                            properties.put("gid", jumpBean.getJump_value());
                        } else
                        {
                            // 普通页面
                            event.setEventType("normal");
                            properties = EventStatTracker.putJumpProperties(properties, jumpBean);
                        }
                        event.setProperties(properties);
                        EventStatTracker.trackEvent(context, event.getAction(), event.getEventName(), event.getPagePath(), event.getEventType(), event.getProperties());
                        String eventRoute = EventStatTracker.buildPath(false, event.getPagePath(), event.getEventName());
                        BrandJumpHelper.jump(activity, jumpBean, eventRoute);
                    }
                }
            });
        }
    }

    @Override
    public void setBackgroundColor(int color)
    {
        root.setBackgroundColor(color);
    }
}
