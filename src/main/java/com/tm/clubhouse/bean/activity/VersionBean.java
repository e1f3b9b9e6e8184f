/*
 * Carries a version code, a force flag, update detail and url, several string switches, coin and
 * task texts, privacy and user-protocol strings, and a boolean wechat_switch. It implements
 * Serializable, so the whole object can be passed through Java serialization. No serialVersionUID
 * is declared, so the computed one changes whenever fields change, and older serialized copies
 * then fail to read back.
 */
package com.tm.clubhouse.bean.activity;

import java.io.Serializable;

public class VersionBean implements Serializable {

    private int versionCode;
    private int force;//1强制更新
    private String detail;
    private String url;
    private String show;
    private String join_coin;
    private String join_coin_str;
    private String task_total;
    private String skill_str;
    private String fanHidden;
    private String eggHidden;
    private String privacy;
    private String user_protocol;
    /**
     * The only boolean here; absent data leaves it false.
     */
    private boolean wechat_switch;

    public int getVersionCode() {
        return versionCode;
    }

    public int getForce() {
        return force;
    }

    public String getDetail() {
        return detail;
    }

    public String getUrl() {
        return url;
    }

    public String getShow() {
        return show;
    }

    public String getJoin_coin() {
        return join_coin;
    }

    public String getJoin_coin_str() {
        return join_coin_str;
    }

    public String getTask_total() {
        return task_total;
    }

    public String getSkill_str() {
        return skill_str;
    }

    public String getFanHidden() {
        return fanHidden;
    }

    public String getEggHidden() {
        return eggHidden;
    }

    public String getPrivacy() {
        return privacy;
    }

    public String getUser_protocol() {
        return user_protocol;
    }

    public boolean isWechat_switch() {
        return wechat_switch;
    }
}
