package com.dorvirix.shoppingguide.page.personal.login;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

/**
 * The sign-in screen. A shell: the personal area fills it in.
 */
public class LoginActivity extends AppCompatActivity {

    public static Intent createIntent(Context context) {
        return new Intent(context, LoginActivity.class);
    }
}
