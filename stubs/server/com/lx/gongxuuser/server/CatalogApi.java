// Part of the backend stand-in (see StubServer): categories, services, search and information.
// Tables: industrys {inid, name}; services {servicesid, cid, inid, servicesname, servicestitle, servicesprice,
// servicesimage, bannerimages / detailimages (comma-separated paths), salenum, ...}; collections {collid, uid,
// servicesid, ...}; informationTypes {typeid, name}; informations {infoid, typeid, title, image, url, adtime}.
package com.lx.gongxuuser.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.lx.gongxuuser.server.Store.fields;
import static com.lx.gongxuuser.server.Store.str;

class CatalogApi {

    static final String INDUSTRYS = "industrys";
    static final String SERVICES = "services";
    static final String COLLECTIONS = "collections";
    static final String INFORMATION_TYPES = "informationTypes";
    static final String INFORMATIONS = "informations";

    static void register(Map<String, StubServer.Endpoint> routes) {
        routes.put("getindustrysList", (request, store) -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> industry : store.table(INDUSTRYS)) {
                rows.add(fields("inid", str(industry, "inid"), "name", str(industry, "name")));
            }
            return fields("dataList", rows);
        });
        routes.put("industrysservicesto", (request, store) -> {
            String cid = str(request, "cid");
            String inid = str(request, "inid");
            String content = str(request, "content").trim();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> service : store.table(SERVICES)) {
                if ((cid.isEmpty() || cid.equals(str(service, "cid")))
                        && (inid.isEmpty() || inid.equals(str(service, "inid")))
                        && str(service, "servicesname").contains(content)) {
                    rows.add(fields("servicesid", str(service, "servicesid"), "servicesname", str(service, "servicesname"),
                            "servicesimage", str(service, "servicesimage"), "servicesprice", str(service, "servicesprice"),
                            "salenum", str(service, "salenum")));
                }
            }
            return Store.page(rows, request);
        });
        routes.put("industrysservicestodetail", (request, store) -> {
            Map<String, Object> service = store.require(SERVICES, "servicesid", str(request, "servicesid"), "服务不存在");
            Map<String, Object> city = store.find("cities", "cityid", str(service, "cid"));
            Map<String, Object> detail = fields("servicesid", str(service, "servicesid"),
                    "cityname", city == null ? "" : str(city, "name"),
                    "iscoll", collection(store, str(request, "uid"), str(service, "servicesid")) == null ? "0" : "1",
                    "bannerimages", paths(str(service, "bannerimages")), "detailimages", paths(str(service, "detailimages")));
            for (String key : new String[]{"servicesname", "servicestitle", "servicesprice", "servicesintroduction",
                    "servicescontent", "salenum", "eid", "engineername", "engineericon", "engineerage", "engineerstar",
                    "engineerworkingyears"}) {
                detail.put(key, str(service, key));
            }
            return fields("dataobject", detail);
        });
        routes.put("servicestocoll", (request, store) -> {
            Map<String, Object> user = store.user(request);
            Map<String, Object> service = store.require(SERVICES, "servicesid", str(request, "servicesid"), "服务不存在");
            Map<String, Object> coll = collection(store, str(user, "uid"), str(service, "servicesid"));
            if (coll != null) {
                store.table(COLLECTIONS).remove(coll);
                return fields("resultNote", "已取消收藏");
            }
            store.table(COLLECTIONS).add(0, fields("collid", store.nextId(), "uid", str(user, "uid"),
                    "servicesid", str(service, "servicesid"), "servicesname", str(service, "servicesname"),
                    "servicesimage", str(service, "servicesimage"), "servicesprice", str(service, "servicesprice"),
                    "salenum", str(service, "salenum")));
            return fields("resultNote", "收藏成功");
        });
        routes.put("informationsTypeList", (request, store) -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> type : store.table(INFORMATION_TYPES)) {
                rows.add(fields("typeid", str(type, "typeid"), "name", str(type, "name")));
            }
            return fields("dataList", rows);
        });
        routes.put("informationsList", (request, store) -> {
            String typeid = str(request, "typeid");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> info : store.table(INFORMATIONS)) {
                if (typeid.isEmpty() || typeid.equals(str(info, "typeid"))) {
                    rows.add(fields("infoid", str(info, "infoid"), "title", str(info, "title"),
                            "image", str(info, "image"), "adtime", str(info, "adtime")));
                }
            }
            return Store.page(rows, request);
        });
        routes.put("informationsdetail", (request, store) -> {
            Map<String, Object> info = store.require(INFORMATIONS, "infoid", str(request, "infoid"), "资讯不存在");
            return fields("dataobject", fields("title", str(info, "title"), "url", str(info, "url")));
        });
    }

    /** The user's favourite row of the service, or null (also for a guest, uid ""). */
    private static Map<String, Object> collection(Store store, String uid, String servicesid) {
        for (Map<String, Object> coll : store.filter(COLLECTIONS, "uid", uid)) {
            if (servicesid.equals(str(coll, "servicesid"))) {
                return coll;
            }
        }
        return null;
    }

    private static List<String> paths(String joined) {
        List<String> paths = new ArrayList<>();
        for (String path : joined.split(",")) {
            if (!path.trim().isEmpty()) {
                paths.add(path.trim());
            }
        }
        return paths;
    }
}
