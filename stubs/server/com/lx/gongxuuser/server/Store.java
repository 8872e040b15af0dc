// Part of the backend stand-in (see StubServer): the in-memory store, seeded from seed.json, with the
// helpers the endpoints share (fields, paging, the logged-in user and the rows it owns, uploaded files).
package com.lx.gongxuuser.server;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Store {

    private final Map<String, List<Map<String, Object>>> tables;
    private final Map<String, byte[]> files = new HashMap<>();
    private int lastId = 1000;

    private Store(Map<String, List<Map<String, Object>>> tables) {
        this.tables = tables;
    }

    /** A fresh store from seed.json (on the class path, else beside this file). */
    public static Store load() throws IOException {
        InputStream in = Store.class.getResourceAsStream("/seed.json");
        if (in == null) {
            in = new FileInputStream("stubs/server/seed.json");
        }
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            Map<String, List<Map<String, Object>>> tables = new Gson().fromJson(reader,
                    new TypeToken<LinkedHashMap<String, List<LinkedHashMap<String, Object>>>>() { }.getType());
            return new Store(tables);
        }
    }

    /** The rows of a table; an unknown table starts empty. */
    public List<Map<String, Object>> table(String name) {
        List<Map<String, Object>> rows = tables.get(name);
        if (rows == null) {
            rows = new ArrayList<>();
            tables.put(name, rows);
        }
        return rows;
    }

    public Map<String, Object> find(String table, String key, Object value) {
        for (Map<String, Object> row : table(table)) {
            if (value != null && value.equals(row.get(key))) {
                return row;
            }
        }
        return null;
    }

    /** The row, or a refusal with the note. */
    public Map<String, Object> require(String table, String key, Object value, String note) {
        Map<String, Object> row = find(table, key, value);
        if (row == null) {
            throw new StubServer.Refused(note);
        }
        return row;
    }

    /** The row whose key is value and that belongs to uid, or a refusal with the note. */
    public Map<String, Object> owned(String table, String key, Object value, Object uid, String note) {
        Map<String, Object> row = find(table, key, value);
        if (row == null || !uid.equals(row.get("uid"))) {
            throw new StubServer.Refused(note);
        }
        return row;
    }

    /** The request's order (ordernum) in table, of the request's user; refused with the note unless its state is one of states (any when none). */
    public Map<String, Object> ownOrder(String table, Map<String, Object> request, String note, String... states) {
        Map<String, Object> order = owned(table, "ordernum", str(request, "ordernum"), user(request).get("uid"), "订单不存在");
        if (states.length > 0 && !Arrays.asList(states).contains(str(order, "state"))) {
            throw new StubServer.Refused(note);
        }
        return order;
    }

    public List<Map<String, Object>> filter(String table, String key, Object value) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> row : table(table)) {
            if (value != null && value.equals(row.get(key))) {
                rows.add(row);
            }
        }
        return rows;
    }

    public String nextId() {
        return String.valueOf(++lastId);
    }

    /** The user of the request's uid, or a refusal. */
    public Map<String, Object> user(Map<String, Object> request) {
        return require("users", "uid", str(request, "uid"), "请先登录");
    }

    /** A request field as a string, "" when absent. */
    public static String str(Map<String, Object> request, String key) {
        Object value = request.get(key);
        return value == null ? "" : value.toString();
    }

    /** One page of rows by nowPage and pageCount: dataList and totalPage. */
    public static Map<String, Object> page(List<Map<String, Object>> rows, Map<String, Object> request) {
        int nowPage = number(str(request, "nowPage"), 1);
        int pageCount = number(str(request, "pageCount"), 10);
        int from = Math.min((nowPage - 1) * pageCount, rows.size());
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("dataList", new ArrayList<>(rows.subList(from, Math.min(from + pageCount, rows.size()))));
        answer.put("totalPage", (rows.size() + pageCount - 1) / pageCount);
        return answer;
    }

    private static int number(String text, int otherwise) {
        try {
            return Math.max(1, Integer.parseInt(text));
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    public static Map<String, Object> fields(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    /** Keeps an uploaded file and returns the path it is served under. */
    public String putFile(String name, byte[] data) {
        String path = "/files/" + nextId() + "-" + name;
        files.put(path, data);
        return path;
    }

    /** Now as the app shows times: yyyy-MM-dd HH:mm:ss. */
    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** An amount as the app shows money: two decimals. */
    public static String money(BigDecimal amount) {
        return amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** The full address of a file the stand-in serves. */
    public static String served(String path) {
        return "http://127.0.0.1:" + StubServer.configuredPort() + path;
    }

    public byte[] file(String path) {
        return files.get(path);
    }
}
