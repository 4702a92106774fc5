/*
 * Serves the app's REST calls over HTTP on loopback from one JSON object held in memory; the
 * dbtDetails, ekycDetails, acknowledgement and password routes change that object in place, so a
 * later GET in the same run sees the change. Each request goes through the synchronized handle,
 * which turns the path's id segment into {} to pick a route such as "GET public/clusters/{}", and
 * answers through send: JSON bodies go out as application/json, others as text/plain. Tokens from
 * authenticate live only in this object's set, and only the logs and password routes check them.
 * start must run before stop.
 */
package stubs;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;

/**
 * Stand-in for the app's REST server, which cannot be had here. It keeps the data of a JSON file
 * (shape: README.md) in memory, answers the calls of retrofit/ApiInterface from it and changes it
 * for real. It listens on loopback only.
 *
 * Run: java -cp gson.jar stubs/BackendStub.java PORT DATA_FILE   (PORT 0 = any free port)
 */
public class BackendStub {
    private final JsonObject data;
    private final Set<String> tokens = new HashSet<>();
    private final JsonArray logs = new JsonArray();
    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private HttpServer server;

    public BackendStub(String dataJson) {
        data = new JsonParser().parse(dataJson).getAsJsonObject();
    }

    public static void main(String[] args) throws IOException {
        BackendStub stub = new BackendStub(new String(Files.readAllBytes(Paths.get(args[1])), StandardCharsets.UTF_8));
        System.out.println("Backend stand-in listening on http://localhost:" + stub.start(Integer.parseInt(args[0])) + "/");
    }

