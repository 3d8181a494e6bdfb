package com.dtk.lib_base.entity;

/**
 * One entry of the personal center's tool grids: its picture (a URL, or else a local drawable),
 * its label (text, or else name) and the screen it opens (jump).
 */
public class PersonalTkConfigBean {

    private String img;
    private int imgResourceId;
    private String name;
    private String text;
    private JumpBean jump;

    public String getImg() {
        return img;
    }

    public int getImgResourceId() {
        return imgResourceId;
    }

    public String getName() {
        return name;
    }

    public String getText() {
        return text;
    }

    public JumpBean getJump() {
        return jump;
    }
}
