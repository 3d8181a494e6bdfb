/*
 * Shows a centered ring progress bar with a message. create() builds the dialog, sets its layout,
 * and looks up the bar and message views that setProgress and setMessage update. A static field
 * tracks the most recently created dialog and is cleared when that dialog is dismissed.
 * enableDoubleBackExit can finish an activity on a second back press within two seconds.
 */
package com.dorvirix.shoppingguide.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1428309.R;
import com.dorvirix.shoppingguide.widget.RoundProgressBarWidthNumber;

/**
 * 圆环进度条Dailog
 */
public class RoundProgressDialog extends Dialog {

    /**
     * Holds the dialog from the latest create call until it is dismissed. The key listener and the
     * view lookups act on the receiver.
     */
    private static RoundProgressDialog instance = null;
    private RoundProgressBarWidthNumber progressBar;
    private TextView messageView;

    /**
     * 连续按两次返回键就退出
     */
    private long lastBackPressTime;


    public RoundProgressDialog(Context context) {
        super(context);
    }

    public RoundProgressDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Each call replaces the tracked instance, even if an earlier dialog is still showing.
     */
    public static RoundProgressDialog create(Context context) {
        instance = new RoundProgressDialog(context, R.style.CustomProgressDialog);
        instance.setContentView(R.layout.layout_wg_dialog_custom_round_bar);
        instance.getWindow().getAttributes().gravity = Gravity.CENTER;
        instance.initProgressBar();
        instance.initMessageView();
        return instance;
    }

    /**
     * 连续按两次返回键就退出
     */
    public void enableDoubleBackExit(final Activity activity) {
        setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Only back key-up while showing counts. lastBackPressTime starts at 0, so the
                // first press just records the time; a second press 1500 ms later finishes the
                // activity, while one 2500 ms later becomes the new reference press.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && isShowing()) {
                    if (System.currentTimeMillis() - lastBackPressTime <= 2 * 1000) {
                        activity.finish();
                        return true;
                    } else {
                        lastBackPressTime = System.currentTimeMillis();
                    }
                }
                // Returning false leaves the key to the dialog's default handling.
                return false;
            }
        });
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (RoundProgressDialog.instance == null) {
            return;
        }
        // Views are looked up again on every focus change.
        initProgressBar();
        initMessageView();
    }

    @Override
    public void cancel() {
        // dismiss() runs first, so the static reference is cleared before super.cancel() notifies
        // cancel listeners.
        dismiss();
        super.cancel();

    }

    @Override
    public void dismiss() {
        try {
            super.dismiss();
        } catch (Exception exception) {

        }
        // Only the tracked dialog clears the field, so dismissing an older dialog leaves the newer
        // one tracked; this runs even if super.dismiss() threw, since that exception is swallowed.
        if (instance == this) {
            instance = null;
        }

    }

    private void initProgressBar() {
        progressBar = findViewById(R.id.progress_dialog_progress);
    }

    public void setProgress(int progress) {
        // The bar is forced visible on every update.
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setProgress(progress);
    }

    private void initMessageView() {
        messageView = findViewById(R.id.progress_dialog_message);
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }
}
