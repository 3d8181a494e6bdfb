package com.dorvirix.server.routes;

import static com.dorvirix.server.GuideServer.fail;
import static com.dorvirix.server.GuideServer.list;

import com.dorvirix.server.GuideServer;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * The personal tab (ApiHelper), from server/personal.json: its users (each with phone, password,
 * token, name, points, estimates and invite code), the personal center's config and
 * the invitation's posters and download address.
 * <ul>
 * <li>POST /api/user/login phone, password (cms_java): the user with its token; a wrong pair fails.</li>
 * <li>GET /api/user/info?token= (cms_java): the user, without password and token; an unknown or missing token fails.</li>
 * <li>GET /api/personal/config (cms_java): {hotList, tkTools, activities, tools, configAct, modules}.</li>
 * <li>GET /api/user/invite/info?token= (cms_java): {inviteCode, downloadAddress, posterList}.</li>
 * </ul>
 */
public class PersonalRoutes implements GuideServer.Routes {

    @Override
    public void register(GuideServer server) {
        JsonObject data = server.data("personal.json");
        List<JsonObject> users = list(data, "users");

        server.path("/api/user/login", req -> {
            String phone = req.require("phone");
            String password = req.require("password");
            for (JsonObject user : users) {
                if (phone.equals(user.get("phone").getAsString()) && password.equals(user.get("password").getAsString())) {
                    JsonObject copy = user.deepCopy();
                    copy.remove("password");
                    return copy;
                }
            }
            throw fail("手机号或密码错误");
        });
        server.path("/api/user/info", req -> {
            JsonObject copy = user(users, req.param("token", "")).deepCopy();
            copy.remove("password");
            copy.remove("token");
            return copy;
        });
        server.path("/api/personal/config", req -> data.get("config"));
        server.path("/api/user/invite/info", req -> {
            JsonObject invite = data.getAsJsonObject("invite").deepCopy();
            invite.add("inviteCode", user(users, req.param("token", "")).get("inviteCode"));
            return invite;
        });
    }

    /** The user of the token (for the other areas' calls too); a missing or unknown token is a failed answer. */
    static JsonObject user(List<JsonObject> users, String token) {
        for (JsonObject user : users) {
            if (token.equals(user.get("token").getAsString())) {
                return user;
            }
        }
        throw fail("请先登录");
    }
}
