/*
 * Hosts the brand column screen. It wires the views, enlarges the header for the status bar and
 * hands loading to a BrandActivityPresenter. That presenter reads the tab strip, pager, title and
 * header image back through the BrandView getters. Progress comes back through showLoading,
 * hideLoading, onError and showEmpty, which switch loadStatusView's state, and the retry button
 * reruns presenter.loadData. The share icon fetches share content asynchronously, then opens a
 * dialog whose chosen item picks a channel. The pager and several float-button views are kept in
 * static fields filled during onCreate.
 */
package com.dorvirix.shoppingguide.page.brand;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.dataoke.shoppingguide.app1428309.R;
import com.dorvirix.shoppingguide.base.BaseFgActivity;
import com.dorvirix.shoppingguide.page.brand.presenter.BrandActivityPresenter;
import com.dorvirix.shoppingguide.page.brand.presenter.BrandPresenter;
import com.dorvirix.shoppingguide.helper.ShareHelper;
import com.dorvirix.shoppingguide.util.analytics.page.PageStatistics;
import com.dorvirix.shoppingguide.util.display.ClipboardUtil;
import com.dorvirix.shoppingguide.util.display.ScreenUtil;
import com.dorvirix.shoppingguide.widget.HackyViewPager;
import com.dorvirix.shoppingguide.widget.dialog.CommonShareDialogFragment;
import com.dorvirix.shoppingguide.widget.toast.ToastUtil;
import com.dtk.lib_base.entity.ShareContentBean;
import com.dtk.lib_base.util.StatusBarUtil;
import com.dtk.lib_view.loadstatusview.LoadStatusView;
import com.dtk.lib_view.tablayout.CustomTabLayout;
import com.dtk.share.ShareSdk;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class BrandActivity extends BaseFgActivity implements
        BrandView {

    /**
     * Must be set before initView runs, since initView and the retry listener call loadData on it
     * without a null check.
     */
    private BrandPresenter presenter;
    /**
     * Placeholder text only; initView overwrites it with the intent_title extra before it is ever
     * displayed.
     */
    private String title = "Title";

    @Bind(R.id.ll_title_bar)
    LinearLayout llTitleBar;
    @Bind(R.id.linear_left_back)
    LinearLayout linear_left_back;
    @Bind(R.id.linear_brand_top_base)
    LinearLayout linear_brand_top_base;

    @Bind(R.id.load_status_view)
    LoadStatusView loadStatusView;
    @Bind(R.id.tab)
    FrameLayout tab;
    /**
     * Not bound by annotation because it sits inside a layout inflated into tab at runtime, so it
     * stays null until initView looks it up.
     */
    private CustomTabLayout tabLayout;
    /**
     * Static and public, so every caller sees the pager of whichever BrandActivity last ran
     * onCreate; it is null before the first onCreate.
     */
    public static HackyViewPager viewPager;

    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.img_top_bar)
    ImageView img_top_bar;

    /**
     * The float-button views are static too. Each onCreate overwrites them, and the static getters
     * below return them as they are, possibly null.
     */
    private static LinearLayout floatToTopLayout;

    private static TextView floatNumCurrent, floatNumTotal;

    private static LinearLayout floatNumLayout;
    private static RelativeLayout relativeFloatBtn;

    /**
     * These static getters let other classes reach the current float-button views without holding
     * a BrandActivity instance.
     */
    public static RelativeLayout getRelativeFloatBtn() {
        return relativeFloatBtn;
    }

    public static LinearLayout getFloatNumLayout() {
        return floatNumLayout;
    }

    public static TextView getFloatNumCurrent() {
        return floatNumCurrent;
    }

    public static TextView getFloatNumTotal() {
        return floatNumTotal;
    }

    public static LinearLayout getFloatToTopLayout() {
        return floatToTopLayout;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_brand;
    }

    @Override
    public void initPresenter() {
        // Passes this activity as the view, so the presenter reaches the tab strip, pager, title
        // and header image through the BrandView getters.
        presenter = new BrandActivityPresenter(this);
    }

    @Override
    public void closePage() {
        // Also reached from onClick when the back area is tapped.
        finish();
    }

    /**
     * this function is :分享按钮点击事件
     */
    @OnClick(R.id.image_share)
    void share() {
        // Requests share content with fixed arguments identifying this screen. The lambda runs
        // once content arrives and hands it to shareContent, which opens the dialog.
        ShareHelper.getInstance().loadShareContent(getApplicationContext(),
                ShareHelper.SHARE_TYPE,
                ShareHelper.SHARE_FROM,
                "4",
                "BrandColumn",
                contentBean -> shareContent(contentBean));
    }

    @Override
    public BaseFgActivity getActivity() {
        return this;
    }

    @Override
    protected void initTopBar() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These look-ups follow super.onCreate, which has to have set the content view already or
        // each of them returns null.
        viewPager=findViewById(R.id.viewpager);
        floatNumCurrent=findViewById(R.id.tv_float_btn_num_current);
        floatNumTotal=findViewById(R.id.tv_float_btn_num_total);
        floatNumLayout=findViewById(R.id.linear_float_btn_num);
        floatToTopLayout=findViewById(R.id.linear_float_btn_to_top);
        relativeFloatBtn=findViewById(R.id.relative_float_btn);
        // Adapts the title bar to the status bar before the header heights are enlarged below.
        StatusBarUtil.adaptStatusBar(this,llTitleBar,true);
        // From API 21 on, the header block and the header image each grow by the status bar
        // height; for example, a 200 px header with a 63 px status bar becomes 263 px.
        if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.LOLLIPOP) {
            int statusBarHeight = ScreenUtil.getStatusBarHeight();
            // The casts require both views to sit directly in a RelativeLayout; any other parent
            // type throws ClassCastException here.
            RelativeLayout.LayoutParams llp = (RelativeLayout.LayoutParams) linear_brand_top_base.getLayoutParams();
            llp.height = llp.height + statusBarHeight;
            // The modified params are set back so the new height takes effect in the next layout
            // pass.
            linear_brand_top_base.setLayoutParams(llp);

            RelativeLayout.LayoutParams ivp = (RelativeLayout.LayoutParams) img_top_bar.getLayoutParams();
            ivp.height = ivp.height + statusBarHeight;
            img_top_bar.setLayoutParams(ivp);
        }

    }

    @Override
    protected void beforeInit() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // intent comes from the base class. A missing extra yields null, which the TextView shows
        // as empty text.
        title = intent.getStringExtra("intent_title");
        tv_title.setText(title);
        // The activity handles this click itself; onClick routes the id to closePage.
        linear_left_back.setOnClickListener(this);
        // Registered before the first loadData, so a failure on that very first load already
        // offers a working retry.
        initRetryListener();

        // Inflated with attachToRoot false and then added explicitly, so the inflated root keeps
        // the layout params generated for tab.
        tab.addView(LayoutInflater.from(
                        getApplicationContext()).inflate(
                R.layout.layout_indicator_custom_tab_brand,
                tab,
                false));

        // Searched within tab, where the custom tab layout was just added.
        tabLayout = tab.findViewById(R.id.custom_smart_text_tab);
        tabLayout.setTabTextSize(15.0f,15.0f);

        // Runs last, after tabLayout is assigned, so getTabLayout returns the tab strip by the
        // time the presenter starts.
        presenter.loadData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Records the visit with an empty page name on every resume, including returns from other
        // screens.
        PageStatistics.recordPage(getApplicationContext(),"");
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onClick(View v) {
        // Only the back area is handled; clicks from other views fall through and do nothing.
        switch (v.getId()) {
            case R.id.linear_left_back:
                closePage();
                break;
        }
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public TextView getTitleView() {
        return tv_title;
    }

    @Override
    public ImageView getTopBarImage() {
        return img_top_bar;
    }

    /**
     * msg is ignored; only the state view switches to its loading display.
     */
    @Override
    public void showLoading(String msg) {
        // The null check covers calls that arrive after unbind has cleared the bound fields.
        if (loadStatusView != null) {
            loadStatusView.showLoading();
        }
    }

    @Override
    public void hideLoading() {
        if (loadStatusView != null) {
            loadStatusView.showContent();
        }
    }

    @Override
    public void onError(Throwable e) {
        if (loadStatusView != null) {
            loadStatusView.showError();
        }
    }

    @Override
    public void showEmpty() {
        if (loadStatusView != null) {
            loadStatusView.showEmpty();
        }
    }

    /**
     * Retry reruns the same full loadData that initView starts with.
     */
    @Override
    public void initRetryListener() {
        if (loadStatusView != null) {
            loadStatusView.setRetryClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.loadData();
                }
            });
        }
    }


    /**
     * this function is :分享内容事件
     */
    private void shareContent(ShareContentBean bean) {
        // Shows the share dialog, then reacts to the chosen item. Depending on the item, it
        // downloads bean's image and hands it to the share SDK, copies the short URL, or shares
        // title plus URL. Values of which other than 1, 2, 3, 4 and 7 match no case and do
        // nothing.
        CommonShareDialogFragment shareFragment = CommonShareDialogFragment.newInstance();
        shareFragment.show(getSupportFragmentManager(), "CommonShareDialogFragment");
        // The listener is attached right after show, and the dialog reports the chosen item as an
        // int.
        shareFragment.setOnShareItemListener(
                which -> {
                    switch (which) {
                        case 1:
                            // Case 1 requests bean's image as a bitmap and calls shareWeb only
                            // once it has loaded, passing the short URL, title, abstract and
                            // bitmap. Glide.with ties the request to this activity's lifecycle, so
                            // a request still pending when the activity is destroyed never reaches
                            // shareWeb.
                            Glide.with(BrandActivity.this)
                                    .load(bean.getImg())
                                    .asBitmap()
                                    .into(new SimpleTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                            // Every callback of this share listener is empty, so
                                            // start, success, error and cancel give no feedback on
                                            // this screen.
                                            ShareSdk.getInstance().shareWeb(BrandActivity.this,
                                                    SHARE_MEDIA.QQ,
                                                    bean.getShortUrl(),
                                                    bean.getTitle(),
                                                    bean.getAbs(),
                                                    resource,
                                                    new UMShareListener() {
                                                        @Override
                                                        public void onStart(SHARE_MEDIA share_media) {

                                                        }

                                                        @Override
                                                        public void onResult(SHARE_MEDIA share_media) {

                                                        }

                                                        @Override
                                                        public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                                                        }

                                                        @Override
                                                        public void onCancel(SHARE_MEDIA share_media) {

                                                        }
                                                    });

                                        }

                                        @Override
                                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                            // When the image download fails, a short toast is
                                            // shown and no share call is made.
                                            super.onLoadFailed(e, errorDrawable);
                                            Toast.makeText(getApplicationContext(), "图片下载失败", Toast.LENGTH_SHORT).show();
                                        }

                                    });
                            break;
                        case 2:
                            // Case 2 follows the same steps as case 1 but passes the WEIXIN
                            // channel constant.
                            Glide.with(BrandActivity.this)
                                    .load(bean.getImg())
                                    .asBitmap()
                                    .into(new SimpleTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                            ShareSdk.getInstance().shareWeb(BrandActivity.this,
                                                    SHARE_MEDIA.WEIXIN,
                                                    bean.getShortUrl(),
                                                    bean.getTitle(),
                                                    bean.getAbs(),
                                                    resource,
                                                    new UMShareListener() {
                                                        @Override
                                                        public void onStart(SHARE_MEDIA share_media) {

                                                        }

                                                        @Override
                                                        public void onResult(SHARE_MEDIA share_media) {

                                                        }

                                                        @Override
                                                        public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                                                        }

                                                        @Override
                                                        public void onCancel(SHARE_MEDIA share_media) {

                                                        }
                                                    });

                                        }

                                        @Override
                                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                            super.onLoadFailed(e, errorDrawable);
                                            Toast.makeText(getApplicationContext(), "图片下载失败", Toast.LENGTH_SHORT).show();
                                        }

                                    });
                            break;
                        case 7:
                            // Case 7 follows the same steps as case 1 but passes the WEIXIN_CIRCLE
                            // channel constant.
                            Glide.with(BrandActivity.this)
                                    .load(bean.getImg())
                                    .asBitmap()
                                    .into(new SimpleTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                            ShareSdk.getInstance()
                                                    .shareWeb(BrandActivity.this,
                                                            SHARE_MEDIA.WEIXIN_CIRCLE,
                                                            bean.getShortUrl(),
                                                            bean.getTitle(),
                                                            bean.getAbs(),
                                                            resource,
                                                            new UMShareListener() {
                                                                @Override
                                                                public void onStart(SHARE_MEDIA share_media) {

                                                                }

                                                                @Override
                                                                public void onResult(SHARE_MEDIA share_media) {

                                                                }

                                                                @Override
                                                                public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                                                                }

                                                                @Override
                                                                public void onCancel(SHARE_MEDIA share_media) {

                                                                }
                                                            });
                                        }

                                        @Override
                                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                            super.onLoadFailed(e, errorDrawable);
                                            Toast.makeText(getApplicationContext(), "图片下载失败", Toast.LENGTH_SHORT).show();
                                        }

                                    });
                            break;
                        case 4:
                            // Case 4 needs no image: the short URL goes straight to the clipboard,
                            // followed by a short toast.
                            ClipboardUtil.copy(bean.getShortUrl());
                            ToastUtil.showShort("");
                            break;
                        case 3:
                            // Case 3 shares only after the bitmap loads. Its text argument is the
                            // title followed directly by the short URL, so "Sale" and "s/1" give
                            // "Sales/1". The image argument is bean's image URL.
                            Glide.with(BrandActivity.this)
                                    .load(bean.getImg())
                                    .asBitmap()
                                    .into(new SimpleTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                            ShareSdk.getInstance().shareImageText(BrandActivity.this, bean.getTitle() + bean.getShortUrl(), bean.getImg());

                                        }

                                        @Override
                                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                            super.onLoadFailed(e, errorDrawable);
                                            Toast.makeText(getApplicationContext(), "图片下载失败", Toast.LENGTH_SHORT).show();
                                        }

                                    });
                            break;
                    }
                });
    }

}
