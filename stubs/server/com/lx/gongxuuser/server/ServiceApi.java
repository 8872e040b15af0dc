// Part of the backend stand-in (see StubServer): the endpoints of the service screens: buying a service
// (a service order starts unpaid, state "0"; PayApi moves it to "2"), the user's service orders and
// their actions, favourites, and repair orders.
// Service-order states: 0 待付款, 1 已取消, 2 工程师服务中, 3 用户待确认, 4 待评价, 5 已完成, 6 异常订单.
// Repair-order states: 0 待处理, 1 处理中, 2 已完成.
package com.lx.gongxuuser.server;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static com.lx.gongxuuser.server.Store.fields;
import static com.lx.gongxuuser.server.Store.str;

class ServiceApi {

    static final String ORDERS = "serviceOrders";
    static final String INVOICES = "serviceInvoices";
    static final String COLLECTIONS = "collections";
    static final String REFORMS = "reformOrders";
    /** Tables of other parts: services (CatalogApi), addresses (AccountApi), coupons (DemandApi). */
    static final String SERVICES = "services";
    static final String ADDRESSES = "addresses";
    static final String COUPONS = "coupons";

    /** The order states each list filter (tab index - 1) shows; "" shows every state. */
    private static final String[][] FILTERS = {{"0"}, {"2", "3"}, {"4"}, {"5"}, {"6"}};

    private static final String[] DETAIL_FIELDS = {"ordernum", "state", "isinvoice", "allprice", "cmprice", "name", "phone",
            "address", "addressdetail", "servicesbannerimages", "servicesname", "servicestitle", "servicesprice",
            "servicesintroduction", "adtime", "paytype", "zftime", "qxtime", "gcsqrtime", "yhqrtime", "pjtime", "eid",
            "engineerage", "engineericon", "engineername", "engineernum", "engineerphone", "engineerstar", "engineerworkingyears"};

