package com.dorvirix.server.routes;

import com.dorvirix.server.GuideServer;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The one goods data: the goods of server/detail.json, by platform and id. The detail and the share
 * posters read a goods there; every goods list (home, nine, brand, half-price, search, things) names
 * its goods by id, beside the list's own members (a tab, tags, a brand, a round, ...), and shows
 * them as {@link #rows} make them.
 */
final class GoodsStore {

    private final JsonObject goods;

    GoodsStore(GuideServer server) {
        goods = server.data("detail.json").getAsJsonObject("goods");
    }

    /**
     * Each entry with the goods it names as a list shows it: id, title, image (its first picture),
     * price (after the coupon), coupon_value, sell_num and origin (its platform), and the goods'
     * members named in more. An id that no platform has stops the server's start.
     */
    List<JsonObject> rows(List<JsonObject> entries, String... more) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject entry : entries) {
            rows.add(row(entry, more));
        }
        return rows;
    }

    JsonObject row(JsonObject entry, String... more) {
        String id = entry.get("id").getAsString();
        for (String platform : goods.keySet()) {
            JsonObject item = goods.getAsJsonObject(platform).getAsJsonObject(id);
            if (item != null) {
                JsonObject row = entry.deepCopy();
                row.add("title", item.get("title"));
                row.add("image", item.getAsJsonArray("pic_list").get(0));
                row.add("price", item.get("price"));
                row.add("coupon_value", item.get("quan_price"));
                row.add("sell_num", item.get("sell_num"));
                row.addProperty("origin", platform);
                for (String member : more) {
                    row.add(member, item.get(member));
                }
                return row;
            }
        }
        throw new IllegalStateException("no goods " + id + " in detail.json");
    }
}
