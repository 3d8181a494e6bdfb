package com.dorvirix.shoppingguide.common.tab;

/**
 * Which tab of the launcher is current; "-1" when none is.
 */
public final class TabTracker {

    private static String currentTabId = "-1";

    private TabTracker() { }

    public static void setCurrentTabId(String tabId) {
        currentTabId = tabId;
    }
}
