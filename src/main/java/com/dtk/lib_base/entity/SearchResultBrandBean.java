package com.dtk.lib_base.entity;

/**
 * A brand that matches a search, shown as a row above the goods; it opens the brand page.
 */
public class SearchResultBrandBean {

    private String brand_id;
    private String brand_name;
    private String brand_logo;

    public String getBrand_id() {
        return brand_id;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public String getBrand_logo() {
        return brand_logo;
    }
}
