package com.dorvirix.server.routes;

import static com.dorvirix.server.GuideServer.fail;
import static com.dorvirix.server.GuideServer.list;

import com.dorvirix.server.GuideServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalTime;
import java.util.ArrayList;
import java.util.List;

/**
 * The brand column and the half-price page (ApiHelper), from server/brand.json (their goods by id, from
 * the goods of detail.json). All cms_java.
 * <ul>
 * <li>GET /api/brand/column?brand_id= : {title, top_image, current, categories}; current is the index
 * of the category that holds the brand (0 without brand_id); an unknown brand is a failed answer.</li>
 * <li>GET /api/brand/category-goods?id=&amp;param1= : {brands, list}: the category's brands and their
 * goods, most sold first when param1 is "sales"; an unknown category is a failed answer.</li>
 * <li>GET /api/half-price/rounds : the rounds of the day, in time order, each with is_current 1 for the
 * round on sale by the server's clock (the last one begun; before the day's first, the day before's
 * last) and 0 for the others.</li>
 * <li>GET /api/half-price/goods?round_id= : the round's goods; an unknown round is a failed answer.</li>
 * </ul>
 */
public class BrandRoutes implements GuideServer.Routes {

    @Override
    public void register(GuideServer server) {
        JsonObject data = server.data("brand.json");
        List<JsonObject> categories = list(data, "categories");
        JsonObject half = data.getAsJsonObject("half_price");
        GoodsStore store = new GoodsStore(server);
        List<JsonObject> brandGoods = store.rows(list(data, "goods"));
        List<JsonObject> halfGoods = store.rows(list(half, "goods"), "original_price");

        server.path("/api/brand/column", req -> {
            String brandId = req.param("brand_id", null);
            int current = brandId == null ? 0 : -1;
            JsonArray tabs = new JsonArray();
            for (JsonObject category : categories) {
                if (current < 0 && category.getAsJsonArray("brands").contains(new JsonPrimitive(brandId))) {
                    current = tabs.size();
                }
                JsonObject tab = category.deepCopy();
                tab.remove("brands");
                tabs.add(tab);
            }
            if (current < 0) {
                throw fail("unknown brand: " + brandId);
            }
            JsonObject column = data.getAsJsonObject("column").deepCopy();
            column.addProperty("current", current);
            column.add("categories", tabs);
            return column;
        });
        server.path("/api/brand/category-goods", req -> {
            String id = req.require("id");
            JsonObject category = null;
            for (JsonObject each : categories) {
                category = id.equals(each.get("id").getAsString()) ? each : category;
            }
            if (category == null) {
                throw fail("unknown category: " + id);
            }
            JsonArray brandIds = category.getAsJsonArray("brands");
            JsonArray brands = new JsonArray();
            for (JsonObject brand : list(data, "brands")) {
                if (brandIds.contains(brand.get("id"))) {
                    brands.add(brand);
                }
            }
            List<JsonObject> goods = new ArrayList<>();
            for (JsonObject each : brandGoods) {
                if (brandIds.contains(each.get("brand"))) {
                    goods.add(each);
                }
            }
            if ("sales".equals(req.param("param1", ""))) {
                GuideServer.sort(goods, "sell_num", true);
            }
            JsonObject result = new JsonObject();
            result.add("brands", brands);
            result.add("list", toArray(goods));
            return result;
        });
        server.path("/api/half-price/rounds", req -> {
            List<JsonObject> rounds = list(half.deepCopy(), "rounds");
            int current = rounds.size() - 1;
            for (int i = 0; i < rounds.size(); i++) {
                current = LocalTime.parse(rounds.get(i).get("round_show").getAsString()).isAfter(LocalTime.now()) ? current : i;
            }
            for (int i = 0; i < rounds.size(); i++) {
                rounds.get(i).addProperty("is_current", i == current ? 1 : 0);
            }
            return rounds;
        });
        server.path("/api/half-price/goods", req -> {
            String roundId = req.require("round_id");
            boolean known = false;
            for (JsonObject round : list(half, "rounds")) {
                known |= roundId.equals(round.get("id").getAsString());
            }
            if (!known) {
                throw fail("unknown round: " + roundId);
            }
            List<JsonObject> goods = new ArrayList<>();
            for (JsonObject each : halfGoods) {
                if (roundId.equals(each.get("round").getAsString())) {
                    goods.add(each);
                }
            }
            return goods;
        });
    }

    private static JsonArray toArray(List<JsonObject> objects) {
        JsonArray out = new JsonArray();
        for (JsonElement each : objects) {
            out.add(each);
        }
        return out;
    }
}
