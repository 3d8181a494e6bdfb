package com.dorvirix.server.routes;

import static com.dorvirix.server.GuideServer.fail;
import static com.dorvirix.server.GuideServer.list;

import com.dorvirix.server.GuideServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The nine tab (ApiHelper), from server/nine.json (its goods by id, from the goods of detail.json).
 * <ul>
 * <li>GET /?op=nine.index : {navigation, tabs}. A navigation entry has a title and either a tag
 * (its goods list) or a jump (a JumpBean); a tab has a name and a tag.</li>
 * <li>GET /?op=nine.goods&amp;tag=&amp;page= : {totalNum, list}: the goods whose tags hold the tag,
 * in the data's order; pages count from 1, page_size 4. A tag that no tab or entry has is a
 * failed answer.</li>
 * </ul>
 */
public class NineRoutes implements GuideServer.Routes {

    static final int PAGE_SIZE = 4;

    @Override
    public void register(GuideServer server) {
        JsonObject data = server.data("nine.json");
        List<JsonObject> allGoods = new GoodsStore(server).rows(list(data, "goods"));
        Set<String> tags = new HashSet<>();
        for (String member : new String[] {"navigation", "tabs"}) {
            for (JsonObject item : list(data, member)) {
                if (item.has("tag")) {
                    tags.add(item.get("tag").getAsString());
                }
            }
        }

        server.op("nine.index", req -> {
            JsonObject result = new JsonObject();
            result.add("navigation", data.get("navigation"));
            result.add("tabs", data.get("tabs"));
            return result;
        });
        server.op("nine.goods", req -> {
            String tag = req.require("tag");
            if (!tags.contains(tag)) {
                throw fail("unknown tag: " + tag);
            }
            List<JsonObject> chosen = new ArrayList<>();
            for (JsonObject goods : allGoods) {
                for (JsonElement goodsTag : goods.getAsJsonArray("tags")) {
                    if (tag.equals(goodsTag.getAsString())) {
                        chosen.add(goods);
                    }
                }
            }
            JsonArray page = new JsonArray();
            GuideServer.page(chosen, req, PAGE_SIZE).forEach(page::add);
            JsonObject result = new JsonObject();
            result.addProperty("totalNum", chosen.size());
            result.add("list", page);
            return result;
        });
    }
}
