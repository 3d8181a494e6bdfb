package com.dorvirix.server.routes;

import static com.dorvirix.server.GuideServer.fail;
import static com.dorvirix.server.GuideServer.list;

import com.dorvirix.server.GuideServer;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The home tab (IndexHomePresenter), messages and sign-in, from server/home.json (the tabs' goods by
 * id, from the goods of detail.json; each user's messages and days signed in a row, by user id).
 * <ul>
 * <li>GET /api/home/tabs (cms_java): the tabs [{id, name}].</li>
 * <li>GET /api/home/goods?tab_id=&amp;page=&amp;page_size= : the goods of that tab, a page (from 1,
 * page_size 6); an unknown tab is a failed answer.</li>
 * <li>GET /api/home/search-word, /api/home/strategy, /api/home/float-ad: the search recommend word,
 * the strategy block and the float ad ({image, jump}).</li>
 * <li>GET /api/user/msg/list?token= : the user's messages, newest first; /api/user/msg/unread?token= :
 * how many are unread.</li>
 * <li>GET /api/user/sign/state?token= : {signed (today), days (in a row)}; /api/user/sign/in?token=
 * signs the user in for today (days + 1); a second time the same day is a failed answer.</li>
 * </ul>
 * The user is the one whose token personal.json has; a missing or unknown token is a failed answer.
 */
public class HomeRoutes implements GuideServer.Routes {

    static final int PAGE_SIZE = 6;

    private final Map<String, LocalDate> signedOn = new HashMap<>();
    private final Map<String, Integer> signDays = new HashMap<>();

    @Override
    public void register(GuideServer server) {
        JsonObject data = server.data("home.json");
        List<JsonObject> users = list(server.data("personal.json"), "users");
        List<JsonObject> allGoods = new GoodsStore(server).rows(list(data, "goods"));
        JsonObject days = data.getAsJsonObject("sign_days");
        for (String user : days.keySet()) {
            signDays.put(user, days.get(user).getAsInt());
        }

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
        JsonObject messages = data.getAsJsonObject("messages");
        server.path("/api/user/msg/list", req -> list(messages, userId(users, req)));
        server.path("/api/user/msg/unread", req -> list(messages, userId(users, req)).stream()
                .filter(m -> !m.get("read").getAsBoolean()).count());
        server.path("/api/user/sign/state", req -> signState(userId(users, req)));
        server.path("/api/user/sign/in", req -> {
            String user = userId(users, req);
            synchronized (this) {
                if (LocalDate.now().equals(signedOn.get(user))) {
                    throw fail("今天已经签到过了");
                }
                signedOn.put(user, LocalDate.now());
                signDays.merge(user, 1, Integer::sum);
                return signState(user);
            }
        });
    }

    private static String userId(List<JsonObject> users, GuideServer.Request req) {
        return PersonalRoutes.user(users, req.param("token", "")).get("id").getAsString();
    }

    private synchronized JsonObject signState(String user) {
        JsonObject state = new JsonObject();
        state.addProperty("signed", LocalDate.now().equals(signedOn.get(user)));
        state.addProperty("days", signDays.getOrDefault(user, 0));
        return state;
    }
}
