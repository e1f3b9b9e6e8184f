// Part of the stand-in for the app's HTTP backend: people — another user's profile, follows, fans, friends (mutual
// follows), the blacklist, reports, finding users (by nickname, by conditions, the square of companions), paper planes
// thrown to strangers, and the system notices the backend sends (delivered through RongCloud, which can't be had).
package com.tm.clubhouse.backend;

import static com.tm.clubhouse.backend.Backend.fail;
import static com.tm.clubhouse.backend.Backend.map;
import static com.tm.clubhouse.backend.Backend.ok;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

public final class SocialApi {
    /** the age range the condition search offers (EXPLAIN field=age) */
    static final String AGES = "18,40";
    static final String[][] SYSTEM = {{"system", "系统通知"}, {"sysCustomer", "伴心助手"}, {"sysOrder", "抢单消息"}};

    private static final Map<String, Set<String>> follows = new HashMap<>(), blocks = new HashMap<>();
    /** reports: reporter id, user_id or room_id reported, reason, content */
    private static final List<String[]> reports = new ArrayList<>();
    /** paper planes: thrower id, the stranger's id, the line */
    private static final List<String[]> planes = new ArrayList<>();
    /** system notices per user: type (guard, createRoom, apply...), data, text */
    private static final Map<String, List<String[]>> notices = new HashMap<>();
    private static final Random random = new Random();

    /** Installs these routes and the profile ones (ProfileApi). */
    static void install(final Backend b) {
        ProfileApi.install(b);

        // OTHERINFO: another user's profile as the signed-in user sees it
        b.route("user/otherInfo", r -> {
            User me = r.me(), u = b.user(r.p("id"));
            if (me == null) {
                return fail("请先登录");
            }
            if (u == null) {
                return fail("用户不存在");
            }
            Map<String, Object> m = ProfileApi.profile(u);
            List<Object> interest = new ArrayList<>(), rooms = new ArrayList<>();
            for (SkillApi.Apply a : SkillApi.onShelf(u)) {
                interest.add(map("skill_name", a.skill.name));
            }
            if (u.room_id != 0 && u.roomInfo instanceof Map) {
                Map<?, ?> room = (Map<?, ?>) u.roomInfo;
                rooms.add(map("room_id", String.valueOf(u.room_id), "room_name", room.get("room_name"), "img", room.get("img"),
                        "hot", "0", "onRoom", 0, "is_lock", room.get("is_lock"), "power", u == me ? 1 : 4));
            }
            m.put("uuid", u.uuid);
            m.put("is_follow", relation(me, u));
            m.put("group_list", new ArrayList<>());
            m.put("room_list", rooms);
            m.put("interestTag", interest);
            return ok(m);
        });

        b.route("follow/follow", r -> {
            User me = r.me(), u = b.user(r.p("id"));
            Object refused = refuse(me, u, "不能关注自己");
            if (refused != null) {
                return refused;
            }
            if (set(blocks, u).contains(me.id)) {
                return fail("对方已将你拉黑");
            }
            return follow(me, u) ? ok("关注成功", null) : fail("已关注");
        });

        b.route("follow/cancel", r -> {
            User me = r.me();
            if (me == null) {
                return fail("请先登录");
            }
            return set(follows, me).remove(r.p("id")) ? ok("已取消关注", null) : fail("未关注");
        });

        // PULLLACK: blocking ends the follows both ways
        b.route("follow/pullBlack", r -> {
            User me = r.me(), u = b.user(r.p("id"));
            Object refused = refuse(me, u, "不能拉黑自己");
            if (refused != null) {
                return refused;
            }
            return block(me, u) ? ok("已拉黑", null) : fail("已拉黑");
        });

        // REMOVEPULLLACK and REMOVER (the same path)
        b.route("follow/removeBlack", r -> {
            User me = r.me();
            if (me == null) {
                return fail("请先登录");
            }
            return set(blocks, me).remove(r.p("id")) ? ok("已移出黑名单", null) : fail("不在黑名单中");
        });

        b.route("follow/following_v1", r -> people(b, r, false, true));
        b.route("follow/fans_v1", r -> people(b, r, true, false));
        b.route("follow/friends_v1", r -> people(b, r, true, true));

        b.route("follow/blackList", r -> {
            User me = r.me();
            if (me == null) {
                return fail("请先登录");
            }
            List<Object> list = new ArrayList<>();
            for (String id : set(blocks, me)) {
                User u = b.user(id);
                list.add(map("user_id", u.id, "nick_name", u.nick_name, "header_img", u.header_img, "status", "在线", "tag", u.tag));
            }
            return ok(Backend.page(list, r, 20));
        });

        // SEARCH: users whose nickname contains the text
        b.route("api/search", r -> {
            User me = r.me();
            if (me == null) {
                return fail("请先登录");
            }
            String nick = r.p("nick_name").trim();
            if (nick.isEmpty()) {
                return fail("请输入搜索内容");
            }
            List<Object> list = new ArrayList<>();
            for (User u : b.users.values()) {
                if (u != me && u.nick_name.contains(nick)) {
                    list.add(map("user_id", u.id, "nick_name", u.nick_name, "header_img", u.header_img, "is_follow", relation(me, u)));
                }
            }
            return ok(map("data", list));
        });

        b.route("api/report", r -> {
            User me = r.me();
            if (me == null) {
                return fail("请先登录");
            }
            if (r.p("room_id").isEmpty() ? b.user(r.p("user_id")) == null : Room.get(r.i("room_id", 0)) == null) {
                return fail(r.p("room_id").isEmpty() ? "用户不存在" : "房间不存在");
            }
            if (me.id.equals(r.p("user_id"))) {
                return fail("不能举报自己");
            }
            if (r.p("reason").isEmpty() && r.p("content").isEmpty()) {
                return fail("请选择举报原因");
            }
            reports.add(new String[]{me.id, r.p("room_id").isEmpty() ? r.p("user_id") : "room:" + r.p("room_id"), r.p("reason"), r.p("content")});
            return ok("举报成功，我们会尽快处理", null);
        });

        b.route("index/explain", r -> "age".equals(r.p("field")) ? ok(map("age", AGES)) : fail("参数错误"));

        // SQUARE and CATE_SEARCH (the same path): the companions, filtered by sex, age section "min,max", skill_id (the
        // city is not filtered: where users are is kept nowhere)
        // STRANGE: the line goes to a random stranger (anyone the thrower neither follows nor blocks, nor is blocked by)
        b.route("user/strange", r -> {
            User me = r.me();
            if (me == null) {
                return fail("请先登录");
            }
            if (r.p("content").trim().isEmpty()) {
                return fail("写一句话再扔吧");
            }
            List<User> strangers = new ArrayList<>();
            for (User u : b.users.values()) {
                if (u != me && u.is_register == 0 && relation(me, u) == 0 && !set(blocks, u).contains(me.id)) {
                    strangers.add(u);
                }
            }
            if (strangers.isEmpty()) {
                return fail("暂时没有人接到你的纸飞机");
            }
            User to = strangers.get(random.nextInt(strangers.size()));
            planes.add(new String[]{me.id, to.id, r.p("content").trim()});
            return ok("纸飞机已扔出", null);
        });

        // SYSINFO: the name and portrait of a system sender
        b.route("api/sysInfo", r -> {
            for (String[] s : SYSTEM) {
                if (s[0].equals(r.p("id"))) {
                    return ok(map("nick_name", s[1], "header_img", b.host() + "files/" + s[0] + ".png"));
                }
            }
            return fail("用户不存在");
        });

        // ROOMCHECK: is the room locked, and the signed-in user's power there (1 owner, 4 visitor)
        b.route("api/roomCheck", r -> {
            for (User u : b.users.values()) {
                if (u.room_id != 0 && String.valueOf(u.room_id).equals(r.p("room_id")) && u.roomInfo instanceof Map) {
                    Map<?, ?> room = (Map<?, ?>) u.roomInfo;
                    return ok(map("is_lock", room.get("is_lock"), "power", u == r.me() ? 1 : 4));
                }
            }
            return fail("房间不存在");
        });
    }

