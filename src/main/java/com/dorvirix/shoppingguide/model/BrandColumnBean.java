package com.dorvirix.shoppingguide.model;

import java.util.List;

/**
 * The brand column (BrandActivity): its title, top image, categories (the tabs), and the index of
 * the tab to show first.
 */
public class BrandColumnBean {

    private String title;
    private String top_image;
    private int current;
    private List<Category> categories;

    public String getTitle() {
        return title;
    }

    public String getTop_image() {
        return top_image;
    }

    public int getCurrent() {
        return current;
    }

    public List<Category> getCategories() {
        return categories;
    }

    /** A category: a page of BrandCategoryListFragment; image is its background picture. */
    public static class Category {
        private int id;
        private String name;
        private String param1;
        private String param2;
        private String image;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getParam1() {
            return param1;
        }

        public String getParam2() {
            return param2;
        }

        public String getImage() {
            return image;
        }
    }
}
