// Stand-in for SwipeToLoadLayout 1.0.x (com.aspsine.swipetoloadlayout.OnRefreshListener), which no
// reachable registry serves: told when the user pulls the list down far enough to refresh.
package com.aspsine.swipetoloadlayout;

public interface OnRefreshListener {
    void onRefresh();
}
