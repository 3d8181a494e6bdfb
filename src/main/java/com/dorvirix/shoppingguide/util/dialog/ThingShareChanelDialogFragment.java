/*
 * Shows the next step for one share channel the user has already picked. It appears as a dimmed
 * dialog anchored at the bottom of the screen. newInstance stores a ShareChanelLocalBean under the
 * "data" argument, and onCreateView reads it back to fill the icon, the label and an instruction
 * line chosen by the label. Taps on the icon or label go to the listener given to
 * setClickListener, a tap on the root "layout" view dismisses, and onDismiss passes on to the
 * dismiss listener. Both listeners live only in fields, so they must be set on the instance before
 * it is shown.
 */
package com.dorvirix.shoppingguide.util.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.dataoke.shoppingguide.app1428309.R;
import com.dtk.lib_base.entity.ShareChanelLocalBean;

/**
 * 自定义对话框
 */

public class ThingShareChanelDialogFragment extends DialogFragment {
    private AppCompatImageView channelIcon;
    private AppCompatTextView channelDesc, successDesc;
    /**
     * Kept only in this field and not in the arguments, so a fragment the system rebuilds from its
     * arguments starts with no listener.
     */
    private DialogInterface.OnDismissListener dismissListener;
    /**
     * Read only once, in onCreateView, so it has to be set before the view is built to reach the
     * icon and label.
     */
    private View.OnClickListener clickListener;
    /**
     * Stays null until loadArguments runs inside onCreateView.
     */
    private ShareChanelLocalBean channelBean;

    public ThingShareChanelDialogFragment() {
    }

    private void resetState() {
    }


    // 取消监听器
    public void setDismissListener(DialogInterface.OnDismissListener listener) {
        this.dismissListener = listener;
    }

    // 确认监听器
    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }


    @Override
    public void onDismiss(DialogInterface dialog) {
        // The base class finishes its own dismiss handling before the outside listener hears about
        // it.
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }

    /**
     * The bean travels as a Parcelable under the key "data", which is the same key loadArguments
     * reads.
     */
    public static ThingShareChanelDialogFragment newInstance(ShareChanelLocalBean data) {
        ThingShareChanelDialogFragment dialogFragment = new ThingShareChanelDialogFragment();
        // 传递参数
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", data);
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.view_share_things_chanel_dialog, container);
        // The icon and label get their own click listeners further down, so a tap on either of
        // them goes to those listeners instead of closing the dialog.
        view.findViewById(R.id.layout).setOnClickListener(v -> {
            dismiss();
        });
        // 获取传递过来的参数
        loadArguments(getArguments());
        channelIcon = view.findViewById(R.id.img_share_channel);
        channelDesc = view.findViewById(R.id.tv_share_cahnel_desc);
        successDesc = view.findViewById(R.id.tv_share_sucess_desc);
        // Without a bean the view is returned as the layout defines it, with no texts set and no
        // listeners on the icon or label.
        if (channelBean != null) {
            // getPid is used as a drawable resource id; ThingShareDialogFragment fills it from its
            // icons array.
            channelIcon.setImageDrawable(getActivity().getResources().getDrawable(channelBean.getPid()));
            channelDesc.setText(channelBean.getLabel());
        } else {
            return view;
        }


        // For the two save labels only the instruction line stays visible.
        if (TextUtils.equals("保存视频", channelBean.getLabel()) || TextUtils.equals("保存图片", channelBean.getLabel())) {
            channelIcon.setVisibility(View.GONE);
            channelDesc.setVisibility(View.GONE);

        }

        // Moments ("朋友圈" or "微信朋友圈"). This branch replaces the icon and text that were set
        // from the bean above.
        if (channelBean.getLabel().endsWith("朋友圈")) {
            channelIcon.setImageResource(R.drawable.view_things_share_wechat_ic);
            channelDesc.setText("点击打开微信");

            successDesc.setText("请打开微信，粘贴文案，选择素材，发布朋友圈\n" +
                    "        最后记的复制评论回复刚发的朋友圈");
        } else if (TextUtils.equals("保存图片", channelBean.getLabel())) {
            successDesc.setText(String.format("请打开%s，粘贴文案，选择图片，发布内容\n" +
                    "        最后记的复制粘贴评论给用户", channelBean.getLabel()));
        } else if (TextUtils.equals("保存视频", channelBean.getLabel())) {

            successDesc.setText(String.format("请打开%s，粘贴文案，选择视频，发布内容\n" +
                    "        最后记的复制粘贴评论给用户", channelBean.getLabel()));
        } else {
            // The label fills %s; for example, label "QQ" gives "请打开QQ，粘贴文案，…". The save branches
            // above also put their own label, such as "保存图片", into %s.
            successDesc.setText(String.format("请打开%s，粘贴文案，选择素材，发布内容\n" +
                    "        最后记的复制粘贴评论给用户", channelBean.getLabel()));
        }


        channelIcon.setOnClickListener(clickListener);
        channelDesc.setOnClickListener(clickListener);

        return view;
    }

    /**
     * 获取传递过来的参数
     */
    private void loadArguments(Bundle args) {
        // Null arguments leave channelBean null, which makes onCreateView return early.
        if (args != null) {
            channelBean = args.getParcelable("data");
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs each time the view is created and sets the flag back to true, so an earlier
        // setCancelOnTouchOutside(false) does not last past this point.
        getDialog().setCanceledOnTouchOutside(true);
    }

    /**
     * Works only once the dialog exists; before that the call does nothing.
     */
    public void setCancelOnTouchOutside(boolean cancel) {
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(cancel);
        }
    }


    /**
     * The style and DialogFullScreen theme are set in onCreate because they only affect a dialog
     * that is created after this call.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置全屏
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogFullScreen);
    }

    /**
     * The dialog window exists by onStart. It is sized to full width and content height, dimmed to
     * 0.7, and anchored at the bottom.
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
        // Applies the dim and gravity values set on lp to the window.
        window.setAttributes(lp);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


}
