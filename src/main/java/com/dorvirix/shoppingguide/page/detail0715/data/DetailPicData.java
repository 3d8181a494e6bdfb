package com.dorvirix.shoppingguide.page.detail0715.data;

import com.dorvirix.shoppingguide.page.detail.bean.DetailPicBean;
import java.util.List;

/**
 * The pictures of the detail's "详情" part (the list given is kept and filled in place).
 */
public class DetailPicData {

    private List<DetailPicBean> picList;

    public List<DetailPicBean> getPicList() {
        return picList;
    }

    public void setPicList(List<DetailPicBean> picList) {
        this.picList = picList;
    }
}
