// Stand-in for flexbox-layout 1.0.x (com.google.android.flexbox.JustifyContent), which no reachable
// registry serves for the support library: where items sit along a line.
package com.google.android.flexbox;

public @interface JustifyContent {
    int FLEX_START = 0;
}
