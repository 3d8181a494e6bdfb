/*
 * Read-only holder for a brand category page: the brands, each a name and logo, and the goods rows
 * as ColumnGoodsBean; the getters return the held lists, null if never set.
 */
package com.dorvirix.shoppingguide.model;

import java.util.List;

/**
 * A brand category's page: its brands and their goods.
 */
public class BrandCategoryGoodsBean {

    private List<Brand> brands;
    private List<ColumnGoodsBean> list;

    public List<Brand> getBrands() {
        return brands;
    }

    public List<ColumnGoodsBean> getList() {
        return list;
    }

    public static class Brand {
        private String name;
        private String logo;

        public String getName() {
            return name;
        }

        public String getLogo() {
            return logo;
        }
    }
}
