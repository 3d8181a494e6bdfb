package com.dorvirix.shoppingguide.page.detail.bean;

import java.io.Serializable;

/**
 * One picture of a goods' "详情" part.
 */
public class DetailPicBean implements Serializable {

    private String img;

    public String getImg() {
        return img;
    }
}
