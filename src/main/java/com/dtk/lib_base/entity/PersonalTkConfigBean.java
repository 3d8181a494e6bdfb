package com.dtk.lib_base.entity;

import com.dataoke.shoppingguide.app1428309.R;

/**
 * One entry of the personal center's tool grids: its picture (a URL, or else a local drawable),
 * its label (text, or else name) and the screen it opens (jump). The local picture is a placeholder.
 */
public class PersonalTkConfigBean {

    private String img;
    private int imgResourceId = R.drawable.personal_ic_tool;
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
