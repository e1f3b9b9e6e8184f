// Part of the stand-in for the app's HTTP backend: a voice room as the backend stores it — its seats, roles,
// queue, blacklist, mutes, followers, log and gifts — and the rooms there are (a test's own way to make one: create).
package com.tm.clubhouse.backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Room {
    static final Map<Integer, Room> rooms = new LinkedHashMap<>();
    static int nextRoom = 8001;

    public final int id;
    public final User owner;
    public String name, img = "", cid = "1", notice = "", password = "";
    /** 1 radio, 2 and 4 fun, 3 order */
    public int type, is_lock, bg_id = 1, is_free, chat, show_admit = 1, show_boss = 1;
    public boolean talk;
    /** whether gifts count on the seats (COUNT 3 start, 2 stop, 1 cancel, 4 reset) */
    boolean counting = true;
    /** index 0 is the host's seat; in a fun room the last is the boss seat */
    public final Seat[] seats = new Seat[9];
    /** user id → 2 reception, 3 admin */
    final Map<String, Integer> powers = new LinkedHashMap<>();
    /** user id → until (epoch s): kicked out, muted in the public chat */
    final Map<String, Long> black = new LinkedHashMap<>(), banned = new LinkedHashMap<>();
    final Map<String, Integer> bannedMinutes = new LinkedHashMap<>();
    final Set<String> online = new LinkedHashSet<>(), followers = new LinkedHashSet<>();
    /** asking for a seat: {user id, type 1 boss seat | 2 seat, time} */
    final List<String[]> queue = new ArrayList<>();
    final List<Map<String, Object>> log = new ArrayList<>();
    /** gifts given here: {from, to, gift id, num, price, time} */
    final List<Object[]> gifts = new ArrayList<>();
    final List<String> chats = new ArrayList<>();

    public static class Seat {
        public final int wheat_id;
        public String user_id = "0";
        /** st 1 open, 0 closed; is_close 1 muted; down: countdown end (epoch s), 0 none */
        public int st = 1, is_close, countNum;
        public long down;

        Seat(int wheat_id) {
            this.wheat_id = wheat_id;
        }
    }

    Room(int id, User owner, String name, int type) {
        this.id = id;
        this.owner = owner;
        this.name = name;
        this.type = type;
        for (int i = 0; i < seats.length; i++) {
            seats[i] = new Seat(id * 10 + i);
        }
    }

    /** each user's backpack: box type (4, 5, 6) or gift id → how many */
    static final Map<String, Map<Integer, Integer>> packs = new LinkedHashMap<>();

    static Map<Integer, Integer> pack(User u) {
        return packs.computeIfAbsent(u.id, k -> new LinkedHashMap<>());
    }

    /** Boxes put in the user's backpack (a test's own call: the boxes the user won). */
    public static synchronized void giveBoxes(User u, int type, int n) {
        pack(u).merge(type, n, Integer::sum);
    }

    public static synchronized int inPack(User u, int typeOrGift) {
        return pack(u).getOrDefault(typeOrGift, 0);
    }

    /** A room of the owner (a test's own way to make one; the app's way is CREATE_ROOM). */
    public static synchronized Room create(User owner, String name, int type) {
        Room r = new Room(nextRoom++, owner, name, type);
        r.img = Backend.get().host() + "files/room" + r.id + ".png";
        rooms.put(r.id, r);
        owner.room_id = r.id;
        r.card();
        return r;
    }

    public static synchronized Room get(int id) {
        return rooms.get(id);
    }

    /** Puts the user on seat index (a test's own call: another user who took a seat). */
    public synchronized Room sit(int index, User u) {
        online.add(u.id);
        seats[index].user_id = u.id;
        return this;
    }

    /** The user asks for a seat, type 1 the boss seat, 2 another (a test's own call: another user's request). */
    public synchronized Room ask(User u, int type) {
        online.add(u.id);
        queue.add(new String[]{u.id, String.valueOf(type), RoomApi.time(now())});
        return this;
    }

    public synchronized boolean asking(User u) {
        for (String[] q : queue) {
            if (q[0].equals(u.id)) {
                return true;
            }
        }
        return false;
    }

    public synchronized Seat seatAt(int index) {
        return seats[index];
    }

    /** Muted in the public chat for some minutes, as a manager's BANNED does. */
    public synchronized void mute(User u, int minutes) {
        banned.put(u.id, now() + minutes * 60L);
        bannedMinutes.put(u.id, minutes);
    }

    public synchronized boolean isMuted(User u) {
        return isBanned(u.id);
    }

    public synchronized Room lock(String password) {
        is_lock = 1;
        this.password = password;
        card();
        return this;
    }

    /** Kicked out for some minutes, as a manager's ADDBLACK does. */
    public synchronized void blacklist(User u, int minutes) {
        black.put(u.id, now() + minutes * 60L);
        leave(u.id);
    }

    public synchronized boolean isBlacklisted(User u) {
        Long until = black.get(u.id);
        return until != null && until > now();
    }

    public synchronized boolean isOnline(User u) {
        return online.contains(u.id);
    }

    public synchronized int seatOf(User u) {
        return indexOf(u.id);
    }

    public synchronized int power(User u) {
        return power(u.id);
    }

    public synchronized List<String> chats() {
        return new ArrayList<>(chats);
    }

    public synchronized boolean followedBy(User u) {
        return followers.contains(u.id);
    }

    int power(String uid) {
        if (owner.id.equals(uid)) {
            return 1;
        }
        Integer p = powers.get(uid);
        return p == null ? 4 : p;
    }

    int indexOf(String uid) {
        for (int i = 0; i < seats.length; i++) {
            if (seats[i].user_id.equals(uid)) {
                return i;
            }
        }
        return -1;
    }

    Seat seat(int wheat_id) {
        for (Seat s : seats) {
            if (s.wheat_id == wheat_id) {
                return s;
            }
        }
        return null;
    }

    void leave(String uid) {
        online.remove(uid);
        int i = indexOf(uid);
        if (i >= 0) {
            seats[i].user_id = "0";
        }
        queue.removeIf(q -> q[0].equals(uid));
    }

    boolean isBanned(String uid) {
        Long until = banned.get(uid);
        return until != null && until > now();
    }

    double income() {
        double t = 0;
        for (Object[] g : gifts) {
            t += (Integer) g[3] * (Double) g[4];
        }
        return t;
    }

    String hot() {
        return String.valueOf(online.size() * 10 + (int) income());
    }

    /** The card play/myCircle shows the owner. */
    void card() {
        owner.roomInfo = Backend.map("room_name", name, "img", img, "cid", cid, "cate_name", RoomApi.cateName(cid),
                "is_lock", is_lock, "password", password, "notice", notice);
    }

    void log(User by, String action, User target, String detail) {
        log.add(Backend.map("content", "<tag>" + by.nick_name + "<tag>" + action + "<tag>" + (target == null ? "" : target.nick_name)
                + "<tag>" + detail, "create_time", RoomApi.time(now())));
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }
}
