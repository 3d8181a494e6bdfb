package com.dorvirix.shoppingguide.page.index.home.obj;

import com.google.gson.JsonElement;

/**
 * One picked module of a page: its title, its style (moduleType: 2 banner grid, 3 three images,
 * 4 four images) and its data, which the module's view parses (MTopBannerData).
 */
public class HomePickData {

    private String moduleTitle;
    private int moduleType;
    private JsonElement moduleData;

    public String getModuleTitle() {
        return moduleTitle;
    }

    public int getModuleType() {
        return moduleType;
    }

    public String getModuleDataJsonStr() {
        return moduleData == null ? null : moduleData.toString();
    }
}
