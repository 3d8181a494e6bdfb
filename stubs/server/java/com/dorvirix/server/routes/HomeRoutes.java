package com.dorvirix.server.routes;

import static com.dorvirix.server.GuideServer.fail;
import static com.dorvirix.server.GuideServer.list;

import com.dorvirix.server.GuideServer;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/**
 * The home tab (IndexHomePresenter), messages and sign-in, from server/home.json (the tabs' goods by
 * id, from the goods of detail.json). The signed-in user is the data's one user.
 * <ul>
 * <li>GET /api/home/tabs (cms_java): the tabs [{id, name}].</li>
 * <li>GET /api/home/goods?tab_id=&amp;page=&amp;page_size= : the goods of that tab, a page (from 1,
 * page_size 6); an unknown tab is a failed answer.</li>
 * <li>GET /api/home/search-word, /api/home/strategy, /api/home/float-ad: the search recommend word,
 * the strategy block and the float ad ({image, jump}).</li>
 * <li>GET /api/user/msg/list: the messages, newest first; /api/user/msg/unread: how many are unread.</li>
 * <li>GET /api/user/sign/state: {signed (today), days (in a row)}; /api/user/sign/in signs in for
 * today (days + 1); a second time the same day is a failed answer.</li>
 * </ul>
 */
public class HomeRoutes implements GuideServer.Routes {

    static final int PAGE_SIZE = 6;

    private LocalDate signedOn;
    private int signDays;

    @Override
    public void register(GuideServer server) {
        JsonObject data = server.data("home.json");
        signDays = data.get("sign_days").getAsInt();
        List<JsonObject> allGoods = new GoodsStore(server).rows(list(data, "goods"));

        server.path("/api/home/tabs", req -> data.get("tabs"));
        server.path("/api/home/goods", req -> {
            String tab = req.require("tab_id");
            if (list(data, "tabs").stream().noneMatch(t -> tab.equals(t.get("id").getAsString()))) {
                throw fail("unknown tab: " + tab);
            }
            List<JsonObject> goods = new ArrayList<>();
            for (JsonObject item : allGoods) {
                if (tab.equals(item.get("tab").getAsString())) {
                    goods.add(item);
                }
            }
            return GuideServer.page(goods, req, PAGE_SIZE);
        });
        server.path("/api/home/search-word", req -> data.get("search_word"));
        server.path("/api/home/strategy", req -> data.get("strategy"));
        server.path("/api/home/float-ad", req -> data.get("float_ad"));
        server.path("/api/user/msg/list", req -> data.get("messages"));
        server.path("/api/user/msg/unread",
                req -> list(data, "messages").stream().filter(m -> !m.get("read").getAsBoolean()).count());
        server.path("/api/user/sign/state", req -> signState());
        server.path("/api/user/sign/in", req -> {
            synchronized (this) {
                if (LocalDate.now().equals(signedOn)) {
                    throw fail("今天已经签到过了");
                }
                signedOn = LocalDate.now();
                signDays++;
                return signState();
            }
        });
    }

    private synchronized JsonObject signState() {
        JsonObject state = new JsonObject();
        state.addProperty("signed", LocalDate.now().equals(signedOn));
        state.addProperty("days", signDays);
        return state;
    }
}
