// Part of the stand-in for the app's HTTP backend: the version check, SMS codes, login and the account's profile.
package com.tm.clubhouse.backend;

import static com.tm.clubhouse.backend.Backend.fail;
import static com.tm.clubhouse.backend.Backend.map;
import static com.tm.clubhouse.backend.Backend.ok;

import java.util.Random;

final class AccountApi {
    private static final Random random = new Random();

    static void install(final Backend b) {
        b.route("index/version", r -> ok(map("versionCode", b.versionCode, "force", b.force, "detail", b.versionDetail,
                "url", b.versionUrl, "show", "1", "join_coin", "0", "join_coin_str", "", "task_total", "0",
                "skill_str", "", "fanHidden", "0", "eggHidden", "0", "privacy", "", "user_protocol", "",
                "wechat_switch", true)));

        // GETCODE: a code for the phone, or for the signed-in user's phone when none is sent
        b.route("index/sms3", r -> {
            String phone = r.p("phone");
            if (phone.isEmpty() && r.me() != null) {
                phone = r.me().phone;
            }
            if (!phone.matches("1\\d{10}")) {
                return fail("请输入正确的手机号");
            }
            String code = String.valueOf(1000 + random.nextInt(9000));
            b.codes.put(phone, code);
            return ok("验证码已发送", null);
        });

        b.route("login/login", r -> {
            String phone = r.p("phone");
            if (!checkCode(b, phone, r.p("code"))) {
                return fail("验证码错误");
            }
            User u = b.account(phone);
            u.newToken();
            u.model = r.p("model");
            return ok("登录成功", login(u));
        });

        // OTHERLOGIN: WeChat, QQ or Weibo; a new identity gets a new account that must complete its profile
        b.route("login/third", r -> {
            String key = r.p("type") + ":" + r.p("open_id");
            if (r.p("open_id").isEmpty()) {
                return fail("授权失败");
            }
            User u = null;
            for (User x : b.users.values()) {
                if (x.thirdIds.contains(key)) {
                    u = x;
                }
            }
            if (u == null) {
                u = b.account("");
                u.thirdIds.add(key);
                u.nick_name = r.p("nick_name");
                u.header_img = r.p("header_img");
                u.sex = r.i("sex", 0);
            }
            u.newToken();
            u.model = r.p("model");
            return ok("登录成功", login(u));
        });

        b.route("login/refresh", r -> r.me() == null ? fail("请先登录") : ok(null));

        // GETTOKEN: the chat service's token, a string
        b.route("api/token", r -> r.me() == null ? fail("请先登录") : ok(r.me().id));

        b.route("user/getUser", r -> {
            User u = r.me();
            if (u == null) {
                return fail("请先登录");
            }
            return ok(map("nick_name", u.nick_name, "header_img", u.header_img, "sex", u.sex, "age", String.valueOf(u.age()),
                    "uuid", u.uuid, "phone", u.phone, "ID", u.realName, "invite", u.invite, "filter", u.filter, "hall", u.hall));
        });

        b.route("user/level", r -> {
            User u = r.me();
            if (u == null) {
                return fail("请先登录");
            }
            int level = u.level();
            return ok(map("level", level, "color", "#FFB300", "experience", u.experience, "nexLevel", level + 1,
                    "nexColor", "#FF6F00", "nextExperience", level * 100));
        });

        // CHANGE_USER: edits the profile; a third-party sign-up also binds the phone with its code
        b.route("user/editInfo", r -> {
            User u = r.me();
            if (u == null) {
                return fail("请先登录");
            }
            if (r.params.containsKey("code")) {
                if (!checkCode(b, r.p("phone"), r.p("code"))) {
                    return fail("验证码错误");
                }
                for (User x : b.users.values()) {
                    if (x != u && r.p("phone").equals(x.phone)) {
                        return fail("该手机号已绑定其他账号");
                    }
                }
                u.phone = r.p("phone");
            }
            if (r.params.containsKey("nick_name")) {
                if (r.p("nick_name").trim().isEmpty()) {
                    return fail("请输入昵称");
                }
                u.nick_name = r.p("nick_name");
            }
            if (r.params.containsKey("sex")) {
                u.sex = r.i("sex", u.sex);
            }
            if (r.params.containsKey("header_img")) {
                u.header_img = r.p("header_img");
            }
            if (r.params.containsKey("birthday")) {
                u.birthday = r.p("birthday");
            }
            if (r.params.containsKey("job")) {
                u.job = r.p("job");
            }
            if (r.params.containsKey("sign")) {
                u.sign = r.p("sign");
            }
            if (r.params.containsKey("tag")) {
                u.tag = r.p("tag");
            }
            u.is_register = 0;
            return ok("修改成功", null);
        });

        // GET_QIUNIU_PIC_TOKEN: an upload token for Qiniu and the domain the uploaded files are read from
        b.route("upload/token", r -> r.me() == null ? fail("请先登录")
                : ok(map("token", uploadToken(b, r.me()), "url", b.host() + "files/")));
    }

    /** A token in Qiniu's form, access key : signature : policy (the bucket and an hour's deadline), base64url. */
    static String uploadToken(Backend b, User u) {
        java.util.Base64.Encoder e = java.util.Base64.getUrlEncoder();
        String policy = "{\"scope\":\"clubhouse\",\"deadline\":" + (System.currentTimeMillis() / 1000 + 3600) + "}";
        String encoded = e.encodeToString(policy.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        // Qiniu's real upload token carries, as its middle part, the base64url HMAC-SHA1 of the
        // encoded policy under the account's secret key; this stub puts there only the base64 of
        // the policy string's Java hashCode in hex, and its first part is built from the user's
        // id.
        String token = "clubhouse-" + u.id + ":" + e.encodeToString(Integer.toHexString(encoded.hashCode()).getBytes()) + ":" + encoded;
        b.uploadTokens.add(token);
        return token;
    }

    static boolean checkCode(Backend b, String phone, String code) {
        if (code.isEmpty() || !code.equals(b.codes.get(phone))) {
            return false;
        }
        b.codes.remove(phone);
        return true;
    }

    static Object login(User u) {
        return map("token", u.token, "r_token", u.id, "uuid", u.uuid, "nick_name", u.nick_name,
                "is_register", u.is_register, "room_id", "0");
    }
}
