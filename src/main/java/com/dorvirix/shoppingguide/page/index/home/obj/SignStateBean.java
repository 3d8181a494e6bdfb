package com.dorvirix.shoppingguide.page.index.home.obj;

/**
 * The user's sign-in state: signed in today or not, and the days signed in a row.
 */
public class SignStateBean {

    private boolean signed;
    private int days;

    public boolean isSigned() {
        return signed;
    }

    public int getDays() {
        return days;
    }
}
