/*
 * Offers up to four targets for sharing a poster, laid out in a four-column grid inside a
 * bottom-anchored dialog. Each time onCreateView runs, it reads ShareChannelConfig to decide which
 * targets appear. The Weixin flag controls the first two labels, the QQ flag the third, and the
 * Weibo flag the fourth. A tap on an item passes its bean to PosterChannelSelectListener, and a
 * tap on the root "layout" view dismisses the dialog. newInstance sets an empty argument bundle,
 * and loadArguments reads nothing from it.
 */
package com.dorvirix.shoppingguide.util.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.dataoke.shoppingguide.app1428309.R;
import com.dorvirix.shoppingguide.adapter.ShareChanelAdapter;
import com.dorvirix.shoppingguide.config.ShareChannelConfig;
import com.dtk.lib_base.entity.ShareChanelLocalBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义对话框
 */

public class ThingSharePosterDialogFragment extends DialogFragment {
    private RecyclerView recyclerView;
    private DialogInterface.OnDismissListener dismissListener;
    private PosterChannelSelectListener channelListener;
    private ShareChanelAdapter adapter;

    /**
     * The index checks in onCreateView depend on this order. Reordering labels or icons changes
     * which config flag controls which entry.
     */
    private String[] labels = {"微信好友", "微信朋友圈", "QQ", "微博"};
    private int[] icons = {
            R.drawable.view_things_share_wechat_ic,
            R.drawable.view_things_share_circle_ic,

            R.drawable.view_things_share_qq_ic,

            R.drawable.view_things_share_sina_ic

    };

    /**
     * Reused across view recreations and cleared at the start of onCreateView.
     */
    private List<ShareChanelLocalBean> channels = new ArrayList<>();

    public ThingSharePosterDialogFragment() {
    }

    private void resetState() {
    }


    // 取消监听器
    public void setDismissListener(DialogInterface.OnDismissListener listener) {
        this.dismissListener = listener;
    }

    // 确认监听器
    public void setChannelListener(PosterChannelSelectListener listener) {
        this.channelListener = listener;
    }


    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }


    public static ThingSharePosterDialogFragment newInstance() {
        ThingSharePosterDialogFragment dialogFragment = new ThingSharePosterDialogFragment();
        // 传递参数
        Bundle bundle = new Bundle();
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.view_common_share_things_dialog1, container);
        recyclerView = view.findViewById(R.id.recycler);
        view.findViewById(R.id.layout).setOnClickListener(v -> {
            dismiss();
        });
        channels.clear();
        // 获取传递过来的参数
        loadArguments(getArguments());
        // The flags are read again on every view creation, so a change to them shows the next time
        // the view is built.
        ShareChannelConfig shareChannelConfig = ShareChannelConfig.getInstance();
        for (int i = 0; i < labels.length; i++) {
            // && binds tighter than ||, so this is three separate flag-and-index tests. For
            // example, with Weixin off and QQ and Weibo on, the list holds "QQ" with type 2 and
            // "微博" with type 3, at positions 0 and 1.
            if (shareChannelConfig.isWeixinEnabled() && i < 2 || shareChannelConfig.isQQEnabled() && i == 2 || shareChannelConfig.isWeiboEnabled() && i == 3) {
                ShareChanelLocalBean tempBean = new ShareChanelLocalBean();
                tempBean.setLabel(labels[i]);
                tempBean.setPid(icons[i]);
                tempBean.setType(i);
                channels.add(tempBean);
            }
        }
        // Four columns fit the most entries there can be, so every entry lands on one row.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        adapter = new ShareChanelAdapter(channels);
        adapter.setOnItemClickListener((adapter, itemView, position) -> {
            if (channelListener != null) {
                // The position counts only the entries that were kept, and the bean it returns
                // still carries its index in labels as its type.
                channelListener.onChannelSelected(this.adapter.getItem(position));
            }
        });
        recyclerView.setAdapter(adapter);
        return view;
    }

    /**
     * 获取传递过来的参数
     */
    private void loadArguments(Bundle args) {
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Set to true on each view creation, which replaces any earlier setCancelOnTouchOutside
        // value.
        getDialog().setCanceledOnTouchOutside(true);
    }

    public void setCancelOnTouchOutside(boolean cancel) {
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(cancel);
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置全屏
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogFullScreen);
    }

    /**
     * The window is sized to full width and content height, dimmed to 0.7, and anchored at the
     * bottom.
     */
    @Override
    public void onStart() {
        super.onStart();
        //设置Window
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        //设置背景灰色度
        lp.dimAmount = 0.7f;
        //设置宽度充满父布局
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置显示位置
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    public interface PosterChannelSelectListener {
        void onChannelSelected(ShareChanelLocalBean data);
    }

}
