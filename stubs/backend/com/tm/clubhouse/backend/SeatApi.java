// Part of the stand-in for the app's HTTP backend: a voice room's seats (taking, leaving, the queue), the host's
// seat controls, roles, blacklist and mutes, options and theme, and the guards a radio room's seats ask for.
package com.tm.clubhouse.backend;

import static com.tm.clubhouse.backend.Backend.fail;
import static com.tm.clubhouse.backend.Backend.map;
import static com.tm.clubhouse.backend.Backend.ok;
import static com.tm.clubhouse.backend.Backend.page;
import static com.tm.clubhouse.backend.Backend.rows;
import static com.tm.clubhouse.backend.RoomApi.family;
import static com.tm.clubhouse.backend.RoomApi.user;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class SeatApi {

    static void install(final Backend b) {
        // UPWHEAT: onto seat wheat_id (or, without it, a free seat of the type: 1 boss, 2 other);
        // with user_id a manager puts that user on it
        family(b, "v1.", "upWheat", false, (r, me, room) -> {
            boolean manager = room.power(me.id) < 4;
            User u = r.params.containsKey("user_id") ? b.user(r.p("user_id")) : me;
            if (u == null || u != me && !manager) {
                return fail(u == null ? "用户不存在" : "没有权限");
            }
            Room.Seat s = r.params.containsKey("wheat_id") ? room.seat(r.i("wheat_id", 0)) : free(room, r.i("type", 2));
            if (s == null) {
                return fail("麦位已满");
            }
            if (!"0".equals(s.user_id)) {
                return fail("该麦位已有人");
            }
            if (!manager) {
                if (s == room.seats[0]) {
                    return fail("主持麦位仅限房主和管理");
                }
                if (s.st != 1) {
                    return fail("该麦位已封闭");
                }
                if (room.isBanned(me.id)) {
                    return fail("你已被禁麦");
                }
                int index = java.util.Arrays.asList(room.seats).indexOf(s);
                if (room.type == 1 && !guards(me.id, room.seats[0].user_id).contains(index == 1 ? 3 : index == 2 ? 2 : 1)) {
                    return fail("开通守护才能上麦");
                }
                if (room.type != 1 && room.is_free != 1) {
                    return fail("请先排麦");
                }
            }
            room.leave(u.id);
            room.online.add(u.id);
            s.user_id = u.id;
            room.log(me, u == me ? "上麦" : "抱上麦", u, "");
            return ok("上麦成功", null);
        });

        family(b, "", "downWheat", false, (r, me, room) -> {
            Room.Seat s = room.seat(r.i("wheat_id", 0));
            if (s == null || !s.user_id.equals(r.p("user_id"))) {
                return fail("该用户不在麦上");
            }
            if (!s.user_id.equals(me.id) && room.power(me.id) == 4) {
                return fail("没有权限");
            }
            room.log(me, s.user_id.equals(me.id) ? "下麦" : "抱下麦", b.user(s.user_id), "");
            s.user_id = "0";
            return ok("下麦成功", null);
        });

        // WHEATREQUST: asks for a seat (type 1 boss seat, 2 other); answers my place in the queue
        family(b, "", "wheatRequest", false, (r, me, room) -> {
            if (room.indexOf(me.id) >= 0) {
                return fail("你已在麦上");
            }
            if (room.isBanned(me.id)) {
                return fail("你已被禁麦");
            }
            room.queue.removeIf(q -> q[0].equals(me.id));
            String t = RoomApi.time(Room.now());
            room.queue.add(new String[]{me.id, String.valueOf(r.i("type", 2)), t});
            int num = 0;
            for (String[] q : room.queue) {
                num += q[1].equals(String.valueOf(r.i("type", 2))) ? 1 : 0;
            }
            return ok(map("type", r.i("type", 2), "num", num, "create_time", t));
        });

        // REQUEST: drops a request from the queue: my own, or any for a manager
        family(b, "", "cancelRequest", false, (r, me, room) -> {
            if (!r.p("user_id").equals(me.id) && room.power(me.id) == 4) {
                return fail("没有权限");
            }
            return room.queue.removeIf(q -> q[0].equals(r.p("user_id"))) ? ok("已取消", null) : fail("没有排麦申请");
        });

        family(b, "", "wheatRequestList", true, (r, me, room) -> {
            List<Object> l = new ArrayList<>();
            for (String[] q : room.queue) {
                if (q[1].equals(r.p("type"))) {
                    User u = b.user(q[0]);
                    l.add(map("user_id", u.id, "nick_name", u.nick_name, "header_img", u.header_img));
                }
            }
            return ok(l);
        });

        // the host's seat controls: open/close (st), mute (is_close), countdown (time s), gift count (type 4 reset)
        family(b, "", "wheatChange", true, (r, me, room) -> seat(room, r, s -> s.st = r.i("st", 1)));
        family(b, "", "voice", true, (r, me, room) -> seat(room, r, s -> s.is_close = r.i("is_close", 0)));
        family(b, "", "down", true, (r, me, room) -> seat(room, r, s -> s.down = r.i("time", 0) > 0 ? Room.now() + r.i("time", 0) : 0));
        family(b, "", "count", true, (r, me, room) -> {
            if (r.i("type", 0) < 1 || r.i("type", 0) > 4) {
                return fail("参数错误");
            }
            int type = r.i("type", 0);
            for (Room.Seat s : room.seats) {
                if (type == 1 || type == 4 && (!r.params.containsKey("wheat_id") || s.wheat_id == r.i("wheat_id", 0))) {
                    s.countNum = 0;
                }
            }
            room.counting = type == 3 || type == 4 && room.counting;
            return ok(null);
        });

        // roles: only the owner names and removes receptions (2) and admins (3)
        family(b, "", "roomManage", false, (r, me, room) -> {
            User u = b.user(r.p("id"));
            if (room.power(me.id) != 1) {
                return fail("没有权限");
            }
            if (u == null || u == room.owner || r.i("status", 0) != 2 && r.i("status", 0) != 3) {
                return fail("参数错误");
            }
            room.powers.put(u.id, r.i("status", 0));
            room.log(me, "设置", u, r.i("status", 0) == 2 ? "为接待" : "为管理");
            return ok("设置成功", null);
        });
        family(b, "", "cancelManage", false, (r, me, room) -> {
            if (room.power(me.id) != 1) {
                return fail("没有权限");
            }
            if (room.powers.remove(r.p("id")) == null) {
                return fail("该用户不是管理");
            }
            room.log(me, "取消", b.user(r.p("id")), "管理");
            return ok("已取消", null);
        });
        family(b, "", "manageList", true, (r, me, room) -> {
            List<Object> l = new ArrayList<>();
            for (Map.Entry<String, Integer> e : room.powers.entrySet()) {
                Map<String, Object> m = user(b.user(e.getKey()));
                m.put("status", e.getValue());
                l.add(m);
            }
            return ok(page(l, r, 20));
        });

        // kicked out (time minutes) and let back; muted in the chat (time minutes) and unmuted
        family(b, "", "addBlack", true, (r, me, room) -> {
            User u = b.user(r.p("id"));
            if (u == null || room.power(u.id) <= room.power(me.id)) {
                return fail("没有权限");
            }
            room.blacklist(u, r.i("time", 60));
            room.log(me, "踢出了", u, r.i("time", 60) + "分钟");
            return ok("已踢出房间", null);
        });
        family(b, "", "removeBlack", true, (r, me, room) -> room.black.remove(r.p("id")) == null ? fail("该用户不在黑名单") : ok("已移出黑名单", null));
        family(b, "", "Banned", true, (r, me, room) -> {
            User u = b.user(r.p("id"));
            if (u == null || room.power(u.id) <= room.power(me.id)) {
                return fail("没有权限");
            }
            if (r.i("time", 0) <= 0) {
                return fail("请选择禁言时长");
            }
            room.banned.put(u.id, Room.now() + r.i("time", 0) * 60L);
            room.bannedMinutes.put(u.id, r.i("time", 0));
            room.log(me, "禁言了", u, r.i("time", 0) + "分钟");
            return ok("禁言成功", null);
        });
        family(b, "", "cancelBanned", true, (r, me, room) -> room.banned.remove(r.p("id")) == null ? fail("该用户未被禁言") : ok("已解除禁言", null));
        family(b, "", "bandList", true, (r, me, room) -> {
            List<Object> l = new ArrayList<>();
            for (String id : room.banned.keySet()) {
                if (room.isBanned(id)) {
                    Map<String, Object> m = user(b.user(id));
                    m.put("update_time", RoomApi.time(room.banned.get(id)));
                    m.put("minute", String.valueOf(room.bannedMinutes.get(id)));
                    l.add(m);
                }
            }
            return rows(l);
        });

        // options: free (anyone takes a seat), chat (1 the public chat is closed), talk, admit / boss (seats shown)
        family(b, "", "changeOption", true, (r, me, room) -> {
            int is = r.i("is", 0);
            switch (r.p("type")) {
                case "free": room.is_free = is; break;
                case "chat": room.chat = is; break;
                case "talk": room.talk = is == 1; break;
                case "admit": room.show_admit = is; break;
                case "boss": room.show_boss = is; break;
                default: return fail("参数错误");
            }
            return ok("设置成功", null);
        });
        family(b, "", "option", true, (r, me, room) -> ok(map("show_admit", room.show_admit, "show_boss", room.show_boss)));
        family(b, "", "bgChange", true, (r, me, room) -> {
            if (r.i("id", 0) < 1 || r.i("id", 0) > 4) {
                return fail("背景不存在");
            }
            room.bg_id = r.i("id", 0);
            return ok("设置成功", null);
        });

    }

    /** The guard level guard holds on user, as a list (empty when none). */
    static List<Integer> guards(String guard, String user) {
        List<Integer> l = new ArrayList<>();
        ProfileApi.Guard g = ProfileApi.guard(Backend.get().user(guard), Backend.get().user(user));
        if (g != null) {
            l.add(g.type);
        }
        return l;
    }

    /** A free open seat: type 1 the boss seat (the last), else the first other. */
    static Room.Seat free(Room room, int type) {
        for (int i = 1; i < room.seats.length; i++) {
            boolean boss = room.type != 1 && i == room.seats.length - 1;
            if ((type == 1) == boss && "0".equals(room.seats[i].user_id) && room.seats[i].st == 1) {
                return room.seats[i];
            }
        }
        return null;
    }

    static Object seat(Room room, Backend.Req r, java.util.function.Consumer<Room.Seat> change) {
        Room.Seat s = room.seat(r.i("wheat_id", 0));
        if (s == null) {
            return fail("麦位不存在");
        }
        change.accept(s);
        return ok("设置成功", null);
    }
}
