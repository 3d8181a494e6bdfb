package com.dorvirix.shoppingguide.account;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * The signed-in state, kept on the device: the user's token in SharedPreferences
 * (file PREFS, key KEY_TOKEN) and the name (KEY_NAME). Signed in while a token is kept.
 */
public final class UserSession {

    static final String PREFS = "user_session";
    static final String KEY_TOKEN = "token";
    static final String KEY_NAME = "name";

    private static final UserSession INSTANCE = new UserSession();

    private UserSession() { }

    public static UserSession getInstance() {
        return INSTANCE;
    }

    public boolean isLogin(Context context) {
        return !TextUtils.isEmpty(prefs(context).getString(KEY_TOKEN, null));
    }

    /** The token the server gave at sign-in, or null while signed out. */
    public String getToken(Context context) {
        return prefs(context).getString(KEY_TOKEN, null);
    }

    /** The signed-in user's name, or null. */
    public String getName(Context context) {
        return prefs(context).getString(KEY_NAME, null);
    }

    public void signIn(Context context, String token, String name) {
        prefs(context).edit().putString(KEY_TOKEN, token).putString(KEY_NAME, name).apply();
    }

    public void signOut(Context context) {
        prefs(context).edit().clear().apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
