/*
 * Hosts the half-price page: a title bar with back and share buttons, a custom tab strip and a
 * view pager. HalfFareActivityPresenterImpl fills the tabs and pager by reading them back through
 * the HalfFareActivityView getters. initPresenter must run before initView, because initView and
 * the retry button both call presenter.loadData. loadStatusView switches between loading, content,
 * error and empty states as the presenter reports them. The floating-button views are kept in
 * static fields so the goods-list fragments can reach them through the static getters. Sharing
 * fetches content through ShareHelper, then shows a dialog whose choice leads to QQ, WeChat,
 * WeChat Moments, an image-text share or a clipboard copy.
 */
package com.dorvirix.shoppingguide.page.mrbj;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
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
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.dataoke.shoppingguide.app1428309.R;
import com.dorvirix.shoppingguide.base.BaseFgActivity;
import com.dorvirix.shoppingguide.helper.ShareHelper;
import com.dorvirix.shoppingguide.page.mrbj.presenter.HalfFareActivityPresenter;
import com.dorvirix.shoppingguide.page.mrbj.presenter.HalfFareActivityPresenterImpl;
import com.dorvirix.shoppingguide.util.display.ClipboardUtil;
import com.dorvirix.shoppingguide.util.analytics.page.PageStatistics;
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

/**
 * 每日半价
 */
