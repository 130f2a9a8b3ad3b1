/*
 * Stand-in for the tracking API server (package.php, pkglist.php, courier.php, detect.php,
 * translate.php) that PackageApi calls. A small JDK HTTP server on a loopback port, answering from a
 * JSON data file it is given, re-read on every request:
 *   { "couriers":  [ { "name", "code", "phone", "homepage", "type", "picture", "name_cn",
 *                      "patterns": [ "<regex a tracking number of this courier matches>" ] } ],
 *     "shipments": [ { "tracking_number", "carrier_code", "status", "last_update_time",
 *                      "language", "trackinfo": [ { "checkpoint_status", "date", "details",
 *                      "status_description" } ] } ] }
 * Requests follow the network stand-in's V2 protocol: "data" = the query, encoded as the native
 * security stand-in does (hex of bytes XOR (id * 16 + version)), "sign" = FNV-1a 64 of
 * "version|id|data"; the reply is encoded the same way. Translation is a plain stand-in: the text
 * is tagged with the target language.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

public class TrackingServer {
    private static final int APP_ID = 7;
    private static final int VERSION = 2;
    private final HttpServer server;
    private final File dataFile;

    public TrackingServer(File dataFile) throws IOException {
        this.dataFile = dataFile;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The base URL PackageApi's host setting takes, ending in "/". */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String raw = exchange.getRequestURI().getRawQuery();
        Map<String, String> outer = parse(raw == null ? "" : raw);
        boolean sealed = outer.containsKey("data");
        byte[] body;
        int status = 200;
        if (sealed && !sign(outer.get("data")).equals(outer.get("sign"))) {
            status = 403;
            body = "bad sign".getBytes(StandardCharsets.UTF_8);
        } else {
            Map<String, String> params = sealed ? parse(decode(outer.get("data"))) : outer;
            String path = exchange.getRequestURI().getPath();
            String endpoint = path.substring(path.lastIndexOf('/') + 1);
            JsonObject reply = answer(endpoint, params, JsonParser.parseString(
                    new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8)).getAsJsonObject());
            String json = new Gson().toJson(reply);
            body = (sealed ? encode(json) : json).getBytes(StandardCharsets.UTF_8);
        }
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private JsonObject answer(String endpoint, Map<String, String> params, JsonObject store) {
        JsonElement data = null;
        switch (endpoint) {
            case "package.php":
                data = packageData(store, params.getOrDefault("track_number", ""),
                        params.getOrDefault("carrier_code", ""), params.getOrDefault("comment", ""));
                break;
            case "pkglist.php": {
                JsonArray list = new JsonArray();
                for (String number : params.getOrDefault("numbers", "").split(",")) {
                    for (JsonElement s : array(store, "shipments")) {
                        JsonObject shipment = s.getAsJsonObject();
                        if (!number.isEmpty() && number.equals(text(shipment, "tracking_number"))) {
                            list.add(packageData(store, number, text(shipment, "carrier_code"), ""));
                        }
                    }
                }
                data = list;
                break;
            }
            case "courier.php": {
                JsonArray list = new JsonArray();
                for (JsonElement c : array(store, "couriers")) {
                    JsonObject courier = c.getAsJsonObject().deepCopy();
                    courier.remove("patterns");
                    list.add(courier);
                }
                data = list;
                break;
            }
            case "detect.php": {
                String number = params.getOrDefault("number", "").trim();
                JsonArray couriers = new JsonArray();
                for (JsonElement c : array(store, "couriers")) {
                    JsonObject courier = c.getAsJsonObject();
                    for (JsonElement pattern : array(courier, "patterns")) {
                        if (number.matches(pattern.getAsString())) {
                            JsonObject detected = courier.deepCopy();
                            detected.remove("patterns");
                            detected.remove("name_cn");
                            couriers.add(detected);
                            break;
                        }
                    }
                }
                JsonObject detect = new JsonObject();
                detect.addProperty("type", Math.min(couriers.size(), 2));
                detect.add("couriers", couriers);
                data = detect;
                break;
            }
            case "translate.php": {
                JsonObject shipment = find(store, params.getOrDefault("number", ""), params.getOrDefault("courier", ""));
                if (shipment != null) {
                    String target = params.getOrDefault("language", "en");
                    JsonArray events = new JsonArray();
                    for (JsonElement e : array(shipment, "trackinfo")) {
                        JsonObject event = e.getAsJsonObject().deepCopy();
                        event.addProperty("details", "[" + target + "] " + text(event, "details"));
                        event.addProperty("status_description", "[" + target + "] " + text(event, "status_description"));
                        events.add(event);
                    }
                    JsonObject translated = new JsonObject();
                    translated.addProperty("type", 1);
                    translated.addProperty("source", shipment.has("language") ? text(shipment, "language") : "en");
                    translated.add("trackinfo", events);
                    data = translated;
                }
                break;
            }
            default:
                break;
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("code", data == null ? 404 : 200);
        reply.addProperty("message", data == null ? "not found" : "ok");
        reply.add("data", data);
        return reply;
    }

    /** A shipment's Data; one the file lacks is "not found" (status 0, no events). */
    private JsonObject packageData(JsonObject store, String number, String code, String comment) {
        JsonObject shipment = find(store, number, code);
        JsonArray events = shipment == null ? new JsonArray() : array(shipment, "trackinfo");
        String lastEvent = "";
        String lastTime = shipment == null ? "" : text(shipment, "last_update_time");
        if (events.size() > 0) {
            JsonObject latest = events.get(0).getAsJsonObject();
            lastEvent = text(latest, "details");
            if (lastTime.isEmpty()) lastTime = text(latest, "date");
        }
        String name = "";
        for (JsonElement c : array(store, "couriers")) {
            if (code.equals(text(c.getAsJsonObject(), "code"))) name = text(c.getAsJsonObject(), "name");
        }
        JsonObject data = new JsonObject();
        data.addProperty("tracking_number", number);
        data.addProperty("carrier_code", code);
        data.addProperty("carrier_name", name);
        data.addProperty("comment", comment);
        data.addProperty("status", shipment == null ? 0 : shipment.get("status").getAsInt());
        data.addProperty("last_event", lastEvent);
        data.addProperty("last_update_time", lastTime);
        data.add("trackinfo", events);
        return data;
    }

    private static JsonObject find(JsonObject store, String number, String code) {
        for (JsonElement s : array(store, "shipments")) {
            JsonObject shipment = s.getAsJsonObject();
            if (number.equals(text(shipment, "tracking_number")) && code.equals(text(shipment, "carrier_code"))) {
                return shipment;
            }
        }
        return null;
    }

    private static JsonArray array(JsonObject o, String key) {
        return o.has(key) && o.get(key).isJsonArray() ? o.getAsJsonArray(key) : new JsonArray();
    }

    private static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static Map<String, String> parse(String query) {
        Map<String, String> map = new LinkedHashMap<>();
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return map;
    }

    private static int key() {
        return (APP_ID * 16 + VERSION) & 0xff;
    }

    static String decode(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) (Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16) ^ key());
        }
        return new String(bytes, StandardCharsets.UTF_8);
    }

    static String encode(String text) {
        StringBuilder out = new StringBuilder();
        for (byte b : text.getBytes(StandardCharsets.UTF_8)) {
            out.append(String.format("%02x", (b ^ key()) & 0xff));
        }
        return out.toString();
    }

    static String sign(String data) {
        long hash = 0xcbf29ce484222325L;
        for (byte b : (VERSION + "|" + APP_ID + "|" + data).getBytes(StandardCharsets.UTF_8)) {
            hash ^= (b & 0xff);
            hash *= 0x100000001b3L;
        }
        return String.format("%016x", hash);
    }

    /** Runs the server on its own: java standin.TrackingServer data.json */
    public static void main(String[] args) throws IOException {
        TrackingServer server = new TrackingServer(new File(args[0]));
        System.out.println(server.url());
    }
}
