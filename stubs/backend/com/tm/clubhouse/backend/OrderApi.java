// Part of the stand-in for the app's HTTP backend: ordering a companion (paid from the balance, or through Alipay /
// WeChat Pay, which only a test's own call pays), the order's steps between buyer and companion, ratings, the
// lightning quick order and the order-room dispatch with the grab notices they send to matching companions.
package com.tm.clubhouse.backend;

import static com.tm.clubhouse.backend.Backend.fail;
import static com.tm.clubhouse.backend.Backend.map;
import static com.tm.clubhouse.backend.Backend.ok;

import com.tm.clubhouse.backend.SkillApi.Apply;
import com.tm.clubhouse.backend.SkillApi.Skill;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class OrderApi {

    /** An order; status 0 unpaid, 1 to confirm, 2 to start, 3 going, 4 done, 5 rated, 6 cancelled, 7 refund asked,
     *  8 refund refused, 9 appealed, 10 appeal failed, 11 refunded. */
    static final class Order {
        String id;
        final User buyer;
        final Apply apply;
        final int form, num, price;
        final Object[] gift;
        final long orderTime, created = System.currentTimeMillis() / 1000;
        final String remark;
        int status;
        String reason = "", content = "", protest = "";
        float score;
        List<String> tags = new ArrayList<>();
        boolean anonymous;
        long rated;

        Order(User buyer, Apply apply, int form, Object[] gift, int num, long orderTime, String remark) {
            this.buyer = buyer;
            this.apply = apply;
            this.form = form;
            this.gift = gift;
            this.num = num;
            this.price = (Integer) gift[2] * num;
            this.orderTime = orderTime;
            this.remark = remark;
        }
    }

    /** A lightning quick order (roomId null) or an order room's dispatch, and the companions who grabbed it. */
    static final class Call {
        final String id, roomId;
        final User owner;
        final Skill skill;
        final int form;
        final long created = System.currentTimeMillis() / 1000;
        boolean ended;
        final List<User> notified = new ArrayList<>(), joined = new ArrayList<>();
        /** the grab notice each notified companion was sent, and what the order room shows of it */
        final Map<User, String[]> sent = new LinkedHashMap<>();
        Map<String, Object> info;

        Call(String id, User owner, Skill skill, int form, String roomId) {
            this.id = id;
            this.owner = owner;
            this.skill = skill;
            this.form = form;
            this.roomId = roomId;
        }
    }

    /** how long a call can be grabbed, seconds */
    static final int CALL_TIME = 360;

    static final Map<String, Order> orders = new LinkedHashMap<>();
    static final Map<String, Call> calls = new LinkedHashMap<>();
    /** the grab notices the backend pushes to a companion's chat from "sysOrder": {content, extra} */
    static final Map<User, List<String[]>> notices = new LinkedHashMap<>();
    static int nextOrder = 500001, nextCall = 3001;

    // ---- a test's own calls

    /** The grab notices pushed to the user since last asked (the chat service delivers them to the user's phone). */
    public static List<String[]> notices(User u) {
        synchronized (Backend.get()) {
            List<String[]> list = notices.remove(u);
            return list == null ? new ArrayList<>() : list;
        }
    }

    /** The id of the newest order. */
    public static String lastOrder() {
        synchronized (Backend.get()) {
            return new ArrayList<>(orders.keySet()).get(orders.size() - 1);
        }
    }

    public static int status(String orderId) {
        synchronized (Backend.get()) {
            return orders.get(orderId).status;
        }
    }

    /** The companions who grabbed the call. */
    public static List<User> joined(String callId) {
        synchronized (Backend.get()) {
            return new ArrayList<>(calls.get(callId).joined);
        }
    }

    /** The id of the newest quick order or dispatch. */
    public static String lastCall() {
        synchronized (Backend.get()) {
            return new ArrayList<>(calls.keySet()).get(calls.size() - 1);
        }
    }

    // ---- what the skill side reads

    static List<Order> of(Apply a, int... statuses) {
        List<Order> list = new ArrayList<>();
        for (Order o : orders.values()) {
            if (o.apply == a && Arrays.stream(statuses).anyMatch(s -> s == o.status)) {
                list.add(o);
            }
        }
        return list;
    }

    /** orders of the skill done (and rated) */
    static int taken(Apply a) {
        return of(a, 4, 5).size();
    }

    static int ordersOf(Apply a, int form) {
        int n = 0;
        for (Order o : of(a, 4, 5)) {
            n += o.form == form ? 1 : 0;
        }
        return n;
    }

    static List<Order> rated(Apply a) {
        return of(a, 5);
    }

    static int tagged(Apply a, String tag) {
        int n = 0;
        for (Order o : rated(a)) {
            n += o.tags.contains(tag) ? 1 : 0;
        }
        return n;
    }

    /** the average rating, one decimal, 0 when none */
    static double score(Apply a) {
        double sum = 0;
        for (Order o : rated(a)) {
            sum += o.score;
        }
        return rated(a).isEmpty() ? 0 : Math.round(sum / rated(a).size() * 10) / 10.0;
    }

    static String time(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(seconds * 1000));
    }

    static String tagName(Skill s, String tag) {
        for (Object[] t : s.tags) {
            if (t[0].equals(tag)) {
                return (String) t[1];
            }
        }
        return null;
    }

    /** the name of the room whose owner has it in the card MY_CIRCLE shows (the rooms are the voice-room area's) */
    static String roomName(Backend b, String roomId) {
        for (User u : b.users.values()) {
            if (String.valueOf(u.room_id).equals(roomId) && u.roomInfo instanceof Map) {
                return String.valueOf(((Map<?, ?>) u.roomInfo).get("room_name"));
            }
        }
        return "";
    }

    /** An order's step: who may take it, from which states, to which state. */
    static Map<String, Object> step(Backend.Req r, boolean buyer, boolean companion, int to, String msg, int... from) {
        User me = r.me();
        Order o = orders.get(r.p("id"));
        if (me == null) {
            return fail("请先登录");
        }
        if (o == null || me != o.buyer && me != o.apply.user) {
            return fail("订单不存在");
        }
        if (!(buyer && me == o.buyer || companion && me == o.apply.user)) {
            return fail("无权操作该订单");
        }
        if (Arrays.stream(from).noneMatch(s -> s == o.status)) {
            return fail("订单状态已变更");
        }
        o.status = to;
        return ok(msg, null);
    }

    static Order mine(Backend.Req r) {
        Order o = orders.get(r.p("id"));
        return o != null && r.me() != null && (r.me() == o.buyer || r.me() == o.apply.user) ? o : null;
    }

    static void install(final Backend b) {
        // SkiLL_INVITE: the skills a companion offers, each form with the gifts it is priced in
        b.route("skill/invite", r -> {
            User u = b.user(r.p("id"));
            if (u == null) {
                return fail("用户不存在");
            }
            List<Object> rows = new ArrayList<>();
            for (Apply a : SkillApi.onShelf(u)) {
                List<Object> forms = new ArrayList<>();
                for (Map.Entry<Integer, List<Integer>> f : a.forms.entrySet()) {
                    Map<String, Object> form = map("form_id", String.valueOf(f.getKey()), "form_name", a.skill.formName(f.getKey()));
                    form.putAll(SkillApi.gifts(f.getValue().stream().mapToInt(Integer::intValue).toArray()));
                    forms.add(form);
                }
                rows.add(map("skill_id", String.valueOf(a.skill.id), "skill_name", a.skill.name, "img", a.skill.img(b),
                        "spec", a.skill.spec, "forms", forms));
            }
            return ok(map("rows", rows, "userInfo", map("nick_name", u.nick_name, "header_img", u.header_img)));
        });

        // SkiLL_ORDER: an order of a companion's skill (apply_id is the skill's id): type integral pays from the
        // balance; alipay / wechat leave it unpaid until the payment (PAY_SIGN, order_id) is completed
        b.route("skill/order", r -> {
            User me = r.me();
            User to = b.user(r.p("to_user"));
            Skill s = SkillApi.skill(r.p("apply_id"));
            Apply a = to == null || s == null ? null : SkillApi.apply(to, s);
            if (me == null) {
                return fail("请先登录");
            }
            if (a == null || !a.onShelf()) {
                return fail("该技能已下架");
            }
            if (to == me) {
                return fail("不能邀约自己");
            }
            List<Integer> gifts = a.forms.get(r.i("form_id", 0));
            Object[] gift = CommonApi.gift(r.i("gift_id", 0));
            if (gifts == null || gift == null || !gifts.contains((Integer) gift[0])) {
                return fail(gifts == null ? "请选择邀约形式" : "请选择礼物");
            }
            long time = r.i("order_time", 0);
            if (r.i("num", 0) < 1 || time * 1000 < System.currentTimeMillis()) {
                return fail(r.i("num", 0) < 1 ? "请选择数量" : "预约时间已过");
            }
            final Order o = new Order(me, a, r.i("form_id", 0), gift, r.i("num", 0), time, r.p("remark"));
            if (r.p("type").equals("integral")) {
                if (!b.spend(me, o.price, "邀约" + a.skill.name, "邀约" + a.user.nick_name)) {
                    return fail("余额不足");
                }
                o.id = String.valueOf(nextOrder++);
                o.status = 1;
            } else if (r.p("type").equals("alipay") || r.p("type").equals("wechat")) {
                o.id = b.awaitPayment(me, o.price, () -> o.status = o.status == 0 ? 1 : o.status);
            } else {
                return fail("请选择支付方式");
            }
            orders.put(o.id, o);
            return ok("下单成功", map("order_id", o.id));
        });

        // SKILL_RECEIOT: my orders as companion (type receipt, paid ones) or as buyer, newest first
        b.route("skill/receipt", r -> {
            User me = r.me();
            if (me == null) {
                return fail("请先登录");
            }
            boolean receipt = r.p("type").equals("receipt");
            List<Object> list = new ArrayList<>();
            for (Order o : orders.values()) {
                if (receipt ? o.apply.user == me && o.status != 0 : o.buyer == me) {
                    User other = receipt ? o.buyer : o.apply.user;
                    list.add(0, map("order_id", o.id, "user_id", other.id, "nick_name", other.nick_name, "header_img", other.header_img,
                            "skill_name", o.apply.skill.name, "form_name", o.apply.skill.formName(o.form), "img", o.apply.skill.img(b),
                            "num", String.valueOf(o.num), "price", String.valueOf(o.price), "spec", o.apply.skill.spec,
                            "status", o.status, "create_time", time(o.created)));
                }
            }
            return ok(Backend.page(list, r, 10));
        });

        // SKILL_INVITEDETAIL: an order, for its buyer (user_id) or companion (to_user); the other party's card
        b.route("skill/inviteDetail", r -> {
            Order o = mine(r);
            if (o == null) {
                return fail("订单不存在");
            }
            User other = r.me() == o.buyer ? o.apply.user : o.buyer;
            List<String> tags = new ArrayList<>();
            for (String t : o.tags) {
                tags.add(tagName(o.apply.skill, t));
            }
            return ok(map("user_id", o.buyer.id, "to_user", o.apply.user.id, "self", other.id, "nick_name", other.nick_name,
                    "header_img", other.header_img, "level", String.valueOf(other.level()), "skill_name", o.apply.skill.name,
                    "skill_img", o.apply.skill.img(b), "form_name", o.apply.skill.formName(o.form),
                    "img", b.host() + "files/vod/gift" + o.gift[0] + ".svga", "remark", o.remark, "create_time", time(o.orderTime),
                    "num", o.num, "spec", o.apply.skill.spec, "price", String.valueOf(o.price), "status", o.status,
                    "score", o.score, "content", o.content, "tags", tags, "reason", o.reason, "gift_name", o.gift[1],
                    "thumbnail", b.host() + "files/gift" + o.gift[0] + ".png"));
        });

        b.route("skill/confirm", r -> step(r, false, true, 2, "已接受邀约", 1));
        b.route("skill/start", r -> step(r, true, false, 3, "订单已开始", 2));
        b.route("skill/finish", r -> {
            Map<String, Object> answer = step(r, true, false, 4, "订单已完成", 3);
            if (answer.get("code").equals(1)) {
                Order o = orders.get(r.p("id"));
                o.apply.user.cash += o.price;
                WalletApi.recordIncome(o.apply.user, o.price, "订单收入", o.apply.skill.name);
            }
            return answer;
        });
        b.route("skill/orderCancel", r -> {
            Map<String, Object> answer = step(r, true, true, 6, "订单已取消", 1, 2);
            if (answer.get("code").equals(1)) {
                Order o = orders.get(r.p("id"));
                o.buyer.money += o.price;
            }
            return answer;
        });
        b.route("skill/refundApply", r -> {
            if (r.p("reason").trim().isEmpty()) {
                return fail("请选择退款原因");
            }
            Map<String, Object> answer = step(r, true, false, 7, "已申请退款", 3);
            if (answer.get("code").equals(1)) {
                orders.get(r.p("id")).reason = r.p("reason");
            }
            return answer;
        });
        // SKILL_CHECK: the companion refuses (8) or accepts (11, the buyer gets the price back) the refund
        b.route("skill/check", r -> {
            int to = r.i("status", 0);
            if (to != 8 && to != 11) {
                return fail("参数错误");
            }
            Map<String, Object> answer = step(r, false, true, to, to == 8 ? "已拒绝退款" : "已同意退款", 7);
            if (answer.get("code").equals(1) && to == 11) {
                Order o = orders.get(r.p("id"));
                o.buyer.money += o.price;
            }
            return answer;
        });
        b.route("skill/protest", r -> {
            if (r.p("reason").trim().isEmpty() || r.p("reason_img").isEmpty()) {
                return fail(r.p("reason").trim().isEmpty() ? "请填写申诉理由" : "请上传申诉照片");
            }
            Map<String, Object> answer = step(r, true, false, 9, "申诉已提交", 8);
            if (answer.get("code").equals(1)) {
                orders.get(r.p("id")).protest = r.p("reason");
            }
            return answer;
        });

        // SKILL_EVA: what rating the order asks: the companion and the tags one may give
        b.route("skill/evaluateView", r -> {
            Order o = mine(r);
            if (o == null) {
                return fail("订单不存在");
            }
            return ok(map("order_id", o.id, "nick_name", o.apply.user.nick_name, "header_img", o.apply.user.header_img,
                    "order_time", time(o.orderTime), "tags", SkillApi.tags(o.apply.skill)));
        });

        // SKILL_ANONYMOUS: the buyer rates a done order (score 1-5, tags of the skill, content, anonymous 1)
        b.route("skill/anonymous", r -> {
            Order o = mine(r);
            double score;
            try {
                score = Double.parseDouble(r.p("score"));
            } catch (NumberFormatException e) {
                score = 0;
            }
            List<String> tags = r.p("tags").isEmpty() ? new ArrayList<>() : Arrays.asList(r.p("tags").split(","));
            if (o != null && (score < 1 || score > 5)) {
                return fail("请评分");
            }
            for (String t : tags) {
                if (o != null && tagName(o.apply.skill, t) == null) {
                    return fail("请选择标签");
                }
            }
            Map<String, Object> answer = step(r, true, false, 5, "评价成功", 4, 10);
            if (answer.get("code").equals(1)) {
                o.score = (float) score;
                o.tags = new ArrayList<>(tags);
                o.content = r.p("content");
                o.anonymous = r.p("anonymous").equals("1");
                o.rated = System.currentTimeMillis() / 1000;
            }
            return answer;
        });

        // FASTORDER: a lightning quick order, or (type order, room_id) an order room's dispatch: the companions
        // of the skill and form who fit the sex and grades are sent a grab notice
        b.route("skill/fastOrder", r -> {
            User me = r.me();
            Skill s = SkillApi.skill(r.p("skill_id"));
            boolean room = r.p("type").equals("order");
            if (me == null || s == null || s.formName(r.i("form_id", 0)) == null) {
                return fail(me == null ? "请先登录" : s == null ? "请选择技能" : "请选择形式");
            }
            long time = r.i("order_time", 0);
            if (time * 1000 < System.currentTimeMillis()) {
                return fail("预约时间已过");
            }
            if (room && (r.p("room_id").isEmpty() || r.p("remark").trim().isEmpty())) {
                return fail(r.p("room_id").isEmpty() ? "请先进入房间" : "请填写说明");
            }
            List<String> grades = r.p("grade").isEmpty() ? null : Arrays.asList(r.p("grade").split(","));
            Call c = new Call(String.valueOf(nextCall++), me, s, r.i("form_id", 0), room ? r.p("room_id") : null);
            for (Apply a : SkillApi.applies) {
                if (a.skill == s && a.onShelf() && a.user != me && a.forms.containsKey(c.form)
                        && (r.i("sex", 0) == 0 || a.user.sex == r.i("sex", 0)) && (grades == null || grades.contains(a.my_grade))) {
                    c.notified.add(a.user);
                }
            }
            if (c.notified.isEmpty() && !room) {
                return fail(400, "暂时没有合适的大神", null);
            }
            calls.put(c.id, c);
            String created = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(c.created * 1000));
            for (User u : c.notified) {
                Map<String, Object> content = map("group_id", c.id, "tips_id", c.id,
                        "room", map("room_id", r.p("room_id"), "room_name", room ? roomName(b, r.p("room_id")) : ""),
                        "skill_name", s.name, "form_name", s.formName(c.form), "img", me.header_img,
                        "mini_price", String.valueOf(SkillApi.apply(u, s).miniPrice()),
                        "content", time(time) + " " + r.i("num", 1) + s.spec, "remark", r.p("remark"), "create_time", created);
                c.info = content;
                c.sent.put(u, new String[]{b.gson.toJson(content), b.gson.toJson(map("type", room ? "order" : "fast"))});
                notices.computeIfAbsent(u, k -> new ArrayList<>()).add(c.sent.get(u));
            }
            return ok("发布成功", c.id);
        });

        // JOINUSERS: the companions who grabbed my quick order
        b.route("skill/joinUsers", r -> {
            Call c = calls.get(r.p("group_id"));
            if (c == null || c.owner != r.me()) {
                return fail("呼叫不存在");
            }
            List<Object> rows = new ArrayList<>();
            for (User u : c.joined) {
                Apply a = SkillApi.apply(u, c.skill);
                double d = SkillApi.distance(c.owner, u);
                rows.add(map("user_id", u.id, "nick_name", u.nick_name, "header_img", u.header_img, "sex", u.sex,
                        "age", String.valueOf(u.age()), "num", String.valueOf(taken(a)), "score", String.valueOf(score(a)),
                        "distance", Math.max(d, 0), "explain", a.explain, "mini_price", String.valueOf(a.miniPrice()),
                        "spec", c.skill.spec, "voice", a.voice));
            }
            return ok(map("master", map("header_img", c.owner.header_img), "rows", rows));
        });

        b.route("skill/endOrder", r -> {
            Call c = calls.get(r.p("group_id"));
            if (c == null || c.owner != r.me() || c.ended) {
                return fail(c == null || c.owner != r.me() ? "呼叫不存在" : "呼叫已结束");
            }
            c.ended = true;
            return ok("已取消呼叫", null);
        });

        // ACCEPT / ACCEPTORDer: a notified companion grabs a quick order, or a room's dispatch (id, room_id)
        Backend.Handler grab = r -> {
            User me = r.me();
            Call c = calls.get(r.p(r.path.equals("skill/accept") ? "group_id" : "id"));
            if (c == null || (c.roomId == null) != r.path.equals("skill/accept")
                    || c.roomId != null && !c.roomId.equals(r.p("room_id"))) {
                return fail("订单不存在");
            }
            if (!c.notified.contains(me)) {
                return fail("您不符合该单要求");
            }
            if (c.ended || System.currentTimeMillis() / 1000 - c.created > CALL_TIME) {
                return fail("抢单已结束");
            }
            if (c.joined.contains(me)) {
                return fail("您已抢过该单");
            }
            c.joined.add(me);
            return ok("抢单成功", null);
        };
        b.route("skill/accept", grab);
        b.route("skill/acceptOrder", grab);

        // ORDERINFO: the order room's dispatch going on (data null when none); REPLACE sends its grab notice again to
        // the companions who haven't grabbed it (a new batch); ORDEREND ends it
        b.route("order/OrderInfo", r -> {
            Call c = dispatch(r.p("room_id"));
            return ok(c == null ? null : c.info);
        });
        b.route("order/replace", r -> {
            Call c = dispatch(r.p("room_id"));
            if (c == null) {
                return fail("暂无派单");
            }
            for (Map.Entry<User, String[]> e : c.sent.entrySet()) {
                if (!c.joined.contains(e.getKey())) {
                    notices.computeIfAbsent(e.getKey(), k -> new ArrayList<>()).add(e.getValue());
                }
            }
            return ok("已换一批", null);
        });
        b.route("order/end", r -> {
            Call c = dispatch(r.p("room_id"));
            if (c == null) {
                return fail("暂无派单");
            }
            c.ended = true;
            return ok("派单已结束", null);
        });
    }

    /** The newest dispatch of the order room that hasn't ended. */
    static Call dispatch(String roomId) {
        Call last = null;
        for (Call c : calls.values()) {
            if (roomId.equals(c.roomId) && !c.ended) {
                last = c;
            }
        }
        return last;
    }
}
