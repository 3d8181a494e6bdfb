/*
 * A full-screen intro that shows three images in turn and closes itself after the last one, or at
 * once when the skip text is tapped. initViews records that the intro was shown and then fakes the
 * first tap, so introClick draws the first image; each later tap draws the next until the index
 * reaches three.
 */
package com.dorvirix.shoppingguide.page.index.things;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.dataoke.shoppingguide.app1428309.R;
import com.dorvirix.shoppingguide.config.intro.IntroConfig;
import com.dtk.lib_base.mvp.BaseMvpActivity;
import com.dtk.lib_base.mvp.MvpPresenter;

public class ThingsIntroActivity extends BaseMvpActivity {
    @Bind(R.id.img_intross)
    AppCompatImageView imgIntro;
    @Bind(R.id.layout_intro)
    RelativeLayout layoutIntro;
    private int introImages[] = new int[]{R.mipmap.bg_intro_thing1, R.mipmap.bg_intro_thing2, R.mipmap.bg_intro_thing3};
    /**
     * Index of the next image to show.
     */
    private int introIndex = 0;

    @OnClick(R.id.tv_pass_intro)
    void passIntro() {
        layoutIntro.setVisibility(View.GONE);
        finish();
    }

    @OnClick(R.id.img_intross)
    void introClick() {
        // Tap trace: the tap from initViews shows image 0 and sets the index to 1. The next two
        // taps show images 1 and 2 and set it to 3. The fourth tap finds 3, resets it to 0 and
        // finishes, so introImages is never read at index 3.
        if (introIndex != 0 && introIndex % 3 == 0) {
            introIndex = 0;
            finish();
        } else {
            imgIntro.setImageDrawable(getResources().getDrawable(introImages[introIndex]));
            introIndex++;
        }
    }

    public static Intent newIntent(Context context) {
        return new Intent(context, ThingsIntroActivity.class);

    }

    @Override
    protected MvpPresenter createPresenter() {
        return new MvpPresenter();
    }

    @Override
    protected void initViews() {
        // The intro is marked as shown before the first image appears, so leaving early through
        // the skip text still counts.
        IntroConfig.setThingsIntroShown(true);
        // performClick runs the image's bound click listener, so the views must already be bound
        // at this point.
        imgIntro.performClick();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_things_intro;
    }
}
