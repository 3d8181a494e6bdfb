/*
 * Holds one buyer's nickname, picture and time as read-only strings; Serializable so it can travel
 * in an Intent.
 */
package com.dtk.lib_base.entity;

import java.io.Serializable;

/**
 * Someone who bought a goods, and when.
 */
public class DetailOthersBuyBean implements Serializable {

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
