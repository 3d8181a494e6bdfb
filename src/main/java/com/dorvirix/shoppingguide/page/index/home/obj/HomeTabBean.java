package com.dorvirix.shoppingguide.page.index.home.obj;

/**
 * One tab of the home: a goods category.
 */
public class HomeTabBean {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
