// Stand-in for leochuan ViewPagerLayoutManager 2.x (com.leochuan.CenterSnapHelper), which no
// reachable registry serves: after a fling or drag the nearest page settles in the centre.
package com.leochuan;

import android.support.v7.widget.LinearSnapHelper;

public class CenterSnapHelper extends LinearSnapHelper {
}