    static void register(Map<String, StubServer.Endpoint> routes) {
        routes.put("payorderservicesto", (request, store) -> {
            Map<String, Object> user = store.user(request);
            Map<String, Object> service = store.require(SERVICES, "servicesid", str(request, "servicesid"), "服务不存在");
            Map<String, Object> address = store.owned(ADDRESSES, "addressid", str(request, "addressid"), user.get("uid"), "收货地址不能为空");
            BigDecimal price = PayApi.amount(str(service, "servicesprice"));
            BigDecimal discount = BigDecimal.ZERO;
            Map<String, Object> coupon = null;
            if (!str(request, "mycouponid").isEmpty()) {
                coupon = store.find(COUPONS, "mycouponid", str(request, "mycouponid"));
                if (coupon == null || !user.get("uid").equals(coupon.get("uid")) || !"0".equals(str(coupon, "state"))) {
                    throw new StubServer.Refused("优惠券不可用");
                }
                if (price.compareTo(new BigDecimal(str(coupon, "fullprice"))) < 0) {
                    throw new StubServer.Refused("订单金额,不足使用");
                }
                discount = new BigDecimal(str(coupon, "money")).min(price);
            }
            String ordernum = "S" + System.currentTimeMillis() + store.nextId();
            if (coupon != null) {
                coupon.put("state", "1");
                coupon.put("ordernum", ordernum);
            }
            // bannerimages is one comma-separated string of paths (CatalogApi); the order keeps the first.
            String image = str(service, "bannerimages").split(",")[0].trim();
            store.table(ORDERS).add(0, fields("ordernum", ordernum, "uid", user.get("uid"), "servicesid", service.get("servicesid"),
                    "state", "0", "isinvoice", "0", "servicesname", str(service, "servicesname"),
                    "servicestitle", str(service, "servicestitle"), "servicesprice", Store.money(price),
                    "servicesintroduction", str(service, "servicesintroduction"), "servicesbannerimages", image,
                    "cmprice", Store.money(discount), "allprice", Store.money(price.subtract(discount)), "mycouponid", str(request, "mycouponid"),
                    "name", str(address, "name"), "phone", str(address, "phone"),
                    "address", str(address, "province") + str(address, "city") + str(address, "area"),
                    "addressdetail", str(address, "addressdetail"), "adtime", Store.now()));
            return fields("ordernum", ordernum, "resultNote", "下单成功");
        });
        routes.put("myorderservicestolist", (request, store) -> {
            Map<String, Object> user = store.user(request);
            String filter = str(request, "state");
            List<String> states = null;
            if (!filter.isEmpty()) {
                int index = filter.length() == 1 ? filter.charAt(0) - '0' : -1;
                if (index < 0 || index >= FILTERS.length) {
                    throw new StubServer.Refused("订单状态不正确");
                }
                states = Arrays.asList(FILTERS[index]);
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> order : store.filter(ORDERS, "uid", user.get("uid"))) {
                if (states == null || states.contains(str(order, "state"))) {
                    rows.add(pick(order, "ordernum", "state", "adtime", "allprice", "cmprice", "servicesname", "servicesprice",
                            "servicestitle"));
                }
            }
            return Store.page(rows, request);
        });
        routes.put("myorderservicestodetail", (request, store) -> fields("dataobject", pick(store.ownOrder(ORDERS, request, null), DETAIL_FIELDS)));
        routes.put("orderservicestocancel", (request, store) -> {
            Map<String, Object> order = store.ownOrder(ORDERS, request, "订单不可取消", "0");
            order.put("state", "1");
            order.put("qxtime", Store.now());
            return fields("resultNote", "取消成功");
        });
        routes.put("orderservicestodelete", (request, store) -> {
            Map<String, Object> order = store.ownOrder(ORDERS, request, null);
            if (!"1".equals(order.get("state")) && !"5".equals(order.get("state"))) {
                throw new StubServer.Refused("订单不可删除");
            }
            store.table(ORDERS).remove(order);
            return fields("resultNote", "删除成功");
        });
        routes.put("orderservicestoconfirm", (request, store) -> {
            Map<String, Object> order = store.ownOrder(ORDERS, request, "订单不可确认完成", "3");
            order.put("state", "4");
            order.put("yhqrtime", Store.now());
            return fields("resultNote", "确认成功");
        });
        routes.put("orderservicestoevaluate", (request, store) -> {
            return evaluate(request, store.ownOrder(ORDERS, request, "订单不可评价", "4"), "5");
        });
        routes.put("orderservicestoinvoices", (request, store) -> {
            Map<String, Object> order = store.ownOrder(ORDERS, request, "订单未完成,不可开票", "5");
            if (!"0".equals(order.get("isinvoice"))) {
                throw new StubServer.Refused("该订单已申请发票");
            }
            store.table(INVOICES).add(addressedInvoice(store, request, order));
            order.put("isinvoice", "1");
            return fields("resultNote", "申请成功");
        });
        routes.put("myservicestocolllist", (request, store) -> {
            Map<String, Object> user = store.user(request);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> coll : store.filter(COLLECTIONS, "uid", user.get("uid"))) {
                Map<String, Object> service = store.find(SERVICES, "servicesid", coll.get("servicesid"));
                if (service != null) {
                    rows.add(fields("collid", str(coll, "collid"), "servicesid", str(service, "servicesid"),
                            "servicesname", str(service, "servicesname"), "servicesprice", str(service, "servicesprice"),
                            "servicesimage", str(service, "servicesimage"), "salenum", str(service, "salenum")));
                }
            }
            return Store.page(rows, request);
        });
        routes.put("deletemyservicestocoll", (request, store) -> {
            Map<String, Object> user = store.user(request);
            Object list = request.get("colllist");
            if (!(list instanceof List) || ((List<?>) list).isEmpty()) {
                throw new StubServer.Refused("请先选择收藏");
            }
            List<Map<String, Object>> gone = new ArrayList<>();
            for (Object collid : (List<?>) list) {
                gone.add(store.owned(COLLECTIONS, "collid", String.valueOf(collid), user.get("uid"), "收藏不存在"));
            }
            store.table(COLLECTIONS).removeAll(gone);
            return fields("resultNote", "删除成功");
        });
        routes.put("addorderreform", (request, store) -> {
            Map<String, Object> user = store.user(request);
            String[][] required = {{"equipmentname", "设备名称不能为空"}, {"describes", "故障描述不能为空"}, {"name", "联系人不能为空"},
                    {"phone", "联系电话不能为空"}, {"address", "维修地址不能为空"}};
            for (String[] field : required) {
                if (str(request, field[0]).trim().isEmpty()) {
                    throw new StubServer.Refused(field[1]);
                }
            }
            if (!str(request, "phone").trim().matches("1\\d{10}")) {
                throw new StubServer.Refused("联系电话格式不正确");
            }
            store.table(REFORMS).add(0, fields("tid", "T" + store.nextId(), "uid", user.get("uid"),
                    "equipmentname", str(request, "equipmentname").trim(), "describes", str(request, "describes").trim(),
                    "name", str(request, "name").trim(), "phone", str(request, "phone").trim(),
                    "address", str(request, "address").trim(), "state", "0", "adtime", Store.now()));
            return fields("resultNote", "提交成功");
        });
        routes.put("myorderreformlist", (request, store) -> {
            Map<String, Object> user = store.user(request);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> reform : store.filter(REFORMS, "uid", user.get("uid"))) {
                rows.add(pick(reform, "tid", "equipmentname", "adtime", "state"));
            }
            return Store.page(rows, request);
        });
        routes.put("myorderreformdetail", (request, store) -> {
            Map<String, Object> user = store.user(request);
            Map<String, Object> reform = store.owned(REFORMS, "tid", str(request, "tid"), user.get("uid"), "维修单不存在");
            return fields("dataobject", pick(reform, "tid", "equipmentname", "describes", "name", "phone", "address", "state", "adtime"));
        });
    }

    /** Files the request's review (commentstar 0-5, comments) on the order and moves it to state; refused when incomplete. */
    static Map<String, Object> evaluate(Map<String, Object> request, Map<String, Object> order, String state) {
        if (!str(request, "commentstar").matches("[0-5]")) {
            throw new StubServer.Refused("评分不正确");
        }
        if (str(request, "comments").trim().isEmpty()) {
            throw new StubServer.Refused("服务的感受不能为空");
        }
        order.put("state", state);
        order.put("commentstar", str(request, "commentstar"));
        order.put("comments", str(request, "comments").trim());
        order.put("pjtime", Store.now());
        return fields("resultNote", "评价成功");
    }

    /** The named fields of a row, "" for any it lacks. */
    private static Map<String, Object> pick(Map<String, Object> row, String... keys) {
        Map<String, Object> out = fields();
        for (String key : keys) {
            out.put(key, str(row, key));
        }
        return out;
    }

    /** The invoice row of the form with risetype 企业/个人 and a delivery address (FaPiao01Activity, FaPiao1Activity); refused when incomplete. */
    static Map<String, Object> addressedInvoice(Store store, Map<String, Object> request, Map<String, Object> order) {
        String risetype = str(request, "risetype");
        if (!risetype.equals("企业") && !risetype.equals("个人")) {
            throw new StubServer.Refused("发票类型不正确");
        }
        if (str(request, "risename").trim().isEmpty()) {
            throw new StubServer.Refused("发票抬头不能为空");
        }
        if (risetype.equals("企业") && str(request, "dutyparagraph").trim().isEmpty()) {
            throw new StubServer.Refused("纳税人识别号不能为空");
        }
        store.owned(ADDRESSES, "addressid", str(request, "addressid"), order.get("uid"), "请选择收货地址");
        return fields("ordernum", order.get("ordernum"), "uid", order.get("uid"), "risetype", risetype,
                "risename", str(request, "risename").trim(), "dutyparagraph", str(request, "dutyparagraph").trim(),
                "remarks", str(request, "remarks"), "addressphone", str(request, "addressphone"),
                "banknum", str(request, "banknum"), "addressid", str(request, "addressid"), "money", order.get("allprice"));
    }
}
