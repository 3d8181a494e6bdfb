package com.dorvirix.shoppingguide.util;

/**
 * The names of the user levels (1 and up).
 */
public final class UserLevelUtil {

    private static final UserLevelUtil INSTANCE = new UserLevelUtil();
    private static final String[] NAMES = {"普通会员", "超级会员", "运营商", "合伙人"};

    private UserLevelUtil() { }

    public static UserLevelUtil getInstance() {
        return INSTANCE;
    }

    /** The level's name: below 1 or unreadable is the first, past the last is the last. */
    public String getLevelName(String level) {
        try {
            int index = Integer.parseInt(level) - 1;
            return NAMES[Math.max(0, Math.min(NAMES.length - 1, index))];
        } catch (NumberFormatException e) {
            return NAMES[0];
        }
    }
}