public class HalfFareNewActivity extends BaseFgActivity implements HalfFareActivityView {
    @Bind(R.id.img_title)
    ImageView imgTitle;
    @Bind(R.id.linear_top_bac)
    LinearLayout linear_top_bac;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.linear_left_back)
    LinearLayout linearLeftBack;

    /**
     * This is only a container. initView inflates the CustomTabLayout into it and stores it in
     * tabLayout, so getTabLayout returns null until initView has run.
     */
    @Bind(R.id.tab)
    FrameLayout indicatorBase;
    private CustomTabLayout tabLayout;
    @Bind(R.id.relative_tab_bac)
    RelativeLayout relativeTabBac;
    /**
     * Every state method below null-checks this view, so state changes made while it is unbound
     * are ignored.
     */
    @Bind(R.id.load_status_view)
    LoadStatusView loadStatusView;
    @Bind(R.id.viewpager)
    HackyViewPager viewpager;

    /**
     * Set in initPresenter. initView and the retry listener dereference it, so it must exist
     * before either runs.
     */
    private HalfFareActivityPresenter presenter;
    /**
     * initView replaces this initial value with the intent_title extra. getStringExtra yields null
     * when that extra is absent.
     */
    private String title = "Title";

    /**
     * Static so that HalfFareNewGoodsListFragment can reach these views without holding a
     * reference to the activity. Each initView call overwrites all five with the views of the
     * instance that ran it most recently.
     */
    private static TextView floatBtnNumCurrent;
    private static TextView floatBtnNumTotal;
    private static LinearLayout floatBtnNumLayout;
    private static LinearLayout floatBtnToTopLayout;
    private static RelativeLayout floatBtnLayout;

    /**
     * Asks ShareHelper for share content using fixed type, source, "4" and "HalfPrice" arguments.
     * The callback passes whatever content arrives to showShareDialog.
     */
    @OnClick(R.id.image_share)
    void share() {
        ShareHelper.getInstance().loadShareContent(getApplicationContext(), ShareHelper.SHARE_TYPE, ShareHelper.SHARE_FROM, "4",
                "HalfPrice", shareContent -> HalfFareNewActivity.this.showShareDialog(shareContent));
    }

    /**
     * This and the other static getters return null until some instance has run initView.
     */
    public static RelativeLayout getFloatBtnLayout() {
        return floatBtnLayout;
    }

    public static LinearLayout getFloatBtnNumLayout() {
        return floatBtnNumLayout;
    }

    public static TextView getFloatBtnNumCurrent() {
        return floatBtnNumCurrent;
    }

    public static TextView getFloatBtnNumTotal() {
        return floatBtnNumTotal;
    }

    public static LinearLayout getFloatBtnToTopLayout() {
        return floatBtnToTopLayout;
    }

    @Override
    protected void beforeInit() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_half_fare_new;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // ButterKnife cannot bind static fields, so these five views are found with findViewById
        // and stored statically.
        floatBtnNumCurrent = findViewById(R.id.tv_float_btn_num_current);
        floatBtnNumTotal = findViewById(R.id.tv_float_btn_num_total);
        floatBtnNumLayout = findViewById(R.id.linear_float_btn_num);
        floatBtnToTopLayout = findViewById(R.id.linear_float_btn_to_top);
        floatBtnLayout = findViewById(R.id.relative_float_btn);
        // Reads the title from the inherited intent field; tvTitle shows it a few lines below.
        title = intent.getStringExtra("intent_title");
        // Inflating with the container as root but attachToRoot false gives the tab view the
        // FrameLayout's layout params. addView then attaches it exactly once.
        indicatorBase.addView(LayoutInflater.from(HalfFareNewActivity.this.getApplicationContext()).
                        inflate(R.layout.layout_indicator_custom_tab_half_fare, indicatorBase, false));
        // The search is scoped to indicatorBase, so it only succeeds after the addView above.
        tabLayout = indicatorBase.findViewById(R.id.custom_smart_text_tab_half_fare);
        tabLayout.setTabTextSize(17f, 20f);
        tabLayout.setScrollOffset(35);
        tvTitle.setText(title);
        // This activity is the listener, and onClick sends the back area to closePage.
        linearLeftBack.setOnClickListener(this);
        // The retry listener is registered before the first load, so an error raised by that load
        // can already be retried.
        initRetryListener();
        // Starts the first load. This fails if initPresenter has not yet created the presenter.
        presenter.loadData();
        setupStatusBar();
    }

    private void setupStatusBar() {

        // StatusBarUtil does the status-bar adaptation for the top bar linear_top_bac.
        StatusBarUtil.adaptStatusBar(this, linear_top_bac, true);

    }

    @Override
    public void initPresenter() {
        // Passes this activity as the view, so the presenter can reach the tab layout, the pager,
        // the intent and the load-state methods.
        presenter = new HalfFareActivityPresenterImpl(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds every @Bind field and the share click through HalfFareNewActivity$$ViewBinder.
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Records the page visit under an empty page name.
        PageStatistics.recordPage(getApplicationContext(), "");
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void releaseResources() {

    }

    /**
     * Only the back area is routed here. Any other view id falls through the switch and nothing
     * happens.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linear_left_back:
                closePage();
                break;
        }
    }

    @Override
    public void closePage() {
        finish();
    }

    @Override
    public BaseFgActivity getBaseActivity() {
        return this;
    }

    /**
     * Lets the presenter read extras from the intent that started this page.
     */
    @Override
    public Intent getStartIntent() {
        return intent;
    }

    @Override
    public RelativeLayout getTabBackLayout() {
        return relativeTabBac;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewpager;
    }

    /**
     * msg is not displayed; only the loading state is shown.
     */
    @Override
    public void showLoading(String msg) {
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

    /**
     * The throwable is neither shown nor logged. The view only switches to its error state, and
     * that state's retry button reloads through initRetryListener.
     */
    @Override
    public void onError(Throwable throwable) {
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
     * Each retry calls presenter.loadData again, the same call initView makes for the first load.
     */
    @Override
    public void initRetryListener() {
        if (loadStatusView != null) {
            loadStatusView.setRetryClickListener(v -> {
                presenter.loadData();
            });
        }
    }

    /**
     * The dialog is shown first, then its item listener is registered. Share types other than 1,
     * 2, 3, 4 and 7 match no case and do nothing.
     */
    private void showShareDialog(ShareContentBean shareContent) {
        CommonShareDialogFragment commonShareDialogFragment = CommonShareDialogFragment.newInstance();
        commonShareDialogFragment.show(getSupportFragmentManager(), "CommonShareDialogFragment");
        commonShareDialogFragment.setOnShareItemListener(new CommonShareDialogFragment.OnShareItemListener() {
            @Override
            public void onItemSelected(int shareType) {
                switch (shareType) {
                    case 1:
                        // Type 1 downloads the share image as a bitmap with Glide. Only after the
                        // download succeeds does it share the short URL, title and abstract to QQ
                        // as a web link. If the download fails, a toast appears instead and
                        // nothing is shared.
                        Glide.with(HalfFareNewActivity.this).load(shareContent.getImg()).asBitmap().into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                ShareSdk.getInstance().shareWeb(HalfFareNewActivity.this,
                                        SHARE_MEDIA.QQ,
                                        shareContent.getShortUrl(),
                                        shareContent.getTitle(),
                                        shareContent.getAbs(),
                                        null, new UMShareListener() {
                                            // All four callbacks are empty, so a share's start,
                                            // success, error or cancel gives the user no feedback.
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

                            // The base handler runs first, then the toast reports that the image
                            // download failed.
                            @Override
                            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                super.onLoadFailed(e, errorDrawable);
                                Toast.makeText(getApplicationContext(), "图片下载失败", Toast.LENGTH_SHORT).show();
                            }
                        });
                        break;
                    case 2:
                        // Type 2 follows the same flow as type 1 but targets WeChat, and it passes
                        // the downloaded bitmap along with the link.
                        Glide.with(HalfFareNewActivity.this).load(shareContent.getImg()).asBitmap().into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                ShareSdk.getInstance().shareWeb(HalfFareNewActivity.this,
                                        SHARE_MEDIA.WEIXIN,
                                        shareContent.getShortUrl(),
                                        shareContent.getTitle(),
                                        shareContent.getAbs(),
                                        resource, new UMShareListener() {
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
                    case 3:
                        // Type 3 sends the title and short URL joined with no separator; for
                        // example, "Deal" and "abc" become "Dealabc". The image is passed by its
                        // URL, so the downloaded bitmap goes unused, but the share still waits for
                        // the download to succeed.
                        Glide.with(HalfFareNewActivity.this).load(shareContent.getImg()).asBitmap().into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                ShareSdk.getInstance().shareImageText(HalfFareNewActivity.this, shareContent.getTitle() + shareContent.getShortUrl(), shareContent.getImg());
                            }

                            @Override
                            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                super.onLoadFailed(e, errorDrawable);
                                Toast.makeText(getApplicationContext(), "图片下载失败", Toast.LENGTH_SHORT).show();
                            }
                        });
                        break;
                    case 4:
                        // Type 4 copies only the short URL to the clipboard and skips the image
                        // download entirely.
                        ClipboardUtil.copy(shareContent.getShortUrl());
                        ToastUtil.showShort("");
                        break;
                    case 7:
                        // Type 7 shares the link to WeChat Moments (WEIXIN_CIRCLE) once the image
                        // download succeeds, with the same empty listener as the other link
                        // shares.
                        Glide.with(HalfFareNewActivity.this).load(shareContent.getImg()).asBitmap().into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                ShareSdk.getInstance().shareWeb(HalfFareNewActivity.this,
                                        SHARE_MEDIA.WEIXIN_CIRCLE,
                                        shareContent.getShortUrl(),
                                        shareContent.getTitle(),
                                        shareContent.getAbs(),
                                        null, new UMShareListener() {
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
                }
            }
        });
    }
}
