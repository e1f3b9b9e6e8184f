// Part of the stand-in for the app's HTTP backend: the skill catalogue (games and warm-hearted services, their
// grades, service forms and the gifts a form is priced in), the companions' skill applications and their review,
// browsing companions (banner, square, categories, the filtered lists), a companion's skill page and follows.
package com.tm.clubhouse.backend;

import static com.tm.clubhouse.backend.Backend.fail;
import static com.tm.clubhouse.backend.Backend.map;
import static com.tm.clubhouse.backend.Backend.ok;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class SkillApi {

    /** A skill of the catalogue: kind game (mobile), fun (PC) or warm; forms are {form_id, name}. */
    static final class Skill {
        final int id;
        final String name, kind, spec, idExample;
        final boolean fast;
        final List<String> grades;
        final Object[][] forms, tags;

        Skill(int id, String name, String kind, String spec, boolean fast, String idExample, String grades, Object[][] forms, Object[][] tags) {
            this.id = id;
            this.name = name;
            this.kind = kind;
            this.spec = spec;
            this.fast = fast;
            this.idExample = idExample;
            this.grades = grades.isEmpty() ? new ArrayList<>() : Arrays.asList(grades.split(","));
            this.forms = forms;
            this.tags = tags;
        }

        String img(Backend b) {
            return b.host() + "files/skill/" + id + ".png";
        }

        String formName(int form) {
            for (Object[] f : forms) {
                if ((Integer) f[0] == form) {
                    return (String) f[1];
                }
            }
            return null;
        }
    }

    /** The gifts (CommonApi.GIFTS ids) each form is priced in, cheapest first. */
    static final int[] FORM_GIFTS = {2, 3, 4};

    static final Skill[] SKILLS = {
            new Skill(1, "王者荣耀", "game", "局", true, "游戏昵称：峡谷小王子", "青铜,白银,黄金,铂金,钻石,星耀,王者",
                    new Object[][]{{1, "娱乐陪玩"}, {2, "上分陪练"}}, new Object[][]{{"1", "技术好"}, {"2", "声音好听"}, {"3", "脾气好"}}),
            new Skill(2, "和平精英", "game", "局", true, "游戏昵称：海岛老司机", "青铜,白银,黄金,铂金,钻石,皇冠,王牌",
                    new Object[][]{{3, "娱乐陪玩"}, {4, "上分陪练"}}, new Object[][]{{"4", "刚枪猛"}, {"5", "会开车"}, {"6", "脾气好"}}),
            new Skill(3, "英雄联盟", "fun", "局", false, "游戏昵称：召唤师", "黑铁,青铜,白银,黄金,铂金,钻石,大师",
                    new Object[][]{{5, "陪玩"}}, new Object[][]{{"7", "技术好"}, {"8", "会带节奏"}}),
            new Skill(4, "声优聊天", "warm", "半小时", false, "", "",
                    new Object[][]{{6, "语音聊天"}, {7, "哄睡"}}, new Object[][]{{"9", "声音好听"}, {"10", "会聊天"}}),
    };

    /** A user's application for a skill: what they offer (form id -> gift ids) and its review (0 pending, 1 passed, 2 refused). */
    static final class Apply {
        final int id;
        final User user;
        final Skill skill;
        String my_ID = "", my_grade = "", img = "", video = "", video_img = "", voice = "", explain = "";
        Map<Integer, List<Integer>> forms = new LinkedHashMap<>();
        int status, is_use = 1;
        long time;

        Apply(int id, User user, Skill skill) {
            this.id = id;
            this.user = user;
            this.skill = skill;
        }

        boolean onShelf() {
            return status == 1 && is_use == 1;
        }

        int miniPrice() {
            int min = 0;
            for (List<Integer> gifts : forms.values()) {
                for (int g : gifts) {
                    int price = (Integer) CommonApi.gift(g)[2];
                    min = min == 0 ? price : Math.min(min, price);
                }
            }
            return min;
        }
    }

    static final List<Apply> applies = new ArrayList<>();
    static int nextApply = 7001;
    /** where the backend last located a user: {city, lat, log}; a test's own call (locate) */
    static final Map<User, Object[]> places = new LinkedHashMap<>();

    static Skill skill(String id) {
        for (Skill s : SKILLS) {
            if (String.valueOf(s.id).equals(id)) {
                return s;
            }
        }
        return null;
    }

    static Apply apply(User u, Skill s) {
        for (Apply a : applies) {
            if (a.user == u && a.skill == s) {
                return a;
            }
        }
        return null;
    }

    static Apply apply(String id) {
        for (Apply a : applies) {
            if (String.valueOf(a.id).equals(id)) {
                return a;
            }
        }
        return null;
    }

    static List<Apply> onShelf(User u) {
        List<Apply> list = new ArrayList<>();
        for (Apply a : applies) {
            if (a.user == u && a.onShelf()) {
                list.add(a);
            }
        }
        return list;
    }

    // ---- a test's own calls

    /** The review of the user's application for the skill: passed or refused. */
    public static void review(User u, int skillId, boolean pass) {
        synchronized (Backend.get()) {
            apply(u, skill(String.valueOf(skillId))).status = pass ? 1 : 2;
        }
    }

    /** Where the backend has the user: the app reports no position here (no device location). */
    public static void locate(User u, String city, double lat, double log) {
        synchronized (Backend.get()) {
            places.put(u, new Object[]{city, lat, log});
        }
    }

    /** Another user's own call of an endpoint (their app, not this one), as the token names them. */
    public static Map<?, ?> as(User u, String path, String... kv) {
        Backend b = Backend.get();
        synchronized (b) {
            if (u.token == null) {
                u.newToken();
            }
            Backend.Req r = new Backend.Req(b, path, u.token, "");
            for (int i = 0; i < kv.length; i += 2) {
                r.params.put(kv[i], kv[i + 1]);
            }
            return (Map<?, ?>) b.routes.get(path).handle(r);
        }
    }

    // ---- shapes

    static String noble(int id) {
        return id >= 1 && id <= 5 ? new String[]{"藩王", "郡王", "亲王", "皇帝", "上神"}[id - 1] : "";
    }

    static String status(User u) {
        return u.token == null ? "离线" : "在线";
    }

    /** Kilometres between two located users, -1 when either is unknown. */
    static double distance(User a, User c) {
        Object[] p = places.get(a), q = places.get(c);
        if (p == null || q == null) {
            return -1;
        }
        double la1 = Math.toRadians((Double) p[1]), la2 = Math.toRadians((Double) q[1]);
        double h = Math.pow(Math.sin((la2 - la1) / 2), 2)
                + Math.cos(la1) * Math.cos(la2) * Math.pow(Math.sin(Math.toRadians((Double) q[2] - (Double) p[2]) / 2), 2);
        return 2 * 6371 * Math.asin(Math.sqrt(h));
    }

    static boolean sameCity(User a, User c) {
        return places.containsKey(a) && places.containsKey(c) && places.get(a)[0].equals(places.get(c)[0]);
    }

    static Map<String, Object> gifts(int[] ids) {
        List<Object> list = new ArrayList<>();
        for (int id : ids) {
            Object[] g = CommonApi.gift(id);
            list.add(map("gift_id", String.valueOf(g[0]), "gift_name", g[1], "thumbnail", Backend.get().host() + "files/gift" + g[0] + ".png",
                    "price", String.valueOf(g[2])));
        }
        return map("gifts", list);
    }

    static List<Object> tags(Skill s) {
        List<Object> list = new ArrayList<>();
        for (Object[] t : s.tags) {
            list.add(map("tag", t[0], "tag_name", t[1]));
        }
        return list;
    }

    /** A companion as the lists read them (MyFirst_ChildBean, MySquareBean, MySearch_Result_Bean). */
    static Map<String, Object> companion(Backend b, User me, User u, Apply a) {
        double d = me == null ? -1 : distance(me, u);
        return map("user_id", u.id, "nick_name", u.nick_name, "header_img", u.header_img, "sex", u.sex, "sign", u.sign,
                "status", status(u), "level", String.valueOf(u.level()), "noble_id", u.noble_id, "noble_name", noble(u.noble_id),
                "num", a == null ? 0 : OrderApi.taken(a), "mini_price", a == null ? "0" : String.valueOf(a.miniPrice()),
                "distance", Math.max(d, 0), "skill_id", a == null ? 0 : a.skill.id, "apply_id", a == null ? 0 : a.id,
                "skill_name", a == null ? "" : a.skill.name,
                "skill", map("apply_id", a == null ? "0" : String.valueOf(a.id), "skill_name", a == null ? "" : a.skill.name),
                "room_id", 0, "is_lock", 0, "password", "", "power", 0);
    }

    /** The skills' and the orders' endpoints (OrderApi). */
    static void install(final Backend b) {
        OrderApi.install(b);
        // BANNER: the pictures of a banner (cid 1 home, 23 square)
        b.route("index/getBanner", r -> {
            List<String> urls = new ArrayList<>();
            for (int i = 1; i <= 3; i++) {
                urls.add(b.host() + "files/banner/" + r.p("cid") + "_" + i + ".png");
            }
            return ok(urls);
        });

        // SQUARE (and CATE_SEARCH, the same path): users other than me, companions on shelf first, newest first;
        // skill_id, sex and city narrow it
        b.route("index/square", r -> {
            User me = r.me();
            List<Object> first = new ArrayList<>(), rest = new ArrayList<>();
            List<User> users = new ArrayList<>(b.users.values());
            Collections.reverse(users);
            String[] ages = r.p("section").split(",");
            for (User u : users) {
                if (u == me || u.is_register != 0 || u.nick_name.isEmpty() || me != null && SocialApi.blocking(me, u)
                        || r.i("sex", 0) > 0 && u.sex != r.i("sex", 0)
                        || ages.length == 2 && (u.age() < Integer.parseInt(ages[0]) || u.age() > Integer.parseInt(ages[1]))
                        || !r.p("city").isEmpty() && !(places.containsKey(u) && places.get(u)[0].equals(r.p("city")))) {
                    continue;
                }
                Apply best = null;
                for (Apply a : onShelf(u)) {
                    if (r.p("skill_id").isEmpty() || r.p("skill_id").equals(String.valueOf(a.skill.id))) {
                        best = best == null || a.time > best.time ? a : best;
                    }
                }
                if (best != null) {
                    first.add(companion(b, me, u, best));
                } else if (r.p("skill_id").isEmpty()) {
                    rest.add(companion(b, me, u, null));
                }
            }
            first.addAll(rest);
            return ok(Backend.page(first, r, r.i("pageSize", 20)));
        });

        // CATE: the categories of a tab, type 1 warm-hearted services, 2 games
        b.route("index/cate", r -> {
            List<Object> list = new ArrayList<>();
            for (Skill s : SKILLS) {
                if (r.p("type").equals("1") == s.kind.equals("warm")) {
                    list.add(map("skill_id", String.valueOf(s.id), "skill_name", s.name, "img", s.img(b)));
                }
            }
            return ok(list);
        });

        // CATE_DETAIL: a category's grades, forms and quick-order tags
        b.route("index/detail", r -> {
            Skill s = skill(r.p("id"));
            if (s == null) {
                return fail("技能不存在");
            }
            List<Object> forms = new ArrayList<>();
            for (Object[] f : s.forms) {
                forms.add(map("form_id", f[0], "form_name", f[1]));
            }
            return ok(map("skill_name", s.name, "is_fast", s.fast ? 1 : 0, "spec", s.spec, "grade", s.grades,
                    "form", forms, "tags", tags(s)));
        });

        // CATE_SCREEN: companions on shelf, of a skill (and form, sex, grade) when given, in the order asked:
        // online, hot (orders taken), discount (cheapest), score, new, city (my city, nearest first)
        b.route("api/screen", r -> {
            final User me = r.me();
            List<Apply> list = new ArrayList<>();
            Set<User> seen = new HashSet<>();
            List<Apply> all = new ArrayList<>(applies);
            Collections.reverse(all);
            for (Apply a : all) {
                boolean city = r.p("order").equals("city");
                if (!a.onShelf() || a.user == me || city && (me == null || !sameCity(me, a.user))
                        || !r.p("skill_id").isEmpty() && !r.p("skill_id").equals(String.valueOf(a.skill.id))
                        || r.p("skill_id").isEmpty() && !seen.add(a.user)
                        || !r.p("form_id").isEmpty() && !a.forms.containsKey(r.i("form_id", 0))
                        || r.i("sex", 0) > 0 && a.user.sex != r.i("sex", 0)
                        || !r.p("grade").isEmpty() && !Arrays.asList(r.p("grade").split(",")).contains(a.my_grade)) {
                    continue;
                }
                list.add(a);
            }
            Comparator<Apply> order;
            switch (r.p("order")) {
                case "hot":
                    order = Comparator.comparingInt(a -> -OrderApi.taken(a));
                    break;
                case "discount":
                    order = Comparator.comparingInt(Apply::miniPrice);
                    break;
                case "score":
                    order = Comparator.comparingDouble(a -> -OrderApi.score(a));
                    break;
                case "city":
                    order = Comparator.comparingDouble(a -> distance(me, a.user));
                    break;
                default:
                    order = Comparator.comparing(a -> status(a.user).equals("在线") ? 0 : 1);
            }
            list.sort(order);
            List<Object> rows = new ArrayList<>();
            for (Apply a : list) {
                rows.add(companion(b, me, a.user, a));
            }
            return ok(Backend.page(rows, r, 15));
        });

        // SKILL: my applications and the catalogue of games (mobile) and fun (PC) one may apply for
        b.route("skill/skill", r -> {
            User me = r.me();
            if (me == null) {
                return fail("请先登录");
            }
            List<Object> my = new ArrayList<>(), game = new ArrayList<>(), fun = new ArrayList<>();
            for (Skill s : SKILLS) {
                Map<String, Object> row = map("skill_id", s.id, "skill_name", s.name, "img", s.img(b));
                if (apply(me, s) != null) {
                    my.add(row);
                }
                (s.kind.equals("game") ? game : s.kind.equals("fun") ? fun : new ArrayList<>()).add(row);
            }
            return ok(map("my", my, "game", game, "fun", fun));
        });

        // SKILL_DETAIL: what applying for a skill asks, and my application when there is one
        b.route("skill/detail", r -> {
            User me = r.me();
            Skill s = skill(r.p("id"));
            if (me == null || s == null) {
                return fail(me == null ? "请先登录" : "技能不存在");
            }
            Apply a = apply(me, s);
            List<Object> forms = new ArrayList<>();
            for (Object[] f : s.forms) {
                List<Integer> mine = a == null ? null : a.forms.get((Integer) f[0]);
                Map<String, Object> form = map("form_id", String.valueOf(f[0]), "form_name", f[1],
                        "my_gift_id", mine == null ? "" : join(mine));
                form.putAll(gifts(FORM_GIFTS));
                forms.add(form);
            }
            Object my = a == null ? null : map("my_ID", a.my_ID, "mini_price", String.valueOf(a.miniPrice()), "img", a.img,
                    "video", a.video, "video_img", a.video_img, "voice", a.voice, "my_grade", a.my_grade, "explain", a.explain,
                    "status", a.status);
            return ok(map("header_img", me.header_img, "remark", "资质提交后一个工作日内审核",
                    "skill", map("ID", s.idExample, "explain", "请介绍你的" + s.name + "技术和服务", "request", "实名认证，" + s.name + "水平真实",
                            "tip", "价格按礼物计，可选多个", "img_tip", "封面需本人游戏截图", "video_tip", "5-60秒视频",
                            "header_exp", b.host() + "files/skill/header_exp.png", "skill_img", s.img(b), "video", "", "video_img", "",
                            "grade", s.grades, "forms", forms),
                    "my", my));
        });

        // SKILL_APPLY: a new application, or a change of mine, goes to review
        b.route("skill/apply", r -> {
            User me = r.me();
            Skill s = skill(r.p("skill_id"));
            if (me == null || s == null) {
                return fail(me == null ? "请先登录" : "技能不存在");
            }
            Apply a = apply(me, s);
            if (a != null && a.status == 0) {
                return fail("资质审核中，请勿重复提交");
            }
            String missing = r.p("explain").trim().isEmpty() ? "请填写技能申请说明" : r.p("voice").isEmpty() ? "请语音介绍说明"
                    : r.p("img").isEmpty() ? "请上传技能封面照" : !s.grades.isEmpty() && !s.grades.contains(r.p("my_grade")) ? "请选择等级"
                    : !s.idExample.isEmpty() && r.p("my_ID").trim().isEmpty() ? "请填写游戏昵称" : null;
            if (missing != null) {
                return fail(missing);
            }
            Map<Integer, List<Integer>> forms = new LinkedHashMap<>();
            try {
                for (JsonElement e : new JsonParser().parse(r.p("forms")).getAsJsonArray()) {
                    int form = e.getAsJsonObject().get("form_id").getAsInt();
                    List<Integer> gifts = new ArrayList<>();
                    for (String g : e.getAsJsonObject().get("gift_id").getAsString().split(",")) {
                        gifts.add(Integer.parseInt(g.trim()));
                    }
                    for (int g : gifts) {
                        if (Arrays.stream(FORM_GIFTS).noneMatch(x -> x == g)) {
                            return fail("请选择形式");
                        }
                    }
                    if (s.formName(form) == null) {
                        return fail("请选择形式");
                    }
                    forms.put(form, gifts);
                }
            } catch (RuntimeException e) {
                return fail("请选择形式");
            }
            if (forms.isEmpty()) {
                return fail("请选择形式");
            }
            if (a == null) {
                a = new Apply(nextApply++, me, s);
                applies.add(a);
            }
            a.my_ID = r.p("my_ID");
            a.my_grade = r.p("my_grade");
            a.img = r.p("img");
            a.video = r.p("video");
            a.video_img = r.p("video_img");
            a.voice = r.p("voice");
            a.explain = r.p("explain");
            a.forms = forms;
            a.status = 0;
            a.time = System.nanoTime();
            return ok("提交成功，等待审核", null);
        });

        // SKILL_SKILLS: my applications with their review and shelf state
        b.route("skill/skills", r -> {
            User me = r.me();
            if (me == null) {
                return fail("请先登录");
            }
            List<Object> list = new ArrayList<>();
            for (Apply a : applies) {
                if (a.user == me) {
                    list.add(map("skill_id", String.valueOf(a.skill.id), "skill_name", a.skill.name, "img", a.skill.img(b),
                            "status", a.status, "is_use", a.is_use));
                }
            }
            return ok(list);
        });

        // SKILL_SSHELF: puts my skill on the shelf (is_use 1) or takes it off (0); only a passed one goes on
        b.route("skill/shelf", r -> {
            User me = r.me();
            Apply a = me == null ? null : apply(me, skill(r.p("id")));
            if (a == null) {
                return fail("资质不存在");
            }
            if (r.i("is_use", 0) == 1 && a.status != 1) {
                return fail(a.status == 0 ? "资质审核中" : "资质未通过审核");
            }
            a.is_use = r.i("is_use", 0) == 1 ? 1 : 0;
            return ok(a.is_use == 1 ? "上架成功" : "下架成功", null);
        });

        // SKILLDETAIL: a companion's skill page
        b.route("skill/skillDetail", r -> {
            Apply a = apply(r.p("id"));
            if (a == null || a.status != 1) {
                return fail("该技能不存在");
            }
            User u = a.user;
            List<Object> items = new ArrayList<>();
            if (!a.video.isEmpty()) {
                items.add(map("type", "video", "img", a.video_img, "src", a.video));
            }
            items.add(map("type", "img", "img", a.img, "src", a.img));
            boolean followed = r.me() != null && SocialApi.following(r.me(), u);
            return ok(map("user_id", u.id, "nick_name", u.nick_name, "header_img", u.header_img, "age", String.valueOf(u.age()),
                    "sex", u.sex, "level", String.valueOf(u.level()), "status", status(u), "img", a.img, "skill_name", a.skill.name,
                    "my_grade", a.my_grade, "explain", a.explain, "voice", a.voice, "is_follow", followed ? 1 : 2, "items", items));
        });

        // SKILLCOUNT: ratings of the skill (count, average), orders per form, the tags raters chose
        b.route("skill/skillCount", r -> {
            Apply a = apply(r.p("id"));
            if (a == null) {
                return fail("该技能不存在");
            }
            List<Object> forms = new ArrayList<>(), tags = new ArrayList<>();
            for (int form : a.forms.keySet()) {
                forms.add(map("form_name", a.skill.formName(form), "num", String.valueOf(OrderApi.ordersOf(a, form))));
            }
            for (Object[] t : a.skill.tags) {
                tags.add(map("tag_name", t[1], "num", String.valueOf(OrderApi.tagged(a, (String) t[0]))));
            }
            List<OrderApi.Order> rated = OrderApi.rated(a);
            return ok(map("count", map("num", String.valueOf(rated.size()), "score", String.valueOf(OrderApi.score(a))),
                    "forms", forms, "tags", tags));
        });

        // SKILLCOMMENT: the ratings, newest first; an anonymous rater shows as 匿名用户
        b.route("skill/skillComment", r -> {
            Apply a = apply(r.p("id"));
            if (a == null) {
                return fail("该技能不存在");
            }
            List<Object> list = new ArrayList<>();
            for (OrderApi.Order o : OrderApi.rated(a)) {
                list.add(0, map("user_id", o.buyer.id, "nick_name", o.anonymous ? "匿名用户" : o.buyer.nick_name,
                        "header_img", o.anonymous ? "" : o.buyer.header_img, "formatTime", OrderApi.time(o.rated),
                        "score", o.score, "gift_name", o.gift[1], "num", String.valueOf(o.num), "content", o.content));
            }
            return ok(map("data", list));
        });

    }

    static String join(List<?> list) {
        StringBuilder s = new StringBuilder();
        for (Object o : list) {
            s.append(s.length() == 0 ? "" : ",").append(o);
        }
        return s.toString();
    }
}
