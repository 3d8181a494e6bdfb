package com.dorvirix.shoppingguide.page.search0724.util;

import java.util.Map;

/**
 * The result list's filters, sent with its searches: a filter is on while its value is "1".
 */
public final class SearchFilterParams {

    private SearchFilterParams() { }

    public static void put(Map<String, String> params, String key, String value) {
        params.put(key, value);
    }
}
