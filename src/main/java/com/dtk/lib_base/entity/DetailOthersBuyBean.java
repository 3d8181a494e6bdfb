package com.dtk.lib_base.entity;

/**
 * Someone who bought a goods, and when.
 */
public class DetailOthersBuyBean {

    private String nickName;
    private String img;
    private String time;

    public String getNickName() {
        return nickName;
    }

    public String getImg() {
        return img;
    }

    public String getTime() {
        return time;
    }
}
