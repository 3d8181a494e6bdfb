/*
 * Shows a centred dialog of share actions for one GoodsThingsBean.Data item: poster, several
 * pictures, save picture and save video. Each of the four rows only passes its tap to
 * ShareTipListener, which does the actual work. onCreateView binds the views and then reads the
 * data given to newInstance. onViewCreated, which runs after it, uses that data to hide the video
 * row when there is no video URL, to show or hide the poster row, and to set the picture row's
 * text.
 */
package com.dorvirix.shoppingguide.util.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.dataoke.shoppingguide.app1428309.R;
import com.dorvirix.shoppingguide.config.ShareChannelConfig;
import com.dtk.lib_base.ExtraKeys;
import com.dtk.lib_base.entity.GoodsThingsBean;

/**
 * 自定义对话框
 */

public class ThingShareTipDialogFragment extends DialogFragment {
    /**
     * Filled by loadArguments in onCreateView and read in onViewCreated, which does not check it
     * for null.
     */
    private GoodsThingsBean.Data shareData;
    private LinearLayout posterLayout, multiPicLayout, savePicLayout,saveVideoLayout;
    private AppCompatTextView multiPicText;

    private ShareTipListener listener;

    public ThingShareTipDialogFragment() {
    }

    private void resetState() {
    }

    /**
     * Must run before onViewCreated, which changes the visibility of these rows. Each tap is
     * ignored while no listener is set.
     */
    private void initViews(View view) {
        posterLayout = view.findViewById(R.id.layout_share_poster);
        posterLayout.setOnClickListener(v -> {
            if (listener != null) {
                listener.onPosterClick();
            }
        });
        multiPicLayout = view.findViewById(R.id.layout_share_mul_pic);
        multiPicLayout.setOnClickListener(v -> {
            if (listener != null) {
                listener.onMultiPicClick();
            }
        });
        savePicLayout = view.findViewById(R.id.layout_share_save_pic);
        savePicLayout.setOnClickListener(v -> {
            if (listener != null) {
                listener.onSavePicClick();
            }
        });
        saveVideoLayout = view.findViewById(R.id.layout_share_save_video);
        saveVideoLayout.setOnClickListener(v -> {
            if (listener != null) {
                listener.onSaveVideoClick();
            }
        });
        multiPicText = view.findViewById(R.id.tv_share_mul);
    }

    // 确认监听器
    public void setListener(ShareTipListener listener) {
        this.listener = listener;
    }


    /**
     * Only calls the base class; this dialog has no dismiss listener of its own.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    public static ThingShareTipDialogFragment newInstance(GoodsThingsBean.Data data) {
        ThingShareTipDialogFragment dialogFragment = new ThingShareTipDialogFragment();
        // 传递参数
        Bundle bundle = new Bundle();
        bundle.putParcelable(ExtraKeys.DATA, data);
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.view_share_things_tips_dialog, container);
        // The views are bound first and the data read next, both before onViewCreated uses either.
        initViews(view);
        // 获取传递过来的参数
        loadArguments(getArguments());
        return view;
    }

    /**
     * 获取传递过来的参数
     */
    private void loadArguments(Bundle args) {
        if (args != null) {
            shareData = args.getParcelable(ExtraKeys.DATA);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getDialog().setCanceledOnTouchOutside(true);
        // An empty or null video URL hides the save-video row; otherwise the row keeps its layout
        // visibility.
        if (TextUtils.isEmpty(shareData.getVideo_url())) {
            saveVideoLayout.setVisibility(View.GONE);
        }
        String share_type = shareData.getShare_type();
        // With an empty share_type, the poster row and the text keep their layout defaults. With
        // share_type "1" and goods set, the poster row shows and the text reads "分享多图". With "1"
        // and no goods, or any other value, the poster row is hidden and the text reads "分享图片".
        if (!TextUtils.isEmpty(share_type)) {
            if (TextUtils.equals(share_type, "1") && shareData.getGoods() != null) {
                posterLayout.setVisibility(View.VISIBLE);
                multiPicText.setText("分享多图");
            } else {
                posterLayout.setVisibility(View.GONE);
                multiPicText.setText("分享图片");
            }
        }
        // The config flag can only take the poster entry away; the choice above stays otherwise.
        if (!ShareChannelConfig.getInstance().isPosterEnabled()) {
            posterLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Has an effect only once the dialog exists, and onViewCreated sets the flag back to true.
     */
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
     * Sets up the window like the other share dialogs (full width, content height, 0.7 dim) but
     * centres it instead of anchoring it at the bottom.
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
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * One callback per row. The dialog does not dismiss itself when one is called.
     */
    public interface ShareTipListener {
        void onPosterClick();

        void onMultiPicClick();

        void onSaveVideoClick();

        void onSavePicClick();

    }


}
