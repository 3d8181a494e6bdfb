package com.dorvirix.server.routes;

import static com.dorvirix.server.GuideServer.fail;
import static com.dorvirix.server.GuideServer.list;

import com.dorvirix.server.GuideServer;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * The share content of a page (ShareHelper), from server/share.json.
 * <ul>
 * <li>GET /api/share/content?share_type=&amp;share_from=&amp;type=&amp;page= (cms_java): the page of that
 * type and name: {img, shortUrl, title, abs}; the short link is short_host + the page's code +
 * "?from=" + share_from. An unknown page is a failed answer.</li>
 * </ul>
 */
public class ShareRoutes implements GuideServer.Routes {

    @Override
    public void register(GuideServer server) {
        JsonObject data = server.data("share.json");
        String shortHost = data.get("short_host").getAsString();
        List<JsonObject> pages = list(data, "pages");

        server.path("/api/share/content", req -> {
            req.require("share_type");
            String from = req.require("share_from");
            String type = req.require("type");
            String name = req.require("page");
            for (JsonObject page : pages) {
                if (type.equals(page.get("type").getAsString()) && name.equals(page.get("page").getAsString())) {
                    JsonObject content = new JsonObject();
                    content.add("img", page.get("img"));
                    content.addProperty("shortUrl", shortHost + page.get("code").getAsString() + "?from=" + from);
                    content.add("title", page.get("title"));
                    content.add("abs", page.get("abs"));
                    return content;
                }
            }
            throw fail("unknown page: " + type + "/" + name);
        });
    }
}
