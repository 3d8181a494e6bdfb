package com.dorvirix.shoppingguide.page.index.home.obj;

import com.dtk.lib_base.entity.JumpBean;

/**
 * A block of the home that opens a screen through the router: the strategy block, the float ad.
 */
public class HomeJumpItem {

    private String image;
    private JumpBean jump;

    public String getImage() {
        return image;
    }

    public JumpBean getJump() {
        return jump;
    }
}
