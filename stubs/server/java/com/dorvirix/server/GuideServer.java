package com.dorvirix.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.Executors;

/**
 * Stands in for the maker's server: the hosts behind the app's "urlname" groups base, cms_java and
 * cms_go. A JDK HttpServer on this machine's loopback address computes every answer from its data
 * files (keyword search, filters, sort orders, paging, lists by type or id). The tests and the start
 * command start it with {@link #start(int)} and point the app's settings url.base, url.cms_java and
 * url.cms_go at its port.
 *
 * <p>Answers are the envelope the app's BaseResult reads: {"status":0,"msg":"success","data":...}.
 * Status 0 is ApiCode.SUCCESS. A request the server cannot answer (a missing parameter, an unknown
 * id, an unknown path or operation) gets status 1 and a message that says why, with HTTP 200.
 *
 * <p>Routing: a call with its own path (cms_java, cms_go) is routed by the path. The "base" calls all
 * GET "/" and name their operation in the query parameter {@code op}, e.g. {@code op=search.hot};
 * operations are named "&lt;area&gt;.&lt;name&gt;". Parameters are read from the query and from a
 * form-urlencoded body.
 *
 * <p>Areas: each area is one class in {@code com.dorvirix.server.routes} that implements
 * {@link Routes}, plus its data file in stubs/server/resources/server/. The server finds every class
 * of that package when it starts, so an area adds its calls without editing this file or another
 * area's:
 * <pre>
 * public class FansRoutes implements GuideServer.Routes {
 *     public void register(GuideServer server) {
 *         JsonObject data = server.data("fans.json");
 *         server.path("/api/user/fans/list", req -&gt; ...);  // the value is the answer's "data"
 *         server.op("fans.something", req -&gt; ...);          // a "base" call: GET /?op=fans.something
 *     }
 * }
 * </pre>
 * Handlers use {@link Request} for parameters, {@link #fail(String)} for a non-success answer, and
 * the helpers below: {@link #page} (pages count from 1), {@link #sort}, {@link #list}, {@link #num},
 * {@link #contains}.
 */
public final class GuideServer {

    public static final int OK = 0;
    public static final int FAIL = 1;

    private static final String ROUTES_PACKAGE = "com.dorvirix.server.routes";

    /** What an area registers: its routes, when the server starts. */
    public interface Routes {
        void register(GuideServer server);
    }

    /** Answers one call: the returned value becomes the answer's "data". */
    public interface Handler {
        Object handle(Request request);
    }

    /** Thrown by a handler for a request it cannot answer; the message goes to the app. */
    public static final class Fail extends RuntimeException {
        public Fail(String message) {
            super(message);
        }
    }

    /** The parameters of one call. */
    public static final class Request {
        private final Map<String, String> params;

        Request(Map<String, String> params) {
            this.params = params;
        }

        public String param(String name, String fallback) {
            String value = params.get(name);
            return value == null || value.isEmpty() ? fallback : value;
        }

        /** The parameter, or a failed answer "missing &lt;name&gt;". */
        public String require(String name) {
            String value = param(name, null);
            if (value == null) {
                throw fail("missing " + name);
            }
            return value;
        }

        public int intParam(String name, int fallback) {
            String value = param(name, null);
            try {
                return value == null ? fallback : Integer.parseInt(value);
            } catch (NumberFormatException e) {
                throw fail("bad " + name + ": " + value);
            }
        }

        /** True when the parameter is "1". */
        public boolean flag(String name) {
            return "1".equals(params.get(name));
        }
    }

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();

    private final Map<String, Handler> paths = new HashMap<>();
    private final Map<String, Handler> ops = new HashMap<>();

    private GuideServer() {
    }

    /**
     * Registers every area and listens on the loopback address; port 0 takes a free port.
     * Returns the port.
     */
    public static int start(int port) throws IOException {
        GuideServer server = new GuideServer();
        for (Routes routes : findRoutes()) {
            routes.register(server);
        }
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", server::answer);
        http.setExecutor(Executors.newCachedThreadPool(task -> {
            Thread thread = new Thread(task, "guide-server");
            thread.setDaemon(true);
            return thread;
        }));
        http.start();
        return http.getAddress().getPort();
    }

    /** Routes calls to this path. */
    public void path(String path, Handler handler) {
        put(paths, path, handler);
    }

    /** Routes the "base" calls (GET "/") whose op parameter is this. */
    public void op(String op, Handler handler) {
        put(ops, op, handler);
    }

