package com.dorvirix.server.routes;

import static com.dorvirix.server.GuideServer.contains;
import static com.dorvirix.server.GuideServer.fail;
import static com.dorvirix.server.GuideServer.list;
import static com.dorvirix.server.GuideServer.num;

import com.dorvirix.server.GuideServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Search (SearchExApi), from server/search.json: the goods each platform's search finds, by id (from
 * the goods of detail.json) with their activity flag.
 * <ul>
 * <li>GET /?op=search.complete&amp;keyword= : the completion words that hold the keyword.</li>
 * <li>GET /?op=search.hot : the hot words. GET /?op=search.banners : the banners.</li>
 * <li>GET /?op=search.sub_filters&amp;keyword= : {words}: the sub-filter words of every data key
 * that the keyword holds.</li>
 * <li>GET /?op=search.tb, and the cms_go paths of jd and pdd: a goods search of that platform,
 * {totalNum, list}. Parameters: keyword (needed; matched in the title), filter_coupon=1 (only goods
 * with a coupon), filter_activity=1 (only goods in an activity), sort (average: the data's order;
 * sales: most sold first; price_asc; price_desc; coupon: biggest coupon first), page (from 1),
 * page_size (4). A keyword with a banned word is refused; the first page has the brands whose
 * keyword the keyword holds and the rank card of the keyword. A keyword made of a sub-filter key
 * and a suggested word matches the titles that hold both.</li>
 * <li>GET /api/category/get-host-search-list (cms_java): the hot rank.</li>
 * <li>GET /dtk_go_app_api/cms/v1/get-goods-buy-history?goods_id= : who bought that goods (a goods of
 * detail.json).</li>
 * </ul>
 */
public class SearchRoutes implements GuideServer.Routes {

    static final int PAGE_SIZE = 4;

    @Override
    public void register(GuideServer server) {
        JsonObject data = server.data("search.json");
        JsonObject goods = data.getAsJsonObject("goods");
        GoodsStore store = new GoodsStore(server);
        List<JsonObject> tb = store.rows(list(goods, "tb"));
        List<JsonObject> jd = store.rows(list(goods, "jd"));
        List<JsonObject> pdd = store.rows(list(goods, "pdd"));
        JsonObject details = server.data("detail.json").getAsJsonObject("goods");

        server.op("search.hot", req -> data.get("hot_words"));
        server.op("search.banners", req -> data.get("banners"));
        server.path("/api/category/get-host-search-list", req -> data.get("ranks"));
        server.op("search.complete", req -> {
            String keyword = req.require("keyword");
            JsonArray words = new JsonArray();
            for (JsonElement word : data.getAsJsonArray("complete_words")) {
                if (word.getAsString().contains(keyword)) {
                    JsonObject bean = new JsonObject();
                    bean.add("word", word);
                    words.add(bean);
                }
            }
            return words;
        });
        server.op("search.sub_filters", req -> {
            String keyword = req.require("keyword");
            JsonArray words = new JsonArray();
            for (Map.Entry<String, JsonElement> entry : data.getAsJsonObject("sub_filters").entrySet()) {
                if (keyword.contains(entry.getKey())) {
                    words.addAll(entry.getValue().getAsJsonArray());
                }
            }
            JsonObject result = new JsonObject();
            result.add("words", words);
            return result;
        });
        server.op("search.tb", req -> search(tb, req, data));
        server.path("/dtk_go_app_api/cms/v1/jd/goods-list", req -> search(jd, req, data));
        server.path("/dtk_go_app_api/cms/pdd/v1/get-pdd-ddk-goods-search", req -> search(pdd, req, data));
        server.path("/dtk_go_app_api/cms/v1/get-goods-buy-history", req -> {
            String id = req.require("goods_id");
            boolean known = false;
            for (String platform : details.keySet()) {
                known |= details.getAsJsonObject(platform).has(id);
            }
            if (!known) {
                throw fail("unknown goods: " + id);
            }
            JsonElement buyers = data.getAsJsonObject("buy_history").get(id);
            return buyers == null ? new JsonArray() : buyers;
        });
    }

    private static JsonObject search(List<JsonObject> goods, GuideServer.Request req, JsonObject data) {
        String keyword = req.require("keyword");
        for (JsonElement word : data.getAsJsonArray("banned_words")) {
            if (keyword.contains(word.getAsString())) {
                throw fail("搜索词含有违规内容，请换个词");
            }
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject item : goods) {
            if (matches(item, keyword, data)
                    && (!req.flag("filter_coupon") || num(item, "coupon_value") > 0)
                    && (!req.flag("filter_activity") || num(item, "activity") > 0)) {
                found.add(item);
            }
        }
        String sort = req.param("sort", "average");
        switch (sort) {
            case "average":
                break;
            case "sales":
                GuideServer.sort(found, "sell_num", true);
                break;
            case "price_asc":
                GuideServer.sort(found, "price", false);
                break;
            case "price_desc":
                GuideServer.sort(found, "price", true);
                break;
            case "coupon":
                GuideServer.sort(found, "coupon_value", true);
                break;
            default:
                throw fail("unknown sort: " + sort);
        }
        JsonObject result = new JsonObject();
        result.addProperty("totalNum", found.size());
        JsonArray page = new JsonArray();
        GuideServer.page(found, req, PAGE_SIZE).forEach(page::add);
        result.add("list", page);
        if (req.intParam("page", 1) == 1) {
            JsonArray brands = new JsonArray();
            for (JsonObject brand : list(data, "brands")) {
                if (keyword.contains(brand.get("keyword").getAsString())) {
                    brands.add(brand);
                }
            }
            result.add("brands", brands);
            for (JsonObject card : list(data, "cards")) {
                if (keyword.equals(card.get("keyword").getAsString())) {
                    result.add("card", card);
                }
            }
        }
        return result;
    }

    /**
     * The title holds the keyword, or, for a keyword made of a sub-filter key and more (a search
     * narrowed down by a suggested word), both the key and the rest.
     */
    private static boolean matches(JsonObject item, String keyword, JsonObject data) {
        if (contains(item, "title", keyword)) {
            return true;
        }
        for (String key : data.getAsJsonObject("sub_filters").keySet()) {
            if (keyword.contains(key) && contains(item, "title", key)
                    && contains(item, "title", keyword.replace(key, "").trim())) {
                return true;
            }
        }
        return false;
    }
}
