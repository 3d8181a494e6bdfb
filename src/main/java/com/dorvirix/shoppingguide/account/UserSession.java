package com.dorvirix.shoppingguide.account;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * The signed-in state, kept on the device: the user's token in SharedPreferences
 * (file PREFS, key KEY_TOKEN). Signed in while a token is kept.
 */
public final class UserSession {

    static final String PREFS = "user_session";
    static final String KEY_TOKEN = "token";

    private static final UserSession INSTANCE = new UserSession();

    private UserSession() { }

    public static UserSession getInstance() {
        return INSTANCE;
    }

    public boolean isLogin(Context context) {
        return !TextUtils.isEmpty(prefs(context).getString(KEY_TOKEN, null));
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
