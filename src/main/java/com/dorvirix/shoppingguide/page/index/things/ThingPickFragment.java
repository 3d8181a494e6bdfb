/*
 * Shows one tab and one pager page per child category given in its arguments, plus a grid overlay
 * for jumping to any child, and reports page views to the stat tracker. newInstance packs the
 * arguments, and initView calls setupPages to unpack them. setupPages then builds the tab
 * navigator and an adapter that makes one ThingPickSubFragment per child, and it forwards pager
 * callbacks to the indicator. childList, pageName and biPath are shared by the tabs, the pager,
 * the overlay and trackEvent, so they have to be read from the arguments before anything else uses
 * them. The two public float-button methods only hand views to FloatButtonHelper.
 */
package com.dorvirix.shoppingguide.page.index.things;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dataoke.shoppingguide.app1428309.R;
import com.dorvirix.shoppingguide.util.FloatButtonHelper;
import com.dorvirix.shoppingguide.util.stat.event.track.EventStatTracker;
import com.dorvirix.shoppingguide.util.stat.event.track.StatEvent;
import com.dorvirix.shoppingguide.widget.TabLineIndicator;
import com.dorvirix.shoppingguide.widget.toast.ToastUtil;
import com.dtk.lib_base.ExtraKeys;
import com.dtk.lib_base.entity.ThingsCategoryBean;
import com.dtk.lib_base.mvp.BaseMvpFragment;
import com.dtk.lib_base.mvp.MvpPresenter;

