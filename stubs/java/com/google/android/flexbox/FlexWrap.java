// Stand-in for flexbox-layout 1.0.x (com.google.android.flexbox.FlexWrap), which no reachable
// registry serves for the support library: whether items wrap onto new lines.
package com.google.android.flexbox;

public @interface FlexWrap {
    int WRAP = 1;
}
