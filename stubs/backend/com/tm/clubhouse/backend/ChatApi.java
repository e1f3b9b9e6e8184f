// Part of the stand-in for the app's HTTP backend: what the chats read besides the messages (RongCloud carries
// those): the partner's card and skills, the rows of the conversation list, and a gift sent in a private chat.
package com.tm.clubhouse.backend;

import static com.tm.clubhouse.backend.Backend.fail;
import static com.tm.clubhouse.backend.Backend.map;
import static com.tm.clubhouse.backend.Backend.ok;

import java.util.ArrayList;
import java.util.List;

final class ChatApi {

    static void install(final Backend b) {
        GroupApi.install(b);

        // SKILL_LIST: the chat partner's card and the skills they can be ordered for
        b.route("user/chatInfo", r -> {
            User u = b.user(r.p("id"));
            if (u == null) {
                return fail("用户不存在");
            }
            return ok(map("nick_name", u.nick_name, "header_img", u.header_img, "sex", u.sex, "noble_id", u.noble_id,
                    "skill_list", skills(b, u)));
        });

        // USERINFP: the conversation rows' users (ids comma separated): name, portrait, the room they are in
        b.route("api/usersInfo", r -> {
            List<Object> rows = new ArrayList<>();
            for (String id : r.p("ids").split(",")) {
                User u = b.user(id.trim());
                if (u != null) {
                    rows.add(map("nick_name", u.nick_name, "header_img", u.header_img, "img", "", "room_id", 0));
                }
            }
            return Backend.rows(rows);
        });

    }

    /**
     * The skills on the user's shelf, as {skill_id, skill_name, img, num}: the skill area keeps them (issue 16's
     * applies); none are kept in this branch.
     */
    static List<Object> skills(Backend b, User u) {
        List<Object> list = new ArrayList<>();
        for (SkillApi.Apply a : SkillApi.applies) {
            if (a.user == u && a.onShelf()) {
                list.add(map("skill_id", a.skill.id, "skill_name", a.skill.name, "img", a.skill.img(b),
                        "num", OrderApi.taken(a)));
            }
        }
        return list;
    }

    /** GIFTGIVING without a room: a gift in a private chat, paid from the sender's diamonds. */
    static Object giveGift(Backend b, Backend.Req r) {
        User me = r.me();
        if (me == null) {
            return fail("请先登录");
        }
        User to = b.user(r.p("to_user"));
        Object[] gift = CommonApi.gift(r.i("id", 0));
        int num = r.i("num", 0);
        if (to == null || to == me) {
            return fail("请选择赠送对象");
        }
        if (gift == null || num < 1) {
            return fail("请选择礼物");
        }
        int cost = (Integer) gift[2] * num;
        if (!b.spend(me, cost, "赠送" + gift[1], "送给" + to.nick_name)) {
            return fail("余额不足");
        }
        return ok("赠送成功", map("money", String.valueOf(me.money)));
    }
}
