// Part of the stand-in for the app's HTTP backend: gifts given in a voice room (paid from the diamond balance),
// the room's income and rankings, the backpack and its treasure boxes with the luck list, the music list, and
// the star-show rankings (true love, biggest givers, guards, nobles).
package com.tm.clubhouse.backend;

import static com.tm.clubhouse.backend.Backend.fail;
import static com.tm.clubhouse.backend.Backend.map;
import static com.tm.clubhouse.backend.Backend.ok;
import static com.tm.clubhouse.backend.Backend.page;
import static com.tm.clubhouse.backend.Backend.rows;
import static com.tm.clubhouse.backend.RoomApi.roomRoute;
import static com.tm.clubhouse.backend.RoomApi.time;
import static com.tm.clubhouse.backend.RoomApi.user;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class RoomGiftApi {
    /** box type (4 copper, 5 silver, 6 gold) → its name and the gift it holds */
    static final Object[][] BOXES = {{4, "铜宝箱", 1}, {5, "银宝箱", 3}, {6, "金宝箱", 4}};
    /** boxes opened: {user id, box type, gift id, num, time} */
    static final List<Object[]> openings = new ArrayList<>();
    /** the music there is: song, singer */
    static final String[][] MUSIC = {{"小幸运", "田馥甄"}, {"晴天", "周杰伦"}, {"演员", "薛之谦"}, {"后来", "刘若英"}};

    static void install(final Backend b) {
        // GIFTGIVING: num of gift id to each of to_user (on the seats countInfo), paid from my diamonds;
        // without a room, a gift in a private chat
        roomRoute(b, "gift/giftGiving", (r, me, room) -> {
            Object[] g = CommonApi.gift(r.i("id", 0));
            String[] to = r.p("to_user").isEmpty() ? new String[0] : r.p("to_user").split(",");
            int num = r.i("num", 0);
            if (g == null || to.length == 0 || num <= 0) {
                return fail("参数错误");
            }
            for (String id : to) {
                if (b.user(id) == null || room.indexOf(id) < 0) {
                    return fail("对方不在麦上");
                }
            }
            double price = (Integer) g[2], cost = price * num * to.length;
            if (!b.spend(me, cost, "赠送" + g[1], room.name)) {
                return fail("余额不足");
            }
            for (String id : to) {
                b.user(id).cash += price * num / 10;
                if (room.counting) {
                    room.seats[room.indexOf(id)].countNum += (int) price * num;
                }
                room.gifts.add(new Object[]{me.id, id, g[0], num, price, Room.now()});
            }
            return ok("赠送成功", null);
        });

        Backend.Handler inRoom = b.routes.get("gift/giftGiving");
        b.route("gift/giftGiving", r -> r.p("room_id").isEmpty() ? ChatApi.giveGift(b, r) : inRoom.handle(r));

        // ROOM_GIFT / ROOMGIFT: the gifts the room received, by gift, and its total
        roomRoute(b, "play/roomGift", (r, me, room) -> {
            Map<Integer, Integer> byGift = new LinkedHashMap<>();
            for (Object[] x : room.gifts) {
                byGift.merge((Integer) x[2], (Integer) x[3], Integer::sum);
            }
            List<Object> l = new ArrayList<>();
            for (Map.Entry<Integer, Integer> e : byGift.entrySet()) {
                Map<String, Object> m = gift(b, e.getKey());
                m.put("num", String.valueOf(e.getValue()));
                l.add(m);
            }
            return ok(map("code", 1, "total", String.valueOf((int) room.income()), "data", l));
        });

        // GIFT_COUNT: each gift given, newest first, filtered by the giver's name and the dates (yyyy-MM-dd)
        roomRoute(b, "play/giftCount", (r, me, room) -> {
            List<Object> l = new ArrayList<>();
            double total = 0;
            for (int i = room.gifts.size() - 1; i >= 0; i--) {
                Object[] x = room.gifts.get(i);
                User from = b.user((String) x[0]);
                String day = time((Long) x[5]).substring(0, 10);
                if (from.nick_name.contains(r.p("keyword")) && (r.p("startTime").isEmpty() || day.compareTo(r.p("startTime")) >= 0)
                        && (r.p("endTime").isEmpty() || day.compareTo(r.p("endTime")) <= 0)) {
                    Map<String, Object> m = gift(b, (Integer) x[2]);
                    m.putAll(map("user_id", from.id, "nick_name", from.nick_name, "header_img", from.header_img,
                            "num", String.valueOf(x[3]), "create_time", time((Long) x[5])));
                    l.add(m);
                    total += (Integer) x[3] * (Double) x[4];
                }
            }
            Map<String, Object> p = page(l, r, 20);
            p.put("total", String.valueOf((int) total));
            return ok(p);
        });

        // GIVINGLIST: field get ranks by what was received (charm), else by what was given; type day|week|month
        roomRoute(b, "play/givingList", (r, me, room) -> {
            long since = Room.now() - ("month".equals(r.p("type")) ? 30 : "week".equals(r.p("type")) ? 7 : 1) * 86400L;
            Map<String, Double> totals = new LinkedHashMap<>();
            for (Object[] x : room.gifts) {
                if ((Long) x[5] >= since) {
                    totals.merge((String) x[r.p("field").equals("get") ? 1 : 0], (Integer) x[3] * (Double) x[4], Double::sum);
                }
            }
            List<Object> l = new ArrayList<>();
            totals.entrySet().stream().sorted((x, y) -> Double.compare(y.getValue(), x.getValue())).forEach(e -> {
                User u = b.user(e.getKey());
                l.add(map("user_id", u.id, "total", String.valueOf(e.getValue().intValue()), "noble_id", u.noble_id,
                        "level", String.valueOf(u.level()), "userInfo", map("nick_name", u.nick_name, "header_img", u.header_img, "sex", u.sex)));
            });
            return ok(page(l, r, 20));
        });

        // the backpack: boxes and the gifts they gave
        b.route("draw/myPackage", r -> {
            if (r.me() == null) {
                return fail("请先登录");
            }
            List<Object> l = new ArrayList<>();
            for (Map.Entry<Integer, Integer> e : Room.pack(r.me()).entrySet()) {
                if (e.getValue() > 0) {
                    Object[] box = box(e.getKey());
                    l.add(map("type", e.getKey(), "name", box != null ? box[1] : CommonApi.gift(e.getKey())[1],
                            "img", b.host() + "files/" + (box != null ? "box" : "gift") + e.getKey() + ".png", "num", String.valueOf(e.getValue())));
                }
            }
            return ok(map("rows", l));
        });

        // GRT_BOX_LIST: what each box holds, and the latest opening
        b.route("draw/getBox", r -> {
            Map<String, Object> m = new LinkedHashMap<>();
            for (Object[] box : BOXES) {
                m.put("box" + box[0], map("gift", map("name", CommonApi.gift((Integer) box[2])[1], "img", gift(b, (Integer) box[2]).get("img"))));
            }
            Object[] last = openings.isEmpty() ? null : openings.get(openings.size() - 1);
            User u = last == null ? null : b.user((String) last[0]);
            m.put("lastInfo", map("nick_name", u == null ? "" : u.nick_name, "header_img", u == null ? "" : u.header_img,
                    "name", last == null ? "" : CommonApi.gift((Integer) last[2])[1], "create_time", last == null ? "" : time((Long) last[4])));
            return ok(m);
        });

        // OPEN_BOX: opens num boxes of the type from my backpack; each gives its gift into the backpack
        b.route("draw/openBox", r -> {
            User me = r.me();
            Object[] box = box(r.i("type", 0));
            int num = r.i("num", 0);
            if (me == null || box == null || num <= 0) {
                return fail(me == null ? "请先登录" : "参数错误");
            }
            Map<Integer, Integer> pack = Room.pack(me);
            if (pack.getOrDefault(box[0], 0) < num) {
                return fail("宝箱数量不足");
            }
            pack.merge((Integer) box[0], -num, Integer::sum);
            pack.merge((Integer) box[2], num, Integer::sum);
            openings.add(new Object[]{me.id, box[0], box[2], num, Room.now()});
            Map<String, Object> m = gift(b, (Integer) box[2]);
            return rows(java.util.Collections.singletonList(map("name", m.get("gift_name"), "img", m.get("img"), "num", String.valueOf(num))));
        });

        // RANKLIST cid 2: the luck list, the latest openings
        b.route("index/RankingList", r -> {
            List<Object> l = new ArrayList<>();
            for (int i = openings.size() - 1; i >= 0 && "2".equals(r.p("cid")); i--) {
                Object[] o = openings.get(i);
                Map<String, Object> m = user(b.user((String) o[0]));
                m.putAll(map("class", o[1], "name", CommonApi.gift((Integer) o[2])[1], "img", gift(b, (Integer) o[2]).get("img"),
                        "num", String.valueOf(o[3]), "format_time", time((Long) o[4])));
                l.add(m);
            }
            return ok(map("data", l));
        });

        b.route("api/musicList", r -> {
            List<Object> l = new ArrayList<>();
            for (int i = 0; i < MUSIC.length; i++) {
                if ((MUSIC[i][0] + MUSIC[i][1]).contains(r.p("keyword"))) {
                    l.add(map("music_id", i + 1, "song_name", MUSIC[i][0], "singer", MUSIC[i][1], "img", b.host() + "files/music" + (i + 1) + ".png",
                            "music_url", b.host() + "files/music/" + (i + 1) + ".mp3"));
                }
            }
            return ok(page(l, r, 20));
        });

        // star show: true love (the big gifts, with their rooms), biggest givers, guards, nobles
        b.route("index/trueLove", r -> {
            List<Object> l = new ArrayList<>();
            for (Room room : Room.rooms.values()) {
                for (Object[] x : room.gifts) {
                    if ((Double) x[4] >= 1314) {
                        Map<String, Object> m = user(b.user((String) x[0]));
                        User to = b.user((String) x[1]);
                        m.putAll(map("to_user", to.id, "to_nick_name", to.nick_name, "to_header_img", to.header_img,
                                "thumbnail", gift(b, (Integer) x[2]).get("thumbnail"), "room_id", String.valueOf(room.id),
                                "room_name", room.name, "is_lock", room.is_lock,
                                "power", r.me() == null ? 4 : room.power(r.me().id), "formatTime", time((Long) x[5])));
                        l.add(m);
                    }
                }
            }
            return ok(map("data", l));
        });
        b.route("index/protect", r -> {
            Map<String, Double> pairs = new LinkedHashMap<>();
            for (Room room : Room.rooms.values()) {
                for (Object[] x : room.gifts) {
                    pairs.merge(x[0] + "," + x[1], (Integer) x[3] * (Double) x[4], Double::sum);
                }
            }
            List<Object> l = new ArrayList<>();
            pairs.entrySet().stream().sorted((x, y) -> Double.compare(y.getValue(), x.getValue())).limit(r.i("size", 30)).forEach(e -> {
                String[] ids = e.getKey().split(",");
                Map<String, Object> m = user(b.user(ids[0]));
                User to = b.user(ids[1]);
                m.putAll(map("to_user", to.id, "to_nick_name", to.nick_name, "to_header_img", to.header_img,
                        "total", String.valueOf(e.getValue().intValue())));
                l.add(m);
            });
            return ok(map("data", l));
        });
        b.route("index/noble", r -> {
            List<Object> l = new ArrayList<>();
            for (User u : b.users.values()) {
                if (u.noble_id > 0) {
                    Map<String, Object> m = user(u);
                    m.putAll(map("sign", u.sign, "status", "1"));
                    l.add(m);
                }
            }
            l.sort((x, y) -> (Integer) ((Map<?, ?>) y).get("noble_id") - (Integer) ((Map<?, ?>) x).get("noble_id"));
            return ok(page(l, r, 20));
        });
    }

    static Object[] box(int type) {
        for (Object[] box : BOXES) {
            if ((Integer) box[0] == type) {
                return box;
            }
        }
        return null;
    }

    static Map<String, Object> gift(Backend b, int id) {
        for (Map<String, Object> g : CommonApi.gifts(b)) {
            if (g.get("gift_id").equals(id)) {
                return g;
            }
        }
        return null;
    }
}
