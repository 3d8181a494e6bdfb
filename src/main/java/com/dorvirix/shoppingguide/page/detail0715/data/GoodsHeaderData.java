/*
 * Plain holder for the header row: the adapter's setDetail writes the media, title and allowance,
 * and bindHeader reads them into the pager and its texts.
 */
package com.dorvirix.shoppingguide.page.detail0715.data;

import com.dtk.lib_base.entity.LocalGoodsResourceBean;
import java.util.List;

/**
 * The detail's header: its pictures (and video), the title and the allowance text.
 */
public class GoodsHeaderData {

    /**
     * Entries of type 3 get a video click; null is drawn as a pager with no pages.
     */
    private List<LocalGoodsResourceBean> media;
    private String title;
    private String allowance;

    public List<LocalGoodsResourceBean> getMedia() {
        return media;
    }

    public void setMedia(List<LocalGoodsResourceBean> media) {
        this.media = media;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAllowance() {
        return allowance;
    }

    public void setAllowance(String allowance) {
        this.allowance = allowance;
    }
}
