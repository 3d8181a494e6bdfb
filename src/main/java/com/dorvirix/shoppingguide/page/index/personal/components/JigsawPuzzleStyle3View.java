/*
 * Shows up to three banner images from one home-pick module in fixed image slots and turns a tap
 * on a slot into a tracked click event followed by a navigation. bindData parses the module's JSON
 * into MTopBannerData. When there is at least one banner, it pairs the banners with img1, img2 and
 * img3 in order, loading each image and setting a click listener on its slot. Each listener builds
 * a StatEvent, sends it to EventStatTracker and passes the banner's jump target to
 * BrandJumpHelper. setBackgroundColor paints the inner root layout rather than this frame.
 */
package com.dorvirix.shoppingguide.page.index.personal.components;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app1428309.R;
import com.dorvirix.shoppingguide.page.index.home.obj.HomePickData;
import com.dorvirix.shoppingguide.page.index.home.obj.MTopBannerData;
import com.dorvirix.shoppingguide.util.jump.helper.BrandJumpHelper;
import com.dorvirix.shoppingguide.util.stat.event.track.EventStatTracker;
import com.dorvirix.shoppingguide.util.stat.event.track.StatEvent;
import com.dtk.lib_base.entity.JumpBean;
import com.dtk.lib_view.imageview.SuperDraweeView;
import com.dtk.lib_view.imageview.ImageLoader;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class JigsawPuzzleStyle3View extends FrameLayout
{
    @Bind(R.id.img1)
    SuperDraweeView img1;
    @Bind(R.id.img2)
    SuperDraweeView img2;
    @Bind(R.id.img3)
    SuperDraweeView img3;

    private int pickIndex;
    private Context context;
    private Activity activity;
    private HomePickData homePickData;
    private String moduleTitle, moduleDataJson;
    private MTopBannerData bannerData;
    @Bind(R.id.root)
    LinearLayout root;

    public JigsawPuzzleStyle3View(@NonNull Context context)
    {
        this(context, null);
    }

    public JigsawPuzzleStyle3View(@NonNull Context context, @Nullable AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public JigsawPuzzleStyle3View(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView()
    {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_index_home_pick_modules_jigsaw_puzzle_style3, this, true);
        ButterKnife.bind(this);
        context = getContext().getApplicationContext();
        // The view's own context must be an Activity, or construction throws a ClassCastException.
        // The activity starts the jumps, while image loading and tracking use the application
        // context.
        activity = (Activity) getContext();
    }

    public void bindData(HomePickData data, int pickIndex)
    {
        this.pickIndex = pickIndex;
        homePickData = data;
        // Reading or parsing failures are swallowed, including a null data argument. bannerData
        // then keeps the value from the previous bind, which is null on the first call.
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
        if (bannerData != null && (bannerData.getBannerItemList() != null && !bannerData.getBannerItemList().isEmpty()))
        {
            List<SuperDraweeView> superDraweeViewList = new ArrayList<>();
            superDraweeViewList.add(img1);
            superDraweeViewList.add(img2);
            superDraweeViewList.add(img3);
            // Banners and slots are matched by index. With five banners, items 0 to 2 fill img1 to
            // img3 and items 3 and 4 are ignored. With one banner, only img1 is touched, and img2
            // and img3 keep any image and listener from an earlier bind.
            for (int i = 0; i < bannerData.getBannerItemList().size(); i++)
            {
                if (i < superDraweeViewList.size())
                {
                    MTopBannerData.BannerItem bannerItem = bannerData.getBannerItemList().get(i);
                    ImageLoader.getInstance(context).loadRoundImage(bannerItem.getBannerImgUrl(), superDraweeViewList.get(i), 0f);
                    // This copy of the loop index exists because the lambda can only capture
                    // effectively final locals. It fixes the slot number reported in the event
                    // name.
                    int finalI = i;
                    superDraweeViewList.get(i).setOnClickListener(view ->
                    {
                        JumpBean jumpBean = bannerItem.getJumpBean();
                        // Tapping a banner that has no jump target sends no event and starts no
                        // navigation.
                        if (jumpBean != null)
                        {
                            int jumpType = jumpBean.getJump_type();
                            StatEvent event = new StatEvent();
                            event.setAction("click");
                            // The event name is the fixed prefix plus the 1-based slot, so a tap
                            // on img2 reports suffix "2". The route passed to the jump is built
                            // from this name and the page path.
                            event.setEventName("首页轮播banner".concat(String.valueOf(finalI + 1)));
                            event.setPagePath("首页/首页顶部分类1");
                            Properties properties = new Properties();
                            // A goods-detail jump stores only the jump value under "gid". Any
                            // other type takes the Properties that EventStatTracker returns after
                            // filling them from the jump bean.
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
                    });
                }
            }
        }
    }

    @Override
    public void setBackgroundColor(int color)
    {
        root.setBackgroundColor(color);
    }
}
