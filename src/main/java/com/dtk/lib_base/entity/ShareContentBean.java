package com.dtk.lib_base.entity;

/**
 * The share content of a page, from the server: the image, the short link, the title and the
 * abstract.
 */
public class ShareContentBean {

    private String img;
    private String shortUrl;
    private String title;
    private String abs;

    public String getImg() {
        return img;
    }

    public String getShortUrl() {
        return shortUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getAbs() {
        return abs;
    }
}
