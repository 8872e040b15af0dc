// Part of the backend stand-in (see StubServer): the endpoints of the money screens (pay password,
// withdrawals, money records).
package com.lx.gongxuuser.server;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static com.lx.gongxuuser.server.Store.fields;
import static com.lx.gongxuuser.server.Store.page;
import static com.lx.gongxuuser.server.Store.str;

class MoneyApi {

    static void register(Map<String, StubServer.Endpoint> routes) {
        // Sets the pay password, or resets a forgotten one: either way the code sent to the user's phone decides.
        routes.put("addpaypassword", (request, store) -> {
            Map<String, Object> user = store.user(request);
            AccountApi.checkCode(store, str(user, "phone"), str(request, "code"));
            if (!str(request, "paypassword").matches("[0-9a-f]{32}")) {
                throw new StubServer.Refused("支付密码格式不正确");
            }
            user.put("paypassword", str(request, "paypassword"));
            return fields("resultNote", "支付密码设置成功");
        });
        routes.put("updatepaypassword", (request, store) -> {
            Map<String, Object> user = store.user(request);
            if (str(user, "paypassword").isEmpty()) {
                throw new StubServer.Refused("请先设置支付密码");
            }
            if (!str(user, "paypassword").equals(str(request, "oldpaypassword"))) {
                throw new StubServer.Refused("原支付密码错误");
            }
            if (!str(request, "newpaypassword").matches("[0-9a-f]{32}")) {
                throw new StubServer.Refused("支付密码格式不正确");
            }
            user.put("paypassword", str(request, "newpaypassword"));
            return fields("resultNote", "支付密码修改成功");
        });
        routes.put("lastwithdrawalinfo", (request, store) -> {
            List<Map<String, Object>> mine = store.filter("withdrawals", "uid", store.user(request).get("uid"));
            if (mine.isEmpty()) {
                return fields();
            }
            Map<String, Object> last = mine.get(mine.size() - 1);
            return fields("dataobject", fields("bankname", last.get("bankname"), "username", last.get("username"), "banknum", last.get("banknum")));
        });
        routes.put("addwithdrawalmember", (request, store) -> {
            Map<String, Object> user = store.user(request);
            if (!"0".equals(user.get("state"))) {
                throw new StubServer.Refused("该账号已冻结");
            }
            if (str(user, "paypassword").isEmpty()) {
                throw new StubServer.Refused("请先设置支付密码");
            }
            if (!str(user, "paypassword").equals(str(request, "paypassword"))) {
                throw new StubServer.Refused("支付密码错误");
            }
            for (String key : new String[]{"bankname", "username", "banknum"}) {
                if (str(request, key).isEmpty()) {
                    throw new StubServer.Refused("请填写完整的银行卡信息");
                }
            }
            BigDecimal money = PayApi.amount(str(request, "money")).setScale(2, RoundingMode.HALF_UP);
            BigDecimal balance = new BigDecimal(str(user, "balance"));
            if (balance.compareTo(money) < 0) {
                throw new StubServer.Refused("余额不足");
            }
            user.put("balance", balance.subtract(money).setScale(2, RoundingMode.HALF_UP).toPlainString());
            store.table("withdrawals").add(fields("id", store.nextId(), "uid", user.get("uid"), "bankname", str(request, "bankname"),
                    "username", str(request, "username"), "banknum", str(request, "banknum"), "money", money.toPlainString(),
                    "remarks", str(request, "remarks"), "state", "0", "adtime", Store.now()));
            return fields("resultNote", "提现申请已提交");
        });
        // Newest first, as money records: title (bank and state), amount, time.
        routes.put("withdrawalmemberlist", (request, store) -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> w : store.filter("withdrawals", "uid", store.user(request).get("uid"))) {
                rows.add(fields("title", "提现至" + w.get("bankname") + ("1".equals(w.get("state")) ? "（已到账）" : "（审核中）"),
                        "money", "-" + w.get("money"), "adtime", w.get("adtime")));
            }
            Collections.reverse(rows);
            return page(rows, request);
        });
        // type "0"/"1"/"2" picks one kind of record; no type lists them all.
        routes.put("membermoneylist", (request, store) -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> r : store.filter("moneyRecords", "uid", store.user(request).get("uid"))) {
                if (str(request, "type").isEmpty() || str(request, "type").equals(r.get("type"))) {
                    rows.add(r);
                }
            }
            return page(rows, request);
        });
    }
}
