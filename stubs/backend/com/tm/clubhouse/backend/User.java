// Part of the stand-in for the app's HTTP backend: an account as the backend stores it.
package com.tm.clubhouse.backend;

import java.util.UUID;

public class User {
    public final String id;
    public String phone;
    /** the third-party identities signed in with, as "qq:openid" */
    public final java.util.Set<String> thirdIds = new java.util.HashSet<>();
    /** The login token starts with the user id: the app tells "is this me?" by the token's first 8 characters. */
    public String token;
    public String uuid, nick_name = "", header_img = "", birthday = "", sign = "", job = "", model = "";
    public int sex;
    /** 1 until the new account's profile is completed (login's is_register) */
    public int is_register = 1;
    public int noble_id, experience;
    /** diamonds, and cash that can be withdrawn */
    public double money, cash;
    /** real-name state: 0 none, -1 under review, > 0 verified */
    public int realName;
    public int invite = 1, filter, hall = 1;
    /** the user's own room and family group (0 when none), and the room's card MY_CIRCLE shows */
    public int room_id, group_id;
    public Object roomInfo;
    /** the profile's tag (one of TAG_LIST's), set through CHANGE_USER; profiles and lists show it */
    public String tag = "";

    User(String id, String phone) {
        this.id = id;
        this.phone = phone;
        this.uuid = String.valueOf(Integer.parseInt(id) - 9000000);
    }

    void newToken() {
        token = id + UUID.randomUUID().toString().replace("-", "").substring(0, 24);
    }

    int level() {
        return experience / 100 + 1;
    }

    int age() {
        if (birthday.length() < 4) {
            return 0;
        }
        return java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) - Integer.parseInt(birthday.substring(0, 4));
    }
}
