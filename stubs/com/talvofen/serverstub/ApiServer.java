/*
 * Stands in for the app's HTTP server: the endpoints of api.CommonApi and api.DialApi and the file
 * downloads, on 127.0.0.1. Every answer is computed from the data folder (catalogue in data.json,
 * files under files/, written by DataSeed when the folder is empty) and from what was sent to it
 * (devices activated, feedback with its photos, download counts), in the app's envelope
 * {code, msg, data, timestamp}, code 0 = success.
 * Run: java com.talvofen.serverstub.ApiServer <port> <data folder>
 */
package com.talvofen.serverstub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ApiServer {
    static final int BAD_PARAMS = 1001, NO_DIAL = 2001, NO_MODEL = 2002, NO_BACKGROUND = 2003;
    private static final String[] FUNCS = {"funcHr", "funcBo", "funcBp", "funcTem", "funcSleep", "funcDistance",
            "funcCalorie", "funcWeatherIcon", "funcWeatherTem", "funcBattery", "funcStep"};

    private final File dir;
    private final Gson gson = new Gson();
    private final Map<String, Integer> downloads = new ConcurrentHashMap<>();
    private JsonObject data;
    private HttpServer http;

    public ApiServer(File dir) {
        this.dir = dir;
    }

    public static void main(String[] args) throws IOException {
        System.out.println("serving on " + new ApiServer(new File(args[1])).start(Integer.parseInt(args[0])));
    }

    /** Starts on the port (0 = any free one) and returns the base URL. */
    public String start(int port) throws IOException {
        if (!new File(dir, "data.json").exists()) DataSeed.write(dir);
        data = JsonParser.parseString(new String(Files.readAllBytes(new File(dir, "data.json").toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    public File folder() {
        return dir;
    }

    static class ApiError extends Exception {
        final int code;

        ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        try {
            if (path.startsWith("/files/") && ex.getRequestMethod().equals("GET")) {
                sendFile(ex, path.substring(7));
                return;
            }
            Map<String, String> p = query(ex.getRequestURI().getRawQuery());
            Object result;
            switch (ex.getRequestMethod() + " " + path) {
                case "GET /api/dial/styles": result = dialStyles(p, host(ex)); break;
                case "GET /api/dial/style": result = stylePage(p, host(ex)); break;
                case "GET /api/dial/detail": result = dialDetails(p, host(ex)); break;
                case "GET /api/dial/diy-bg": result = diyBackground(p, host(ex)); break;
                case "GET /api/device/image": result = deviceImage(p, host(ex)); break;
                case "POST /api/device/activate": result = activate(query(new String(body(ex), StandardCharsets.UTF_8))); break;
                case "GET /api/firmware/latest": result = firmware(p, host(ex)); break;
                case "GET /api/app/version": result = appVersion(p); break;
                case "POST /api/feedback": result = feedback(ex); break;
                case "GET /api/weather/now": result = Weather.now(p, LocalDate.now()); break;
                case "GET /api/weather/forecast": result = Weather.forecast(p, LocalDate.now()); break;
                default: send(ex, 404, "text/plain", "no such path".getBytes(StandardCharsets.UTF_8)); return;
            }
            envelope(ex, 0, "success", gson.toJsonTree(result));
        } catch (ApiError e) {
            envelope(ex, e.code, e.getMessage(), null);
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private void envelope(HttpExchange ex, int code, String msg, JsonElement result) throws IOException {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", result);
        o.addProperty("timestamp", String.valueOf(System.currentTimeMillis()));
        send(ex, 200, "application/json; charset=utf-8", gson.toJson(o).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private void sendFile(HttpExchange ex, String name) throws IOException {
        File f = new File(dir, "files/" + name);
        if (name.contains("..") || !f.isFile()) {
            send(ex, 404, "text/plain", "no such file".getBytes(StandardCharsets.UTF_8));
            return;
        }
        downloads.merge(name, 1, Integer::sum);
        ex.getResponseHeaders().set("Content-Type", "application/octet-stream");
        ex.sendResponseHeaders(200, f.length());
        try (OutputStream out = ex.getResponseBody(); InputStream in = new FileInputStream(f)) {
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        }
    }

    private static String host(HttpExchange ex) {
        return "http://" + ex.getRequestHeaders().getFirst("Host") + "/files/";
    }

    private static byte[] body(HttpExchange ex) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        InputStream in = ex.getRequestBody();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) bos.write(buf, 0, n);
        return bos.toByteArray();
    }

    static Map<String, String> query(String raw) {
        Map<String, String> m = new HashMap<>();
        if (raw == null || raw.isEmpty()) return m;
        for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) m.put(dec(kv.substring(0, i)), dec(kv.substring(i + 1)));
        }
        return m;
    }

    private static String dec(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    static String need(Map<String, String> p, String key) throws ApiError {
        String v = p.get(key);
        if (v == null || v.isEmpty()) throw new ApiError(BAD_PARAMS, "missing " + key);
        return v;
    }

    static int num(Map<String, String> p, String key) throws ApiError {
        try {
            return (int) Double.parseDouble(need(p, key));
        } catch (NumberFormatException e) {
            throw new ApiError(BAD_PARAMS, "bad " + key);
        }
    }

    private static int i(JsonObject o, String key) {
        return o.get(key).getAsInt();
    }

    private static String s(JsonObject o, String key) {
        return o.get(key).getAsString();
    }

    // ---- dial store -------------------------------------------------------------------------

    /**
     * A dial fits the watch when type, shape and resolution match, its dial version is the watch's
     * (or older when the watch takes old versions), it fits the free space (KiB) and the watch
     * has every function the dial shows.
     */
    private boolean fits(JsonObject d, Map<String, String> p) throws ApiError {
        int version = i(d, "typeVersion"), watchVersion = num(p, "typeVersion");
        if (i(d, "type") != num(p, "type") || i(d, "shape") != num(p, "deviceShape") || i(d, "pixel") != num(p, "devicePixel")
                || !(version == watchVersion || version < watchVersion && Boolean.parseBoolean(p.get("supportOldVersion")))
                || (i(d, "size") + 1023) / 1024 > num(p, "freeSize")) return false;
        for (JsonElement f : d.getAsJsonArray("funcs")) {
            if (!Boolean.parseBoolean(p.get(f.getAsString()))) return false;
        }
        return true;
    }

    private List<JsonObject> fitting(Map<String, String> p, int style) throws ApiError {
        for (String f : FUNCS) need(p, f);
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("dials")) {
            JsonObject d = e.getAsJsonObject();
            if ((style == 0 || i(d, "style") == style) && fits(d, p)) out.add(d);
        }
        out.sort((a, b) -> i(a, "id") - i(b, "id"));
        return out;
    }

    private JsonObject dialCard(JsonObject d, String files, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) o.add(k, d.get(k));
        o.addProperty("imgUrl", files + "dials/" + s(d, "code") + ".png");
        return o;
    }

    private List<JsonObject> dialStyles(Map<String, String> p, String files) throws ApiError {
        List<JsonObject> styles = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("styles")) {
            JsonObject st = e.getAsJsonObject();
            JsonArray dials = new JsonArray();
            for (JsonObject d : fitting(p, i(st, "id"))) {
                if (dials.size() < 3) dials.add(dialCard(d, files, "code"));
            }
            if (dials.size() == 0) continue;
            JsonObject o = new JsonObject();
            o.add("id", st.get("id"));
            o.add("name", st.get("name"));
            o.add("dials", dials);
            styles.add(o);
        }
        return styles;
    }

    /** The style's fitting dials after the one with id lastId (0 = from the start), count at most. */
    private List<JsonObject> stylePage(Map<String, String> p, String files) throws ApiError {
        int lastId = num(p, "lastId"), count = num(p, "count");
        List<JsonObject> page = new ArrayList<>();
        for (JsonObject d : fitting(p, num(p, "styleId"))) {
            if (i(d, "id") > lastId && page.size() < count) page.add(dialCard(d, files, "id", "code", "name"));
        }
        return page;
    }

    private JsonObject dialDetails(Map<String, String> p, String files) throws ApiError {
        String code = need(p, "code");
        for (JsonElement e : data.getAsJsonArray("dials")) {
            JsonObject d = e.getAsJsonObject();
            if (!s(d, "code").equals(code)) continue;
            JsonObject o = dialCard(d, files, "id", "code", "name", "priceCny", "priceUsd");
            int size = i(d, "size");
            o.addProperty("fileUrl", files + "dials/" + code + ".bin");
            o.addProperty("fileSizeName", size < 1024 ? size + "B" : String.format(java.util.Locale.US, "%.1fKB", size / 1024f));
            o.addProperty("downloadNumber", i(d, "downloads") + downloads.getOrDefault("dials/" + code + ".bin", 0));
            JsonArray recommend = new JsonArray();
            for (JsonObject r : fitting(p, i(d, "style"))) {
                if (r != d && recommend.size() < 3) recommend.add(dialCard(r, files, "id", "code", "name"));
            }
            o.add("recommend", recommend);
            return o;
        }
        throw new ApiError(NO_DIAL, "no dial " + code);
    }

    private String diyBackground(Map<String, String> p, String files) throws ApiError {
        String code = need(p, "code");
        if (!new File(dir, "files/diy/" + code + ".png").isFile()) throw new ApiError(NO_BACKGROUND, "no background for " + code);
        return files + "diy/" + code + ".png";
    }

    // ---- devices ----------------------------------------------------------------------------

    private JsonObject model(Map<String, String> p) throws ApiError {
        int pid = num(p, "pid");
        for (JsonElement e : data.getAsJsonArray("models")) {
            JsonObject m = e.getAsJsonObject();
            if (i(m, "pid") == pid && (!p.containsKey("productType") || num(p, "productType") == i(m, "productType"))) return m;
        }
        throw new ApiError(NO_MODEL, "unknown product " + pid);
    }

    private JsonObject deviceImage(Map<String, String> p, String files) throws ApiError {
        JsonObject m = model(p);
        JsonObject o = new JsonObject();
        o.add("name", m.get("name"));
        o.addProperty("imageUrl", files + "devices/" + i(m, "pid") + ".png");
        return o;
    }

    /** Activates a bound watch; the first activation date of a MAC stays. */
    private synchronized String activate(Map<String, String> p) throws ApiError {
        String mac = need(p, "mac");
        JsonObject m = model(p);
        File f = new File(dir, "devices/" + mac.replace(":", "") + ".json");
        try {
            if (!f.isFile()) {
                JsonObject o = new JsonObject();
                o.addProperty("mac", mac);
                o.addProperty("pid", i(m, "pid"));
                o.addProperty("activated", LocalDate.now().toString());
                f.getParentFile().mkdirs();
                Files.write(f.toPath(), gson.toJson(o).getBytes(StandardCharsets.UTF_8));
            }
            return s(JsonParser.parseString(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8)).getAsJsonObject(), "activated");
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    // ---- versions ---------------------------------------------------------------------------

    static int compareVersions(String a, String b) {
        String[] x = a.replaceAll("[^0-9.]", "").split("\\."), y = b.replaceAll("[^0-9.]", "").split("\\.");
        for (int k = 0; k < Math.max(x.length, y.length); k++) {
            int c = Integer.compare(k < x.length && !x[k].isEmpty() ? Integer.parseInt(x[k]) : 0, k < y.length && !y[k].isEmpty() ? Integer.parseInt(y[k]) : 0);
            if (c != 0) return c;
        }
        return 0;
    }

    /** The newest firmware of this watch newer than the version it runs, or none. */
    private JsonObject firmware(Map<String, String> p, String files) throws ApiError {
        String unique = need(p, "uniqueCode"), version = need(p, "version");
        int platform = num(p, "platform");
        JsonObject best = null;
        for (JsonElement e : data.getAsJsonArray("firmware")) {
            JsonObject f = e.getAsJsonObject();
            if (s(f, "uniqueCode").equals(unique) && i(f, "platform") == platform && compareVersions(s(f, "version"), version) > 0
                    && (best == null || compareVersions(s(f, "version"), s(best, "version")) > 0)) best = f;
        }
        if (best == null) return null;
        JsonObject o = new JsonObject();
        o.add("version", best.get("version"));
        o.add("remark", best.get("remark"));
        JsonArray names = new JsonArray(), sizes = new JsonArray();
        for (Map.Entry<String, JsonElement> part : best.getAsJsonObject("files").entrySet()) {
            names.add(part.getKey());
            sizes.add(part.getValue());
        }
        o.addProperty("num", names.size());
        o.add("name", names);
        o.add("size", sizes);
        o.addProperty("filePath", files + "firmware/" + unique + "-" + s(best, "version") + ".zip");
        return o;
    }

    private JsonObject appVersion(Map<String, String> p) throws ApiError {
        JsonObject app = data.getAsJsonObject("app");
        return i(app, "versionCode") > num(p, "versionCode") ? app : null;
    }

    // ---- feedback ---------------------------------------------------------------------------

    /** Stores the form fields in fields.json and every file part beside it; answers the id. */
    private synchronized String feedback(HttpExchange ex) throws IOException, ApiError {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type == null || !type.contains("boundary=")) throw new ApiError(BAD_PARAMS, "multipart expected");
        byte[] b = body(ex);
        byte[] sep = ("--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        JsonObject fields = new JsonObject();
        Map<String, byte[]> files = new java.util.LinkedHashMap<>();
        for (int at = indexOf(b, sep, 0); at >= 0; ) {
            int start = at + sep.length + 2, next = indexOf(b, sep, start);
            if (next < 0) break;
            int headEnd = indexOf(b, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String head = new String(b, start, headEnd - start, StandardCharsets.UTF_8);
            String name = attr(head, "name"), fileName = attr(head, "filename");
            byte[] value = java.util.Arrays.copyOfRange(b, headEnd + 4, next - 2);
            if (fileName == null) fields.addProperty(name, new String(value, StandardCharsets.UTF_8));
            else files.put(name + "-" + new File(fileName).getName(), value);
            at = next;
        }
        if (!fields.has("type") || !fields.has("content")) throw new ApiError(BAD_PARAMS, "type and content needed");
        File[] old = new File(dir, "feedback").listFiles();
        File out = new File(dir, "feedback/" + (old == null ? 1 : old.length + 1));
        out.mkdirs();
        for (Map.Entry<String, byte[]> f : files.entrySet()) Files.write(new File(out, f.getKey()).toPath(), f.getValue());
        fields.add("files", gson.toJsonTree(files.keySet()));
        Files.write(new File(out, "fields.json").toPath(), gson.toJson(fields).getBytes(StandardCharsets.UTF_8));
        return out.getName();
    }

    private static String attr(String head, String key) {
        int i = head.indexOf(" " + key + "=\"");
        if (i < 0) i = head.indexOf(";" + key + "=\"");
        if (i < 0) return null;
        int s = i + key.length() + 3;
        return head.substring(s, head.indexOf('"', s));
    }

    private static int indexOf(byte[] b, byte[] pat, int from) {
        outer:
        for (int i = from; i <= b.length - pat.length; i++) {
            for (int j = 0; j < pat.length; j++) if (b[i + j] != pat[j]) continue outer;
            return i;
        }
        return -1;
    }
}
