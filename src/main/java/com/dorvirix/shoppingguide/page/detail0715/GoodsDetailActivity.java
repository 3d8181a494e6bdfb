package com.dorvirix.shoppingguide.page.detail0715;

import android.support.v7.app.AppCompatActivity;

/**
 * The goods detail screen (extra "intentBean": IntentGoodsDetailBean). A shell: the detail area fills it in.
 */
public class GoodsDetailActivity extends AppCompatActivity {
}
