package com.syvero.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the app's back-end server and the platform's content and cipher services, on
 * the JDK's HTTP server. Every path takes a POST of JSON and answers
 * {"meta":{"code":0,"message":"ok"},"data":...}; a failed request answers a non-zero code.
 * Villages and users come from stubs/data.json; posts, classifies, contents and tokens are
 * kept from what is sent. Start alone: mvn -B compile exec:java@server -Dexec.args=8089
 */
public class StubServer {
    public static final String PATH_CONTENT_PUBLISH = "/Content/publish";
    public static final String PATH_CIPHER_TEXT = "/App/cipherText";

    public final Map<String, JsonObject> posts = new LinkedHashMap<>();
    public final Map<String, JsonObject> classifies = new LinkedHashMap<>();
    public final Map<String, JsonObject> contents = new LinkedHashMap<>();
    public final Map<String, String> tokens = new LinkedHashMap<>();
    private final JsonObject data;
    private final SecretKeySpec key;
    private final AtomicLong nextContentId = new AtomicLong(1);
    private final HttpServer server;

    public StubServer(int port) throws IOException {
        data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs", "data.json")), StandardCharsets.UTF_8)).getAsJsonObject();
        byte[] secret = new byte[16];
        new SecureRandom().nextBytes(secret);
        key = new SecretKeySpec(secret, "AES");
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
    }

    public static void main(String[] args) throws IOException {
        StubServer server = new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        server.start();
        System.out.println("stub server on http://127.0.0.1:" + server.port());
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    private void handle(HttpExchange exchange) throws IOException {
        JsonObject answer = new JsonObject();
        JsonObject meta = new JsonObject();
        answer.add("data", JsonNull.INSTANCE);
        try {
            JsonElement body = JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8));
            JsonObject input = body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
            synchronized (this) {
                answer.add("data", answer(exchange.getRequestURI().getPath(), input, exchange.getRequestHeaders().getFirst("userId")));
            }
            meta.addProperty("code", 0);
            meta.addProperty("message", "ok");
        } catch (Exception e) {
            meta.addProperty("code", 1);
            meta.addProperty("message", String.valueOf(e.getMessage()));
        }
        answer.add("meta", meta);
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonElement answer(String path, JsonObject input, String userHeader) throws Exception {
        switch (path) {
            case "/main/loginMain": {
                JsonObject friends = new JsonObject();
                friends.add("friendIds", user(text(input, "userid")).get("friends"));
                return friends;
            }
            case "/Token/getToken": {
                String userId = userHeader != null ? userHeader : text(input, "userId");
                tokens.put(userId, UUID.randomUUID().toString());
                JsonObject token = new JsonObject();
                token.addProperty("token", tokens.get(userId));
                return token;
            }
            case "/Group/groupMap":
                return villages(input);
            case "/Main/homePage": {
                JsonObject village = village(text(input, "groupId"));
                JsonArray list = new JsonArray();
                for (JsonObject post : posts.values()) {
                    if (post.get("groupid").getAsString().equals(village.get("groupId").getAsString())) {
                        list.add(post);
                    }
                }
                JsonObject home = new JsonObject();
                home.add("posts", list);
                home.addProperty("postCount", list.size());
                home.add("personCount", village.get("personCount"));
                return home;
            }
            case "/Card/cardListIds": {
                JsonArray cards = new JsonArray();
                for (JsonElement id : input.getAsJsonArray("ids")) {
                    JsonObject post = posts.get(text(id.getAsJsonObject(), "cardid"));
                    if (post != null) {
                        JsonObject card = new JsonObject();
                        card.add("cardid", post.get("id"));
                        card.add("usertag", user(text(post, "userId")).get("usertag"));
                        card.add("villageTag", village(text(post, "groupid")).get("name"));
                        cards.add(card);
                    }
                }
                return cards;
            }
            case "/Card/addPost":
                posts.put(text(input, "id"), input);
                return input;
            case "/Card/delPost":
                return removed(posts, text(input, "id"));
            case "/CardClassify/addClassify":
                classifies.put(text(input, "classifyId"), input);
                return input;
            case "/CardClassify/delClassify":
                return removed(classifies, text(input, "classifyId"));
            case PATH_CONTENT_PUBLISH: {
                JsonObject content = input.deepCopy();
                content.addProperty("contentId", "c_" + nextContentId.getAndIncrement());
                content.addProperty("createTime", System.currentTimeMillis());
                contents.put(content.get("contentId").getAsString(), content);
                JsonObject published = new JsonObject();
                published.add("contentId", content.get("contentId"));
                published.add("createTime", content.get("createTime"));
                return published;
            }
            case PATH_CIPHER_TEXT: {
                Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
                cipher.init(Cipher.ENCRYPT_MODE, key);
                byte[] sealed = cipher.doFinal(text(input, "plainText").getBytes(StandardCharsets.UTF_8));
                return new JsonPrimitive(Base64.getEncoder().encodeToString(sealed));
            }
            default:
                throw new IllegalArgumentException("unknown path " + path);
        }
    }

    /** Villages from the data file, nearest first when lat and lng are sent. */
    private JsonArray villages(JsonObject input) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement village : data.getAsJsonArray("villages")) {
            list.add(village.getAsJsonObject());
        }
        if (input.has("lat") && input.has("lng")) {
            final double lat = input.get("lat").getAsDouble();
            final double lng = input.get("lng").getAsDouble();
            list.sort((a, b) -> Double.compare(distance(a, lat, lng), distance(b, lat, lng)));
        }
        JsonArray answer = new JsonArray();
        list.forEach(answer::add);
        return answer;
    }

    private static double distance(JsonObject village, double lat, double lng) {
        double dLat = village.get("lat").getAsDouble() - lat;
        double dLng = (village.get("lng").getAsDouble() - lng) * Math.cos(Math.toRadians(lat));
        return dLat * dLat + dLng * dLng;
    }

    private JsonObject village(String groupId) {
        for (JsonElement village : data.getAsJsonArray("villages")) {
            if (village.getAsJsonObject().get("groupId").getAsString().equals(groupId)) {
                return village.getAsJsonObject();
            }
        }
        throw new IllegalArgumentException("no village " + groupId);
    }

    private JsonObject user(String userId) {
        JsonObject users = data.getAsJsonObject("users");
        return users.has(userId) ? users.getAsJsonObject(userId) : new JsonObject();
    }

    private static JsonObject removed(Map<String, JsonObject> store, String id) {
        if (store.remove(id) == null) {
            throw new IllegalArgumentException("nothing stored under " + id);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("id", id);
        return answer;
    }

    private static String text(JsonObject input, String name) {
        JsonElement value = input.get(name);
        if (value == null || value instanceof JsonNull) {
            throw new IllegalArgumentException("missing " + name);
        }
        return value.getAsString();
    }
}
