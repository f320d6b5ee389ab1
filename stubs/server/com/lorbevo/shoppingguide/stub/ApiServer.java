package com.lorbevo.shoppingguide.stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

/**
 * Stand-in for the shopping-guide API server, which this app only talks to: a JDK HttpServer on
 * 127.0.0.1 that answers the one endpoint from its JSON data, dispatched by the request's "r"
 * parameter, serves goods pictures under /pic/ as plain placeholder PNGs and web pages under
 * /web/ as a plain page that names itself. In the data,
 * "{base}" stands for the server's own address.
 */
public class ApiServer {
    public static final String DATA_FILE = "stubs/server/data.json";
    /** Routes whose data holds one answer per value of a request parameter, and that parameter. */
    private static final Map<String, String> ANSWER_BY = Map.of(
            "snapup/list", "rank_id",
            "home/column", "column_id",
            "user/info", "user_id",
            "ddq/goods", "round",
            "nine/goods", "tab_id",
            "nine/gather", "tag",
            "collect/list", "user_id");

    public final String baseUrl;
    public final JsonObject data;
    /** The r of each API request and the path of each picture request, in order. */
    public final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    /** The routes (r, or "pic") whose requests fail with HTTP 500. */
    public final Set<String> failing = ConcurrentHashMap.newKeySet();
    private final HttpServer server;

    public ApiServer(String json) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        data = new Gson().fromJson(json.replace("{base}", baseUrl), JsonObject.class);
        server.createContext("/", this::handle);
        server.start();
    }

    public static ApiServer fromDataFile() throws IOException {
        return new ApiServer(new String(Files.readAllBytes(Paths.get(DATA_FILE)), StandardCharsets.UTF_8));
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> params = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            String[] kv = pair.split("=", 2);
            params.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
        requests.add(path.startsWith("/pic/") ? path : params.get("r"));
        if (failing.contains(path.startsWith("/pic/") ? "pic" : params.get("r"))) {
            send(exchange, 500, "text/plain", new byte[0]);
        } else if (path.startsWith("/pic/")) {
            send(exchange, 200, "image/png", placeholder(path));
        } else if (path.startsWith("/web/")) {
            send(exchange, 200, "text/html; charset=utf-8",
                    ("<html><body><h1>" + path.substring(5) + "</h1></body></html>").getBytes(StandardCharsets.UTF_8));
        } else {
            JsonElement answer = route(params.get("r"), params);
            if (answer == null) {
                send(exchange, 404, "text/plain", new byte[0]);
            } else {
                JsonObject result = new JsonObject();
                result.addProperty("status", 0);
                result.addProperty("msg", "ok");
                result.add("data", answer);
                send(exchange, 200, "application/json; charset=utf-8", result.toString().getBytes(StandardCharsets.UTF_8));
            }
        }
    }

    /** The data of a route: its entry in the data, or there the answer for its parameter's value. */
    private JsonElement route(String r, Map<String, String> params) {
        if ("collect/delete".equals(r)) {
            JsonArray favorites = data.getAsJsonObject("collect/list").getAsJsonArray(params.get("user_id"));
            List<String> ids = Arrays.asList(params.get("ids").split(","));
            for (Iterator<JsonElement> it = favorites.iterator(); it.hasNext(); ) {
                if (ids.contains(it.next().getAsJsonObject().get("id").getAsString())) {
                    it.remove();
                }
            }
            return favorites;
        }
        JsonElement answer = r == null ? null : data.get(r);
        String by = ANSWER_BY.get(r);
        return by == null || answer == null ? answer : answer.getAsJsonObject().get(params.get(by));
    }

    private static byte[] placeholder(String path) throws IOException {
        BufferedImage image = new BufferedImage(100, 100, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics graphics = image.getGraphics();
        graphics.setColor(Color.getHSBColor((path.hashCode() & 0xff) / 255f, 0.5f, 0.9f));
        graphics.fillRect(0, 0, 100, 100);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
