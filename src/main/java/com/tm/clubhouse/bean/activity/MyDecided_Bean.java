/*
 * Read-only details of one order: the users involved, the skill and form ordered, the quantity,
 * spec and price, the status, a review with score, content and tags, a refund reason and gift
 * fields. Nothing here computes anything. num and status are ints, score is a float, tags is a
 * list, and the rest are Strings.
 */
package com.tm.clubhouse.bean.activity;

import java.util.List;

public class MyDecided_Bean {

    private String user_id;
    private String to_user;
    private String self;
    private String nick_name;
    private String header_img;
    private String level;
    private String skill_name;
    private String skill_img;
    private String form_name;
    private String img;
    private String remark;
    private String create_time;
    private int num;
    private String spec;
    /**
     * price is a String, so a total needs parsing. With num 2 and price "15.5",
     * Float.parseFloat(price) * num gives 31.0.
     */
    private String price;
    private int status;//订单状态
    /**
     * The score stays 0.0 and tags stays null until populated.
     */
    private float score;
    private String content;
    private List<String> tags;
    private String reason;//退款原因
    private String gift_name;
    private String thumbnail;

    public String getUser_id() {
        return user_id;
    }

    public String getTo_user() {
        return to_user;
    }

    public String getSelf() {
        return self;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getHeader_img() {
        return header_img;
    }

    public String getLevel() {
        return level;
    }

    public String getSkill_name() {
        return skill_name;
    }

    public String getSkill_img() {
        return skill_img;
    }

    public String getForm_name() {
        return form_name;
    }

    public String getImg() {
        return img;
    }

    public String getRemark() {
        return remark;
    }

    public String getCreate_time() {
        return create_time;
    }

    public int getNum() {
        return num;
    }

    public String getSpec() {
        return spec;
    }

    public String getPrice() {
        return price;
    }

    public int getStatus() {
        return status;
    }

    public float getScore() {
        return score;
    }

    public String getContent() {
        return content;
    }

    public List<String> getTags() {
        return tags;
    }

    public String getReason() {
        return reason;
    }

    public String getGift_name() {
        return gift_name;
    }

    public String getThumbnail() {
        return thumbnail;
    }
}
