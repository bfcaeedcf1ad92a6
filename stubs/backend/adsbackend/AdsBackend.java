/*
 * Replacement for the app's ads backend (https://ads-backend.example), which can't be reached
 * from here. It serves the two paths that the download tasks call, from stubs/backend/ads.json:
 * the promoted apps of a language, less the asking app, and the shop products of a language. A
 * request without its parameters answers an error. Start it in-process with start(port), 0 for
 * any free port, and point the app at it with the system property ads.backend.
 */
package adsbackend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Predicate;

public final class AdsBackend {

    public static HttpServer start(int port) throws IOException {
        JsonObject data = JsonParser.parseString(
                new String(Files.readAllBytes(Paths.get("stubs/backend/ads.json")), StandardCharsets.UTF_8))
                .getAsJsonObject();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/prod/pushNotificationApps", exchange -> {
            Map<String, String> query = query(exchange);
            String app = query.get("app");
            answer(exchange, data.getAsJsonObject("apps"), app == null ? null : query.get("local"),
                    item -> !app.equals(item.get("idApp").getAsString()));
        });
        server.createContext("/prod/pushNotificationApps/shopify", exchange ->
                answer(exchange, data.getAsJsonObject("shopify"), query(exchange).get("locale"), item -> true));
        server.start();
        return server;
    }

    private static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] parts = pair.split("=", 2);
            query.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8),
                    parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
        }
        return query;
    }

    /** Answers the items of the language that pass the filter, or an error without a language. */
    private static void answer(HttpExchange exchange, JsonObject byLanguage, String language,
                               Predicate<JsonObject> filter) throws IOException {
        JsonObject answer = new JsonObject();
        if (language == null || language.isEmpty()) {
            answer.addProperty("error", "missing parameter");
        } else {
            JsonArray result = new JsonArray();
            JsonArray items = byLanguage.getAsJsonArray(language);
            for (JsonElement item : items == null ? new JsonArray() : items) {
                if (filter.test(item.getAsJsonObject())) {
                    result.add(item);
                }
            }
            answer.add("result", result);
        }
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]));
        System.out.println("Ads backend on http://127.0.0.1:" + server.getAddress().getPort());
    }
}
