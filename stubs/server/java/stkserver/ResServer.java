// Stand-in for the app's resource server: a small HTTP server on 127.0.0.1 that answers the two tag
// routes the SDK's StkResApi calls, with paging, from stubs/server/data.json, and serves the PNGs in
// stubs/server/img plus a tiny HTML page per resource url.
package stkserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Data file layout: {"childTags": {parentHashid: [{"hashid","name"}, ...]}, "resources": {hashid: [item, ...]}}.
 * Image and page paths in items are relative ("img/a.png", "page/1.html") and are answered as absolute urls
 * on this server's own address. A hashid is known when it appears as a key of either map.
 * Start: ResServer.start(port) (0 = any free port), or main with an optional port (default 8765).
 * The data folder is "stubs/server" relative to the working directory, or the system property stk.server.dir.
 */
public class ResServer {

    private static final Pattern API = Pattern.compile("/api/tag/(getChildTagList|getTagResourceList)/([A-Za-z0-9_-]+)");
    private static final Pattern IMG = Pattern.compile("/img/([A-Za-z0-9_-]+)\\.png");
    private static final Pattern PAGE = Pattern.compile("/page/([0-9]+)\\.html");

    private final HttpServer server;
    private final ExecutorService executor;
    private final Path dir;
    private final JsonObject childTags;
    private final JsonObject resources;
    private final Map<String, String> pageTitles = new HashMap<>();
    private final String base;

    private ResServer(int port) throws IOException {
        dir = Paths.get(System.getProperty("stk.server.dir", "stubs/server"));
        JsonObject data = JsonParser.parseString(
                new String(Files.readAllBytes(dir.resolve("data.json")), StandardCharsets.UTF_8)).getAsJsonObject();
        childTags = data.has("childTags") ? data.getAsJsonObject("childTags") : new JsonObject();
        resources = data.has("resources") ? data.getAsJsonObject("resources") : new JsonObject();
        for (Map.Entry<String, JsonElement> list : resources.entrySet()) {
            for (JsonElement e : list.getValue().getAsJsonArray()) {
                JsonObject item = e.getAsJsonObject();
                if (item.has("url") && item.has("name")) {
                    pageTitles.put(item.get("url").getAsString(), item.get("name").getAsString());
                }
            }
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "res-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        server.start();
    }

    public static ResServer start(int port) {
        try {
            return new ResServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String base() {
        return base;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws InterruptedException {
        ResServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        System.out.println("Resource server at " + s.base());
        Thread.currentThread().join();
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            if (!"GET".equals(ex.getRequestMethod()) && !"HEAD".equals(ex.getRequestMethod())) {
                sendJson(ex, 405, envelope(405, "method not allowed", null));
                return;
            }
            URI uri = ex.getRequestURI();
            String path = uri.getPath();
            Matcher m;
            if ((m = API.matcher(path)).matches()) {
                handleApi(ex, m.group(1), m.group(2), query(uri.getRawQuery()));
            } else if ((m = IMG.matcher(path)).matches()) {
                Path file = dir.resolve("img").resolve(m.group(1) + ".png");
                if (Files.isRegularFile(file)) {
                    send(ex, 200, "image/png", Files.readAllBytes(file));
                } else {
                    send(ex, 404, "text/plain; charset=utf-8", "no such image".getBytes(StandardCharsets.UTF_8));
                }
            } else if ((m = PAGE.matcher(path)).matches()) {
                String title = pageTitles.get("page/" + m.group(1) + ".html");
                if (title == null) {
                    send(ex, 404, "text/plain; charset=utf-8", "no such page".getBytes(StandardCharsets.UTF_8));
                } else {
                    String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + escape(title)
                            + "</title></head><body><h1>" + escape(title) + "</h1></body></html>";
                    send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
                }
            } else {
                sendJson(ex, 404, envelope(404, "not found", null));
            }
        } catch (RuntimeException e) {
            sendJson(ex, 500, envelope(500, String.valueOf(e), null));
        } finally {
            ex.close();
        }
    }

    private void handleApi(HttpExchange ex, String route, String hashid, Map<String, String> q) throws IOException {
        if (!childTags.has(hashid) && !resources.has(hashid)) {
            sendJson(ex, 404, envelope(404, "unknown tag", null));
            return;
        }
        int page;
        int pageSize;
        try {
            page = Integer.parseInt(q.getOrDefault("page", "1"));
            pageSize = Integer.parseInt(q.getOrDefault("pageSize", "20"));
        } catch (NumberFormatException e) {
            sendJson(ex, 400, envelope(400, "bad page or pageSize", null));
            return;
        }
        if (page < 0 || pageSize <= 0) {
            sendJson(ex, 400, envelope(400, "bad page or pageSize", null));
            return;
        }
        boolean tags = route.equals("getChildTagList");
        JsonObject source = tags ? childTags : resources;
        JsonArray all = source.has(hashid) ? source.getAsJsonArray(hashid) : new JsonArray();
        JsonArray out = new JsonArray();
        long from = (long) (Math.max(page, 1) - 1) * pageSize;
        for (long i = from; i < all.size() && i < from + pageSize; i++) {
            JsonObject item = all.get((int) i).getAsJsonObject().deepCopy();
            if (!tags) {
                absolutize(item);
            }
            out.add(item);
        }
        sendJson(ex, 200, envelope(0, "success", out));
    }

    /** Rewrites the relative paths of one resource item to urls on this server. */
    private void absolutize(JsonObject item) {
        rewrite(item, "url");
        rewrite(item, "thumbUrl");
        if (item.has("extraData") && item.get("extraData").isJsonObject()) {
            JsonObject extra = item.getAsJsonObject("extraData");
            if (extra.has("imageList") && extra.get("imageList").isJsonArray()) {
                JsonArray images = extra.getAsJsonArray("imageList");
                for (int i = 0; i < images.size(); i++) {
                    images.set(i, new JsonPrimitive(absolute(images.get(i).getAsString())));
                }
            }
            if (extra.has("actorList") && extra.get("actorList").isJsonArray()) {
                for (JsonElement actor : extra.getAsJsonArray("actorList")) {
                    rewrite(actor.getAsJsonObject(), "img");
                }
            }
        }
    }

    private void rewrite(JsonObject o, String key) {
        if (o.has(key) && o.get(key).isJsonPrimitive()) {
            o.addProperty(key, absolute(o.get(key).getAsString()));
        }
    }

    private String absolute(String path) {
        if (path.isEmpty() || path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        return base + (path.startsWith("/") ? "" : "/") + path;
    }

    private static JsonObject envelope(int code, String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", data);
        return o;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null || raw.isEmpty()) {
            return map;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return map;
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static void sendJson(HttpExchange ex, int status, JsonObject body) throws IOException {
        send(ex, status, "application/json; charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(status, head ? -1 : body.length);
        if (!head) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(body);
            }
        }
    }
}
