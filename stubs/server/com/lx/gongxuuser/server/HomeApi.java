// Part of the backend stand-in (see StubServer): the endpoints of the home screens: home page (unread
// badge, banners, image entries, latest information), notice ticker, cities, notices, the user's
// messages and the help centre.
package com.lx.gongxuuser.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.lx.gongxuuser.server.Store.fields;
import static com.lx.gongxuuser.server.Store.str;

class HomeApi {

    /** How many information rows the home page lists. */
    private static final int HOME_INFORMATIONS = 5;

    static void register(Map<String, StubServer.Endpoint> routes) {
        routes.put("homepage", (request, store) -> {
            // A guest (empty uid) gets no badge; an unknown uid is refused like every user endpoint.
            int unread = 0;
            if (!str(request, "uid").isEmpty()) {
                Map<String, Object> user = store.user(request);
                for (Map<String, Object> message : store.filter("messages", "uid", user.get("uid"))) {
                    if (!"1".equals(message.get("isread"))) {
                        unread++;
                    }
                }
            }
            List<Map<String, Object>> banners = new ArrayList<>();
            for (Map<String, Object> banner : store.table("banners")) {
                banners.add(fields("bannerimage", str(banner, "bannerimage"), "type", str(banner, "type"),
                        "url", str(banner, "url"), "infoid", str(banner, "infoid")));
            }
            Map<String, Object> entries = store.table("homeEntries").isEmpty() ? fields() : store.table("homeEntries").get(0);
            List<Map<String, Object>> informations = new ArrayList<>();
            for (Map<String, Object> info : store.table("informations")) {
                if (informations.size() == HOME_INFORMATIONS) {
                    break;
                }
                informations.add(fields("infoid", str(info, "infoid"), "title", str(info, "title"),
                        "image", str(info, "image"), "adtime", str(info, "adtime")));
            }
            return fields("datastr", String.valueOf(unread), "dataList", banners,
                    "dataobject", fields("image1", str(entries, "image1"), "image2", str(entries, "image2"),
                            "image3", str(entries, "image3"), "image6", str(entries, "image6"),
                            "url1", str(entries, "url1"), "url2", str(entries, "url2"), "url3", str(entries, "url3")),
                    "informationsList", informations);
        });
        routes.put("userhorseracelampList", (request, store) -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> lamp : store.table("horseracelamps")) {
                rows.add(fields("content", str(lamp, "content")));
            }
            return fields("dataList", Store.page(rows, request).get("dataList"));
        });
        routes.put("getcityList", (request, store) -> fields("dataList", new ArrayList<>(store.table("cities"))));
        routes.put("announcementList", (request, store) -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> notice : store.table("announcements")) {
                rows.add(fields("title", str(notice, "title"), "url", str(notice, "url"), "adtime", str(notice, "adtime")));
            }
            return Store.page(rows, request);
        });
        routes.put("noticeslist", (request, store) -> {
            Map<String, Object> user = store.user(request);
            List<Map<String, Object>> mine = store.filter("messages", "uid", user.get("uid"));
            Map<String, Object> answer = Store.page(mine, request);
            // The app has no "read" call: a message counts as read once its page has been listed.
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Object row : (List<?>) answer.get("dataList")) {
                @SuppressWarnings("unchecked")
                Map<String, Object> message = (Map<String, Object>) row;
                message.put("isread", "1");
                rows.add(fields("mid", str(message, "mid"), "title", str(message, "title"), "content", str(message, "content"),
                        "url", str(message, "url"), "type", str(message, "type"), "orderId", str(message, "orderId"),
                        "adtime", str(message, "adtime")));
            }
            answer.put("dataList", rows);
            return answer;
        });
        routes.put("deletenotices", (request, store) -> {
            Map<String, Object> user = store.user(request);
            store.table("messages").removeAll(store.filter("messages", "uid", user.get("uid")));
            return fields("resultNote", "消息已清空");
        });
        routes.put("gethelplist", (request, store) -> fields("dataList", new ArrayList<>(store.table("helps"))));
    }
}
