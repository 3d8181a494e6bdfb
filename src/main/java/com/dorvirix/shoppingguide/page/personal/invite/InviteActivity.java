/*
 * Shows the user's invite code and a swipeable carousel of invite posters, and lets the user copy
 * the code and share or save the invite card. initViews sets up the carousel and asks the
 * presenter for data. The presenter answers through showInviteInfo or onError, which switch the
 * load status view to content, or to error with retry. showInviteInfo stores the invite code and
 * download address in fields that loadPoster and copyCode read later, so those act only after data
 * has arrived. Sharing and saving both render the card layout to a bitmap.
 */
package com.dorvirix.shoppingguide.page.personal.invite;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app1428309.R;
import com.dorvirix.shoppingguide.page.personal.invite.adapter.InviteAdapter;
import com.dorvirix.shoppingguide.page.personal.invite.contract.InviteContract;
import com.dorvirix.shoppingguide.page.personal.invite.presenter.InvitePresenter;
import com.dorvirix.shoppingguide.util.display.ClipboardUtil;
import com.dorvirix.shoppingguide.util.display.ScreenUtil;
import com.dorvirix.shoppingguide.util.picload.QrBitmapUtil;
import com.dorvirix.shoppingguide.widget.toast.ToastUtil;
import com.dtk.lib_base.bitmap.BitmapUtil;
import com.dtk.lib_base.entity.InvitePosterEntity;
import com.dtk.lib_base.mvp.BaseMvpActivity;
import com.dtk.lib_base.util.ShareConfigUtil;
import com.dtk.lib_view.loadstatusview.LoadStatusView;
import com.dtk.lib_view.topbar.QMUITopBar;
import com.dtk.share.ShareSdk;
import com.leochuan.CenterSnapHelper;
import com.leochuan.ScaleLayoutManager;
import com.leochuan.ViewPagerLayoutManager;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;

public class InviteActivity extends BaseMvpActivity implements InviteContract.InviteView {
    @Bind(R.id.recycerview)
    RecyclerView recycerview;
    @Bind(R.id.top_bar)
    QMUITopBar topBar;
    @Bind(R.id.tv_invite_code)
    AppCompatTextView tv_invite_code;
    @Bind(R.id.load_status_view)
    LoadStatusView load_status_view;
    @Bind(R.id.tv_code)
    AppCompatTextView tv_code;
    @Bind(R.id.qr_img)
    AppCompatImageView qr_img;
    @Bind(R.id.image)
    ImageView image;
    @Bind(R.id.card_invite)
    CardView layout_invite;
    @Bind(R.id.layout_action)
    LinearLayout layout_action;

    @Bind(R.id.tv_share)
    AppCompatTextView tv_share;

    /**
     * Created with no data in initViews and filled by showInviteInfo; the carousel reads poster
     * URLs from it by page position.
     */
    private InviteAdapter adapter;
    /**
     * Null until showInviteInfo runs; copyCode and loadPoster check it for emptiness, so they skip
     * the code before data arrives.
     */
    private String inviteCode;
    /**
     * Kept from the entity so that a page change can rebuild the QR code without the entity.
     */
    private String downloadAddress;

    /**
     * No extras are put in the intent because the presenter supplies all the screen's data.
     */
    public static Intent newIntent(Context context) {
        return new Intent(context, InviteActivity.class);
    }

    /* 可直接分享时分享邀请卡，否则申请权限后保存邀请卡 */
    @OnClick(R.id.tv_share)
    void share() {
        if (ShareConfigUtil.canShare(getContext())) {
            shareInviteCard();
        } else {
            requestStoragePermission();
        }
    }

    @OnClick({R.id.tv_copy, R.id.tv_copy1})
    void copyCode() {
        if (!TextUtils.isEmpty(inviteCode)) {
            ToastUtil.showShort("");
            ClipboardUtil.copy(inviteCode);
        }

    }

    @Override
    protected InvitePresenter createPresenter() {
        return new InvitePresenter();
    }

