/*
 * A plain stand-in for the app's backend, for the tests and the start command only (the real server
 * can't be had). One HTTP server on a loopback port answers both hosts the app talks to (the main host,
 * api.php/?s=Module.method and api/... paths, and the shop host, bxapi/... paths), in the {code, msg, data}
 * envelope the app parses, from what the requests of this run stored in memory (Store). Files the Qiniu
 * upload stand-in sends (POST /upload?key=…) are kept in memory too and served back at files/key. A
 * websocket (ChatServer) carries the live-room chat. The app is pointed at it by the two host settings the code
 * reads (hostSettings()).
 */
package com.lorranor.live.devtools.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public final class BackendServer {

    /** An answer other than success: the code (1, 2 or one of 1000–1009) and its message. */
    static final class Fail extends Exception {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One request as the handlers see it. */
    static final class Req {
        final String key;
        final Map<String, String> params;
        final String token;
        final Store store;

        Req(String key, Map<String, String> params, String token, Store store) {
            this.key = key;
            this.params = params;
            this.token = token;
            this.store = store;
        }

        String p(String name) {
            String v = params.get(name);
            return v == null ? "" : v;
        }

        /** the first of the given parameters that is set, else "" */
        String any(String... names) {
            for (String n : names) {
                if (!p(n).isEmpty()) return p(n);
            }
            return "";
        }

        int num(String name, int def) {
            try {
                return Integer.parseInt(p(name).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** the signed-in user of this access_token, or null */
        Map<String, Object> user() {
            return store.userOfToken(token);
        }

        /** the signed-in user; a call that needs one answers 1003 without it */
        Map<String, Object> login() throws Fail {
            Map<String, Object> u = user();
            if (u == null) throw new Fail(1003, "请先登录");
            return u;
        }

        String uid() {
            Map<String, Object> u = user();
            return u == null ? "" : String.valueOf(u.get("user_id"));
        }
    }

    interface Handler {
        Object handle(Req r) throws Fail;
    }

    private static BackendServer running;

    private final Store store = new Store();
    private final Shapes shapes = new Shapes();
    private final Map<String, Handler> handlers = new HashMap<>();
    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private HttpServer http;
    private ChatServer chat;
    private final ShopWindowEndpoints shopWindow;
    private String baseUrl;
    private boolean fixedHosts;

    private BackendServer() {
        LiveEndpoints.register(handlers);
        ShopEndpoints.register(handlers);
        ShopMoreEndpoints.register(handlers);
        GrassEndpoints.register(handlers);
        shopWindow = ShopWindowEndpoints.register(handlers);
        AnchorEndpoints.register(handlers);
        RoomEndpoints.register(handlers);
        WalletEndpoints.register(handlers);
        AccountEndpoints.register(handlers);
        ShopWindowEndpoints.chainPayments(handlers);
    }

    /**
     * Starts the stand-in once per class loader (later calls return the same) and gives its base URL,
     * e.g. "http://127.0.0.1:40123/". The live-room websocket starts with it.
     */
    public static synchronized String start() {
        if (running == null) {
            BackendServer s = new BackendServer();
            try {
                InetAddress loopback = InetAddress.getLoopbackAddress();
                s.http = HttpServer.create(new InetSocketAddress(loopback, 0), 0);
                s.http.createContext("/", s::serve);
                s.http.setExecutor(Executors.newCachedThreadPool(r -> {
                    Thread t = new Thread(r, "backend-http");
                    t.setDaemon(true);
                    return t;
                }));
                s.http.start();
                s.baseUrl = "http://" + loopback.getHostAddress() + ":" + s.http.getAddress().getPort() + "/";
                s.store.baseUrl = s.baseUrl;
                s.chat = new ChatServer(new InetSocketAddress(loopback, 0), s.store, s.shopWindow);
                s.chat.begin();
                s.store.chatHost = loopback.getHostAddress();
                s.store.chatPort = s.chat.boundPort();
            } catch (IOException | InterruptedException e) {
                throw new IllegalStateException("backend stand-in did not start", e);
            }
            running = s;
            System.out.println("[backend] serving " + s.baseUrl + ", chat websocket on port " + s.store.chatPort);
        }
        return running.baseUrl;
    }

    public static synchronized void stop() {
        if (running == null) return;
        running.http.stop(0);
        try {
            running.chat.stop(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        running = null;
    }

    /**
     * The settings that point the app at the stand-in (start() first): the SPUtils keys read by
     * RetrofitFactory ("myHostShopApi", main host) and RetrofitFactoryShop ("myHostApi", shop host), as
     * MyHostDialog writes them. Both hosts are this one server. The fixed *.example hosts are routed here
     * too (followFixedHosts()), before the app builds its HTTP clients: a client built earlier keeps
     * the JVM's proxy selector and trust store of that moment.
     */
    public static Map<String, String> hostSettings() {
        String base = start();
        followFixedHosts();
        Map<String, String> m = new LinkedHashMap<>();
        m.put("myHostShopApi", base);
        m.put("myHostApi", base);
        return m;
    }

    /** What this run stored, and the back office of the stand-in (gifts, goods, payments …). */
    public static Store store() {
        start();
        return running.store;
    }

    /**
     * Once per JVM (hostSettings() does it): the calls whose URL names a fixed https host (https://shop.mall.example/...
     * and the other *.example hosts of Api, ShopApi and ThrApi) reach this stand-in too, through the
     * JVM's default ProxySelector and a certificate the JVM is made to trust (FixedHosts).
     */
    public static synchronized void followFixedHosts() {
        start();
        if (running.fixedHosts) return;
        try {
            FixedHosts.install(running::serve);
        } catch (Exception e) {
            throw new IllegalStateException("fixed hosts not redirected", e);
        }
        running.fixedHosts = true;
    }

    public static void main(String[] args) throws InterruptedException {
        System.out.println(start());
        if (args.length > 0 && args[0].equals("--fixed-hosts")) followFixedHosts();
        Thread.currentThread().join();
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String uri = ex.getRequestURI().getRawPath()
                    + (ex.getRequestURI().getRawQuery() == null ? "" : "?" + ex.getRequestURI().getRawQuery());
            String key = Shapes.key(uri);
            Map<String, String> params = new HashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), params);
            if (key.startsWith("h5/")) {
                Map.Entry<String, byte[]> page;
                synchronized (store) {
                    page = AccountEndpoints.h5Page(store, key.substring(3), params);
                }
                ex.getResponseHeaders().set("Content-Type", page.getKey());
                ex.sendResponseHeaders(200, page.getValue().length);
                try (OutputStream os = ex.getResponseBody()) {
                    os.write(page.getValue());
                }
                return;
            }
            if (key.equals("upload") || key.startsWith("files/")) {
                file(ex, key.equals("upload") ? params.getOrDefault("key", "")
                        : URLDecoder.decode(ex.getRequestURI().getRawPath().substring("/files/".length()), StandardCharsets.UTF_8));
                return;
            }
            byte[] body = readAll(ex.getRequestBody());
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (type.contains("multipart/")) {
                parseMultipart(body, type, params);
            } else {
                parseForm(new String(body, StandardCharsets.UTF_8), params);
            }
            String token = params.getOrDefault("access_token", "");
            if (token.isEmpty() || "null".equals(token)) {
                String header = ex.getRequestHeaders().getFirst("access_token");
                token = header == null ? "" : header;
            }
            Handler h = handlers.get(key);
            if (h == null && !shapes.known(key)) {
                System.out.println("[backend] " + ex.getRequestMethod() + " " + uri + " -> 404");
                send(ex, 404, "{\"code\":404,\"msg\":\"no such endpoint\"}");
                return;
            }
            JsonObject answer;
            synchronized (store) {
                Req r = new Req(key, params, token, store);
                try {
                    Object data = h == null ? null : h.handle(r);
                    answer = shapes.answer(key, 0, h == null ? "" : "成功", data == null ? null : gson.toJsonTree(data));
                } catch (Fail f) {
                    answer = shapes.answer(key, f.code, f.getMessage(), null);
                }
            }
            System.out.println("[backend] " + ex.getRequestMethod() + " " + key + " -> " + answer.get("code")
                    + (h == null ? " (generic)" : ""));
            send(ex, 200, gson.toJson(answer));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "{\"code\":500,\"msg\":\"" + e.getClass().getSimpleName() + "\"}");
        }
    }

    /** POST /upload?key=… (the Qiniu stand-in) stores the bytes; GET files/key gives them back */
    private void file(HttpExchange ex, String key) throws IOException {
        if (ex.getRequestMethod().equals("POST")) {
            byte[] data = readAll(ex.getRequestBody());
            if (key.isEmpty()) {
                send(ex, 400, "{\"error\":\"no key\"}");
                return;
            }
            synchronized (store) {
                store.files.put(key, data);
            }
            System.out.println("[backend] POST upload " + key + " (" + data.length + " bytes)");
            send(ex, 200, gson.toJson(LiveEndpoints.map("key", key, "hash", Integer.toHexString(java.util.Arrays.hashCode(data)),
                    "url", baseUrl + "files/" + key)));
            return;
        }
        byte[] data;
        synchronized (store) {
            data = store.files.get(key);
        }
        if (data == null) {
            send(ex, 404, "{\"error\":\"no such file\"}");
            return;
        }
        String type = java.net.URLConnection.guessContentTypeFromName(key);
        ex.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
        if (ex.getRequestMethod().equals("HEAD")) { // a link check: the headers alone
            ex.sendResponseHeaders(200, -1);
            ex.close();
            return;
        }
        ex.sendResponseHeaders(200, data.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(data);
        }
    }

    private static void send(HttpExchange ex, int status, String json) throws IOException {
        byte[] out = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.getResponseHeaders().set("Cache-Control", "no-store");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void parseForm(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) continue;
            into.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    /** the text parts of a multipart body (files are kept only as their name) */
    private static void parseMultipart(byte[] body, String type, Map<String, String> into) {
        int b = type.indexOf("boundary=");
        if (b < 0) return;
        String boundary = "--" + type.substring(b + 9).replace("\"", "").trim();
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) continue;
            String headers = part.substring(0, head);
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            if (!name.find()) continue;
            java.util.regex.Matcher file = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            String content = part.substring(head + 4).replaceAll("\r\n$", "");
            boolean isFile = file.find();
            if (isFile) into.put("file:" + name.group(1), content); // the bytes, one char each (ISO-8859-1)
            into.put(name.group(1), isFile ? file.group(1)
                    : new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
    }
}
