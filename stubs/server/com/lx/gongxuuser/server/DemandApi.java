// Part of the backend stand-in (see StubServer): the endpoints of the demand screens (publish a
// demand, the demand-order list and detail, the actions on an order, coupons, invoices).
// Tables: "demandOrders" (state "0" 待审核, "1" 审核失败, "2" 待接单, "3" 已取消, "4" 待支付, "5" 服务中, "6" 待确认,
// "7" 待评价, "8" 已完成, "9" 异常; describeimage is one comma-separated string), "extendTimes", "coupons"
// (state "0" unused, "1" used), "demandInvoices"; it reads "addresses" (AccountApi) and the industries
// (CatalogApi).
package com.lx.gongxuuser.server;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.lx.gongxuuser.server.Store.fields;
import static com.lx.gongxuuser.server.Store.str;

class DemandApi {

    static final String ORDERS = "demandOrders";
    static final String COUPONS = "coupons";
    private static final String EXPECT = "yyyy-MM-dd HH:mm";

    /** The detail's fields (XuQiuDetailBean), all strings except describeimage. */
    private static final String[] DETAIL = {"ordernum", "state", "reason", "inid", "industrys", "companyname", "qualifications",
            "equipmentname", "describes", "price", "cmprice", "allprice", "expecttime", "addressid", "name", "phone", "address",
            "addressdetail", "eid", "engineername", "engineericon", "engineerage", "engineerworkingyears", "engineernum",
            "engineerphone", "engineerstar", "image1", "image2", "adtime", "shtime", "jdtime", "zftime", "gcsqrtime", "yhqrtime",
            "pjtime", "qxtime", "paytype", "isinvoice", "isgong"};

