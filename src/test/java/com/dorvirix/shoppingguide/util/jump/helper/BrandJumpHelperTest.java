/*
 * Launches the app's activity, calls BrandJumpHelper's two jump overloads and reads each started
 * intent from the Robolectric shadow. The jump type picks the target: type 1 opens goods detail
 * with the id and event route, a type 2 IntentDataBean opens search with its url, type 6 becomes
 * an ACTION_VIEW intent for the web address, and an unhandled type starts nothing.
 */
package com.dorvirix.shoppingguide.util.jump.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.dorvirix.shoppingguide.AppLauncher;
import com.dorvirix.shoppingguide.model.IntentGoodsDetailBean;
import com.dorvirix.shoppingguide.page.detail0715.GoodsDetailActivity;
import com.dorvirix.shoppingguide.page.search0724.SearchActivity;
import com.dtk.lib_base.entity.IntentDataBean;
import com.dtk.lib_base.entity.JumpBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BrandJumpHelperTest {

    /**
     * Builds a JumpBean with only its type and value set.
     */
    private static JumpBean jumpBean(int type, String value) {
        JumpBean bean = new JumpBean();
        bean.setJump_type(type);
        bean.setJump_value(value);
        return bean;
    }

    @Test
    public void opensTheScreenOfEachTypeAndAWebAddressWithActionView() throws Exception {
        Activity activity = AppLauncher.launch();

        // The third argument is the event route, which arrives unchanged in the goods detail bean.
        BrandJumpHelper.jump(activity, jumpBean(1, "g42"), "首页/banner1");
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        IntentGoodsDetailBean goods = (IntentGoodsDetailBean) detail.getSerializableExtra("intentBean");
        assertEquals("g42", goods.getId());
        assertEquals("首页/banner1", goods.getEventRoute());

        IntentDataBean hotWord = new IntentDataBean();
        hotWord.setType(2);
        hotWord.setUrl("连衣裙");
        // This overload takes the IntentDataBean first and the activity second; its url travels on
        // as the search word.
        BrandJumpHelper.jump(hotWord, activity);
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("连衣裙", ((IntentDataBean) search.getSerializableExtra("intentBean")).getUrl());

        // The address becomes the intent's data string unchanged.
        BrandJumpHelper.jump(activity, jumpBean(6, "https://example.com/act?id=3"), "");
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("https://example.com/act?id=3", web.getDataString());

        // A type whose screen is not in the app yet (or unknown) opens nothing.
        BrandJumpHelper.jump(activity, jumpBean(999, "x"), "");
        // Each earlier intent was already consumed by getNextStartedActivity, so null here means
        // this jump started nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