import java.util.ArrayList;
import java.util.Properties;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class ThingPickFragment extends BaseMvpFragment {
    @Bind(R.id.sub_viewpager)
    ViewPager viewpager;
    @Bind(R.id.sub_indicator)
    MagicIndicator magicIndicator;
    @Bind(R.id.pop_line)
    View pop_line;
    @Bind(R.id.img_arrrow_choise)
    AppCompatImageView img_arrow;
    @Bind(R.id.tv_float_btn_num_current)
    TextView tvFloatBtnNumCurrent;
    @Bind(R.id.tv_float_btn_num_total)
    TextView tvFloatBtnNumTotal;
    @Bind(R.id.linear_float_btn_num)
    LinearLayout linearFloatBtnNum;
    @Bind(R.id.linear_float_btn_to_top)
    LinearLayout linearFloatBtnToTop;
    @Bind(R.id.relative_float_btn)
    RelativeLayout relativeFloatBtn;
    @Bind(R.id.img_pop_arrrow_choise)
    AppCompatImageView imgPopArrrowChoise;
    @Bind(R.id.user_pop_choice_things_category)
    LinearLayout user_pop_choice_things_category;
    @Bind(R.id.recycleView)
    RecyclerView recycleView;
    /**
     * Child categories shown as tabs, pages and grid cells, all in the same order. It stays null
     * until setupPages finds it in the arguments.
     */
    private ArrayList<ThingsCategoryBean.CategoriesBean.ChildBean> childList;

    /**
     * Both are read from the arguments in setupPages. pageName prefixes every tag and event name.
     */
    String pageName,parentId;
    /**
     * Event name of the selected page: pageName, then "_", then the child's name.
     */
    private String currentTag;
    /**
     * Stat page path: the biRoute argument, then "/", then pageName. For example, "home" and
     * "Phone" give "home/Phone". It is null if there were no arguments.
     */
    private String biPath;

    /**
     * These keys must match the ones read back in setupPages. Because the values live in the
     * fragment's arguments, they are still there when the fragment is recreated.
     */
    public static ThingPickFragment newInstance(String parentId, String pageName,String biRoute,ArrayList<ThingsCategoryBean.CategoriesBean.ChildBean> childList) {
        final Bundle args = new Bundle();
        final ThingPickFragment fragment = new ThingPickFragment();
        args.putParcelableArrayList(ExtraKeys.EXTRA_LIST,childList);
        args.putString("parentId", parentId);
        args.putString("name", pageName);
        args.putString("biRoute", biRoute);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Fills each cell of the overlay grid with one child's name. The rows come from the list given
     * to the constructor.
     */
    public class GridAdapter extends BaseQuickAdapter<ThingsCategoryBean.CategoriesBean.ChildBean, BaseViewHolder> {


        public GridAdapter(int layoutResId, ArrayList<ThingsCategoryBean.CategoriesBean.ChildBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ThingsCategoryBean.CategoriesBean.ChildBean item) {
            bindName(helper, item);
        }

        /**
         * 渲染名字
         *
         * @param helper
         * @param childBean
         */
        protected void bindName(BaseViewHolder helper, ThingsCategoryBean.CategoriesBean.ChildBean childBean) {
            // R.id.name must exist in the item layout given to the constructor, which
            // showCategoryPopup passes as user_item_text_things_category.
            TextView textView = helper.getView(R.id.name);
            textView.setText(childBean.getName());
        }
    }

    @Override
    protected MvpPresenter createPresenter() {
        return new MvpPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_things_pick_page;
    }

    /**
     * Reached through the ViewBinder's listener on the arrow. It opens the same overlay as the
     * listener set in initView.
     */
    @OnClick(R.id.img_arrrow_choise)
    void showPopw() {
        showCategoryPopup();
    }


    @Override
    protected void initView(View rootView) {
        img_arrow.setOnClickListener(v -> {
            showCategoryPopup();
        });
        // Everything that depends on the arguments is built here, after the bound views exist.
        setupPages();

    }


    private void setupPages() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            childList = bundle.getParcelableArrayList(ExtraKeys.EXTRA_LIST);
            parentId = bundle.getString("parentId");
            pageName = bundle.getString("name");
            // This is set before the first trackEvent call below, which reads biPath.
            biPath = bundle.getString("biRoute") + "/" + pageName;
        }
        if (childList != null) {
            // An empty list tracks nothing here, yet the code below still builds an empty tab
            // strip and pager.
            if (childList.size() > 0) {
                // Two events are sent on entry: one for the page itself and one for the first
                // child, which the pager shows first. For example, pageName "Phone" and first
                // child "Cases" give "Phone" and then "Phone_Cases".
                trackEvent(pageName);
                currentTag = pageName + "_" + childList.get(0).getName();
                trackEvent(currentTag);
            }
            // With six or fewer children the arrow and its word are hidden, so the tabs are the only
            // way to switch.
            if (childList.size() <= 6) {
                img_arrow.setVisibility(View.GONE);
                ((View) img_arrow.getParent()).setVisibility(View.GONE);
            }
            magicIndicator.setBackgroundColor(Color.WHITE);
            CommonNavigator commonNavigator = new CommonNavigator(getActivity());
            // The navigator asks this adapter for a count, a title for each index and one shared
            // indicator. All of these read childList, so its order is the tab order.
            commonNavigator.setAdapter(new CommonNavigatorAdapter() {
                @Override
                public int getCount() {
                    return childList.size();
                }

                @Override
                public IPagerTitleView getTitleView(Context context, int index) {
                    SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                    simplePagerTitleView.setNormalColor(context.getResources().getColor(R.color.color_category_level1_normal));
                    simplePagerTitleView.setSelectedColor(context.getResources().getColor(R.color.color_home_pick_ddq_ani_bac));
                    simplePagerTitleView.setText(childList.get(index).getName());
                    simplePagerTitleView.setTextSize(13f);
                    // index is the tab's position, which equals the pager page for the same child,
                    // so a tap on a tab selects that child's page.
                    simplePagerTitleView.setOnClickListener(v -> viewpager.setCurrentItem(index));
                    return simplePagerTitleView;
                }

                @Override
                public IPagerIndicator getIndicator(Context context) {
                    TabLineIndicator indicator = new TabLineIndicator(context);
                    indicator.setMode(TabLineIndicator.MODE_WRAP_CONTENT);
                    // The 2dp height and 8dp corner radius are converted to pixels for the current
                    // screen density.
                    indicator.setLineHeight(UIUtil.dip2px(context, 2.0));
                    indicator.setRoundRadius(UIUtil.dip2px(context, 8.0));
                    indicator.setStartInterpolator(new AccelerateInterpolator());
                    indicator.setEndInterpolator(new DecelerateInterpolator(2));
                    return indicator;
                }
            });
            magicIndicator.setNavigator(commonNavigator);
            // Keeps up to that many pages alive on each side of the current one. With the full
            // count, every page stays created once it has been made.
            viewpager.setOffscreenPageLimit(childList.size());
            // At this point currentTag is the first child's tag, or null when the list is empty.
            viewpager.setAdapter(new ThingPagerAdapter(getChildFragmentManager(), parentId, childList, currentTag,biPath,pageName));
            // The indicator is not attached to the pager by any other call, so each pager callback
            // is passed on to keep the tab strip in step.
            viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrollStateChanged(int state) {
                    magicIndicator.onPageScrollStateChanged(state);
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }

                @Override
                public void onPageSelected(int position) {
                    magicIndicator.onPageSelected(position);
                    // The tag is rebuilt on every selection, so returning to a page tracks it
                    // again.
                    if (childList != null && !childList.isEmpty()) {
                        currentTag = pageName + "_" + childList.get(position).getName();
                        trackEvent(currentTag);
                    }
                }
            });
        }
    }


    /**
     * Static, so it holds no reference to the fragment. It keeps its own references to the values
     * it needs to build pages.
     */
    private static class ThingPagerAdapter extends FragmentPagerAdapter {

        ArrayList<ThingsCategoryBean.CategoriesBean.ChildBean> childList;
        String parentId;
        String pageName;
        String biPath;
        String currentTag;

        public ThingPagerAdapter(FragmentManager fm, String parentId, ArrayList<ThingsCategoryBean.CategoriesBean.ChildBean> childList, String currentTag, String biPath, String pageName) {
            super(fm);
            this.childList = childList;
            this.parentId = parentId;
            this.currentTag = currentTag;
            this.biPath = biPath;
            this.pageName = pageName;
        }

        @Override
        public Fragment getItem(int position) {
            // Each page gets its own child's tag, e.g. "Phone_Cases". Each page's path
            // adds its child, e.g. "home/Phone" gives "home/Phone/Phone_Cases".
            return ThingPickSubFragment.newInstance(parentId, pageName + "_" + childList.get(position).getName(), biPath + "/" + pageName + "_" + childList.get(position).getName(), childList.get(position));
        }

        @Override
        public int getCount() {
            // Must agree with the navigator's getCount, which it does because both read the same
            // list.
            return childList.size();
        }


    }

    /**
     * 显示类目选择更多
     *
     */
    private void showCategoryPopup() {
        // A null list and an empty list both fall through to the toast instead of opening an empty
        // grid.
        if (childList != null && childList.size() != 0) {
            user_pop_choice_things_category.setVisibility(View.VISIBLE);
            // A new adapter and layout manager are built each time the overlay opens.
            GridAdapter adapter = new GridAdapter(R.layout.user_item_text_things_category, childList);
            // Four columns: for example, ten children fill rows of 4, 4 and 2.
            GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 4, LinearLayoutManager.VERTICAL, false);
            recycleView.setLayoutManager(layoutManager);
            recycleView.setAdapter(adapter);
            // Grid positions equal pager positions because both come from childList. A tap closes
            // the overlay and switches to that child's page.
            adapter.setOnItemClickListener((adapter1, view, position) -> {
                user_pop_choice_things_category.setVisibility(View.GONE);
                viewpager.setCurrentItem(position);
            });
        } else {
            // A short toast saying there is no data to filter.
            ToastUtil.showShort("暂无筛选数据");
        }

    }

    @OnClick(R.id.img_pop_arrrow_choise)
    void dissmissChoise() {
        user_pop_choice_things_category.setVisibility(View.GONE);
    }

    public void setFloatBtnVisible(int index) {
        // FloatButtonHelper decides how the counter block and the back-to-top block change for
        // this index.
        FloatButtonHelper.switchFloatButton(index, linearFloatBtnNum, linearFloatBtnToTop);
    }

    public void updateFloatButtons(int index, int itemCount, RecyclerView rv) {
        FloatButtonHelper.updateFloatButton(index, "0", itemCount, relativeFloatBtn,
                tvFloatBtnNumCurrent, tvFloatBtnNumTotal,
                linearFloatBtnToTop, rv);
        // After the update, this switch is always called with 0, whatever index was passed in.
        FloatButtonHelper.switchFloatButton(0, linearFloatBtnNum, linearFloatBtnToTop);
    }

    private void trackEvent(String eventName) {
        // Null or empty names are dropped before an event is built. For example, a null pageName
        // from missing arguments is never sent.
        if (TextUtils.isEmpty(eventName)) return;
        final StatEvent event = new StatEvent();
        event.setAction("click");
        event.setEventName(eventName);
        // biPath is read at call time, so it has to be set before the first call, as setupPages
        // does.
        event.setPagePath(biPath);
        event.setEventType("material");
        // The event is sent with an empty property set.
        event.setProperties(new Properties());
        // Nothing is sent when getActivity() returns null.
        if (getActivity() != null) {
            EventStatTracker.trackEvent(getActivity().getApplicationContext(), event.getAction(), event.getEventName(), event.getPagePath(), event.getEventType(), event.getProperties());
        }
    }

}
