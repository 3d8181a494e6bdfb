package com.dtk.lib_base.entity;

/**
 * The banner of a pre-search page: a picture and its size in pixels.
 */
public class SearchBannerBean {

    private String pic;
    private int width;
    private int height;

    public String getPic() {
        return pic;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
