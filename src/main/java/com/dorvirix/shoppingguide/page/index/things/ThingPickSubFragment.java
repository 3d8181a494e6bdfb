/*
 * Shows one child category's things as a paged list. lazyLoad asks for the first page once the
 * view is prepared and visible and nothing is loaded yet, and the adapter's load-more asks for
 * page + 1. The field page holds the page asked for last. showData, showLoadError and onError all
 * read it to tell a first load (replace the list, switch the status view) from a later one
 * (append, or fail the load-more footer). The things list is shared with the adapter, so loaded
 * pages outlive a view being made again. A row's share button leads through the tip dialog, maybe
 * a channel sheet, and then showGuide, which copies the text, saves files for save channels and
 * shares through ShareSdk when the guide is clicked.
 */
package com.dorvirix.shoppingguide.page.index.things;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dataoke.shoppingguide.app1428309.R;
import com.dorvirix.shoppingguide.util.dialog.ThingShareChanelDialogFragment;
import com.dorvirix.shoppingguide.util.dialog.ThingShareDialogFragment;
import com.dorvirix.shoppingguide.util.dialog.ThingSharePosterDialogFragment;
import com.dorvirix.shoppingguide.util.dialog.ThingShareTipDialogFragment;
import com.dorvirix.shoppingguide.util.display.ClipboardUtil;
import com.dorvirix.shoppingguide.util.display.ScreenUtil;
import com.dorvirix.shoppingguide.util.picload.QrBitmapUtil;
import com.dorvirix.shoppingguide.util.stat.event.track.EventStatTracker;
import com.dtk.lib_base.entity.GoodsThingsBean;
import com.dtk.lib_base.entity.ShareChanelLocalBean;
import com.dtk.lib_base.entity.ThingsCategoryBean;
import com.dtk.lib_base.log.LogUtil;
import com.dtk.lib_base.mvp.BaseMvpLazyFragment;
import com.dtk.lib_base.mvp.MvpPresenter;
import com.dtk.lib_net.api.ApiHelper;
import com.dtk.lib_net.util.ParamsUtil;
import com.dtk.lib_view.imageview.ImageLoader;
import com.dtk.lib_view.imageview.SuperDraweeView;
import com.dtk.lib_view.loadstatusview.LoadStatusView;
import com.dtk.share.ShareSdk;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import io.reactivex.schedulers.Schedulers;

/**
 * One child category's things, page by page, loaded the first time the page is seen: each shows
 * its text, pictures, a video mark and its goods, and has a share action. Scrolling drives the
 * float button of the parent ThingPickFragment.
 */
public class ThingPickSubFragment extends BaseMvpLazyFragment implements ThingsPresenter.ThingsView<List<GoodsThingsBean.Data>> {

    /**
     * Sent as page_size; a reply shorter than this is taken as the last page in showData.
     */
    static final int PAGE_SIZE = 5;
    private static final int FIRST_PAGE = 1;
    /** The platform of each channel type of ThingSharePosterDialogFragment and ThingShareDialogFragment. */
    private static final SHARE_MEDIA[] POSTER_PLATFORMS = {SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.SINA};
    /**
     * Indexed by the pictures sheet's channel type. Types 0 and 1 map to null, which showGuide
     * treats as save channels (0 the video, 1 the pictures), the same types saveChannel is given
     * for the tip's save entries.
     */
    private static final SHARE_MEDIA[] PICTURE_PLATFORMS = {null, null, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA, SHARE_MEDIA.QQ};

    private ThingsPresenter<List<GoodsThingsBean.Data>> presenter;
    private RecyclerView recyclerView;
    private LoadStatusView loadStatusView;
    private ThingsAdapter adapter;
    /** The adapter's list: the things of the pages loaded so far. */
    private final List<GoodsThingsBean.Data> things = new ArrayList<>();
    private ThingsCategoryBean.CategoriesBean.ChildBean child;
    private String tag, path;
    /** The page asked for last. */
    private int page;

