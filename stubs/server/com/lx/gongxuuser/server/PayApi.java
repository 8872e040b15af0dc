// Part of the backend stand-in (see StubServer): paying demand and service orders. Balance payment
// checks the pay password (MD5) and the balance, then moves the order on; WeChat and Alipay only hand
// out what their SDKs need, and nothing is paid until those SDKs (absent here) report back.
package com.lx.gongxuuser.server;

import java.math.BigDecimal;
import java.util.Map;

import static com.lx.gongxuuser.server.Store.fields;
import static com.lx.gongxuuser.server.Store.str;

class PayApi {

    /** Tables of payable orders, the state an unpaid order has, and the state payment moves it to. */
    private static final String[][] PAYABLE = {{"demandOrders", "4", "5"}, {"serviceOrders", "0", "2"}};

    static void register(Map<String, StubServer.Endpoint> routes) {
        routes.put("balancepay", (request, store) -> {
            Map<String, Object> user = store.user(request);
            String[] kind = payable(store, str(request, "ordernum"));
            Map<String, Object> order = store.find(kind[0], "ordernum", str(request, "ordernum"));
            if (str(user, "paypassword").isEmpty()) {
                throw new StubServer.Refused("请先设置支付密码");
            }
            if (!str(user, "paypassword").equals(str(request, "paypassword"))) {
                throw new StubServer.Refused("支付密码错误");
            }
            BigDecimal balance = new BigDecimal(str(user, "balance"));
            BigDecimal money = amount(str(request, "money"));
            // A service order (ServiceApi) knows its price: the payment must be exactly that.
            if (kind[0].equals("serviceOrders") && money.compareTo(new BigDecimal(str(order, "allprice"))) != 0) {
                throw new StubServer.Refused("支付金额不正确");
            }
            if (balance.compareTo(money) < 0) {
                throw new StubServer.Refused("余额不足");
            }
            user.put("balance", Store.money(balance.subtract(money)));
            order.put("state", kind[2]);
            order.put("paytype", "余额支付");
            order.put("zftime", Store.now());
            return fields("resultNote", "支付成功");
        });
        routes.put("weixinpay", (request, store) -> {
            store.user(request);
            payable(store, str(request, "ordernum"));
            amount(str(request, "money"));
            String id = store.nextId();
            return fields("body", fields("appid", "wx0000000000000000", "partnerid", "1900000000", "prepayid", "wx" + id,
                    "package", "Sign=WXPay", "noncestr", "n" + id, "timestamp", String.valueOf(System.currentTimeMillis() / 1000),
                    "sign", "s" + id));
        });
        routes.put("zhifubaopay", (request, store) -> {
            store.user(request);
            payable(store, str(request, "ordernum"));
            return fields("body", "out_trade_no=" + str(request, "ordernum") + "&total_amount=" + amount(str(request, "money")).toPlainString());
        });
    }

    /** The table, unpaid state and paid state of the order; refused when it is not waiting for payment. */
    static String[] payable(Store store, String ordernum) {
        for (String[] kind : PAYABLE) {
            Map<String, Object> order = store.find(kind[0], "ordernum", ordernum);
            if (order != null) {
                if (!kind[1].equals(order.get("state"))) {
                    throw new StubServer.Refused("订单状态不可支付");
                }
                return kind;
            }
        }
        throw new StubServer.Refused("订单不存在");
    }

    static BigDecimal amount(String money) {
        try {
            BigDecimal amount = new BigDecimal(money);
            if (amount.signum() > 0) {
                return amount;
            }
        } catch (NumberFormatException ignored) {
            // refused below
        }
        throw new StubServer.Refused("金额不正确");
    }
}
