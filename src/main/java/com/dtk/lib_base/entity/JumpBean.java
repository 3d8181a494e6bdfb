package com.dtk.lib_base.entity;

import java.io.Serializable;

/**
 * A jump in the server's data (banners, tool grids, jigsaw modules): the type of screen, the
 * value it opens (see BrandJumpHelper for the types) and the title of the screen it opens.
 */
public class JumpBean implements Serializable {

    private int jump_type;
    private String jump_value;
    private String title;

    public int getJump_type() {
        return jump_type;
    }

    public void setJump_type(int jump_type) {
        this.jump_type = jump_type;
    }

    public String getJump_value() {
        return jump_value;
    }

    public void setJump_value(String jump_value) {
        this.jump_value = jump_value;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
