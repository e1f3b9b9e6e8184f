// Part of the stand-in for the app's HTTP backend: the account's settings — order-taking switches, closing the
// account, changing the bound phone, binding WeChat / QQ, real-name verification — customer service and feedback.
package com.tm.clubhouse.backend;

import static com.tm.clubhouse.backend.Backend.fail;
import static com.tm.clubhouse.backend.Backend.map;
import static com.tm.clubhouse.backend.Backend.ok;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class SettingsApi {
    /** the customer service staff, accounts of their own, made when first asked for */
    private static final List<User> service = new ArrayList<>();
    /** what each user wrote in the feedback survey */
    private static final Map<User, List<String>> feedback = new LinkedHashMap<>();

    private SettingsApi() {
    }

    static void install(final Backend b) {
        // SKILL_EDITEXTRA: accept invitations, show in the hall, filter
        b.route("user/editExtra", r -> {
            User u = r.me();
            if (u == null) {
                return fail("请先登录");
            }
            u.invite = r.i("invite", u.invite);
            u.hall = r.i("hall", u.hall);
            u.filter = r.i("filter", u.filter);
            return ok("设置成功", null);
        });

        // CANCELL: the code sent to the account's phone closes (deletes) the account
        b.route("user/cancellation", r -> {
            User u = r.me();
            if (u == null) {
                return fail("请先登录");
            }
            if (!AccountApi.checkCode(b, u.phone, r.p("code"))) {
                return fail("验证码错误");
            }
            u.token = null;
            b.users.remove(u.id);
            return ok("注销成功", null);
        });

        // CHNAGE_PHONE: the code of the bound phone, then the new phone with its own code
        b.route("user/changePhone", r -> {
            User u = r.me();
            if (u == null) {
                return fail("请先登录");
            }
            String newPhone = r.p("newPhone");
            if (r.p("code").isEmpty() || !r.p("code").equals(b.codes.get(u.phone))) {
                return fail("原手机号验证码错误");
            }
            for (User x : b.users.values()) {
                if (newPhone.equals(x.phone)) {
                    return fail("该手机号已绑定其他账号");
                }
            }
            if (!AccountApi.checkCode(b, newPhone, r.p("newCode"))) {
                return fail("验证码错误");
            }
            b.codes.remove(u.phone);
            u.phone = newPhone;
            return ok("修改成功", null);
        });

        // BIND: a WeChat or QQ identity signs in to this account from now on, in place of one bound before
        b.route("user/thirdBind", r -> {
            User u = r.me();
            if (u == null) {
                return fail("请先登录");
            }
            if (r.p("open_id").isEmpty()) {
                return fail("授权失败");
            }
            String key = r.p("type") + ":" + r.p("open_id");
            for (User x : b.users.values()) {
                if (x != u && x.thirdIds.contains(key)) {
                    return fail("该账号已绑定其他用户");
                }
            }
            u.thirdIds.removeIf(id -> id.startsWith(r.p("type") + ":"));
            u.thirdIds.add(key);
            return ok("绑定成功", null);
        });

        // CHECKVIEW: the example photos and what the review needs
        b.route("api/checkView", r -> {
            User u = r.me();
            if (u == null) {
                return fail("请先登录");
            }
            return ok(map("face_example", b.host() + "files/check/face.png", "back_example", b.host() + "files/check/back.png",
                    "self_example", b.host() + "files/check/self.png", "check_explain",
                    u.realName == -1 ? "您的认证正在审核中" : "请上传本人身份证正反面及手持身份证照片，审核需1-3个工作日"));
        });

        // CHECK: the ID number, name and the three uploaded photos go to review
        b.route("api/check", r -> {
            User u = r.me();
            if (u == null) {
                return fail("请先登录");
            }
            if (u.realName != 0) {
                return fail(u.realName > 0 ? "您已认证" : "认证审核中，请勿重复提交");
            }
            if (!r.p("ID_num").matches("\\d{17}[\\dXx]")) {
                return fail("请输入正确的身份证号");
            }
            if (r.p("real_name").trim().isEmpty() || r.p("face").isEmpty() || r.p("back").isEmpty() || r.p("img").isEmpty()) {
                return fail("请完善认证信息");
            }
            u.realName = -1;
            return ok("提交成功，请等待审核", null);
        });

        // GET_SERVICE / SERVICE: the staff to chat with; the Me page and settings read rows, orders read data
        b.route("api/service", r -> {
            if (service.isEmpty()) {
                for (String nick : new String[]{"客服小美", "客服小雨"}) {
                    User s = b.account("");
                    s.nick_name = nick;
                    s.is_register = 0;
                    service.add(s);
                }
            }
            List<Object> staff = new ArrayList<>();
            for (User s : service) {
                staff.add(map("user_id", s.id, "nick_name", s.nick_name));
            }
            return map("code", 1, "resCode", 1, "msg", "成功", "rows", staff, "data", staff);
        });

        // FEEDBACK: the survey's text
        b.route("user/feedback", r -> {
            User u = r.me();
            if (u == null) {
                return fail("请先登录");
            }
            if (r.p("content").trim().isEmpty()) {
                return fail("请填写内容");
            }
            feedback.computeIfAbsent(u, k -> new ArrayList<>()).add(r.p("content"));
            return ok("感谢您的反馈", null);
        });
    }

    /** What the user wrote in the feedback survey, oldest first. */
    public static List<String> feedback(User u) {
        synchronized (Backend.get()) {
            return new ArrayList<>(feedback.getOrDefault(u, new ArrayList<>()));
        }
    }
}
