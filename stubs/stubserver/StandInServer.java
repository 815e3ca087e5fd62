/*
 * Stand-in for the app's backend, which can't be had: a plain HTTP server on 127.0.0.1 that keeps
 * its data in memory (see Store) and answers the paths of network/RetrofitService. This file holds
 * the HTTP plumbing: reading the body in the forms the app sends (flat JSON object, Gson beans,
 * form fields, multipart), routing by path (case-insensitive) and the {status, message, data}
 * envelope, always with HTTP 200.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StandInServer {

    /** One endpoint: returns the reply's data, or throws {@link Refused}. */
    interface Api {
        Object call(Req r);
    }

    /** A refused request: answered with the given status (0 unless the app knows another). */
    static final class Refused extends RuntimeException {
        final int status;

        Refused(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    static Refused no(String message) {
        return new Refused(0, message);
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /** System properties naming the latest release and its APK file (default: this build's 1.0.6, no file). */
    public static final String RELEASE_VERSION = "yueh.release.version", RELEASE_APK = "yueh.release.apk";

    private final HttpServer http;
    private final ExecutorService threads = Executors.newCachedThreadPool();
    private final Store store = new Store();
    private final Map<String, Api> routes = new HashMap<>();

    private StandInServer(int port) throws IOException {
        release(System.getProperty(RELEASE_VERSION, "1.0.6"), System.getProperty(RELEASE_APK));
        new Accounts(store).routes(this);
        new Catalogue(store).routes(this);
        new Trade(store).routes(this);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(threads);
        http.start();
    }

    public static StandInServer start(int port) {
        try {
            return new StandInServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("stand-in server cannot bind 127.0.0.1:" + port, e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /**
     * The SMS code last sent to the mobile and not yet used, or null: what the member would read
     * on the phone (there is no SMS provider; the codes also go to the log).
     */
    public String smsCode(String mobile) {
        synchronized (store) {
            return store.smsCodes.get(mobile);
        }
    }

    /**
     * Makes versionName the latest release the update check offers, with the APK file at apkPath
     * (null: none) served by GET download/ and its file name.
     */
    public void release(String versionName, String apkPath) throws IOException {
        byte[] apk = apkPath == null ? null : Files.readAllBytes(Paths.get(apkPath));
        synchronized (store) {
            store.release = versionName;
            store.releaseApk = apk == null ? null : "/download/" + Paths.get(apkPath).getFileName();
            if (apk != null) {
                store.files.put(store.releaseApk, apk);
            }
        }
    }

    /**
     * The paths, served on GET, of the pictures kept from uploads of that kind ("feedback",
     * "exchange", ...): where to see the pictures of requests whose replies carry none back.
     */
    public List<String> uploads(String kind) {
        List<String> paths = new ArrayList<>();
        synchronized (store) {
            for (String path : store.files.keySet()) {
                if (path.startsWith("/upload/" + kind + "/")) {
                    paths.add(path);
                }
            }
        }
        return paths;
    }

    public void stop() {
        http.stop(0);
        threads.shutdownNow();
    }

    public static void main(String[] args) {
        StandInServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("stand-in server listening on " + s.baseUrl());
    }

    void route(String path, Api api) {
        routes.put(path.toLowerCase(Locale.ROOT), api);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            // Not getPath(): "//upload/..." (the app puts "/" between its host and a path that
            // starts with one) would parse as a host "upload".
            String path = ex.getRequestURI().getSchemeSpecificPart().replaceFirst("\\?.*", "").replaceAll("^/+", "");
            if ("GET".equals(ex.getRequestMethod())) {
                byte[] file;
                synchronized (store) {
                    file = store.files.get("/" + path);
                }
                if (file == null) {
                    send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, path.endsWith(".html") ? "text/html; charset=utf-8" : "application/octet-stream", file);
                }
                return;
            }
            JsonObject reply = new JsonObject();
            Api api = routes.get(path.toLowerCase(Locale.ROOT));
            try {
                if (api == null) {
                    throw no("unknown path " + path);
                }
                Req req = new Req(ex.getRequestHeaders().getFirst("Content-Type"), readAll(ex.getRequestBody()));
                req.host = ex.getRequestHeaders().getFirst("Host");
                Object data;
                synchronized (store) {
                    data = api.call(req);
                }
                reply.addProperty("status", 1);
                reply.addProperty("message", req.message);
                if (data != null) {
                    reply.add("data", GSON.toJsonTree(data));
                }
            } catch (Refused r) {
                reply.addProperty("status", r.status);
                reply.addProperty("message", r.getMessage());
            } catch (RuntimeException e) {
                e.printStackTrace();
                reply.addProperty("status", 0);
                reply.addProperty("message", "服务器错误: " + e);
            }
            send(ex, 200, "application/json; charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** A request body as fields; every scalar is read as text. */
    static final class Req {
        final JsonObject body = new JsonObject();
        final Map<String, byte[]> files = new HashMap<>();
        String message = "操作成功";
        /** The Host header: the address the app reached this server by. */
        String host;

        Req(String contentType, byte[] raw) {
            String type = contentType == null ? "" : contentType.toLowerCase(Locale.ROOT);
            String text = new String(raw, StandardCharsets.UTF_8).trim();
            if (type.startsWith("multipart/")) {
                multipart(raw, contentType.replaceAll("(?i).*boundary=\"?([^\";]+)\"?.*", "$1"));
            } else if (type.contains("x-www-form-urlencoded")) {
                for (String pair : text.split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) {
                        body.addProperty(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
                    }
                }
            } else if (text.startsWith("{")) {
                for (Map.Entry<String, JsonElement> e : JsonParser.parseString(text).getAsJsonObject().entrySet()) {
                    body.add(e.getKey(), e.getValue());
                }
            }
        }

        private static String decode(String s) {
            try {
                return URLDecoder.decode(s, "UTF-8");
            } catch (IOException e) {
                return s;
            }
        }

        private void multipart(byte[] raw, String boundary) {
            byte[] mark = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int at = indexOf(raw, mark, 0);
            while (at >= 0) {
                int start = at + mark.length + 2; // skip CRLF after the boundary
                int next = indexOf(raw, mark, start);
                if (next < 0 || start >= raw.length) {
                    break;
                }
                int headEnd = indexOf(raw, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                String head = new String(raw, start, Math.max(0, headEnd - start), StandardCharsets.UTF_8);
                byte[] content = java.util.Arrays.copyOfRange(raw, headEnd + 4, Math.max(headEnd + 4, next - 2));
                String name = head.replaceAll("(?is).*\\bname=\"([^\"]*)\".*", "$1");
                if (head.toLowerCase(Locale.ROOT).contains("filename=")) {
                    files.put(name, content);
                    body.addProperty(name + "__filename", head.replaceAll("(?is).*filename=\"([^\"]*)\".*", "$1"));
                } else {
                    body.addProperty(name, new String(content, StandardCharsets.UTF_8));
                }
                at = next;
            }
        }

        private static int indexOf(byte[] data, byte[] pat, int from) {
            outer:
            for (int i = Math.max(0, from); i <= data.length - pat.length; i++) {
                for (int j = 0; j < pat.length; j++) {
                    if (data[i + j] != pat[j]) {
                        continue outer;
                    }
                }
                return i;
            }
            return -1;
        }

        /** The field as text, "" when absent or null. */
        String s(String key) {
            JsonElement e = body.get(key);
            if (e == null || e.isJsonNull()) {
                return "";
            }
            return e.isJsonPrimitive() ? e.getAsString().trim() : e.toString();
        }

        /** The field as an int, or the fallback when absent or not a number. */
        int i(String key, int fallback) {
            try {
                return Integer.parseInt(s(key));
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        /** The page number ("p", 1-based). */
        int page() {
            return Math.max(1, i("p", 1));
        }

        /** A list field: a JSON array, a JSON string holding an array, or one plain value. */
        List<JsonElement> list(String key) {
            List<JsonElement> out = new ArrayList<>();
            JsonElement e = body.get(key);
            if (e != null && e.isJsonPrimitive() && e.getAsString().trim().startsWith("[")) {
                e = JsonParser.parseString(e.getAsString());
            }
            if (e != null && e.isJsonArray()) {
                for (JsonElement x : (JsonArray) e) {
                    out.add(x);
                }
            } else if (e != null && e.isJsonPrimitive() && !e.getAsString().isEmpty()) {
                out.add(e);
            }
            return out;
        }

        List<String> strings(String key) {
            List<String> out = new ArrayList<>();
            for (JsonElement e : list(key)) {
                out.add(e.isJsonPrimitive() ? e.getAsString().trim() : e.toString());
            }
            return out;
        }

        String require(String key, String message) {
            String v = s(key);
            if (v.isEmpty()) {
                throw no(message);
            }
            return v;
        }
    }

    /** The text of a JSON element (spec names inside option arrays, ...). */
    static String text(JsonElement e) {
        return e == null || e.isJsonNull() ? "" : e instanceof JsonPrimitive ? e.getAsString() : e.toString();
    }
}
