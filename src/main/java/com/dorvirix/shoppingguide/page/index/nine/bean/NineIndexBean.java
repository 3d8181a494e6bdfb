package com.dorvirix.shoppingguide.page.index.nine.bean;

import com.dtk.lib_base.entity.JumpBean;

import java.util.List;

/**
 * The nine tab: its top navigation and its tabs.
 */
public class NineIndexBean {

    private List<Navigation> navigation;
    private List<Tab> tabs;

    public List<Navigation> getNavigation() {
        return navigation;
    }

    public List<Tab> getTabs() {
        return tabs;
    }

    /** An entry of the top navigation: a tag's goods list, or a jump when it has one. */
    public static class Navigation {
        private String title;
        private String tag;
        private JumpBean jump;

        public String getTitle() {
            return title;
        }

        public String getTag() {
            return tag;
        }

        public JumpBean getJump() {
            return jump;
        }
    }

    /** A tab: a page of the goods of its tag. */
    public static class Tab {
        private String name;
        private String tag;

        public String getName() {
            return name;
        }

        public String getTag() {
            return tag;
        }
    }
}