    private static void put(Map<String, Handler> table, String key, Handler handler) {
        if (table.put(key, handler) != null) {
            throw new IllegalStateException("registered twice: " + key);
        }
    }

    /** The data file stubs/server/resources/server/&lt;name&gt;. */
    public JsonObject data(String name) {
        InputStream in = GuideServer.class.getResourceAsStream("/server/" + name);
        if (in == null) {
            throw new IllegalStateException("no data file server/" + name);
        }
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static Fail fail(String message) {
        return new Fail(message);
    }

    /** The objects of the array member. */
    public static List<JsonObject> list(JsonObject data, String member) {
        List<JsonObject> out = new ArrayList<>();
        JsonArray array = data.getAsJsonArray(member);
        if (array != null) {
            for (JsonElement element : array) {
                out.add(element.getAsJsonObject());
            }
        }
        return out;
    }

    /** The number in the member, 0 when it is missing. */
    public static double num(JsonObject object, String member) {
        JsonElement value = object.get(member);
        return value == null || value.isJsonNull() ? 0 : value.getAsDouble();
    }

    /** Whether the text member holds the keyword, ignoring case. */
    public static boolean contains(JsonObject object, String member, String keyword) {
        JsonElement value = object.get(member);
        return value != null && value.getAsString().toLowerCase().contains(keyword.toLowerCase());
    }

    /** Sorts in place by a number member; equal ones keep their order. */
    public static void sort(List<JsonObject> list, String member, boolean descending) {
        Comparator<JsonObject> order = Comparator.comparingDouble(o -> num(o, member));
        list.sort(descending ? order.reversed() : order);
    }

    /**
     * The page the request asks for (parameters page, from 1, and page_size): an empty list past
     * the end; a page below 1 is a failed answer.
     */
    public static <T> List<T> page(List<T> list, Request request, int defaultSize) {
        int page = request.intParam("page", 1);
        int size = request.intParam("page_size", defaultSize);
        if (page < 1 || size < 1) {
            throw fail("bad page " + page + " of size " + size + " (pages count from 1)");
        }
        int from = Math.min((page - 1) * size, list.size());
        return new ArrayList<>(list.subList(from, Math.min(from + size, list.size())));
    }

    private void answer(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        parse(exchange.getRequestURI().getRawQuery(), params);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.contains("form-urlencoded")) {
            parse(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8), params);
        }
        String path = exchange.getRequestURI().getPath();
        Handler handler = "/".equals(path) ? ops.get(params.get("op")) : paths.get(path);
        JsonObject out = new JsonObject();
        try {
            if (handler == null) {
                throw fail("/".equals(path) ? "unknown op: " + params.get("op") : "unknown path: " + path);
            }
            JsonElement data = GSON.toJsonTree(handler.handle(new Request(params)));
            out.addProperty("status", OK);
            out.addProperty("msg", "success");
            out.add("data", data);
        } catch (Fail e) {
            out.addProperty("status", FAIL);
            out.addProperty("msg", e.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            out.addProperty("status", FAIL);
            out.addProperty("msg", "server error: " + e);
        }
        byte[] body = GSON.toJson(out).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(body);
        }
    }

    private static void parse(String query, Map<String, String> into) throws UnsupportedEncodingException {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** Every Routes class of ROUTES_PACKAGE (from a class folder), in name order. */
    private static List<Routes> findRoutes() throws IOException {
        ClassLoader loader = GuideServer.class.getClassLoader();
        Set<String> names = new TreeSet<>(); // a class loader may list one folder twice
        Enumeration<URL> folders = loader.getResources(ROUTES_PACKAGE.replace('.', '/'));
        while (folders.hasMoreElements()) {
            URL folder = folders.nextElement();
            String[] files;
            try {
                files = "file".equals(folder.getProtocol()) ? new File(folder.toURI()).list() : null;
            } catch (URISyntaxException e) {
                throw new IOException(e);
            }
            for (String file : files == null ? new String[0] : files) {
                if (file.endsWith(".class") && !file.contains("$")) {
                    names.add(ROUTES_PACKAGE + "." + file.substring(0, file.length() - ".class".length()));
                }
            }
        }
        List<Routes> routes = new ArrayList<>();
        for (String name : names) {
            try {
                Class<?> cls = Class.forName(name, true, loader);
                if (Routes.class.isAssignableFrom(cls)) {
                    routes.add((Routes) cls.getDeclaredConstructor().newInstance());
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot load routes " + name, e);
            }
        }
        if (routes.isEmpty()) {
            throw new IllegalStateException("no routes in " + ROUTES_PACKAGE);
        }
        return routes;
    }
}
