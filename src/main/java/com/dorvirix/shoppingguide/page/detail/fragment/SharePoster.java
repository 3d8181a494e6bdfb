package com.dorvirix.shoppingguide.page.detail.fragment;

/**
 * What the goods share screen asks of a poster: its QR from a link, or the error QR.
 */
public interface SharePoster {

    void loadQrCode(String qrUrl, boolean show);

    void showQrError();
}
