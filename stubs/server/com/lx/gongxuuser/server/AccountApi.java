// Part of the backend stand-in (see StubServer): the endpoints of the account and settings screens.
package com.lx.gongxuuser.server;

import java.util.LinkedHashMap;
import java.util.Map;

import static com.lx.gongxuuser.server.Store.fields;
import static com.lx.gongxuuser.server.Store.str;

class AccountApi {

    static void register(Map<String, StubServer.Endpoint> routes) {
        routes.put("userLogin", (request, store) -> {
            Map<String, Object> user = store.find("users", "phone", str(request, "phone"));
            if (user == null || !user.get("password").equals(str(request, "password"))) {
                throw new StubServer.Refused("手机号或密码错误");
            }
            user.put("logintoken", "token" + store.nextId());
            return fields("uid", user.get("uid"), "logintoken", user.get("logintoken"), "resultNote", "登录成功");
        });
        routes.put("userinfo", (request, store) -> {
            Map<String, Object> user = store.user(request);
            Map<String, Object> info = new LinkedHashMap<>(user);
            info.remove("password");
            info.put("paypassword", str(user, "paypassword").isEmpty() ? "0" : "1");
            return fields("dataobject", info);
        });
        routes.put("getcustomers", (request, store) -> fields("dataobject", fields("phone", "4008001234")));
        routes.put("addfeedback", (request, store) -> {
            Map<String, Object> user = store.user(request);
            if (str(request, "content").isEmpty()) {
                throw new StubServer.Refused("反馈内容不能为空");
            }
            store.table("feedbacks").add(fields("uid", user.get("uid"), "content", str(request, "content")));
            return fields("resultNote", "反馈成功");
        });
    }
}
