package com.dorvirix.server.routes;

import static com.dorvirix.server.GuideServer.fail;
import static com.dorvirix.server.GuideServer.list;

import com.dorvirix.server.GuideServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Fans (ApiHelper), from server/fans.json: each fan names in "agentId" the user who invited it. A
 * fan's fansNum is the number of users it invited. "Me" is the user whose token (personal.json)
 * the call carries; a missing or unknown token is a failed answer.
 * <ul>
 * <li>GET /api/user/fans/list?token=&amp;type=&amp;page= (cms_java): type 1 all (direct, then indirect),
 * 2 direct (invited by me), 3 indirect (invited by my direct fans); {fansList, allNum, effectiveNum},
 * the counts of the whole type.</li>
 * <li>GET /api/user/fans/agent-list?token=&amp;agentId=&amp;page= (cms_java): the fans that agent
 * invited; an agent that is neither me nor one of my fans is a failed answer.</li>
 * </ul>
 * Pages count from 1, page_size 5.
 */
public class FansRoutes implements GuideServer.Routes {

    static final int PAGE_SIZE = 5;

    @Override
    public void register(GuideServer server) {
        List<JsonObject> fans = list(server.data("fans.json"), "fans");
        List<JsonObject> users = list(server.data("personal.json"), "users");

        server.path("/api/user/fans/list", req -> {
            String me = id(PersonalRoutes.user(users, req.param("token", "")));
            String type = req.require("type");
            List<JsonObject> direct = invitedBy(fans, me);
            List<JsonObject> indirect = indirect(fans, direct);
            List<JsonObject> all = new ArrayList<>(direct);
            all.addAll(indirect);
            List<JsonObject> chosen;
            switch (type) {
                case "1": chosen = all; break;
                case "2": chosen = direct; break;
                case "3": chosen = indirect; break;
                default: throw fail("unknown type: " + type);
            }
            int effective = 0;
            for (JsonObject fan : chosen) {
                effective += fan.get("effective").getAsBoolean() ? 1 : 0;
            }
            JsonObject result = new JsonObject();
            result.add("fansList", withCounts(GuideServer.page(chosen, req, PAGE_SIZE), fans));
            result.addProperty("allNum", chosen.size());
            result.addProperty("effectiveNum", effective);
            return result;
        });
        server.path("/api/user/fans/agent-list", req -> {
            String me = id(PersonalRoutes.user(users, req.param("token", "")));
            String agentId = req.require("agentId");
            boolean known = agentId.equals(me);
            List<JsonObject> mine = invitedBy(fans, me);
            mine.addAll(indirect(fans, mine));
            for (JsonObject fan : mine) {
                known |= agentId.equals(id(fan));
            }
            if (!known) {
                throw fail("unknown agent: " + agentId);
            }
            return withCounts(GuideServer.page(invitedBy(fans, agentId), req, PAGE_SIZE), fans);
        });
    }

    private static String id(JsonObject fan) {
        return fan.get("id").getAsString();
    }

    private static List<JsonObject> invitedBy(List<JsonObject> fans, String agentId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject fan : fans) {
            if (agentId.equals(fan.get("agentId").getAsString())) {
                out.add(fan);
            }
        }
        return out;
    }

    private static List<JsonObject> indirect(List<JsonObject> fans, List<JsonObject> direct) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject fan : direct) {
            out.addAll(invitedBy(fans, id(fan)));
        }
        return out;
    }

    private static JsonArray withCounts(List<JsonObject> page, List<JsonObject> fans) {
        JsonArray out = new JsonArray();
        for (JsonObject fan : page) {
            JsonObject copy = fan.deepCopy();
            copy.addProperty("fansNum", invitedBy(fans, id(fan)).size());
            out.add(copy);
        }
        return out;
    }
}