    /**
     * All four values travel in the arguments so they survive the fragment being recreated;
     * initView reads child, tag and path back.
     */
    public static ThingPickSubFragment newInstance(String parentId, String tag, String path, ThingsCategoryBean.CategoriesBean.ChildBean child) {
        Bundle args = new Bundle();
        args.putString("parentId", parentId);
        args.putString("tag", tag);
        args.putString("path", path);
        args.putParcelable("child", child);
        ThingPickSubFragment fragment = new ThingPickSubFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected MvpPresenter createPresenter() {
        presenter = new ThingsPresenter<>();
        return presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_things_pick_sub;
    }

    @Override
    protected void initView(View view) {
        // Read on every view creation; tag and path feed the share event, and child's id goes into
        // every request.
        child = getArguments().getParcelable("child");
        tag = getArguments().getString("tag");
        path = getArguments().getString("path");
        recyclerView = view.findViewById(R.id.things_recycler);
        loadStatusView = view.findViewById(R.id.load_status_view);
        // Retry always restarts from the first page, which replaces the list on success.
        loadStatusView.setRetryClickListener(v -> load(FIRST_PAGE));
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ThingsAdapter(things);
        // convert registers only the share button as a child view, so any child click here means
        // share.
        adapter.setOnItemChildClickListener((a, v, position) -> share(adapter.getItem(position)));
        // The adapter calls this near the end of the list; page + 1 is the page after the one
        // asked for last.
        adapter.setOnLoadMoreListener(() -> load(page + 1), recyclerView);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                // The parent may be another kind of fragment, hence the check. The value passed is
                // 1 when scrolling stops and 0 otherwise.
                if (getParentFragment() instanceof ThingPickFragment) {
                    ((ThingPickFragment) getParentFragment()).setFloatBtnVisible(newState == RecyclerView.SCROLL_STATE_IDLE ? 1 : 0);
                }
            }

            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                // Passes the last visible position and the count of loaded things so the parent
                // can update its position buttons for this list.
                if (getParentFragment() instanceof ThingPickFragment) {
                    ((ThingPickFragment) getParentFragment()).updateFloatButtons(layoutManager.findLastVisibleItemPosition(),
                            things.size(), rv);
                }
            }
        });
        if (!things.isEmpty()) {
            // A view made again shows the pages already loaded.
            loadStatusView.showContent();
        }
        // lazyLoad checks this flag, so no request runs before the views it touches exist; the
        // call after it covers a page that is already visible.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    protected void lazyLoad() {
        // All three must hold, so a page that already has data makes no request when it is seen
        // again.
        if (isPrepared && isUserVisible && things.isEmpty()) {
            load(FIRST_PAGE);
        }
    }

    private void load(int page) {
        // Stored before the request, because the reply handlers read it to choose first-page or
        // load-more handling.
        this.page = page;
        if (page == FIRST_PAGE) {
            // Later pages rely on the adapter's load-more footer instead of the full loading
            // state.
            loadStatusView.showLoading();
        }
        Map<String, String> params = new HashMap<>();
        // For example, load(2) sends page=2 and page_size=5 with the child category's id.
        params.put("category_id", child.getId());
        params.put("page", String.valueOf(page));
        params.put("page_size", String.valueOf(PAGE_SIZE));
        presenter.request(ApiHelper.INSTANCE.getThingsList(ParamsUtil.buildParams(params, getActivity())));
    }

    @Override
    public void showData(List<GoodsThingsBean.Data> data) {
        if (page == FIRST_PAGE) {
            // things is the adapter's own list, so it is cleared and refilled in place, then
            // handed back to setNewData to refresh the view.
            things.clear();
            things.addAll(data);
            adapter.setNewData(things);
            if (things.isEmpty()) {
                loadStatusView.showEmpty();
            } else {
                loadStatusView.showContent();
            }
        } else {
            // addData appends to the adapter's list, which is things itself, so things grows with
            // each page.
            adapter.addData(data);
        }
        // For example, a page of 3 ends load-more, while a page of exactly 5 keeps it open. A last
        // page of exactly 5 is then followed by one more request, which returns fewer than 5 and
        // ends it.
        if (data.size() < PAGE_SIZE) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void showLoadError(String msg) {
        showMessage(msg);
        // A failed first page takes over the view with retry; a failed later page only marks the
        // footer failed and keeps the loaded things.
        if (page == FIRST_PAGE) {
            loadStatusView.showError();
        } else {
            adapter.loadMoreFail();
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        if (page == FIRST_PAGE) {
            loadStatusView.showNetError();
        } else {
            adapter.loadMoreFail();
        }
    }

    /**
     * The share menu: the poster goes through the poster sheet, the pictures through the pictures
     * sheet, each to its channel's guide; the save entries (also in the pictures sheet) save the video
     * or the pictures and go straight to their guide.
     */
    private void share(GoodsThingsBean.Data data) {
        // The thing's id goes into the event properties, with this page's tag and path as the stat
        // place of the share click.
        Properties properties = new Properties();
        properties.put("id", data.getId());
        EventStatTracker.trackEvent(getActivity(), "click", tag, path, "share", properties);
        ThingShareTipDialogFragment tip = ThingShareTipDialogFragment.newInstance(data);
        tip.setListener(new ThingShareTipDialogFragment.ShareTipListener() {
            @Override
            public void onPosterClick() {
                tip.dismiss();
                ThingSharePosterDialogFragment sheet = ThingSharePosterDialogFragment.newInstance();
                // channel.getType() indexes POSTER_PLATFORMS, so the poster sheet's types must lie
                // in 0 to 3; poster true adds a QR code to the share.
                sheet.setChannelListener(channel -> showGuide(sheet, data, channel, POSTER_PLATFORMS[channel.getType()], true));
                sheet.show(getChildFragmentManager(), "poster");
            }

            @Override
            public void onMultiPicClick() {
                tip.dismiss();
                // Passes whether the thing has a video address.
                ThingShareDialogFragment sheet = ThingShareDialogFragment.newInstance(!TextUtils.isEmpty(data.getVideo_url()));
                // Types 0 and 1 give a null platform, so showGuide saves the files instead of
                // choosing a platform.
                sheet.setChannelListener(channel -> showGuide(sheet, data, channel, PICTURE_PLATFORMS[channel.getType()], false));
                sheet.show(getChildFragmentManager(), "pictures");
            }

            @Override
            public void onSaveVideoClick() {
                tip.dismiss();
                // No sheet to dismiss and a null platform, so showGuide saves; type 0 selects the
                // video address.
                showGuide(null, data, saveChannel("保存视频", R.drawable.ic_share_download, 0), null, false);
            }

            @Override
            public void onSavePicClick() {
                tip.dismiss();
                // Type 1 selects the pictures list for saving.
                showGuide(null, data, saveChannel("保存图片", R.drawable.share_pic, 1), null, false);
            }
        });
        tip.show(getChildFragmentManager(), "tip");
    }

    /**
     * Builds the channel shown by the guide for a save entry; showGuide reads its type to pick the
     * video or the pictures.
     */
    private static ShareChanelLocalBean saveChannel(String label, int pid, int type) {
        ShareChanelLocalBean channel = new ShareChanelLocalBean();
        channel.setLabel(label);
        channel.setPid(pid);
        channel.setType(type);
        return channel;
    }

    /**
     * The chosen channel's guide, with the text copied for pasting. Its icon or label shares to the
     * platform: the post's link (with the poster, its QR code) or, to Weibo, the text and first
     * picture.
     */
    private void showGuide(DialogFragment sheet, GoodsThingsBean.Data data, ShareChanelLocalBean channel,
                           SHARE_MEDIA platform, boolean poster) {
        if (sheet != null) {
            // The sheet closes before the guide opens; the save entries pass null here.
            sheet.dismiss();
        }
        // Copied on every path, so the text is ready to paste whatever the channel.
        ClipboardUtil.copy(data.getContent());
        if (platform == null) {
            // Saving starts as the guide opens, not on its click. Type 0 wraps the single video
            // address in a list, and any other type uses the pictures.
            save(channel.getType() == 0 ? Collections.singletonList(data.getVideo_url()) : data.getPics(), channel.getType() == 0);
        }
        ThingShareChanelDialogFragment guide = ThingShareChanelDialogFragment.newInstance(channel);
        // Weibo gets the text and the first picture, or null without pictures. Every other case
        // gets the share link and text, with a QR bitmap of that link only for the poster.
        guide.setClickListener(v -> {
            guide.dismiss();
            if (platform == SHARE_MEDIA.SINA) {
                ShareSdk.getInstance().shareImageText(getActivity(), data.getContent(),
                        data.getPics().isEmpty() ? null : data.getPics().get(0));
            } else {
                ShareSdk.getInstance().shareWeb(getActivity(), platform, data.getShare_url(), data.getContent(), null,
                        poster ? QrBitmapUtil.createQrBitmap(data.getShare_url()) : null, null);
            }
        });
        guide.show(getChildFragmentManager(), "guide");
    }

    /**
     * Saves the video (a save channel of type 0) or each picture to the device, a file each, once
     * storage may be written, as the invite page saves its card. Glide fetches each address (http(s)
     * or file:///android_asset/) into its cache, and the cached file is copied out.
     */
    private void save(List<String> urls, boolean video) {
        // The application context is used because the Glide calls run on an io thread after the
        // permission answer.
        Context context = getActivity().getApplicationContext();
        File dir = Environment.getExternalStoragePublicDirectory(video ? Environment.DIRECTORY_MOVIES : Environment.DIRECTORY_PICTURES);
        // One timestamp prefix per save, with the index appended: two pictures become prefix +
        // "0.jpg" and prefix + "1.jpg".
        String name = "dtk_things_" + System.currentTimeMillis() + "_";
        // Asks for both storage permissions; only a granted answer passes the filter, so a refusal
        // saves nothing.
        new RxPermissions(getActivity())
                .request("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")
                .filter(granted -> granted)
                .observeOn(Schedulers.io())
                .subscribe(granted -> {
                    // Runs on the io scheduler because downloadOnly(...).get() blocks until the
                    // file is in Glide's cache. A failure ends the loop and goes to the error
                    // logger, keeping the files already copied.
                    for (int i = 0; i < urls.size(); i++) {
                        copy(Glide.with(context).load(urls.get(i)).downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get(),
                                new File(dir, name + i + (video ? ".mp4" : ".jpg")));
                    }
                }, error -> LogUtil.error("things save: " + error));
    }

    private static void copy(File source, File target) throws IOException {
        // Creates the public folder when it does not exist yet.
        target.getParentFile().mkdirs();
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            // read returns -1 at the end of the file; each pass copies a chunk of up to 8192
            // bytes.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
    }

    /** One thing: its text, pictures, video mark, goods and share button. */
    static class ThingsAdapter extends BaseQuickAdapter<GoodsThingsBean.Data, BaseViewHolder> {

        /**
         * The list given here becomes the adapter's data, so the fragment's things and the adapter
         * share one list.
         */
        ThingsAdapter(List<GoodsThingsBean.Data> data) {
            super(R.layout.item_things_pick, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, GoodsThingsBean.Data item) {
            helper.setText(R.id.tv_things_content, item.getContent());
            LinearLayout pics = helper.getView(R.id.linear_things_pics);
            // Rows are recycled, so an earlier thing's picture views are removed before this one's
            // are added.
            pics.removeAllViews();
            for (String url : item.getPics()) {
                SuperDraweeView pic = new SuperDraweeView(mContext);
                pic.setScaleType(ImageView.ScaleType.CENTER_CROP);
                pic.setBackgroundColor(0xFFEEEEEE);
                // Width 0 with weight 1 splits the row equally: three pictures each get a third,
                // less the 4dp right margin.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
                params.rightMargin = ScreenUtil.dp2px(4);
                pics.addView(pic, params);
                ImageLoader.getInstance(mContext).load(url, pic);
            }
            // Hidden when the video address is null or empty.
            helper.getView(R.id.tv_things_video).setVisibility(TextUtils.isEmpty(item.getVideo_url()) ? View.GONE : View.VISIBLE);
            GoodsThingsBean.Goods goods = item.getGoods();
            // The goods line shows only when the thing has goods, with title and price.
            helper.getView(R.id.tv_things_goods).setVisibility(goods == null ? View.GONE : View.VISIBLE);
            if (goods != null) {
                helper.setText(R.id.tv_things_goods, goods.getTitle() + "  ￥" + goods.getPrice());
            }
            // Registers the share button for the child click listener set in initView.
            helper.addOnClickListener(R.id.tv_things_share);
        }
    }
}
