// Part of the stand-in for the app's HTTP backend: my profile page and its editing (photos, videos, tags, jobs), the
// profile answer another user's page builds on, and the sweet guards (守护) bought from the diamond balance.
package com.tm.clubhouse.backend;

import static com.tm.clubhouse.backend.Backend.fail;
import static com.tm.clubhouse.backend.Backend.map;
import static com.tm.clubhouse.backend.Backend.ok;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ProfileApi {
    /** photos a profile may show (the edit page offers a free slot below this) */
    static final int MAX_PHOTOS = 5;
    static final String[] TAGS = {"游戏达人", "声音控", "夜猫子", "学生党", "上班族"};
    static final String[][] JOBS = {{"IT/互联网", "程序员", "产品经理", "设计师"}, {"教育", "老师", "学生"}, {"服务业", "厨师", "导购"}};
    static final String[] GUARD_NAMES = {"小萌新", "小甜心", "CP"};
    static final long MONTH = 30L * 24 * 3600 * 1000;

    private static final Map<String, Profile> profiles = new HashMap<>();
    private static final List<Guard> guards = new ArrayList<>();
    private static int nextId = 1;

    /** A user's photos and videos, uploaded through Qiniu (its stand-in); a test may give them with add*. */
    public static final class Profile {
        final Map<Integer, String> photos = new LinkedHashMap<>();
        /** id -> play url, cover */
        final Map<Integer, String[]> videos = new LinkedHashMap<>();

        public int addPhoto(String img) {
            photos.put(nextId, img);
            return nextId++;
        }

        public List<String> photos() {
            return new ArrayList<>(photos.values());
        }

        public int addVideo(String playUrl, String img) {
            videos.put(nextId, new String[]{playUrl, img});
            return nextId++;
        }

        /** the play urls */
        public List<String> videos() {
            List<String> list = new ArrayList<>();
            for (String[] v : videos.values()) {
                list.add(v[0]);
            }
            return list;
        }
    }

    public static synchronized Profile of(User u) {
        return profiles.computeIfAbsent(u.id, k -> new Profile());
    }

    static final class Guard {
        final User guardian, guarded;
        int type;
        long end;

        Guard(User guardian, User guarded) {
            this.guardian = guardian;
            this.guarded = guarded;
        }
    }

    static void install(final Backend b) {
        b.route("user/selfInfo", r -> r.me() == null ? fail("请先登录") : ok(profile(r.me())));
        b.route("user/info", r -> r.me() == null ? fail("请先登录") : ok(profile(r.me())));

        b.route("user/getTag", r -> {
            List<Object> tags = new ArrayList<>();
            for (String t : TAGS) {
                tags.add(map("tag", t));
            }
            return ok(tags);
        });

        b.route("user/job", r -> {
            List<Object> jobs = new ArrayList<>();
            for (int i = 0; i < JOBS.length; i++) {
                List<Object> items = new ArrayList<>();
                for (int j = 1; j < JOBS[i].length; j++) {
                    items.add(map("j_id", String.valueOf(i * 100 + j), "job", JOBS[i][j]));
                }
                jobs.add(map("job", JOBS[i][0], "items", items));
            }
            return ok(jobs);
        });

        // CHANGE_IMG: a new photo, or one replacing img_id
        b.route("user/editImg", r -> {
            User u = r.me();
            if (u == null) {
                return fail("请先登录");
            }
            Profile p = of(u);
            int id = r.i("img_id", -1);
            if (r.p("img").isEmpty()) {
                return fail("请上传图片");
            }
            if (id != -1 && !p.photos.containsKey(id)) {
                return fail("图片不存在");
            }
            if (id == -1 && p.photos.size() >= MAX_PHOTOS) {
                return fail("最多上传" + MAX_PHOTOS + "张照片");
            }
            if (id == -1) {
                id = p.addPhoto(r.p("img"));
            } else {
                p.photos.put(id, r.p("img"));
            }
            return ok("上传成功", map("img_id", id, "img", r.p("img")));
        });

        b.route("user/delImg", r -> {
            User u = r.me();
            if (u == null) {
                return fail("请先登录");
            }
            return of(u).photos.remove(r.i("img_id", 0)) == null ? fail("图片不存在") : ok("删除成功", null);
        });

        b.route("vod/addVod", r -> {
            User u = r.me();
            if (u == null) {
                return fail("请先登录");
            }
            if (r.p("play_url").isEmpty()) {
                return fail("请上传视频");
            }
            of(u).addVideo(r.p("play_url"), r.p("img"));
            return ok("上传成功", null);
        });

        b.route("vod/delVod", r -> {
            User u = r.me();
            if (u == null) {
                return fail("请先登录");
            }
            return of(u).videos.remove(r.i("id", 0)) == null ? fail("视频不存在") : ok("删除成功", null);
        });

        // GUARDQUERY: the levels the signed-in user (or user_id) guards id with
        b.route("guard/guardQuery", r -> {
            User u = r.p("user_id").isEmpty() ? r.me() : b.user(r.p("user_id"));
            List<Integer> levels = new ArrayList<>();
            Guard g = u == null ? null : guard(u, b.user(r.p("id")));
            if (g != null) {
                levels.add(g.type);
            }
            return ok(levels);
        });

        // GUARDUSER: a month of guard level type for guard_user, paid from the diamond balance
        b.route("guard/guardUser", r -> {
            User u = r.me();
            if (u == null) {
                return fail("请先登录");
            }
            User to = b.user(r.p("guard_user"));
            int type = r.i("type", 0);
            if (to == null) {
                return fail("用户不存在");
            }
            if (to == u) {
                return fail("不能守护自己");
            }
            if (type < 1 || type > 3) {
                return fail("请选择守护");
            }
            if (u.money < CommonApi.GUARD_PRICES[type - 1]) {
                return fail("余额不足");
            }
            return ok(buyGuard(u, to, type) ? "续费成功" : "开通成功", null);
        });

        // GUARDTLIST: the guards of user id (all guards when no id), newest first
        b.route("index/guard", r -> {
            List<Object> list = new ArrayList<>();
            long now = System.currentTimeMillis();
            for (int i = guards.size() - 1; i >= 0; i--) {
                Guard g = guards.get(i);
                if (g.end > now && (r.p("id").isEmpty() || g.guarded.id.equals(r.p("id")))) {
                    list.add(map("user_id", g.guardian.id, "nick_name", g.guardian.nick_name, "header_img", g.guardian.header_img,
                            "guard_user", g.guarded.id, "guard_nick_name", g.guarded.nick_name, "guard_header_img", g.guarded.header_img,
                            "type", g.type, "end_time", ((g.end - now + MONTH / 30 - 1) / (MONTH / 30)) + "天"));
                }
            }
            return ok(Backend.page(list, r, 20));
        });
    }

    /** guardian pays a month of guard level type (1-3) for guarded from the balance; true when it renews the level held. */
    public static synchronized boolean buyGuard(User guardian, User guarded, int type) {
        WalletApi.spend(guardian, CommonApi.GUARD_PRICES[type - 1], "守护" + guarded.nick_name, GUARD_NAMES[type - 1]);
        Guard g = guard(guardian, guarded);
        boolean renew = g != null && g.type == type;
        if (g == null) {
            g = new Guard(guardian, guarded);
            guards.add(g);
        }
        g.end = (renew ? g.end : System.currentTimeMillis()) + MONTH;
        g.type = type;
        SocialApi.notify(guarded, "guard", guarded.id, guardian.nick_name + "成为了你的" + GUARD_NAMES[type - 1]);
        return renew;
    }

    /** The current guard of guardian over guarded, or null. */
    static Guard guard(User guardian, User guarded) {
        for (Guard g : guards) {
            if (g.guardian == guardian && g.guarded == guarded && g.end > System.currentTimeMillis()) {
                return g;
            }
        }
        return null;
    }

    /** The profile answer (SettingUserInfo's fields; another user's page adds its own). */
    static Map<String, Object> profile(User u) {
        Profile p = of(u);
        List<Object> imgs = new ArrayList<>();
        for (Map.Entry<Integer, String> e : p.photos.entrySet()) {
            imgs.add(map("img_id", e.getKey(), "img", e.getValue(), "original_img", e.getValue()));
        }
        List<Object> vod = new ArrayList<>();
        for (Map.Entry<Integer, String[]> e : p.videos.entrySet()) {
            vod.add(map("pid", String.valueOf(e.getKey()), "play_url", e.getValue()[0], "img", e.getValue()[1], "play_num", "0"));
        }
        List<Object> skills = new ArrayList<>();
        for (SkillApi.Apply a : SkillApi.onShelf(u)) {
            skills.add(map("skill_id", String.valueOf(a.skill.id), "skill_name", a.skill.name, "img", "",
                    "num", String.valueOf(OrderApi.taken(a))));
        }
        Guard top = null;
        for (Guard g : guards) {
            if (g.guarded == u && g.end > System.currentTimeMillis() && (top == null || g.type > top.type)) {
                top = g;
            }
        }
        return map("nick_name", u.nick_name, "header_img", u.header_img, "sex", u.sex, "age", u.age() > 0 ? String.valueOf(u.age()) : "",
                "birthday", u.birthday, "constellation", "", "job", u.job, "sign", u.sign, "tag", u.tag,
                "level", String.valueOf(u.level()), "noble_id", u.noble_id, "status", "在线", "place", "", "gift_count", "0",
                "img_max", MAX_PHOTOS, "imgs", imgs, "guard", top == null ? null : map("type", top.type, "header_img", top.guardian.header_img),
                "gift_list", new ArrayList<>(), "skill_list", skills, "vod", vod);
    }
}
