// Stand-in for flexbox-layout 1.0.x (com.google.android.flexbox.FlexDirection), which no reachable
// registry serves for the support library: the main axis of the lines.
package com.google.android.flexbox;

public @interface FlexDirection {
    int ROW = 0;
}
