package com.dtk.lib_base;

/**
 * Keys of the extras and arguments that screens pass to each other.
 */
public final class ExtraKeys {

    /** One bean (a goods share bean for the posters). */
    public static final String KEY_BEAN = "key_bean";
    /** A list (the child categories of the things page). */
    public static final String EXTRA_LIST = "extra_list";
    /** The data of a dialog (the things share tip). */
    public static final String DATA = "data";

    private ExtraKeys() { }
}
