package com.dorvirix.shoppingguide.page.personal.invite.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dataoke.shoppingguide.app1428309.R;
import com.dorvirix.shoppingguide.util.picload.QrBitmapUtil;

import java.util.List;

/**
 * The invite posters (picture URLs), each drawn as an invite card: the poster, the invite code and
 * the QR code of the download address.
 */
public class InviteAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private String inviteCode;
    private Bitmap qrBitmap;

    public InviteAdapter(List<String> data) {
        super(R.layout.layout_invite_card, data);
    }

    public void setInviteInfo(String downloadAddress, String inviteCode) {
        this.inviteCode = inviteCode;
        qrBitmap = QrBitmapUtil.createQrBitmap(downloadAddress);
    }

    @Override
    protected void convert(BaseViewHolder helper, String posterUrl) {
        Glide.with(mContext).load(posterUrl).into((ImageView) helper.getView(R.id.image));
        helper.setText(R.id.tv_code, "邀请码：" + inviteCode);
        ((ImageView) helper.getView(R.id.qr_img)).setImageBitmap(qrBitmap);
    }
}
