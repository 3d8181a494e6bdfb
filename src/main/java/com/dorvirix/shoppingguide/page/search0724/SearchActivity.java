package com.dorvirix.shoppingguide.page.search0724;

import android.support.v7.app.AppCompatActivity;

/**
 * The search screen (extra "intentBean": IntentDataBean, the word in getUrl()). A shell: the search area fills it in.
 */
public class SearchActivity extends AppCompatActivity {
}
