/*
 * Builds a themed modal dialog from one inflated layout. The Builder creates the NormalDialog and
 * inflates its content in the constructor, and the setters only record values. create() then
 * writes those values into the views, wires clicks to the caller's DialogInterface.OnClickListener
 * callbacks, and installs the content. A field left unset leaves its view as the layout defines
 * it, except that the positive and negative buttons always receive click handlers. The dialog is
 * always cancelable with back; outside touches cancel unless disabled.
 */
package com.dorvirix.shoppingguide.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1428309.R;

public class NormalDialog extends Dialog {

    public NormalDialog(Context context) {
        super(context);
    }

    public NormalDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Each builder owns one dialog and one content view, both made in its constructor, so create()
     * hands back that same dialog instance.
     */
    public static class Builder {
        private Context context;
        private View customView;
        private NormalDialog dialog;
        private View contentView;
        private Integer iconResId;

        private String message1;
        private SpannableString spannableMessage1;
        private String message2;
        private SpannableString spannableMessage2;

        private String posText;
        private String negText;


        private OnClickListener posListener;
        private OnClickListener negListener;
        /**
         * Unlike the button listeners, these also decide visibility: a close button is shown only
         * if its listener is non-null when create() runs.
         */
        private OnClickListener closeTopListener = null;
        private OnClickListener closeBottomListener = null;

        /**
         * Defaults to true, so outside taps cancel unless the caller passes false.
         */
        private boolean cancelableOnTouchOutside = true;

        public Builder(Context context) {
            this.context = context;
            this.dialog = new NormalDialog(context, R.style.AppUpdateInfoDialog);

            // Inflating against a throwaway FrameLayout without attaching builds layout params
            // from the layout root's attributes, and both addContentView and setContentView reuse
            // them; with a null parent, getLayoutParams() would be null.
            contentView = ((LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.layout_wg_dialog_norm, new FrameLayout(context), false);

            // The content is added now and installed again as the content view in setupDialog,
            // both times with its layout's width (280dp).
            dialog.addContentView(contentView, contentView.getLayoutParams());
        }

        public Builder setCustomView(View customView) {
            this.customView = customView;
            return this;
        }

        public Builder setCloseTopListener(OnClickListener listener) {
            this.closeTopListener = listener;
            return this;
        }

        public Builder setCloseBottomListener(OnClickListener listener) {
            this.closeBottomListener = listener;
            return this;
        }

        public Builder setIcon(Integer resId) {
            this.iconResId = resId;
            return this;
        }

        public Builder setMessage1(String message) {
            this.message1 = message;
            return this;
        }

        public Builder setSpannableMessage1(SpannableString message) {
            this.spannableMessage1 = message;
            return this;
        }

        public Builder setMessage2(String message) {
            this.message2 = message;
            return this;
        }

        public Builder setSpannableMessage2(SpannableString message) {
            this.spannableMessage2 = message;
            return this;
        }

        public Builder setNegText(String negText) {
            this.negText = negText;
            return this;
        }

        public Builder setNegListener(OnClickListener listener) {
            this.negListener = listener;
            return this;
        }

        public Builder setPosText(String posText) {
            this.posText = posText;
            return this;
        }

        public Builder setPosListener(OnClickListener listener) {
            this.posListener = listener;
            return this;
        }

        public Builder setCancelableOnTouchOutside(boolean cancelableOnTouchOutside) {
            this.cancelableOnTouchOutside = cancelableOnTouchOutside;
            return this;
        }

        public NormalDialog create() {
            // These handlers read posListener and negListener at click time, so those listeners
            // may still be set on the builder after create(). Every button reports BUTTON_NEUTRAL
            // as which, so one listener shared between buttons cannot tell them apart by that
            // argument.
            contentView.findViewById(R.id.linear_dialog_norm_pos_btn)
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            posListener.onClick(dialog, DialogInterface.BUTTON_NEUTRAL);
                        }
                    });
            contentView.findViewById(R.id.linear_dialog_norm_neg_btn)
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            negListener.onClick(dialog, DialogInterface.BUTTON_NEUTRAL);
                        }
                    });

            // A close button is made visible and wired only when its listener exists at this
            // point; otherwise it keeps the layout's visibility.
            if (closeTopListener != null) {
                contentView.findViewById(R.id.linear_dialog_norm_close_btn_top)
                        .setVisibility(View.VISIBLE);
                contentView.findViewById(R.id.linear_dialog_norm_close_btn_top)
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                closeTopListener.onClick(dialog, DialogInterface.BUTTON_NEUTRAL);
                            }
                        });
            }

            if (closeBottomListener != null) {
                contentView.findViewById(R.id.linear_dialog_norm_close_btn_bottom)
                        .setVisibility(View.VISIBLE);
                contentView.findViewById(R.id.linear_dialog_norm_close_btn_bottom)
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                closeBottomListener.onClick(dialog, DialogInterface.BUTTON_NEUTRAL);
                            }
                        });
            }

            // The custom view is appended to the layout's frame container; the rest of the content
            // stays in place.
            if (customView != null) {
                ((ViewGroup) contentView.findViewById(R.id.frame_dialog_norm_custom)).addView(customView);
            }

            // The icon is applied as the ImageView's background, not as its image source.
            if (iconResId != null) {
                ((ImageView) contentView.findViewById(R.id.img_dialog_norm_remind)).setBackgroundResource(iconResId);
            }
            // The plain string wins. The spannable is used only when the string is null, so
            // setting both shows the string, and even an empty string overrides the spannable.
            // When both are null, the layout's own text stays.
            if (message1 != null) {
                ((TextView) contentView.findViewById(R.id.tv_dialog_norm_message1)).setText(message1);
            } else {
                if (spannableMessage1 != null) {
                    ((TextView) contentView.findViewById(R.id.tv_dialog_norm_message1)).setText(spannableMessage1);
                }
            }

            // Same precedence for the second message.
            if (message2 != null) {
                ((TextView) contentView.findViewById(R.id.tv_dialog_norm_message2)).setText(message2);
            } else {
                if (spannableMessage2 != null) {
                    ((TextView) contentView.findViewById(R.id.tv_dialog_norm_message2)).setText(spannableMessage2);
                }
            }

            // TextUtils.isEmpty treats null and "" alike, so a button is made visible only with
            // non-empty text; otherwise it keeps the layout's visibility, though its click handler
            // is still attached.
            if (!TextUtils.isEmpty(negText)) {
                contentView.findViewById(R.id.linear_dialog_norm_neg_btn).setVisibility(View.VISIBLE);
                ((TextView) contentView.findViewById(R.id.tv_dialog_norm_neg_btn)).setText(negText);
            }

            if (!TextUtils.isEmpty(posText)) {
                contentView.findViewById(R.id.linear_dialog_norm_pos_btn).setVisibility(View.VISIBLE);
                ((TextView) contentView.findViewById(R.id.tv_dialog_norm_pos_btn)).setText(posText);
            }

            setupDialog();

            return dialog;
        }

        private void setupDialog() {
            // setCancelable(true) is unconditional, so back always cancels; only cancellation on
            // outside touch follows the builder flag.
            dialog.setContentView(contentView, contentView.getLayoutParams());
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(cancelableOnTouchOutside);
        }
    }

}
