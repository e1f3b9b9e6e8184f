// Part of the stand-in for the app's HTTP backend: the voice rooms — lists, banners, categories, creating,
// entering and leaving, seats and their queue, the host's controls, roles, blacklist, mutes, options, chat,
// follows, reports, the room's log. A room's seat and management calls come in three families, answered only
// for rooms of their type: radio/* (type 1), fun/* (2, 4), order/* (3).
package com.tm.clubhouse.backend;

import static com.tm.clubhouse.backend.Backend.fail;
import static com.tm.clubhouse.backend.Backend.map;
import static com.tm.clubhouse.backend.Backend.ok;
import static com.tm.clubhouse.backend.Backend.page;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

final class RoomApi {
    interface RoomHandler {
        Object handle(Backend.Req r, User me, Room room);
    }

    static final String[] FAMILIES = {"radio", "fun", "order"};
    static final String[][] CATES = {{"1", "交友"}, {"2", "唱歌"}, {"3", "游戏"}, {"4", "情感"}};

    static void install(final Backend b) {
        // ROOMLIST: type 0 every room, else rooms of the type; hottest first
        b.route("index/roomList", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            List<Room> all = new ArrayList<>(Room.rooms.values());
            all.sort((x, y) -> x.hot().equals(y.hot()) ? y.id - x.id : Integer.parseInt(y.hot()) - Integer.parseInt(x.hot()));
            String me = r.me() == null ? "" : r.me().id;
            for (Room room : all) {
                if (r.i("type", 0) == 0 || r.i("type", 0) == room.type) {
                    list.add(map("room_id", String.valueOf(room.id), "room_name", room.name, "img", room.img, "hot", room.hot(),
                            "type", cateName(room.cid), "is_lock", room.is_lock, "power", room.power(me)));
                }
            }
            return ok(page(list, r, 20));
        });

