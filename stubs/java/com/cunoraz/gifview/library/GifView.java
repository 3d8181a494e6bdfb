// Stand-in for Cutta GifView 1.1.x (com.cunoraz.gifview.library.GifView), which no reachable
// registry serves: shows its GIF resource as a plain drawable (the first frame, not animated).
package com.cunoraz.gifview.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GifView extends ImageView {

    public GifView(Context context) {
        super(context);
    }

    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGifResource(int movieResourceId) {
        setImageResource(movieResourceId);
    }
}
