/*
 * Stores per-intro "already shown" flags in the private preferences file intro_config, reached
 * through GuideApplication's instance, so Application.onCreate must have run first.
 */
package com.dorvirix.shoppingguide.config.intro;

import android.content.Context;
import android.content.SharedPreferences;

import com.dorvirix.shoppingguide.GuideApplication;

/**
 * Remembers which intro pages have been shown, so that each shows once.
 */
public final class IntroConfig {

    private static final String PREFS = "intro_config";
    private static final String THINGS_INTRO_SHOWN = "things_intro_shown";

    private IntroConfig() { }

    public static boolean isThingsIntroShown() {
        // Defaults to false, so on a fresh install or after app data is cleared the intro shows
        // again.
        return prefs().getBoolean(THINGS_INTRO_SHOWN, false);
    }

    public static void setThingsIntroShown(boolean shown) {
        prefs().edit().putBoolean(THINGS_INTRO_SHOWN, shown).apply();
    }

    private static SharedPreferences prefs() {
        return GuideApplication.getInstance().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
