package com.dorvirix.shoppingguide.util.jump.helper;

import android.app.Activity;
import android.content.Intent;

import com.dorvirix.shoppingguide.model.IntentGoodsDetailBean;
import com.dorvirix.shoppingguide.page.brand.BrandActivity;
import com.dorvirix.shoppingguide.page.index.nine.NineGatherGoodsListActivity;
import com.dorvirix.shoppingguide.page.mrbj.HalfFareNewActivity;
import com.dorvirix.shoppingguide.page.personal.fans.FansActivity;
import com.dorvirix.shoppingguide.page.personal.invite.InviteActivity;
import com.dorvirix.shoppingguide.page.search0724.SearchActivity;
import com.dorvirix.shoppingguide.util.jump.GoodsDetailJumper;
import com.dorvirix.shoppingguide.util.route.intent.PageNavigator;
import com.dtk.lib_base.entity.IntentDataBean;
import com.dtk.lib_base.entity.JumpBean;
import com.dtk.lib_base.log.LogUtil;

/**
 * The app's router: opens the screen of a jump type. A JumpBean's value and an IntentDataBean's
 * url are the target: a web address, or the id or word the screen needs. Screens other than
 * goods detail get the IntentDataBean in the extra "intentBean".
 */
public final class BrandJumpHelper {

    /** Goods detail; the value is the goods id. */
    public static final int TYPE_GOODS_DETAIL = 1;
    /** Search; the value is the word. */
    public static final int TYPE_SEARCH = 2;
    /** Half-price list (page.mrbj.HalfFareNewActivity); the title in getTitle(). */
    public static final int TYPE_HALF_FARE = 3;
    /** Nine gather goods list (page.index.nine.NineGatherGoodsListActivity); the title in getTitle(). */
    public static final int TYPE_NINE_GATHER = 4;
    /** Invite (page.personal.invite.InviteActivity). */
    public static final int TYPE_INVITE = 5;
    /** A web address, opened with ACTION_VIEW. */
    public static final int TYPE_WEB = 6;
    /** Fans (page.personal.fans). */
    public static final int TYPE_FANS = 7;
    /** A brand (page.brand.BrandActivity); the value is the brand id. */
    public static final int TYPE_BRAND = 17;

    private BrandJumpHelper() { }

    public static void jump(Activity activity, JumpBean jumpBean, String eventRoute) {
        IntentDataBean bean = new IntentDataBean();
        bean.setType(jumpBean.getJump_type());
        bean.setUrl(jumpBean.getJump_value());
        bean.setTitle(jumpBean.getTitle());
        bean.setEventRoute(eventRoute);
        jump(bean, activity);
    }

    public static void jump(IntentDataBean bean, Activity activity) {
        switch (bean.getType()) {
            case TYPE_GOODS_DETAIL:
                IntentGoodsDetailBean goods = new IntentGoodsDetailBean();
                goods.setId(bean.getUrl());
                goods.setEventRoute(bean.getEventRoute());
                GoodsDetailJumper.open(activity, goods);
                break;
            case TYPE_SEARCH:
                open(activity, SearchActivity.class, bean);
                break;
            case TYPE_WEB:
                PageNavigator.openIntentPage(activity, true, null, bean);
                break;
            case TYPE_NINE_GATHER:
                activity.startActivity(new Intent(activity, NineGatherGoodsListActivity.class)
                        .putExtra("intent_title", bean.getTitle()).putExtra("intent_tag", bean.getUrl()));
                break;
            case TYPE_HALF_FARE:
                activity.startActivity(new Intent(activity, HalfFareNewActivity.class)
                        .putExtra("intentBean", bean).putExtra("intent_title", bean.getTitle()));
                break;
            case TYPE_INVITE: open(activity, InviteActivity.class, bean); break;
            case TYPE_FANS: open(activity, FansActivity.class, bean); break;
            case TYPE_BRAND: open(activity, BrandActivity.class, bean); break;
            default:
                LogUtil.debug("BrandJumpHelper: no screen for jump type " + bean.getType());
                break;
        }
    }

    private static void open(Activity activity, Class<? extends Activity> screen, IntentDataBean bean) {
        Intent intent = new Intent(activity, screen);
        intent.putExtra("intentBean", bean);
        activity.startActivity(intent);
    }
}
