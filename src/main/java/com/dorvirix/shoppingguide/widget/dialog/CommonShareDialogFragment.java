/*
 * Shows a bottom-anchored share sheet whose grid holds one cell per share channel that
 * ShareChannelConfig currently enables, plus an optional copy cell, and reports the tapped cell's
 * item type code to an OnShareItemListener. The item list is rebuilt in onCreateView each time the
 * view is created, so channel switches take effect the next time the sheet is shown. onCreate
 * fixes the no-title style before the dialog exists, onViewCreated lets outside taps dismiss, and
 * onStart sizes and places the window once it is showing. Every dismissal passes through
 * onDismiss, which forwards to the optional dismiss listener.
 */
package com.dorvirix.shoppingguide.widget.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1428309.R;
import com.dorvirix.shoppingguide.config.ShareChannelConfig;
import com.dorvirix.shoppingguide.widget.popshare.PopShareAdapter;
import com.dorvirix.shoppingguide.widget.popshare.bean.PopShareBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 分享弹出
 */
public class CommonShareDialogFragment extends DialogFragment {

    private LinearLayout titleBaseLayout;
    private TextView titleView;

    private GridView gridView;
    private LinearLayout cancelLayout;

    /**
     * Read at click time rather than captured in onCreateView, so a listener set after the sheet
     * is shown still receives selections; while it is null, taps on cells do nothing.
     */
    OnShareItemListener listener;

    private DialogInterface.OnDismissListener dismissListener;

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        dismissListener = listener;
    }

    /**
     * super runs first so the fragment completes its own dismissal before the external listener is
     * told.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {

        super.onDismiss(dialog);

        if (dismissListener != null) {

            dismissListener.onDismiss(dialog);
        }
    }

    public static CommonShareDialogFragment newInstance() {

        return new CommonShareDialogFragment();
    }

    /**
     * The flag travels in the arguments bundle, so it survives fragment re-creation; onCreateView
     * reads it back under the same "showcopy" key.
     */
    public static CommonShareDialogFragment newInstance(boolean isShowCopyItem) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("showcopy", isShowCopyItem);
        CommonShareDialogFragment dialogFragment = new CommonShareDialogFragment();
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    private void setupDefaults() {
    }

    public void setOnShareItemListener(OnShareItemListener listener) {
        this.listener = listener;
    }

    public interface OnShareItemListener {
        void onItemSelected(int itemType);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.layout_common_pop_share, container);

        titleBaseLayout = view.findViewById(R.id.linear_pop_share_title_base);
        titleView = view.findViewById(R.id.tv_pop_share_title);

        gridView = view.findViewById(R.id.grid_pop_share);
        cancelLayout = view.findViewById(R.id.linear_pop_share_cancel);

        // Cancel only dismisses; no item type is reported to the listener.
        cancelLayout.setOnClickListener(v -> dismiss());

        List<PopShareBean> shareItemList = new ArrayList<>();
        PopShareBean popShareBean = new PopShareBean();
        //分享渠道配置
        ShareChannelConfig shareChannelConfig = ShareChannelConfig.getInstance();
        // Cells are appended in a fixed order: WeChat friends (type 2), moments (7), QQ (1), Weibo
        // (3), then copy (4). The listener receives these type codes, not positions, because
        // positions shift whenever a channel is disabled.
        if (shareChannelConfig.isWeixinEnabled()) {
            //微信好友
            popShareBean = new PopShareBean();
            popShareBean.setItemName("微信好友");
            popShareBean.setItemType(2);
            popShareBean.setItemIcon(R.drawable.share_weixin);
            shareItemList.add(popShareBean);
            //朋友圈
            popShareBean = new PopShareBean();
            popShareBean.setItemName("朋友圈");
            popShareBean.setItemType(7);
            popShareBean.setItemIcon(R.drawable.share_circle);
            shareItemList.add(popShareBean);
        }
        if (shareChannelConfig.isQQEnabled()) {
            //QQ
            popShareBean = new PopShareBean();
            popShareBean.setItemName("QQ");
            popShareBean.setIsVisible(1);
            popShareBean.setItemType(1);
            popShareBean.setItemIcon(R.drawable.share_qq);
            shareItemList.add(popShareBean);
        }
        if (shareChannelConfig.isWeiboEnabled()) {
            //新浪微博
            popShareBean = new PopShareBean();
            popShareBean.setItemName("微博");
            popShareBean.setItemType(3);
            popShareBean.setItemIcon(R.drawable.share_weibo);
            shareItemList.add(popShareBean);
        }
        // The copy cell is on by default: no arguments (plain newInstance()) or a bundle without
        // the key both count as true, so only newInstance(false) hides it.
        if (getArguments() == null || getArguments().getBoolean("showcopy", true)) {
            //复制文案
            popShareBean = new PopShareBean();
            popShareBean.setItemName("复制文案");
            popShareBean.setItemType(4);
            popShareBean.setItemIcon(R.drawable.share_copy_link);
            shareItemList.add(popShareBean);
        }

        // One column per item keeps every cell in a single row; with all three channels enabled
        // and copy shown, that is five columns.
        gridView.setNumColumns(shareItemList.size());
        PopShareAdapter adapter = new PopShareAdapter(getActivity(), shareItemList);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener((parent, v, position, id) -> {
            if (listener != null) {
                // The bean is taken from the adapter at the tapped position, which follows
                // shareItemList order.
                PopShareBean bean = adapter.getShareItem(position);
                listener.onItemSelected(bean.getItemType());
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getDialog() is available here because the fragment is shown as a dialog.
        getDialog().setCanceledOnTouchOutside(true);

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only affects the dialog if it is called before the dialog is created, which
        // happens after onCreate.
        setStyle(STYLE_NO_TITLE, R.style.DialogFullScreen);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Runs after super.onStart(), when the dialog window exists: the sheet spans the full
        // width, takes its content height, sits at the bottom, and has a dim amount of 0.7.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.dimAmount = 0.7f;
        // 设置宽度为全屏 高度自适应
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置显示位置
        params.gravity = Gravity.BOTTOM;

        window.setAttributes(params);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
