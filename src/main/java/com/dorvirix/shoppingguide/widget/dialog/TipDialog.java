/*
 * Builder collects the tip's title, message, title visibility and confirm listener, and create()
 * inflates the tip layout, fills it and wires the confirm button. TipDialog itself only passes the
 * theme to Dialog. Each setter returns the builder so calls chain. Values are read only when
 * create() runs, so a setter called afterwards changes only dialogs created later.
 */
package com.dorvirix.shoppingguide.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1428309.R;

/**
 * A message with an optional title and one confirm button, built through Builder.
 */
public class TipDialog extends Dialog {

    public TipDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private final Context context;
        /**
         * Defaults to false, so the title stays hidden even when setTitle was called, until
         * setShowTitle(true) is set.
         */
        private boolean showTitle;
        private String title;
        private String message;
        /**
         * When set, the listener must close the dialog itself, because the click handler does not
         * dismiss after calling it.
         */
        private OnClickListener confirmListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setShowTitle(boolean showTitle) {
            this.showTitle = showTitle;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setConfirmListener(OnClickListener listener) {
            this.confirmListener = listener;
            return this;
        }

        /**
         * The confirm button tells the listener (BUTTON_POSITIVE); without one it closes the dialog.
         */
        public TipDialog create() {
            TipDialog dialog = new TipDialog(context, R.style.AppUpdateInfoDialog);
            // Inflated against a parent, so the view keeps its layout's width (280dp) in the window.
            View view = LayoutInflater.from(context).inflate(R.layout.layout_wg_dialog_tip, new FrameLayout(context), false);
            TextView titleView = view.findViewById(R.id.tv_dialog_tip_title);
            // GONE rather than INVISIBLE, so a hidden title takes no room above the message.
            titleView.setVisibility(showTitle ? View.VISIBLE : View.GONE);
            titleView.setText(title);
            ((TextView) view.findViewById(R.id.tv_dialog_tip_message)).setText(message);
            // The lambda captures this create() call's dialog, so each dialog built from one
            // builder reports its own instance to the listener.
            view.findViewById(R.id.tv_dialog_tip_confirm).setOnClickListener(v -> {
                if (confirmListener != null) {
                    confirmListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                } else {
                    dialog.dismiss();
                }
            });
            // Passing the inflated params keeps the layout's width; the plain setContentView(view)
            // would not.
            dialog.setContentView(view, view.getLayoutParams());
            return dialog;
        }
    }
}
