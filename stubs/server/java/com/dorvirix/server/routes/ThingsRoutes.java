package com.dorvirix.server.routes;

import static com.dorvirix.server.GuideServer.fail;
import static com.dorvirix.server.GuideServer.list;

import com.dorvirix.server.GuideServer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The things tab (IndexThingsFragment, ThingPickSubFragment), from server/things.json: the
 * category tree, and the things, each filed under one child category ("category_id"); a thing's
 * goods is named by id, and answered as a goods list row (the goods of detail.json).
 * <ul>
 * <li>GET /api/things/category-tree (cms_java): {categories: [{id, name, child: [{id, name}]}]}.</li>
 * <li>GET /api/things/list?category_id=&amp;page=&amp;page_size= (cms_java): a page of the child
 * category's things; a category that is no child category is a failed answer.</li>
 * </ul>
 * Pages count from 1, page_size 5 unless asked.
 */
public class ThingsRoutes implements GuideServer.Routes {

    static final int PAGE_SIZE = 5;

    @Override
    public void register(GuideServer server) {
        JsonObject data = server.data("things.json");
        List<String> children = new ArrayList<>();
        for (JsonObject parent : list(data, "categories")) {
            for (JsonElement child : parent.getAsJsonArray("child")) {
                children.add(child.getAsJsonObject().get("id").getAsString());
            }
        }
        List<JsonObject> things = list(data, "things");
        GoodsStore store = new GoodsStore(server);
        for (JsonObject thing : things) {
            if (thing.get("goods").isJsonObject()) {
                thing.add("goods", store.row(thing.getAsJsonObject("goods")));
            }
        }

        server.path("/api/things/category-tree", req -> {
            JsonObject result = new JsonObject();
            result.add("categories", data.get("categories"));
            return result;
        });
        server.path("/api/things/list", req -> {
            String categoryId = req.require("category_id");
            if (!children.contains(categoryId)) {
                throw fail("unknown category: " + categoryId);
            }
            List<JsonObject> inCategory = new ArrayList<>();
            for (JsonObject thing : things) {
                if (categoryId.equals(thing.get("category_id").getAsString())) {
                    inCategory.add(thing);
                }
            }
            return GuideServer.page(inCategory, req, PAGE_SIZE);
        });
    }
}
