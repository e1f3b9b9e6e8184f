// Part of the stand-in for the app's HTTP backend: group chats (type 1) and families (type 2): creating one, its card,
// my groups, applying to join, the owner's requests list, inviting, removing, leaving, muting and renaming; and,
// until the follows of the social area are merged, the friends (mutual follows) the group screens pick from.
package com.tm.clubhouse.backend;

import static com.tm.clubhouse.backend.Backend.fail;
import static com.tm.clubhouse.backend.Backend.map;
import static com.tm.clubhouse.backend.Backend.ok;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class GroupApi {
    private GroupApi() {
    }

    /** members a family may have; the friends picked when creating one */
    static final int GROUP_MAX = 50, PICK_MAX = 12;

    /** the tags a family chooses four of */
    static final List<String> TAGS = Arrays.asList("交友", "唱歌", "游戏", "情感", "二次元", "电台", "王者荣耀", "和平精英");

    static final class Group {
        final String id;
        final int type;
        final User owner;
        String name, img;
        final List<String> tags = new ArrayList<>();
        final List<User> members = new ArrayList<>(), applies = new ArrayList<>();
        final Set<User> shielded = new HashSet<>();

        Group(String id, int type, User owner) {
            this.id = id;
            this.type = type;
            this.owner = owner;
        }
    }

    static final Map<String, Group> groups = new LinkedHashMap<>();
    static int nextGroup = 5001;
    /** A test's own call: the two follow each other (what FOLLOW does from both sides). */
    public static void befriend(User a, User b) {
        SocialApi.follow(a, b);
        SocialApi.follow(b, a);
    }

    static boolean friends(User a, User b) {
        return SocialApi.following(a, b) && SocialApi.following(b, a);
    }

    static void install(final Backend b) {
        b.route("chat/getTags", r -> ok(TAGS));

        // CREATE_GROUP: a group chat of me and the friends picked, or (type 2) my family, which needs a noble title
        b.route("Chat/createGroup", r -> {
            User me = r.me();
            if (me == null) {
                return fail("请先登录");
            }
            List<User> picked = users(b, r.p("userIds"));
            picked.remove(me);
            if (picked.isEmpty()) {
                return fail("请选择群成员");
            }
            int type = r.i("type", 1);
            String name = r.p("group_name").trim();
            if (type == 2) {
                if (me.noble_id == 0) {
                    return fail("购买爵位才能创建家族群!");
                }
                if (me.group_id != 0) {
                    return fail("您已加入家族");
                }
                if (name.isEmpty()) {
                    return fail("请填写名称");
                }
                if (r.p("img").isEmpty()) {
                    return fail("请上传头像");
                }
                if (picked.size() > PICK_MAX) {
                    return fail("家族群上限12人");
                }
            }
            Group g = new Group(String.valueOf(nextGroup++), type, me);
            g.members.add(me);
            g.members.addAll(picked);
            if (name.isEmpty()) {
                StringBuilder names = new StringBuilder();
                for (User u : g.members.subList(0, Math.min(3, g.members.size()))) {
                    names.append(names.length() == 0 ? "" : "、").append(u.nick_name);
                }
                name = names.toString();
            }
            g.name = name;
            g.img = r.p("img");
            if (!r.p("tag").isEmpty()) {
                g.tags.addAll(Arrays.asList(r.p("tag").split(",")));
            }
            groups.put(g.id, g);
            for (User u : g.members) {
                joined(g, u);
            }
            return ok("创建成功", map("group_id", g.id));
        });

        // GRUOPINFO: the group's card: owner, members, tags, whether I am in it, and the owner's room
        b.route("chat/groupInfo", r -> {
            Group g = groups.get(r.p("id"));
            if (g == null) {
                return fail("群组不存在");
            }
            User o = g.owner;
            Map<?, ?> room = o.roomInfo instanceof Map ? (Map<?, ?>) o.roomInfo : new LinkedHashMap<>();
            return ok(map("master", map("user_id", o.id, "nick_name", o.nick_name, "header_img", o.header_img, "noble_id", o.noble_id),
                    "group", map("group_name", g.name, "img", g.img, "user_count", g.members.size(), "group_max", GROUP_MAX,
                            "in", g.members.contains(r.me()) ? 1 : 0, "tag", g.tags),
                    "rows", cards(g.members),
                    "groupRoom", map("room_id", o.room_id, "room_name", room.get("room_name"), "img", room.get("img"), "hot", "0",
                            "is_lock", room.get("is_lock"), "power", o == r.me() ? 1 : 4)));
        });

        // GROUPLIST: my group chats (type 1) or families (type 2), a page
        b.route("chat/groupList", r -> {
            User me = r.me();
            if (me == null) {
                return fail("请先登录");
            }
            List<Object> list = new ArrayList<>();
            for (Group g : groups.values()) {
                if (g.type == r.i("type", 1) && g.members.contains(me)) {
                    List<String> imgs = new ArrayList<>();
                    if (!g.img.isEmpty()) {
                        imgs.add(g.img);
                    }
                    for (User u : g.members) {
                        imgs.add(u.header_img);
                    }
                    list.add(map("group_id", g.id, "group_name", g.name, "img", imgs));
                }
            }
            return ok(Backend.page(list, r, 10));
        });

        // APPLYGROUP: asks the owner to let me in
        b.route("chat/applyGroup", r -> {
            User me = r.me();
            Group g = groups.get(r.p("id"));
            if (me == null || g == null) {
                return fail(me == null ? "请先登录" : "群组不存在");
            }
            if (g.members.contains(me)) {
                return fail("您已是成员");
            }
            if (g.applies.contains(me)) {
                return fail("已申请，请等待审核");
            }
            if (g.type == 2 && me.group_id != 0) {
                return fail("您已加入其他家族");
            }
            if (g.members.size() >= GROUP_MAX) {
                return fail("家族成员已满");
            }
            g.applies.add(me);
            return ok("申请已发送", null);
        });

        // SINGN_OUT / SignOut (the same path): a member leaves; the owner can't
        b.route("Chat/signOut", r -> {
            Group g = member(r);
            if (g == null) {
                return fail("您不是该群成员");
            }
            if (g.owner == r.me()) {
                return fail("群主不能退出");
            }
            left(g, r.me());
            return ok("退出成功", null);
        });

        // GROUP_MANAGE: the settings page: name, my power (1 owner), whether I muted it, the members
        b.route("chat/groupManage", r -> {
            Group g = member(r);
            if (g == null) {
                return fail("您不是该群成员");
            }
            return ok(map("group", map("group_name", g.name, "has_power", g.owner == r.me() ? 1 : 0,
                    "is_shield", g.shielded.contains(r.me()) ? 1 : 0), "rows", cards(g.members)));
        });

        // SHIELD_EDIT: mutes or unmutes the group's messages for me
        b.route("chat/shieldEdit", r -> {
            Group g = member(r);
            if (g == null) {
                return fail("您不是该群成员");
            }
            if (g.shielded.remove(r.me())) {
                return ok("已接收群消息", null);
            }
            g.shielded.add(r.me());
            return ok("已屏蔽群消息", null);
        });

        b.route("chat/changeName", r -> {
            Group g = owned(r, "group_id");
            if (g == null) {
                return fail("没有管理权限");
            }
            if (r.p("group_name").trim().isEmpty()) {
                return fail("请填写名称");
            }
            g.name = r.p("group_name").trim();
            return ok("修改成功", null);
        });

        // APPLYLIST: who asked to join, for the owner
        b.route("Chat/applyList", r -> {
            Group g = owned(r, "id");
            if (g == null) {
                return fail("没有管理权限");
            }
            List<Object> list = new ArrayList<>();
            for (User u : g.applies) {
                list.add(map("user_id", u.id, "nick_name", u.nick_name, "header_img", u.header_img, "age", String.valueOf(u.age()),
                        "sex", u.sex, "noble_id", u.noble_id, "level", String.valueOf(u.level())));
            }
            return ok(map("data", list));
        });

        // INVITE: adds people (friends invited, or requests accepted); in a family only the owner does
        b.route("Chat/invite", r -> {
            User me = r.me();
            Group g = groups.get(r.p("group_id"));
            if (g == null || !g.members.contains(me) || g.type == 2 && g.owner != me) {
                return fail("没有管理权限");
            }
            List<User> added = users(b, r.p("userIds"));
            added.removeAll(g.members);
            if (added.isEmpty()) {
                return fail("请选择好友");
            }
            if (g.members.size() + added.size() > GROUP_MAX) {
                return fail("家族成员已满");
            }
            for (User u : added) {
                g.members.add(u);
                g.applies.remove(u);
                joined(g, u);
            }
            return ok("添加成功", null);
        });

        b.route("Chat/refuse", r -> {
            Group g = owned(r, "group_id");
            if (g == null) {
                return fail("没有管理权限");
            }
            if (!g.applies.remove(b.user(r.p("user_id")))) {
                return fail("申请不存在");
            }
            return ok("已拒绝", null);
        });

        // DELUSERS: the owner removes members
        b.route("Chat/delUsers", r -> {
            Group g = owned(r, "group_id");
            if (g == null) {
                return fail("没有管理权限");
            }
            List<User> removed = users(b, r.p("userIds"));
            if (removed.contains(g.owner)) {
                return fail("不能删除自己");
            }
            removed.retainAll(g.members);
            if (removed.isEmpty()) {
                return fail("请选择要删除的成员");
            }
            for (User u : removed) {
                left(g, u);
            }
            return ok("删除成功", null);
        });
    }

    /** A family is the one MY_CIRCLE reports (group_id), unless the user is in another. */
    private static void joined(Group g, User u) {
        if (g.type == 2 && u.group_id == 0) {
            u.group_id = Integer.parseInt(g.id);
        }
    }

    private static void left(Group g, User u) {
        g.members.remove(u);
        g.shielded.remove(u);
        if (String.valueOf(u.group_id).equals(g.id)) {
            u.group_id = 0;
        }
    }

    /** The group the request's id names, when the signed-in user is in it. */
    private static Group member(Backend.Req r) {
        Group g = groups.get(r.p("id"));
        return g != null && g.members.contains(r.me()) ? g : null;
    }

    /** The group the param names, when the signed-in user owns it. */
    private static Group owned(Backend.Req r, String param) {
        Group g = groups.get(r.p(param));
        return g != null && r.me() != null && g.owner == r.me() ? g : null;
    }

    private static List<User> users(Backend b, String ids) {
        List<User> list = new ArrayList<>();
        for (String id : ids.split(",")) {
            User u = b.user(id.trim());
            if (u != null && !list.contains(u)) {
                list.add(u);
            }
        }
        return list;
    }

    private static List<Object> cards(List<User> users) {
        List<Object> list = new ArrayList<>();
        for (User u : users) {
            list.add(map("user_id", u.id, "nick_name", u.nick_name, "header_img", u.header_img));
        }
        return list;
    }
}