        // MYROOMLIST: the rooms I follow, mine first
        b.route("user/rooms", r -> {
            User me = r.me();
            if (me == null) {
                return fail("请先登录");
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (Room room : Room.rooms.values()) {
                if (room.owner == me || room.followers.contains(me.id)) {
                    list.add(room.owner == me ? 0 : list.size(), map("room_id", String.valueOf(room.id), "room_name", room.name,
                            "img", room.img, "hot", room.hot(), "is_lock", room.is_lock, "power", room.power(me.id)));
                }
            }
            return ok(page(list, r, 20));
        });

        b.route("play/roomCate", r -> {
            List<Object> l = new ArrayList<>();
            for (String[] c : CATES) {
                l.add(map("cid", c[0], "cate_name", c[1]));
            }
            return map("code", 1, "msg", "成功", "data", l);
        });

        // CREATE_ROOM: a noble's own room; with id, an edit of it
        b.route("play/createRoom", r -> {
            User me = r.me();
            if (me == null) {
                return fail("请先登录");
            }
            Room room = r.params.containsKey("id") ? Room.get(r.i("id", 0)) : null;
            if (r.params.containsKey("id") && (room == null || room.owner != me)) {
                return fail("没有权限");
            }
            if (room == null && me.noble_id == 0) {
                return fail("购买爵位才能创建房间!");
            }
            if (room == null && me.room_id != 0) {
                return fail("你已创建过房间");
            }
            if (r.p("img").isEmpty()) {
                return fail("请上传房间封面");
            }
            if (r.p("room_name").trim().isEmpty()) {
                return fail("请输入房间名称");
            }
            if (r.i("is_lock", 0) == 1 && !r.p("password").matches("\\d{4}")) {
                return fail("请设置4位数房间密码");
            }
            if (room == null) {
                room = Room.create(me, r.p("room_name"), r.i("type", 2));
            }
            room.name = r.p("room_name");
            room.img = r.p("img");
            room.cid = r.params.containsKey("cid") ? r.p("cid") : room.cid;
            room.notice = r.p("notice");
            room.is_lock = r.i("is_lock", 0);
            room.password = room.is_lock == 1 ? r.p("password") : "";
            room.card();
            return ok(map("room_id", room.id));
        });

        // JOINROOM: enters the room (also the room's refresh): the room, my role and the seats
        roomRoute(b, "play/joinRoom", (r, me, room) -> {
            Long until = room.black.get(me.id);
            if (until != null && until > Room.now()) {
                return fail(403, "您已被拉入黑名单", until);
            }
            if (room.is_lock == 1 && room.power(me.id) == 4 && !room.online.contains(me.id)
                    && !room.password.equals(r.p("password"))) {
                return fail("房间密码错误");
            }
            room.online.add(me.id);
            List<Object> wheat = new ArrayList<>();
            for (int i = 0; i < room.seats.length; i++) {
                Room.Seat s = room.seats[i];
                User u = b.user(s.user_id);
                wheat.add(map("wheat_id", s.wheat_id, "talk", room.talk, "st", s.st, "is_show", 1, "count", "0",
                        "user_id", s.user_id, "power", u == null ? 4 : room.power(u.id), "nick_name", u == null ? "" : u.nick_name,
                        "header_img", u == null ? "" : u.header_img, "room_id", room.id, "sort", i, "type", 0, "timeInt", 0L,
                        "is_close", s.is_close, "uuid", u == null ? "" : u.uuid, "down", s.down, "countNum", s.countNum));
            }
            return ok(map("room_id", room.id, "room_name", room.name, "is_free", room.is_free, "img", room.img,
                    "is_lock", room.is_lock, "password", room.password, "notice", room.notice, "type", room.type,
                    "bg_id", room.bg_id, "bg_img", b.host() + "files/bg" + room.bg_id + ".png",
                    "is_follow", room.followers.contains(me.id) ? 1 : 0, "power", room.power(me.id), "wheat", wheat,
                    "baned", room.isBanned(me.id), "level", me.level(), "noble_id", me.noble_id, "cate_name", cateName(room.cid),
                    "cid", room.cid, "sys_notice", "", "chat", room.chat, "hot", room.hot()));
        });

        roomRoute(b, "play/outRoom", (r, me, room) -> {
            room.leave(me.id);
            return ok("已退出房间", null);
        });

        roomRoute(b, "follow/roomFollow", (r, me, room) -> {
            room.followers.add(me.id);
            return ok("关注成功", null);
        });
        roomRoute(b, "follow/roomCancel", (r, me, room) -> {
            room.followers.remove(me.id);
            return ok("已取消关注", null);
        });

        // CHAT: the public chat records what is said; a muted user or a closed chat is refused
        roomRoute(b, "play/chat", (r, me, room) -> {
            if (room.chat == 1) {
                return fail("公屏已关闭");
            }
            if (room.isBanned(me.id)) {
                return fail("你已被禁言");
            }
            if (r.p("content").trim().isEmpty()) {
                return fail("请输入内容");
            }
            room.chats.add(me.nick_name + ":" + r.p("content"));
            return ok(null);
        });

        roomRoute(b, "play/onlineUser", (r, me, room) -> {
            List<Object> l = new ArrayList<>();
            for (String id : room.online) {
                Map<String, Object> m = user(b.user(id));
                m.put("power", room.power(id));
                l.add(m);
            }
            return ok(page(l, r, 20));
        });

        roomRoute(b, "play/blackList", (r, me, room) -> {
            List<Object> l = new ArrayList<>();
            for (Map.Entry<String, Long> e : room.black.entrySet()) {
                if (e.getValue() > Room.now()) {
                    Map<String, Object> m = user(b.user(e.getKey()));
                    m.put("update_time", time(e.getValue()));
                    m.put("minute", String.valueOf((e.getValue() - Room.now() + 59) / 60));
                    l.add(m);
                }
            }
            return ok(page(l, r, 20));
        });

        roomRoute(b, "play/roomLog", (r, me, room) -> {
            List<Object> l = new ArrayList<>(room.log);
            java.util.Collections.reverse(l);
            return ok(page(l, r, 20));
        });


        SeatApi.install(b);
        RoomGiftApi.install(b);
    }

    /** A route of a room named by room_id, called by a signed-in user. */
    static void roomRoute(Backend b, String path, RoomHandler h) {
        b.route(path, r -> {
            if (r.me() == null) {
                return fail("请先登录");
            }
            Room room = Room.get(r.i("room_id", 0));
            return room == null ? fail("房间不存在") : h.handle(r, r.me(), room);
        });
    }

    /** The three families of a room call (prefix + radio|fun|order + "/" + name): each only for its type of room;
     *  manage: only the owner and the room's managers. */
    static void family(Backend b, String prefix, String name, boolean manage, RoomHandler h) {
        for (int f = 0; f < FAMILIES.length; f++) {
            final int family = f;
            roomRoute(b, prefix + FAMILIES[f] + "/" + name, (r, me, room) -> {
                if (family != (room.type == 1 ? 0 : room.type == 3 ? 2 : 1)) {
                    return fail("房间类型不符");
                }
                if (manage && room.power(me.id) == 4) {
                    return fail("没有权限");
                }
                return h.handle(r, me, room);
            });
        }
    }

    static Map<String, Object> user(User u) {
        return map("user_id", u.id, "nick_name", u.nick_name, "header_img", u.header_img, "age", String.valueOf(u.age()),
                "level", String.valueOf(u.level()), "sex", u.sex, "noble_id", u.noble_id);
    }

    static String cateName(String cid) {
        for (String[] c : CATES) {
            if (c[0].equals(cid)) {
                return c[1];
            }
        }
        return "";
    }

    static String time(long s) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(s * 1000));
    }
}
