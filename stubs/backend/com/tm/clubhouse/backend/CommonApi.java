// Part of the stand-in for the app's HTTP backend: what many areas read — balance, gift catalogue, guard prices,
// the user's circle (noble title, own room, own family), another user's card, room backgrounds — and served files.
package com.tm.clubhouse.backend;

import static com.tm.clubhouse.backend.Backend.fail;
import static com.tm.clubhouse.backend.Backend.map;
import static com.tm.clubhouse.backend.Backend.ok;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class CommonApi {

    static void install(final Backend b) {
        b.route("user/balance", r -> r.me() == null ? fail("请先登录")
                : ok(map("money", r.me().money, "cash", r.me().cash, "total", String.valueOf(r.me().money))));

        b.route("gift/giftList", r -> ok(gifts(b)));

        b.route("guard/guardPrice", r -> ok(map("guard_1", String.valueOf(GUARD_PRICES[0]), "guard_2", String.valueOf(GUARD_PRICES[1]),
                "guard_3", String.valueOf(GUARD_PRICES[2]), "unit", "钻石/月")));

        b.route("play/myCircle", r -> {
            User u = r.me();
            if (u == null) {
                return fail("请先登录");
            }
            return ok(map("noble_id", u.noble_id, "group_id", u.group_id, "room_id", u.room_id, "roomInfo", u.roomInfo));
        });

        // USERINFO: another user's name and portrait, for chats
        b.route("api/getUserInfo", r -> {
            User u = b.user(r.p("id"));
            return u == null ? fail("用户不存在") : ok(map("nick_name", u.nick_name, "header_img", u.header_img));
        });

        // PAY_SIGN: the Alipay / WeChat Pay step; no payment service can be had, so it always answers unpaid.
        // A recharge (type 1, money in yuan) first records the payment of RECHARGE_RATE diamonds a yuan.
        b.route("v24.pays/paySign", r -> {
            User u = r.me();
            if (u == null) {
                return fail("请先登录");
            }
            String id = r.p("order_id");
            if ("1".equals(r.p("type"))) {
                final double yuan = Double.parseDouble(r.p("money").isEmpty() ? "0" : r.p("money"));
                if (yuan <= 0) {
                    return fail("请选择充值金额");
                }
                id = b.awaitPayment(u, yuan, () -> WalletApi.recharged(u, yuan * RECHARGE_RATE, r.p("pay_type")));
            }
            Backend.Payment p = b.payments.get(id);
            if (p == null || p.payer != u) {
                return fail("订单不存在");
            }
            return fail(2, "支付未完成", id);
        });

        b.route("play/bgList", r -> {
            List<Object> bgs = new ArrayList<>();
            for (int i = 1; i <= 4; i++) {
                bgs.add(map("bg_id", i, "img", b.host() + "files/bg" + i + ".png"));
            }
            return map("code", 1, "msg", "成功", "data", bgs);
        });
    }

    /** diamonds a yuan of recharge buys */
    static final int RECHARGE_RATE = 10;

    /** Guard prices in diamonds a month: 小萌新, 小甜心, CP. */
    static final int[] GUARD_PRICES = {99, 299, 999};

    /** The gift catalogue: id, name, price in diamonds. */
    static final Object[][] GIFTS = {{1, "玫瑰", 1}, {2, "棒棒糖", 10}, {3, "爱心", 52}, {4, "跑车", 1314}, {5, "城堡", 5200}};

    static List<Map<String, Object>> gifts(Backend b) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Object[] g : GIFTS) {
            list.add(map("gift_id", g[0], "gift_name", g[1], "price", String.valueOf(g[2]),
                    "img", b.host() + "files/vod/gift" + g[0] + ".svga", "thumbnail", b.host() + "files/gift" + g[0] + ".png",
                    "num", "0", "is_push", (Integer) g[2] >= 1314 ? 1 : 0,
                    "origin_x", "0", "origin_y", "0", "image_width", "0", "image_height", "0"));
        }
        return list;
    }

    static Object[] gift(int id) {
        for (Object[] g : GIFTS) {
            if ((Integer) g[0] == id) {
                return g;
            }
        }
        return null;
    }
}
