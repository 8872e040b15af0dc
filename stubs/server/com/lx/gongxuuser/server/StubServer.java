// Stand-in of the platform's backend API (the real server can't be had): plain JDK HttpServer + Gson
// on 127.0.0.1 at the port of the gongxu.api system property. It answers POST
// /supplyanddemand/api/<endpoint> (form fields, or a JSON object from postObject) with the
// {"result","resultNote",...} envelope and does the work on the in-memory Store seeded from seed.json.
package com.lx.gongxuuser.server;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public class StubServer {

    /** One endpoint: reads the request fields, works on the store, returns the fields of the answer. */
    public interface Endpoint {
        Map<String, Object> handle(Map<String, Object> request, Store store);
    }

    /** Thrown by an endpoint to refuse: answered as result "1" with this resultNote. */
    public static class Refused extends RuntimeException {
        public Refused(String note) {
            super(note);
        }
    }

    public static final String API_PATH = "/supplyanddemand/api/";
    private static final Gson GSON = new Gson();

    private final Map<String, Endpoint> routes = new HashMap<>();
    private final Set<String> failing = ConcurrentHashMap.newKeySet();
    private volatile Store store;
    private HttpServer http;

    public StubServer(Store store) {
        this.store = store;
        AccountApi.register(routes);
        HomeApi.register(routes);
        DemandApi.register(routes);
        ServiceApi.register(routes);
        MoneyApi.register(routes);
        PayApi.register(routes);
        CatalogApi.register(routes);
    }

    public Store store() {
        return store;
    }

    /** Drops every change: the store is the seed again. */
    public void reset() throws IOException {
        store = Store.load();
        failing.clear();
    }

    /** The next call of this endpoint is answered with HTTP 500, as a failing server would (for tests). */
    public void failNext(String endpoint) {
        failing.add(endpoint);
    }

    public void start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.start();
    }

    public void stop() {
        http.stop(0);
    }

    /** The port of gongxu.api (the address NetClass.BASE_URL reads), 18931 when it is not set. */
    public static int configuredPort() {
        String api = System.getProperty("gongxu.api", "http://127.0.0.1:18931" + API_PATH);
        return URI.create(api).getPort();
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, Object> answer;
        String name = path.startsWith(API_PATH) ? path.substring(API_PATH.length()).replaceAll("^/+", "") : "";
        Endpoint endpoint = routes.get(name);
        if (failing.remove(name)) {
            respond(exchange, 500, new byte[0]);
            return;
        }
        if (endpoint == null) {
            byte[] file = store.file(path);
            respond(exchange, file == null ? 404 : 200, file == null ? new byte[0] : file);
            return;
        }
        try {
            Map<String, Object> request = parse(exchange);
            Store store = this.store;
            synchronized (store) {
                answer = new LinkedHashMap<>();
                answer.put("result", "0");
                answer.put("resultNote", "操作成功");
                Map<String, Object> fields = endpoint.handle(request, store);
                if (fields != null) {
                    answer.putAll(fields);
                }
            }
        } catch (Refused e) {
            answer = new LinkedHashMap<>();
            answer.put("result", "1");
            answer.put("resultNote", e.getMessage());
        }
        respond(exchange, 200, GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private static void respond(HttpExchange exchange, int code, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", code == 200 && body.length > 0 && body[0] == '{'
                ? "application/json; charset=utf-8" : "application/octet-stream");
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, Object> parse(HttpExchange exchange) throws IOException {
        byte[] body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            return Multipart.parse(type, body);
        }
        String text = new String(body, StandardCharsets.UTF_8);
        if (type != null && type.startsWith("application/json")) {
            Map<String, Object> json = GSON.fromJson(text, new TypeToken<Map<String, Object>>() { }.getType());
            return json == null ? new HashMap<String, Object>() : json;
        }
        Map<String, Object> form = new HashMap<>();
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            form.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return form;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    public static void main(String[] args) throws IOException {
        int port = configuredPort();
        new StubServer(Store.load()).start(port);
        System.out.println("stand-in server on http://127.0.0.1:" + port + API_PATH);
    }
}
