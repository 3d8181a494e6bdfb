package com.dorvirix.server.routes;

import static com.dorvirix.server.GuideServer.fail;

import com.dorvirix.server.GuideServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Goods detail, comments and questions, from server/detail.json (goods by platform and id: the one
 * goods data, whose goods every goods list names by id, see GoodsStore).
 * <ul>
 * <li>GET /?op=detail.goods&amp;goods_id= : a tb goods' detail; GET
 * /dtk_go_app_api/cms/v1/jd/goods-detail?goods_id= and /dtk_go_app_api/cms/pdd/v1/goods-detail?goods_id=
 * : a jd or pdd goods' detail. The detail is the goods' data with goods_id and id (both the id it is
 * kept under), comment_count and recommend: the platform's other goods as {id, image, goodsName,
 * price, coupon_value, sell_num, origin}. An id the platform does not have is a failed answer.</li>
 * <li>GET /?op=detail.comments&amp;goods_id= : {keywords, comments}; GET /?op=detail.questions&amp;goods_id=
 * : {questions}. A goods without any has empty lists; an unknown id is a failed answer.</li>
 * </ul>
 */
public class DetailRoutes implements GuideServer.Routes {

    @Override
    public void register(GuideServer server) {
        JsonObject data = server.data("detail.json");
        JsonObject goods = data.getAsJsonObject("goods");
        server.op("detail.goods", req -> detail(data, "tb", req));
        server.path("/dtk_go_app_api/cms/v1/jd/goods-detail", req -> detail(data, "jd", req));
        server.path("/dtk_go_app_api/cms/pdd/v1/goods-detail", req -> detail(data, "pdd", req));
        server.op("detail.comments", req -> comments(data, known(goods, req.require("goods_id"))));
        server.op("detail.questions", req -> {
            JsonElement questions = data.getAsJsonObject("questions").get(known(goods, req.require("goods_id")));
            JsonObject result = new JsonObject();
            result.add("questions", questions == null ? new JsonArray() : questions);
            return result;
        });
    }

    private static JsonObject detail(JsonObject data, String platform, GuideServer.Request req) {
        String id = req.require("goods_id");
        JsonObject items = data.getAsJsonObject("goods").getAsJsonObject(platform);
        if (!items.has(id)) {
            throw fail("unknown " + platform + " goods: " + id);
        }
        JsonObject detail = items.getAsJsonObject(id).deepCopy();
        detail.addProperty("goods_id", id);
        detail.addProperty("id", id);
        detail.addProperty("comment_count", comments(data, id).getAsJsonArray("comments").size());
        JsonArray recommend = new JsonArray();
        for (Map.Entry<String, JsonElement> entry : items.entrySet()) {
            if (!entry.getKey().equals(id)) {
                JsonObject other = entry.getValue().getAsJsonObject();
                JsonObject item = new JsonObject();
                item.addProperty("id", entry.getKey());
                item.add("image", other.getAsJsonArray("pic_list").get(0));
                item.add("goodsName", other.get("title"));
                item.add("price", other.get("price"));
                item.add("coupon_value", other.get("quan_price"));
                item.add("sell_num", other.get("sell_num"));
                item.addProperty("origin", platform);
                recommend.add(item);
            }
        }
        detail.add("recommend", recommend);
        return detail;
    }

    private static String known(JsonObject goods, String id) {
        for (String platform : goods.keySet()) {
            if (goods.getAsJsonObject(platform).has(id)) {
                return id;
            }
        }
        throw fail("unknown goods: " + id);
    }

    private static JsonObject comments(JsonObject data, String id) {
        JsonObject comments = data.getAsJsonObject("comments").getAsJsonObject(id);
        if (comments == null) {
            comments = new JsonObject();
            comments.add("keywords", new JsonArray());
            comments.add("comments", new JsonArray());
        }
        return comments;
    }
}
