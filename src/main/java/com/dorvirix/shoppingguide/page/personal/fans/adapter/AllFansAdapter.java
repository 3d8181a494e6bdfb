/*
 * Binds one fan record per list row. The row layout is fixed in the constructor, and the list
 * library calls convert for each shown position, which passes the entity to bindEntity. That
 * method fills the name, phone, registration time, invite count, level tag and avatar. It also
 * registers the invite count as a clickable child, so the hosting screen's child-click listener
 * receives taps on it.
 */
package com.dorvirix.shoppingguide.page.personal.fans.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dataoke.shoppingguide.app1428309.R;
import com.dorvirix.shoppingguide.util.UserLevelUtil;
import com.dorvirix.shoppingguide.widget.AvatarCircleImageView;
import com.dtk.lib_base.entity.UserFansEntity;
import com.dorvirix.shoppingguide.util.date.DateUtil;
import com.dtk.lib_base.util.StringUtil;

import java.text.ParseException;
import java.util.List;

public class AllFansAdapter extends BaseQuickAdapter<UserFansEntity, BaseViewHolder> {


    @Override
    protected void convert(BaseViewHolder helper, UserFansEntity item) {
        bindEntity(helper,item);
    }

    public AllFansAdapter(@Nullable List<UserFansEntity> data) {
        super(R.layout.layout_cell_fans_all, data);
    }

    /**
     * The level tag sets both text color and background in each branch, because rows are reused
     * and a previous fan's look would otherwise stay.
     */
    protected void bindEntity(final BaseViewHolder helper, UserFansEntity detail) {
        // An empty or null nickname shows a fixed placeholder text.
        helper.setText(R.id.tv_user_name, TextUtils.isEmpty(detail.getNickName()) ? "暂无昵称" : detail.getNickName());
        helper.setText(R.id.tv_phone, StringUtil.formatPhone(detail.getPhone()));
        // An unparseable registration time leaves the time empty and is logged, and the rest of the
        // row still binds.
        try {
            helper.setText(R.id.tv_time, DateUtil.formatDate(DateUtil.parseDate(detail.getRegTime())));
        } catch (ParseException e) {
            helper.setText(R.id.tv_time, "");
            e.printStackTrace();
        }
        // For fans with no invitees the count view is only hidden, not emptied, so a reused row's
        // old text is never seen.
        helper.setVisible(R.id.tv_count_arrow, detail.getFansNum() > 0);
        if (detail.getFansNum() >0) {
            String fansNum = "" + detail.getFansNum();
            String contentStr = String.format("邀请%s人", fansNum);
            SpannableString spannableString = new SpannableString(contentStr);
            // Only the digits get the color. For 12 invitees, indexOf returns 2 and the span
            // covers offsets 2 to 4. The fixed prefix holds no digits, so the first match is the
            // number.
            int index = contentStr.indexOf(fansNum);
            spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_FE3738)), index, index + fansNum.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            helper.setText(R.id.tv_count_arrow, spannableString);
            helper.addOnClickListener(R.id.tv_count_arrow);
        }
        int level = detail.getLevel();
        AppCompatTextView levelText = helper.getView(R.id.tv_tag);
        // Levels above 2 get the highlight color and background; levels 2 and below, including 0
        // or negative, get the neutral look.
        if (level > 2) {
            levelText.setTextColor(mContext.getResources().getColor(R.color.color_FE3738));
            levelText.setBackgroundResource(R.drawable.view_ffe9e9_rect_shape_13dp);

        } else {
            levelText.setTextColor(Color.parseColor("#575757"));
            levelText.setBackgroundResource(R.drawable.view_f5f5f5_rect_shape_13dp);
        }
        helper.setText(R.id.tv_tag, UserLevelUtil.getInstance().getLevelName(level+""));

        AvatarCircleImageView avatarView = helper.getView(R.id.img_avater);
        Glide.with(mContext).load(detail.getImg()).into(avatarView);
    }
}
