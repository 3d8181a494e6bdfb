package com.dtk.lib_base.entity;

/**
 * The banner of a pre-search page: a picture, its size in pixels and the jump a tap opens.
 */
public class SearchBannerBean {

    private String pic;
    private int width;
    private int height;
    private JumpBean jump;

    public String getPic() {
        return pic;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public JumpBean getJump() {
        return jump;
    }
}
