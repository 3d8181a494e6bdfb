/*
 * Lists share channels as a horizontal row inside a bottom-anchored dialog. Each time onCreateView
 * runs, it builds ShareChanelLocalBean items from the parallel labels and icons arrays. The "保存视频"
 * entry is left out unless newInstance was given true. A tap on an item passes that bean to
 * ShareChannelSelectListener, and a tap on the root "layout" view dismisses the dialog. These
 * labels are the ones ThingShareChanelDialogFragment checks when it chooses its icon and text.
 */
package com.dorvirix.shoppingguide.util.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.dataoke.shoppingguide.app1428309.R;
import com.dorvirix.shoppingguide.adapter.ShareChanelAdapter;
import com.dtk.lib_base.entity.ShareChanelLocalBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义对话框
 */

public class ThingShareDialogFragment extends DialogFragment {
    private RecyclerView recyclerView;
    private DialogInterface.OnDismissListener dismissListener;
    private ShareChannelSelectListener channelListener;
    private ShareChanelAdapter adapter;
    /**
     * Defaults to false, so missing arguments also hide the video entry.
     */
    private boolean showVideo;

    /**
     * Parallel to icons: index i in one array matches index i in the other. The loop reads
     * icons[i] up to labels.length, so the two arrays must stay the same length.
     */
    private String[] labels = {"保存视频", "保存图片", "微信", "朋友圈", "微博", "QQ"};
    private int[] icons = {
            R.drawable.ic_share_download,
            R.drawable.share_pic,

            R.drawable.share_weixin,
            R.drawable.share_circle,
            R.drawable.share_weibo,
            R.drawable.share_qq

    };

    /**
     * This list is a field that survives view recreation, which is why onCreateView clears it
     * first.
     */
    private List<ShareChanelLocalBean> channels = new ArrayList<>();

    public ThingShareDialogFragment() {
    }

    private void resetState() {
    }


    // 取消监听器
    public void setDismissListener(DialogInterface.OnDismissListener listener) {
        this.dismissListener = listener;
    }

    // 确认监听器
    public void setChannelListener(ShareChannelSelectListener listener) {
        this.channelListener = listener;
    }


    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }


    public static ThingShareDialogFragment newInstance(boolean isShowVideo) {
        ThingShareDialogFragment dialogFragment = new ThingShareDialogFragment();
        // 传递参数
        Bundle bundle = new Bundle();
        bundle.putBoolean("showVideo", isShowVideo);
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.view_common_share_things_dialog, container);
        recyclerView = view.findViewById(R.id.recycler);
        view.findViewById(R.id.layout).setOnClickListener(v -> {
            dismiss();
        });
        // Without this clear, every rebuild of the view would add the entries again after the old
        // ones.
        channels.clear();
        // 获取传递过来的参数
        loadArguments(getArguments());
        // With showVideo false, five of the six labels become items.
        for (int i = 0; i < labels.length; i++) {
            ShareChanelLocalBean tempBean = new ShareChanelLocalBean();
            // 是否需要显示视频
            if (TextUtils.equals("保存视频", labels[i])) {
                if (showVideo) {
                    tempBean.setLabel(labels[i]);
                    tempBean.setPid(icons[i]);
                    // The type is the array index, not the position in the list. With showVideo
                    // false, "保存图片" sits at list position 0 but keeps type 1.
                    tempBean.setType(i);
                    channels.add(tempBean);
                }
            } else {
                tempBean.setLabel(labels[i]);
                tempBean.setPid(icons[i]);
                tempBean.setType(i);
                channels.add(tempBean);
            }
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        adapter = new ShareChanelAdapter(channels);
        // The lambda's own adapter parameter hides the field, so this.adapter is used below to
        // name the field.
        adapter.setOnItemClickListener((adapter, itemView, position) -> {
            if (channelListener != null) {
                // The position counts only the items that were kept, and getItem returns the bean
                // that still carries its original type.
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
        if (args != null) {
            // An absent key yields false.
            showVideo = args.getBoolean("showVideo");
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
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


    /**
     * Receives the tapped channel bean. When no listener is set, taps on items do nothing.
     */
    public interface ShareChannelSelectListener {
        void onChannelSelected(ShareChanelLocalBean data);
    }

}
