/*
 * Stand-in for the shop's backend (the shop hosts that Client names), which can't be had here: a
 * small HTTP server on this machine, serving the app's API under <base path>/api/ from a JSON data
 * file of delivery men ("users") and orders ("orders"). Changes are kept in memory.
 */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ShopServer implements HttpHandler {
    private static final Pattern STATUS = Pattern.compile("orders/([\\d,]+)/status/(\\d+)");
    private final HttpServer server;
    private final String basePath;
    private final JsonArray users;
    private final JsonArray orders;
    private int requestCount;

    /** Loads dataFile and serves it on a free port of this machine under basePath + "/api/". */
    public ShopServer(String dataFile, String basePath) throws IOException {
        JsonObject data;
        try (FileReader reader = new FileReader(dataFile)) {
            data = new JsonParser().parse(reader).getAsJsonObject();
        }
        users = data.getAsJsonArray("users");
        orders = data.getAsJsonArray("orders");
        this.basePath = basePath;
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext(basePath + "/api/", this);
        server.start();
    }

    /** The URL to give Client.BASE_URL. */
    public String getBaseUrl() {
        return "http://localhost:" + server.getAddress().getPort() + basePath;
    }

    public synchronized JsonArray getOrders() {
        return orders;
    }

    public synchronized int getRequestCount() {
        return requestCount;
    }

    public void stop() {
        server.stop(0);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring((basePath + "/api/").length());
        JsonElement body = new JsonParser().parse(new InputStreamReader(exchange.getRequestBody(), "UTF-8"));
        JsonElement answer;
        synchronized (this) {
            requestCount++;
            answer = answer(exchange.getRequestMethod(), path, exchange.getRequestURI().getQuery(), body);
        }
        byte[] bytes = answer == null ? new byte[0] : answer.toString().getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(answer == null ? 404 : 200, answer == null ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The JSON answer to one request, or null for 404. */
    private JsonElement answer(String method, String path, String query, JsonElement body) {
        if (method.equals("GET") && path.equals("orders") && query != null && query.startsWith("deliverymanid=")) {
            String deliverymanId = query.substring("deliverymanid=".length());
            JsonArray mine = new JsonArray();
            for (JsonElement order : orders) {
                if (deliverymanId.equals(text(order, "businessUserId"))) {
                    mine.add(order);
                }
            }
            JsonObject answer = new JsonObject();
            answer.add("order", mine);
            return answer;
        }
        if (!method.equals("POST")) {
            return null;
        }
        if (path.equals("account/finduser")) {
            for (JsonElement user : users) {
                if (text(user, "userName").equals(text(body, "userName"))
                        && text(user, "password").equals(text(body, "password"))) {
                    JsonObject answer = user.getAsJsonObject().deepCopy();
                    answer.remove("password");
                    return answer;
                }
            }
            return null;
        }
        if (path.equals("data/register")) {
            body.getAsJsonObject().addProperty("businessUserId", UUID.randomUUID().toString());
            users.add(body);
            return body;
        }
        if (path.equals("data/EditProfile")) {
            for (int i = 0; i < users.size(); i++) {
                if (text(users.get(i), "businessUserId").equals(text(body, "businessUserId"))) {
                    users.set(i, body);
                    return new JsonPrimitive(1);
                }
            }
            return new JsonPrimitive(0);
        }
        Matcher status = STATUS.matcher(path);
        if (status.matches()) {
            int newStatus = Integer.parseInt(status.group(2));
            List<JsonObject> changed = new ArrayList<>();
            for (String id : status.group(1).split(",")) {
                JsonObject order = null;
                for (JsonElement candidate : orders) {
                    if (id.equals(text(candidate, "id"))) {
                        order = candidate.getAsJsonObject();
                    }
                }
                if (order == null) {
                    return null;
                }
                changed.add(order);
            }
            for (JsonObject order : changed) {
                order.addProperty("statusId", newStatus);
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("statusId", newStatus);
            return answer;
        }
        return null;
    }

    private static String text(JsonElement object, String name) {
        JsonElement value = object.getAsJsonObject().get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}
