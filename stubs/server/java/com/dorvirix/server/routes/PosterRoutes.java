package com.dorvirix.server.routes;

import static com.dorvirix.server.GuideServer.fail;

import com.dorvirix.server.GuideServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;

/**
 * A goods as its share posters show it, from server/detail.json (the goods) and server/poster.json
 * (the goods' share codes).
 * <ul>
 * <li>GET /?op=poster.goods&amp;goods_id= : {title, price, original_price, quan_price, goods_price_text,
 * goods_price_type (a tb goods without one: 天猫价 or 淘宝价 by is_tmall), is_tmall, goods_end_time (the
 * end of the coupon's last day, in seconds), pics (the goods' pictures, then its detail pictures),
 * share_url (short_host + the goods' code; empty for a goods without a code)}. An unknown id is a
 * failed answer.</li>
 * </ul>
 */
public class PosterRoutes implements GuideServer.Routes {

    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy.MM.dd");

    @Override
    public void register(GuideServer server) {
        JsonObject goods = server.data("detail.json").getAsJsonObject("goods");
        JsonObject posters = server.data("poster.json");
        JsonObject codes = posters.getAsJsonObject("codes");
        String shortHost = posters.get("short_host").getAsString();

        server.op("poster.goods", req -> {
            String id = req.require("goods_id");
            for (String platform : goods.keySet()) {
                JsonObject item = goods.getAsJsonObject(platform).getAsJsonObject(id);
                if (item != null) {
                    return share(item, codes.has(id) ? shortHost + codes.get(id).getAsString() : "");
                }
            }
            throw fail("unknown goods: " + id);
        });
    }

    private static JsonObject share(JsonObject item, String shareUrl) {
        JsonObject share = new JsonObject();
        for (String member : new String[]{"title", "price", "original_price", "quan_price", "goods_price_text"}) {
            share.add(member, item.get(member));
        }
        int isTmall = item.has("is_tmall") ? item.get("is_tmall").getAsInt() : 0;
        String priceType = item.has("goods_price_type") ? item.get("goods_price_type").getAsString() : "";
        share.addProperty("goods_price_type", !priceType.isEmpty() ? priceType : isTmall == 1 ? "天猫价" : "淘宝价");
        share.addProperty("is_tmall", isTmall);
        share.addProperty("goods_end_time", LocalDate.parse(item.get("quan_time").getAsString(), DAY)
                .atTime(23, 59, 59).atZone(ZoneId.systemDefault()).toEpochSecond());
        JsonArray pics = item.getAsJsonArray("pic_list").deepCopy();
        for (JsonElement detail : item.getAsJsonArray("detail_pics")) {
            pics.add(detail.getAsJsonObject().get("img"));
        }
        share.add("pics", pics);
        share.addProperty("share_url", shareUrl);
        return share;
    }
}