    /** Why me can't act on u (not signed in, no such user, u is me), or null. */
    private static Object refuse(User me, User u, String self) {
        return me == null ? fail("请先登录") : u == null ? fail("用户不存在") : u == me ? fail(self) : null;
    }

    /** 0 none, 1 me following u, 2 me blocking u (OTHERINFO's is_follow). */
    static int relation(User me, User u) {
        return set(blocks, me).contains(u.id) ? 2 : set(follows, me).contains(u.id) ? 1 : 0;
    }

    /** The signed-in user's follows, fans (who follow them), or friends (both), a page as the contact tabs read it. */
    private static Object people(Backend b, Backend.Req r, boolean fans, boolean following) {
        User me = r.me();
        if (me == null) {
            return fail("请先登录");
        }
        List<Object> list = new ArrayList<>();
        for (User u : b.users.values()) {
            if ((!fans || set(follows, u).contains(me.id)) && (!following || set(follows, me).contains(u.id))) {
                list.add(map("user_id", u.id, "nick_name", u.nick_name, "header_img", u.header_img, "age", String.valueOf(u.age()),
                        "level", String.valueOf(u.level()), "sex", u.sex, "distance", 0, "room_id", 0, "room_name", "", "img", ""));
            }
        }
        return ok(Backend.page(list, r, 20));
    }

    /** a follows b (a block of b ends); false when a already did. */
    public static synchronized boolean follow(User a, User b) {
        set(blocks, a).remove(b.id);
        return set(follows, a).add(b.id);
    }

    static synchronized boolean blocking(User a, User b) {
        return set(blocks, a).contains(b.id);
    }

    public static synchronized boolean following(User a, User b) {
        return set(follows, a).contains(b.id);
    }

    /** a blocks b, which ends the follows both ways; false when a already did. */
    public static synchronized boolean block(User a, User b) {
        set(follows, a).remove(b.id);
        set(follows, b).remove(a.id);
        return set(blocks, a).add(b.id);
    }

    private static Set<String> set(Map<String, Set<String>> m, User u) {
        return m.computeIfAbsent(u.id, k -> new HashSet<>());
    }

    static void notify(User to, String type, String data, String text) {
        notices.computeIfAbsent(to.id, k -> new ArrayList<>()).add(new String[]{type, data, text});
    }

    /** The system notices the backend sent the user, oldest first: RongCloud's server would push them to the phone. */
    public static synchronized List<String[]> notices(User u) {
        return new ArrayList<>(notices.getOrDefault(u.id, new ArrayList<>()));
    }

    /** The reports made about the user, as {reporter id, reason, content}. */
    public static synchronized List<String[]> reportsOn(String userOrRoom) {
        List<String[]> list = new ArrayList<>();
        for (String[] x : reports) {
            if (x[1].equals(userOrRoom)) {
                list.add(new String[]{x[0], x[2], x[3]});
            }
        }
        return list;
    }

    /** The paper planes the user threw, as {stranger id, line}. */
    public static synchronized List<String[]> planesFrom(User u) {
        List<String[]> list = new ArrayList<>();
        for (String[] x : planes) {
            if (x[0].equals(u.id)) {
                list.add(new String[]{x[1], x[2]});
            }
        }
        return list;
    }
}
