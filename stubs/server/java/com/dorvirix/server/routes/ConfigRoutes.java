package com.dorvirix.server.routes;

import com.dorvirix.server.GuideServer;

/**
 * The app's config (ConfigManager), from server/config.json.
 * <ul>
 * <li>GET /api/config/system (cms_java): {custom_color: {color: [...]}, privilege_url}.</li>
 * </ul>
 */
public class ConfigRoutes implements GuideServer.Routes {

    @Override
    public void register(GuideServer server) {
        server.path("/api/config/system", req -> server.data("config.json"));
    }
}
