/*
 * Stand-in for the Gmail API server that the served Gmail client (google-api-services-gmail) talks
 * to, on a loopback port: users/me/labels, users/me/messages (list: labelIds, q, pageToken) and
 * users/me/messages/{id} (format full). It answers from a mailbox JSON file, re-read per request:
 *   { "pageSize": 100, "messages": [ { "id", "internalDate" (epoch ms), "labelIds": [..], "from",
 *     "subject", "snippet", "text" (plain part, optional), "html" (HTML part, optional) } ] }
 * The query language honours what the app sends: bare or quoted terms, {..} (any of), -{..} (none
 * of), subject:, from: (word or (words)), after:<epoch seconds>, newer_than:<n>d|m|y.
 * Requests without an "Authorization: Bearer" header are refused with 401.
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
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

public class GmailServer {
    private final HttpServer server;
    private final File mailbox;

    public GmailServer(File mailbox) throws IOException {
        this.mailbox = mailbox;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The root URL the Gmail client's setRootUrl takes, ending in "/". */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        JsonObject reply;
        int status = 200;
        // Any value after "Bearer " is accepted in this stub, whereas Gmail checks the token and
        // answers 401 to an invalid one.
        if (auth == null || !auth.startsWith("Bearer ")) {
            status = 401;
            reply = error(401, "Login Required");
        } else {
            JsonObject box = JsonParser.parseString(new String(Files.readAllBytes(mailbox.toPath()),
                    StandardCharsets.UTF_8)).getAsJsonObject();
            String path = exchange.getRequestURI().getPath();
            String rawQuery = exchange.getRequestURI().getRawQuery();
            Map<String, List<String>> params = parse(rawQuery == null ? "" : rawQuery);
            String[] parts = path.replaceAll("^/+", "").split("/");
            // gmail/v1/users/me/<collection>[/<id>]
            String collection = parts.length > 4 ? parts[4] : "";
            if (collection.equals("labels")) {
                reply = labels(box);
            } else if (collection.equals("messages") && parts.length == 5) {
                reply = list(box, params);
            } else if (collection.equals("messages")) {
                reply = get(box, parts[5]);
                if (reply == null) {
                    status = 404;
                    reply = error(404, "Requested entity was not found.");
                }
            } else {
                status = 404;
                reply = error(404, "Not Found");
            }
        }
        byte[] body = new Gson().toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /**
     * Only labels that some stored message carries are listed, each with its name as its id,
     * whereas Gmail lists every label of the account, including system labels such as INBOX, and
     * gives user labels ids distinct from their names.
     */
    private static JsonObject labels(JsonObject box) {
        List<String> names = new ArrayList<>();
        for (JsonElement m : array(box, "messages")) {
            for (JsonElement l : array(m.getAsJsonObject(), "labelIds")) {
                if (!names.contains(l.getAsString())) names.add(l.getAsString());
            }
        }
        JsonArray labels = new JsonArray();
        for (String name : names) {
            JsonObject label = new JsonObject();
            label.addProperty("id", name);
            label.addProperty("name", name);
            labels.add(label);
        }
        JsonObject reply = new JsonObject();
        reply.add("labels", labels);
        return reply;
    }

    private static JsonObject list(JsonObject box, Map<String, List<String>> params) {
        List<String> labels = params.getOrDefault("labelIds", new ArrayList<>());
        String q = params.containsKey("q") ? params.get("q").get(0) : "";
        Predicate<JsonObject> query = new Query(q).parse();
        List<JsonObject> hits = new ArrayList<>();
        for (JsonElement e : array(box, "messages")) {
            JsonObject m = e.getAsJsonObject();
            List<String> own = new ArrayList<>();
            for (JsonElement l : array(m, "labelIds")) own.add(l.getAsString());
            if (own.containsAll(labels) && query.test(m)) hits.add(m);
        }
        hits.sort((a, b) -> Long.compare(b.get("internalDate").getAsLong(), a.get("internalDate").getAsLong()));
        // The page size comes from the mailbox file and the maxResults parameter is not read,
        // unlike Gmail, which honours maxResults (default 100). The page token here is just the
        // start index, where Gmail's tokens are opaque.
        int size = box.has("pageSize") ? box.get("pageSize").getAsInt() : 100;
        int from = params.containsKey("pageToken") ? Integer.parseInt(params.get("pageToken").get(0)) : 0;
        JsonArray page = new JsonArray();
        for (int i = from; i < Math.min(hits.size(), from + size); i++) {
            JsonObject ref = new JsonObject();
            ref.addProperty("id", text(hits.get(i), "id"));
            // Each message is its own thread in this stub, whereas Gmail gives all messages of one
            // conversation a shared threadId.
            ref.addProperty("threadId", text(hits.get(i), "id"));
            page.add(ref);
        }
        JsonObject reply = new JsonObject();
        if (page.size() > 0) reply.add("messages", page);
        if (from + size < hits.size()) reply.addProperty("nextPageToken", String.valueOf(from + size));
        reply.addProperty("resultSizeEstimate", hits.size());
        return reply;
    }

    /**
     * The format parameter is not read, so the full shape is always returned, whereas Gmail also
     * serves the minimal, metadata and raw formats.
     */
    private static JsonObject get(JsonObject box, String id) {
        for (JsonElement e : array(box, "messages")) {
            JsonObject m = e.getAsJsonObject();
            if (!id.equals(text(m, "id"))) continue;
            JsonObject message = new JsonObject();
            message.addProperty("id", id);
            message.addProperty("threadId", id);
            message.addProperty("internalDate", String.valueOf(m.get("internalDate").getAsLong()));
            message.addProperty("snippet", text(m, "snippet"));
            message.add("labelIds", array(m, "labelIds"));
            JsonObject payload = new JsonObject();
            JsonArray headers = new JsonArray();
            headers.add(header("From", text(m, "from")));
            headers.add(header("Subject", text(m, "subject")));
            payload.add("headers", headers);
            JsonArray parts = new JsonArray();
            if (m.has("text")) parts.add(part("text/plain", text(m, "text")));
            if (m.has("html")) parts.add(part("text/html", text(m, "html")));
            payload.addProperty("mimeType", parts.size() > 0 ? "multipart/alternative" : "text/plain");
            if (parts.size() > 0) payload.add("parts", parts);
            message.add("payload", payload);
            return message;
        }
        return null;
    }

    private static JsonObject header(String name, String value) {
        JsonObject h = new JsonObject();
        h.addProperty("name", name);
        h.addProperty("value", value);
        return h;
    }

    private static JsonObject part(String mimeType, String content) {
        JsonObject body = new JsonObject();
        byte[] bytes = content.getBytes(StandardCharsets.UTF_8);
        body.addProperty("size", bytes.length);
        body.addProperty("data", Base64.getUrlEncoder().encodeToString(bytes));
        JsonObject part = new JsonObject();
        part.addProperty("mimeType", mimeType);
        part.add("body", body);
        return part;
    }

    private static JsonObject error(int code, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        error.addProperty("message", message);
        JsonObject reply = new JsonObject();
        reply.add("error", error);
        return reply;
    }

    /** A recursive-descent reading of the search query into a predicate over a stored message. */
    private static class Query {
        private final String q;
        private int pos;

        Query(String q) {
            this.q = q;
        }

        Predicate<JsonObject> parse() {
            return sequence('\0');
        }

        /** Terms up to the closing character, all of which must hold. */
        private Predicate<JsonObject> sequence(char close) {
            List<Predicate<JsonObject>> all = new ArrayList<>();
            while (true) {
                skipSpaces();
                if (pos >= q.length() || q.charAt(pos) == close) break;
                all.add(term());
            }
            pos++;
            return m -> all.stream().allMatch(p -> p.test(m));
        }

        private Predicate<JsonObject> term() {
            if (q.startsWith("-{", pos)) {
                pos += 2;
                Predicate<JsonObject> any = anyOf();
                return any.negate();
            }
            if (q.charAt(pos) == '{') {
                pos++;
                return anyOf();
            }
            if (q.charAt(pos) == '"') {
                String phrase = q.substring(pos + 1, q.indexOf('"', pos + 1));
                pos += phrase.length() + 2;
                return m -> contains(all(m), phrase);
            }
            int start = pos;
            while (pos < q.length() && !Character.isWhitespace(q.charAt(pos)) && q.charAt(pos) != '}') {
                if (q.charAt(pos) == '(') pos = q.indexOf(')', pos);
                pos++;
            }
            String word = q.substring(start, pos);
            int colon = word.indexOf(':');
            if (colon < 0) return m -> contains(all(m), word);
            String key = word.substring(0, colon);
            String value = word.substring(colon + 1).replace("(", "").replace(")", "");
            switch (key) {
                case "subject":
                    return m -> words(value).stream().allMatch(w -> contains(text(m, "subject"), w));
                case "from":
                    return m -> words(value).stream().allMatch(w -> contains(text(m, "from"), w));
                case "after":
                    return m -> m.get("internalDate").getAsLong() > Long.parseLong(value) * 1000;
                case "newer_than": {
                    long n = Long.parseLong(value.substring(0, value.length() - 1));
                    char unit = value.charAt(value.length() - 1);
                    long days = unit == 'd' ? n : unit == 'm' ? n * 31 : n * 366;
                    long since = System.currentTimeMillis() - days * 24L * 3600 * 1000;
                    return m -> m.get("internalDate").getAsLong() > since;
                }
                default:
                    return m -> contains(all(m), word);
            }
        }

        /** Terms up to "}", any of which may hold. */
        private Predicate<JsonObject> anyOf() {
            List<Predicate<JsonObject>> any = new ArrayList<>();
            while (true) {
                skipSpaces();
                if (pos >= q.length()) break;
                if (q.charAt(pos) == '}') {
                    pos++;
                    break;
                }
                any.add(term());
            }
            return m -> any.stream().anyMatch(p -> p.test(m));
        }

        private void skipSpaces() {
            while (pos < q.length() && Character.isWhitespace(q.charAt(pos))) pos++;
        }

        private static List<String> words(String value) {
            List<String> words = new ArrayList<>();
            for (String w : value.trim().split("\\s+")) if (!w.isEmpty()) words.add(w);
            return words;
        }

        private static String all(JsonObject m) {
            return text(m, "from") + "\n" + text(m, "subject") + "\n" + text(m, "snippet") + "\n"
                    + text(m, "text") + "\n" + text(m, "html");
        }

        private static boolean contains(String haystack, String needle) {
            return haystack.toLowerCase(Locale.ROOT).contains(needle.toLowerCase(Locale.ROOT));
        }
    }

    private static JsonArray array(JsonObject o, String key) {
        return o.has(key) && o.get(key).isJsonArray() ? o.getAsJsonArray(key) : new JsonArray();
    }

    private static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static Map<String, List<String>> parse(String query) {
        Map<String, List<String>> map = new LinkedHashMap<>();
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = URLDecoder.decode(eq < 0 ? "" : pair.substring(eq + 1), StandardCharsets.UTF_8);
            map.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
        }
        return map;
    }
}
