package com.dtk.lib_base.entity;

/**
 * One entry of a goods' picture header: type 1 a picture, type 3 a video (pic is its cover).
 */
public class LocalGoodsResourceBean {

    private final int type;
    private final String pic;
    private final String videoUrl;

    public LocalGoodsResourceBean(int type, String pic, String videoUrl) {
        this.type = type;
        this.pic = pic;
        this.videoUrl = videoUrl;
    }

    public LocalGoodsResourceBean(int type, String pic) {
        this(type, pic, null);
    }

    public int getType() {
        return type;
    }

    public String getPic() {
        return pic;
    }

    public String getVideoUrl() {
        return videoUrl;
    }
}