    @Override
    protected void initViews() {
        topBar.addLeftBackButton().setOnClickListener(v -> finish());
        topBar.setTitle("");
        topBar.setBackgroundColor(Color.TRANSPARENT);
        // The adapter starts without posters; setNewData in showInviteInfo supplies the list
        // later.
        adapter = new InviteAdapter(null);
        layout_action.setVisibility(View.GONE);//默认为GONE，没有海报时，永远为GONE
        // The share label changes when direct sharing is unavailable, matching share(), which then
        // saves the card instead of sharing it.
        if (!ShareConfigUtil.canShare(getContext())) {//初始化文本
            tv_share.setText("");
        }
        // Lays the posters out as scaled pages 5 dp apart, with the spacing converted to pixels
        // for the screen density.
        ScaleLayoutManager layoutManager = new ScaleLayoutManager(this, ScreenUtil.dp2px(5.0));
        layoutManager.setEnableBringCenterToFront(true);
        layoutManager.setOnPageChangeListener(new ViewPagerLayoutManager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Each page change redraws the poster and QR code for that page; for example,
                // swiping to the second of three posters passes position 1 and loads the second
                // URL.
                String url = adapter.getItem(position);
                loadPoster(url, downloadAddress);
            }

            @Override
            public void onPageScrollStateChanged(int position) {

            }
        });
        layoutManager.setRecycleChildrenOnDetach(true);
        recycerview.setLayoutManager(layoutManager);
        recycerview.setAdapter(adapter);
        // Snapping makes scrolling settle with one poster centred instead of stopping between
        // pages.
        new CenterSnapHelper().attachToRecyclerView(recycerview);
        // Loading shows until showInviteInfo or onError switches the status view.
        load_status_view.showLoading();
        ((InvitePresenter) getPresenter()).loadInviteInfo(getApplicationContext());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invite;
    }

    @Override
    public void showInviteInfo(InvitePosterEntity invitePosterEntity) {
        // Content is shown even for a null entity; in that case no field changes and the carousel
        // stays empty.
        load_status_view.showContent();
        if (invitePosterEntity != null) {
            inviteCode = invitePosterEntity.getInviteCode();
            tv_invite_code.setText(invitePosterEntity.getInviteCode());
            downloadAddress = invitePosterEntity.getDownloadAddress();
            adapter.setInviteInfo(invitePosterEntity.getDownloadAddress(), invitePosterEntity.getInviteCode());
            adapter.setNewData(invitePosterEntity.getPosterList());
            // A null poster list fits neither branch, so layout_action keeps its visibility, which
            // is GONE from initViews on first load. With three posters the bar becomes visible and
            // the first URL is drawn here directly.
            if (invitePosterEntity.getPosterList() != null && invitePosterEntity.getPosterList().size() == 0) {//海报列表为空
                layout_action.setVisibility(View.GONE);
            } else if (invitePosterEntity.getPosterList() != null && invitePosterEntity.getPosterList().size() > 0) {//有海报，展示第一张
                layout_action.setVisibility(View.VISIBLE);
                String imageUrl = invitePosterEntity.getPosterList().get(0);
                loadPoster(imageUrl, downloadAddress);
            }
        }
    }

    @Override
    public void onError(Throwable throwable) {
        super.onError(throwable);
        load_status_view.showError();
        // Each retry sends the same request as initViews, and a later success goes through
        // showInviteInfo as before.
        load_status_view.setRetryClickListener(v -> ((InvitePresenter) getPresenter()).loadInviteInfo(getApplicationContext()));
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results on to the share SDK so it can finish share flows that came back through
        // this activity.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /* 分享邀请卡 */
    private void shareInviteCard() {
        // Snapshots the card layout as it looks now, so the shared image holds the current poster,
        // code and QR image. Only errors are acted on, with a long toast of the exception text;
        // start, result and cancel do nothing.
        ShareSdk.getInstance().shareImage(this,
                "",
                BitmapUtil.viewToBitmap(layout_invite),
                new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        Toast.makeText(getApplicationContext(), "" + throwable.toString(), Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                    }
                });
    }

    /* 先请求权限，请求权限通过后才能保存海报图片 */
    private void requestStoragePermission() {
        // Registered with addDisposable so the base activity can dispose it; RxPermissions emits
        // one boolean that is true only when both storage permissions are granted.
        addDisposable(new RxPermissions(this)
                .request("android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.WRITE_EXTERNAL_STORAGE")
                .subscribe(granted -> {
                    if (granted) {
                        // 允许权限，保存图片到本地
                        saveInviteCard();
                    } else {
                        // 拒绝权限申请
                        ToastUtil.showShort("");
                    }
                }));
    }

    /*保存邀请卡*/
    private void saveInviteCard() {
        // Renders the card on an io thread, then saves it on the main thread at quality 100 under
        // a name holding the current time in milliseconds, so repeated saves get distinct files.
        // Errors go to the second consumer, which takes no action.
        addDisposable(Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
                emitter.onNext(BitmapUtil.viewToBitmap(layout_invite));
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Bitmap>() {
                    @Override
                    public void accept(Bitmap bitmap) throws Exception {
                        BitmapUtil.saveBitmap(InviteActivity.this,
                                bitmap,
                                100,
                                "dtk_invite_" + System.currentTimeMillis() + ".jpg");
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                }));
    }

    /*加载邀请卡*/
    protected void loadPoster(String imageUrl, String downloadAddress) {
        // Glide loads the URL asynchronously, and a new load into the same view replaces the
        // earlier request, so fast page changes end on the last selected poster.
        Glide.with(this)
                .load(imageUrl)
                .into(image);
        if (!TextUtils.isEmpty(inviteCode)) {
            tv_code.setText(String.format("", inviteCode));
        }

        // The parameter, not the field, decides whether a QR code is built; an empty address
        // leaves the previous QR image in place.
        if (!TextUtils.isEmpty(downloadAddress)) {
            // The QR bitmap is built on a new thread for each call, keeping it off the main
            // thread, and delivered back on the main thread for display.
            Observable.fromCallable(() -> QrBitmapUtil.createQrBitmap(downloadAddress))
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Bitmap>() {
                        @Override
                        public void accept(Bitmap bitmap) throws Exception {
                            if (bitmap != null) {
                                // The bitmap is compressed to lossless PNG bytes, and Glide then
                                // loads those bytes into qr_img.
                                ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                                byte[] bytes = outputStream.toByteArray();
                                Glide.with(context)
                                        .load(bytes)
                                        .into(qr_img);
                                outputStream.close();
                            }
                        }
                    });
        }
    }

}
