// Part of the backend stand-in (see StubServer): the endpoints of the account and settings screens.
package com.lx.gongxuuser.server;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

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
        routes.put("getcustomers", (request, store) -> fields("dataobject", store.table("customers").get(0)));
        routes.put("addfeedback", (request, store) -> {
            Map<String, Object> user = store.user(request);
            if (str(request, "content").isEmpty()) {
                throw new StubServer.Refused("反馈内容不能为空");
            }
            store.table("feedbacks").add(fields("uid", user.get("uid"), "content", str(request, "content")));
            return fields("resultNote", "反馈成功");
        });
        routes.put("outlogin", (request, store) -> {
            store.user(request).put("logintoken", "");
            return fields("resultNote", "已退出登录");
        });
        routes.put("phoneRegister", (request, store) -> {
            String phone = phone(request);
            if (store.find("users", "phone", phone) != null) {
                throw new StubServer.Refused("该手机号已注册");
            }
            return fields("resultNote", "手机号可用");
        });
        routes.put("getValidateCode", (request, store) -> {
            String phone = phone(request);
            Map<String, Object> row = store.find("codes", "phone", phone);
            if (row == null) {
                row = fields("phone", phone);
                store.table("codes").add(row);
            }
            // The new code is only stored in the codes table for checkCode to compare; this stub
            // sends no text message, although its reply says the code was sent.
            row.put("code", String.valueOf(100000 + RANDOM.nextInt(900000)));
            return fields("resultNote", "验证码已发送");
        });
        routes.put("threeLogin", (request, store) -> {
            String phone = phone(request);
            checkCode(store, phone, str(request, "code"));
            if (str(request, "thirdid").isEmpty() || str(request, "type").isEmpty()) {
                throw new StubServer.Refused("第三方账号信息缺失");
            }
            Map<String, Object> user = store.find("users", "phone", phone);
            if (user == null) {
                String referrer = "";
                if (!str(request, "invitationcode").isEmpty()) {
                    referrer = str(store.require("users", "invitationcode", str(request, "invitationcode"), "邀请码不存在"), "uid");
                }
                String uid = store.nextId();
                user = fields("uid", uid, "phone", phone, "password", "", "paypassword", "", "nickname", str(request, "nickname"),
                        "icon", str(request, "icon"), "invitationcode", "GX" + uid, "referrer", referrer, "state", "0", "addressid", "",
                        "balance", "0.00", "balance1", "0.00", "balance2", "0.00", "balance3", "0.00");
                store.table("users").add(user);
            }
            user.put("thirdid" + str(request, "type"), str(request, "thirdid"));
            user.put("logintoken", "token" + store.nextId());
            return fields("uid", user.get("uid"), "logintoken", user.get("logintoken"), "resultNote", "登录成功");
        });
        routes.put("updatePassword", (request, store) -> {
            Map<String, Object> user = store.user(request);
            if (!str(user, "password").equals(str(request, "oldpassword"))) {
                throw new StubServer.Refused("原密码错误");
            }
            if (str(request, "password").isEmpty()) {
                throw new StubServer.Refused("新密码不能为空");
            }
            user.put("password", str(request, "password"));
            return fields("resultNote", "密码修改成功");
        });
        routes.put("deletemember", (request, store) -> {
            Map<String, Object> user = store.user(request);
            checkCode(store, str(user, "phone"), str(request, "code"));
            store.table("users").remove(user);
            store.table("addresses").removeAll(store.filter("addresses", "uid", user.get("uid")));
            return fields("resultNote", "账号已注销");
        });
        routes.put("versionupdate", (request, store) -> {
            Map<String, Object> version = store.require("versions", "type", str(request, "type"), "没有该类型的版本");
            String path = str(version, "apkpath");
            if (store.file(path) == null) {
                // When nothing is stored under apkpath, this stub stores and serves a short text
                // file under apkname instead of an installable package. It saves that path on the
                // version row, so later calls reuse the same file.
                path = store.putFile(str(version, "apkname"), ("stand-in apk, version " + version.get("num")).getBytes(StandardCharsets.UTF_8));
                version.put("apkpath", path);
            }
            return fields("dataobject", fields("num", version.get("num"), "apkurl", Store.served(path)));
        });
        routes.put("myAddressList", (request, store) -> fields("dataList", store.filter("addresses", "uid", store.user(request).get("uid"))));
        routes.put("myAddressdetail", (request, store) ->
                fields("dataobject", store.require("addresses", "addressid", str(request, "addressid"), "地址不存在")));
        routes.put("addAddress", (request, store) -> {
            Map<String, Object> user = store.user(request);
            for (String key : new String[]{"name", "phone", "province", "city", "area", "addressdetail"}) {
                if (str(request, key).isEmpty()) {
                    throw new StubServer.Refused("请填写完整的地址信息");
                }
            }
            Map<String, Object> address;
            if (str(request, "addressid").isEmpty()) {
                address = fields("addressid", store.nextId(), "uid", user.get("uid"));
                store.table("addresses").add(address);
                if (str(user, "addressid").isEmpty()) {
                    user.put("addressid", address.get("addressid"));
                }
            } else {
                address = ownAddress(store, user, str(request, "addressid"));
            }
            for (String key : new String[]{"name", "phone", "province", "city", "area", "addressdetail"}) {
                address.put(key, str(request, key));
            }
            return fields("resultNote", "保存成功");
        });
        routes.put("deleteAddress", (request, store) -> {
            Map<String, Object> user = store.user(request);
            Map<String, Object> address = ownAddress(store, user, str(request, "addressid"));
            store.table("addresses").remove(address);
            if (address.get("addressid").equals(user.get("addressid"))) {
                user.put("addressid", "");
            }
            return fields("resultNote", "删除成功");
        });
        routes.put("uploadoneFile", (request, store) -> {
            @SuppressWarnings("unchecked")
            List<Object[]> files = (List<Object[]>) request.get("files");
            if (files == null || files.size() != 1 || ((byte[]) files.get(0)[1]).length == 0) {
                throw new StubServer.Refused("请选择一个文件");
            }
            return fields("dataobject", Store.served(store.putFile((String) files.get(0)[0], (byte[]) files.get(0)[1])));
        });
        routes.put("edituserInfo", (request, store) -> {
            Map<String, Object> user = store.user(request);
            if (str(request, "nickname").isEmpty()) {
                throw new StubServer.Refused("昵称不能为空");
            }
            user.put("nickname", str(request, "nickname"));
            if (!str(request, "icon").isEmpty()) {
                user.put("icon", str(request, "icon"));
            }
            return fields("resultNote", "修改成功");
        });
    }

    private static final Random RANDOM = new Random();

    /** The request's phone, refused unless it is 11 digits starting with 1. */
    private static String phone(Map<String, Object> request) {
        String phone = str(request, "phone");
        if (!phone.matches("1\\d{10}")) {
            throw new StubServer.Refused("手机号码不正确");
        }
        return phone;
    }

    /** Refuses unless the code is the one last sent to the phone; a matching code is used up. */
    static void checkCode(Store store, String phone, String code) {
        Map<String, Object> row = store.find("codes", "phone", phone);
        if (row == null || code.isEmpty() || !code.equals(row.get("code"))) {
            throw new StubServer.Refused("验证码错误");
        }
        store.table("codes").remove(row);
    }

    private static Map<String, Object> ownAddress(Store store, Map<String, Object> user, String addressid) {
        return store.owned("addresses", "addressid", addressid, user.get("uid"), "地址不存在");
    }
}