    static void register(Map<String, StubServer.Endpoint> routes) {
        routes.put("uploadmanyFile", (request, store) -> {
            @SuppressWarnings("unchecked")
            List<Object[]> files = (List<Object[]>) request.get("files");
            if (files == null || files.isEmpty()) {
                throw new StubServer.Refused("请选择图片");
            }
            List<String> paths = new ArrayList<>();
            for (Object[] file : files) {
                paths.add(Store.served(store.putFile((String) file[0], (byte[]) file[1])));
            }
            return fields("dataarr", paths);
        });
        routes.put("addorderdemand", (request, store) -> {
            Map<String, Object> user = store.user(request);
            for (String[] required : new String[][]{{"inid", "请选择行业"}, {"companyname", "公司名称不能为空"},
                    {"equipmentname", "设备名称不能为空"}, {"describes", "问题描述不能为空"}, {"expecttime", "期望到达时间不能为空"},
                    {"addressid", "请选择联系地址"}}) {
                if (str(request, required[0]).trim().isEmpty()) {
                    throw new StubServer.Refused(required[1]);
                }
            }
            BigDecimal price = PayApi.amount(str(request, "price"));
            expectTime(str(request, "expecttime").trim());
            Map<String, Object> address = store.owned("addresses", "addressid", str(request, "addressid"), user.get("uid"), "地址不存在");
            String industrys = str(store.require(CatalogApi.INDUSTRYS, "inid", str(request, "inid"), "请选择行业"), "name");
            Map<String, Object> order;
            if (str(request, "ordernum").isEmpty()) {
                order = new LinkedHashMap<>();
                for (String key : DETAIL) {
                    order.put(key, "");
                }
                order.put("ordernum", "XQ" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + store.nextId());
                order.put("uid", user.get("uid"));
                order.put("isinvoice", "0");
                order.put("isgong", "0");
                store.table(ORDERS).add(0, order);
            } else {
                order = store.ownOrder(ORDERS, request, "只有审核失败的订单可以重新发布", "1");
                order.put("reason", "");
            }
            order.put("state", "0");
            order.put("adtime", Store.now());
            order.put("inid", str(request, "inid"));
            order.put("industrys", industrys);
            for (String key : new String[]{"companyname", "qualifications", "equipmentname", "describes", "expecttime", "addressid"}) {
                order.put(key, str(request, key).trim());
            }
            order.put("describeimage", str(request, "describeimage"));
            order.put("price", Store.money(price));
            order.put("cmprice", "0.00");
            order.put("allprice", Store.money(price));
            order.put("name", str(address, "name"));
            order.put("phone", str(address, "phone"));
            order.put("address", str(address, "province") + str(address, "city") + str(address, "area"));
            order.put("addressdetail", str(address, "addressdetail"));
            return fields("resultNote", "发布成功，请等待审核");
        });
        routes.put("myorderdemandlist", (request, store) -> {
            Map<String, Object> user = store.user(request);
            String state = str(request, "state");
            String currenttime = String.valueOf(System.currentTimeMillis());
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> order : store.filter(ORDERS, "uid", user.get("uid"))) {
                if (state.isEmpty() || state.equals(order.get("state"))) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    for (String key : new String[]{"ordernum", "adtime", "industrys", "equipmentname", "price", "expecttime", "jdtime", "state"}) {
                        row.put(key, str(order, key));
                    }
                    row.put("currenttime", currenttime);
                    rows.add(row);
                }
            }
            return Store.page(rows, request);
        });
        routes.put("myorderdemanddetail", (request, store) -> {
            Map<String, Object> order = store.ownOrder(ORDERS, request, null);
            Map<String, Object> detail = new LinkedHashMap<>();
            for (String key : DETAIL) {
                detail.put(key, str(order, key));
            }
            // Kept as one comma-separated string of picture addresses.
            String images = str(order, "describeimage");
            detail.put("describeimage", images.isEmpty() ? new ArrayList<String>() : Arrays.asList(images.split(",")));
            return fields("dataobject", detail);
        });
        routes.put("orderdemandcancel", (request, store) -> {
            Map<String, Object> order = store.ownOrder(ORDERS, request, "订单当前状态不可取消", "0", "2");
            order.put("state", "3");
            order.put("qxtime", Store.now());
            return fields("resultNote", "订单已取消");
        });
        routes.put("orderdemanddelete", (request, store) -> {
            Map<String, Object> order = store.ownOrder(ORDERS, request, "订单当前状态不可删除", "1", "3");
            store.table(ORDERS).remove(order);
            return fields("resultNote", "删除成功");
        });
        routes.put("orderdemandaddmoney", (request, store) -> {
            Map<String, Object> order = store.ownOrder(ORDERS, request, "只有待接单的订单可以增加酬金", "2");
            BigDecimal price = new BigDecimal(str(order, "price")).add(PayApi.amount(str(request, "money")));
            order.put("price", Store.money(price));
            order.put("allprice", Store.money(price.subtract(new BigDecimal(str(order, "cmprice")))));
            return fields("resultNote", "增加酬金成功");
        });
        routes.put("getextendtime", (request, store) -> fields("dataList", store.table("extendTimes")));
        routes.put("orderdemandaddtime", (request, store) -> {
            Map<String, Object> order = store.ownOrder(ORDERS, request, "只有待接单的订单可以延长时间", "2");
            Map<String, Object> option = store.require("extendTimes", "timesid", str(request, "timesid"), "请先选择延长时长");
            Date expect = expectTime(str(order, "expecttime"));
            order.put("expecttime", new SimpleDateFormat(EXPECT).format(new Date(expect.getTime() + Long.parseLong(str(option, "times")) * 3600_000L)));
            return fields("resultNote", "延长时间成功");
        });
        routes.put("orderdemandconfirm", (request, store) -> {
            Map<String, Object> order = store.ownOrder(ORDERS, request, "只有待确认的订单可以确认完成", "6");
            order.put("state", "7");
            order.put("yhqrtime", Store.now());
            return fields("resultNote", "确认完成");
        });
        routes.put("orderdemandevaluate", (request, store) ->
                ServiceApi.evaluate(request, store.ownOrder(ORDERS, request, "只有待评价的订单可以评价", "7"), "8"));
        routes.put("mycouponlist", (request, store) -> {
            Map<String, Object> user = store.user(request);
            String type = str(request, "type");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> coupon : store.filter(COUPONS, "uid", user.get("uid"))) {
                if (type.isEmpty() || type.equals(coupon.get("state"))) {
                    rows.add(fields("mycouponid", coupon.get("mycouponid"), "money", coupon.get("money"),
                            "fullprice", coupon.get("fullprice"), "endtime", coupon.get("endtime")));
                }
            }
            Map<String, Object> paging = fields("nowPage", str(request, "pageNo"), "pageCount", str(request, "pageSize"));
            return Store.page(rows, paging);
        });
        routes.put("orderdemandcoupon", (request, store) -> {
            Map<String, Object> user = store.user(request);
            Map<String, Object> order = store.ownOrder(ORDERS, request, "订单状态不可支付", "4");
            Map<String, Object> coupon = store.find(COUPONS, "mycouponid", str(request, "mycouponid"));
            // Applying uses the coupon up for this order; the same order may apply it again (a retried payment).
            if (coupon == null || !user.get("uid").equals(coupon.get("uid"))
                    || !("0".equals(coupon.get("state")) || order.get("ordernum").equals(coupon.get("ordernum")))) {
                throw new StubServer.Refused("优惠券不可用");
            }
            BigDecimal price = new BigDecimal(str(order, "price"));
            if (price.compareTo(new BigDecimal(str(coupon, "fullprice"))) < 0) {
                throw new StubServer.Refused("订单金额,不足使用");
            }
            BigDecimal discount = new BigDecimal(str(coupon, "money")).min(price);
            coupon.put("state", "1");
            coupon.put("ordernum", order.get("ordernum"));
            order.put("cmprice", Store.money(discount));
            order.put("allprice", Store.money(price.subtract(discount)));
            return fields("allprice", order.get("allprice"));
        });
        routes.put("orderdemandinvoices", (request, store) -> {
            Map<String, Object> order = store.ownOrder(ORDERS, request, "订单完成后才可开具发票", "8");
            if (!"0".equals(order.get("isinvoice"))) {
                throw new StubServer.Refused("该订单已申请发票");
            }
            String risetype = str(request, "risetype");
            if (risetype.equals("企业") || risetype.equals("个人")) { // FaPiao1Activity's form
                store.table("demandInvoices").add(ServiceApi.addressedInvoice(store, request, order));
                order.put("isinvoice", "1");
                return fields("resultNote", "发票申请已提交");
            }
            String invoicestype = str(request, "invoicestype");
            if (!Arrays.asList("1", "2").contains(risetype) || !Arrays.asList("1", "2").contains(invoicestype)
                    || ("2".equals(risetype) && "1".equals(invoicestype))) {
                throw new StubServer.Refused("发票类型不正确");
            }
            List<String> required = new ArrayList<>(Arrays.asList("risename", "emails", "mailaddress"));
            if ("1".equals(risetype)) {
                required.add("dutyparagraph");
            }
            if ("1".equals(invoicestype)) {
                required.addAll(Arrays.asList("bankname", "banknum", "address", "phone"));
            }
            for (String key : required) {
                if (str(request, key).trim().isEmpty()) {
                    throw new StubServer.Refused("请填写完整的发票信息");
                }
            }
            Map<String, Object> invoice = fields("invoiceid", store.nextId(), "uid", order.get("uid"), "money", order.get("allprice"));
            for (String key : new String[]{"ordernum", "risetype", "invoicestype", "risename", "dutyparagraph", "bankname",
                    "banknum", "address", "phone", "emails", "mailaddress"}) {
                invoice.put(key, str(request, key));
            }
            store.table("demandInvoices").add(invoice);
            order.put("isinvoice", "1");
            return fields("resultNote", "发票申请已提交");
        });
    }

    /** expecttime as the form asks for it, "yyyy-MM-dd HH:mm"; refused otherwise. */
    private static Date expectTime(String text) {
        SimpleDateFormat format = new SimpleDateFormat(EXPECT);
        format.setLenient(false);
        try {
            return format.parse(text);
        } catch (ParseException e) {
            throw new StubServer.Refused("期望到达时间格式不正确，如 2026-12-20 10:00");
        }
    }
}
