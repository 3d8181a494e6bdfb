/*
 * Puts plain text on the system clipboard through the application's ClipboardManager, so callers
 * need no Context of their own.
 */
package com.dorvirix.shoppingguide.util.display;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.dorvirix.shoppingguide.GuideApplication;

/**
 * Copies text to the system clipboard.
 */
public final class ClipboardUtil {

    private ClipboardUtil() { }

    public static void copy(String text) {
        ClipboardManager clipboard = (ClipboardManager) GuideApplication.getInstance()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        // The label "text" is only the clip's description, and the new clip replaces whatever was
        // on the clipboard.
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }
}