    /** Starts listening on loopback; returns the port (a free one when port is 0). */
    public int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        String[] path = ex.getRequestURI().getPath().replaceAll("^/+|/+$", "").split("/");
        Map<String, String> query = query(ex.getRequestURI().getRawQuery());
        JsonObject body = null;
        if (method.equals("POST")) {
            body = new JsonParser().parse(new InputStreamReader(ex.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
        // The id in a path (users/{id}/..., public/clusters/{id}, ...) becomes {} in the route.
        int idIndex = path[0].equals("public") ? 2 : 1;
        String id = path.length > idIndex ? path[idIndex] : "";
        if (path.length > idIndex) {
            path[idIndex] = "{}";
        }
        String route = method + " " + String.join("/", path);
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        boolean authorized = auth != null && auth.startsWith("Bearer ") && tokens.contains(auth.substring(7));
        switch (route) {
            case "POST authenticate": {
                JsonObject user = find("users", "userId", str(body, "userId"));
                if (user == null || !str(user, "password").equals(str(body, "password"))) {
                    send(ex, 401, "Invalid username or password");
                    return;
                }
                String token = UUID.randomUUID().toString();
                tokens.add(token);
                send(ex, 200, token);
                return;
            }
            case "POST logs":
                if (!authorized) {
                    send(ex, 401, "Unauthorized");
                    return;
                }
                logs.add(body);
                send(ex, 200, "Log saved");
                return;
            case "PATCH users/{}/passwordUpdation": {
                Map<String, String> form = query(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                JsonObject user = find("users", "userId", id);
                if (!authorized || user == null) {
                    send(ex, 401, "Unauthorized");
                } else if (!str(user, "password").equals(form.get("oldPassword"))) {
                    send(ex, 400, "Old password is wrong");
                } else {
                    user.addProperty("password", form.get("newPassword"));
                    send(ex, 200, "Password updated successfully");
                }
                return;
            }
            case "GET public/clusters/{}": {
                JsonObject cluster = find("clusters", "clusterId", id);
                send(ex, cluster == null ? 404 : 200, cluster == null ? "Cluster not found" : gson.toJson(cluster));
                return;
            }
            case "GET public/riceCards": {
                String clusterId = query.get("clusterId");
                if (find("clusters", "clusterId", clusterId) == null) {
                    send(ex, 404, "Cluster not found");
                    return;
                }
                JsonArray cards = new JsonArray();
                for (JsonElement e : data.getAsJsonArray("riceCards")) {
                    if (str(e.getAsJsonObject(), "clusterId").equals(clusterId)) {
                        cards.add(rationCard(e.getAsJsonObject()));
                    }
                }
                send(ex, 200, gson.toJson(cards));
                return;
            }
            case "POST public/riceCards/{}/dbtDetails": {
                JsonObject card = find("riceCards", "riceCardNo", id);
                if (card == null) {
                    send(ex, 404, "Rice card not found");
                    return;
                }
                card.add("dbtDetails", body);
                send(ex, 200, "DBT consent saved for " + id);
                return;
            }
            default:
                break;
        }
        JsonObject card = route.startsWith(method + " public/spandanaApplication/{}/") ? card(id) : null;
        if (card == null) {
            send(ex, 404, "Rice card / application not found");
            return;
        }
        switch (route) {
            case "GET public/spandanaApplication/{}/ekycDetails": {
                JsonArray members = new JsonArray();
                for (JsonElement m : card.getAsJsonArray("members")) {
                    members.add(applicationMember(card, m.getAsJsonObject()));
                }
                send(ex, 200, gson.toJson(members));
                return;
            }
            case "POST public/spandanaApplication/{}/ekycDetails": {
                JsonObject member = find(card.getAsJsonArray("members"), "memberId", str(body, "mappingId"));
                if (member == null) {
                    send(ex, 404, "Member not found");
                    return;
                }
                member.addProperty("ekycDone", true);
                send(ex, 200, "eKYC saved for " + str(member, "name"));
                return;
            }
            case "GET public/spandanaApplication/{}/acknowledgementDetails": {
                JsonObject ack = new JsonObject();
                ack.add("acknowledgementDate", card.has("receivedDate") ? card.get("receivedDate") : JsonNull.INSTANCE);
                send(ex, 200, gson.toJson(ack));
                return;
            }
            case "POST public/spandanaApplication/{}/acknowledgementDetails":
                card.addProperty("receivedDate", iso(new Date()));
                card.addProperty("acknowledgedMemberId", str(body, "memberMappingId"));
                send(ex, 200, "Acknowledgement saved for " + str(card, "riceCardNo"));
                return;
            default:
                send(ex, 404, "No such endpoint");
        }
    }

    /** A card as POJO1/RationCard reads it. */
    private JsonObject rationCard(JsonObject card) {
        JsonObject out = new JsonObject();
        out.add("riceCardNo", card.get("riceCardNo"));
        out.add("spandanaApplicationCode", card.get("spandanaApplicationCode"));
        out.add("clusterId", card.get("clusterId"));
        out.add("urbanRural", card.get("urbanRural"));
        out.add("dbtDetails", card.get("dbtDetails"));
        JsonObject table = new JsonObject();
        table.add("riceCardNumber", card.get("riceCardNo"));
        table.add("cardReceivedDate", card.get("receivedDate"));
        out.add("riceCards", table);
        JsonArray members = new JsonArray();
        for (JsonElement e : card.getAsJsonArray("members")) {
            JsonObject m = e.getAsJsonObject();
            JsonObject d = new JsonObject();
            d.add("memberId", m.get("memberId"));
            d.add("riceCardNo", card.get("riceCardNo"));
            d.add("memberNameEn", m.get("name"));
            d.add("memberDob", m.get("dob"));
            d.add("mobileNo", m.get("mobileNo"));
            d.addProperty("isEkycDone", String.valueOf(m.get("ekycDone").getAsBoolean()));
            d.add("gender", pair("id", m.get("genderId"), "gender", m.get("gender")));
            d.add("relationship", pair("id", m.get("relationshipId"), "name", m.get("relationship")));
            members.add(d);
        }
        out.add("memberDetails", members);
        return out;
    }

    /** A member as POJO1/ApplicationMemberDetails reads it. */
    private JsonObject applicationMember(JsonObject card, JsonObject m) {
        JsonObject out = new JsonObject();
        out.addProperty("mappingId", m.get("memberId").getAsInt());
        out.add("riceCardNo", card.get("riceCardNo"));
        out.add("memberName", m.get("name"));
        out.add("dateOfBirth", m.get("dob"));
        out.add("gender", pair("id", m.get("genderId"), "gender", m.get("gender")));
        boolean done = m.get("ekycDone").getAsBoolean();
        out.add("ekycStatus", pair("id", gson.toJsonTree(done ? 1 : 2), "ekycStatus", gson.toJsonTree(done ? "Success" : "Pending")));
        out.add("relationship", pair("id", m.get("relationshipId"), "name", m.get("relationship")));
        return out;
    }

    private static JsonObject pair(String k1, JsonElement v1, String k2, JsonElement v2) {
        JsonObject o = new JsonObject();
        o.add(k1, v1);
        o.add(k2, v2);
        return o;
    }

    /** A card by its number or its application code. */
    private JsonObject card(String no) {
        JsonObject card = find("riceCards", "riceCardNo", no);
        return card != null ? card : find("riceCards", "spandanaApplicationCode", no);
    }

    private JsonObject find(String list, String key, String value) {
        return find(data.getAsJsonArray(list), key, value);
    }

    private static JsonObject find(JsonArray list, String key, String value) {
        for (JsonElement e : list) {
            if (str(e.getAsJsonObject(), key).equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static String str(JsonObject o, String key) {
        return o == null || !o.has(key) || o.get(key).isJsonNull() ? "" : o.get(key).getAsString();
    }

    private static String iso(Date date) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(date);
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> out = new HashMap<>();
        if (raw != null) {
            for (String part : raw.split("&")) {
                String[] kv = part.split("=", 2);
                out.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
        }
        return out;
    }

    private static void send(HttpExchange ex, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", body.startsWith("{") || body.startsWith("[") ? "application/json" : "text/plain");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
