/*
 * Holds one message's sender, status, time, skill and form names and thumbnail. cus_isReceipt is
 * the only field with a setter and is filled in locally rather than read with the other values.
 */
package com.tm.clubhouse.bean.message;

public class InviteMessagBean {

    private String sendUserId;
    /**
     * A string, so the codes are compared as text; "-1" must match exactly, and a number such as
     * -1 will not.
     */
    private String status; //-1礼物 1正常 2已确认 3进行中 4已完成 5已评价 6已取消 7退款中 8拒绝退款 9申诉中 10申诉失败 11同意退款 12已过期
    private String create_time;
    private String skill_name;
    private String form_name;
    private String thumbnail;
    /**
     * Reads false until setCus_isReceipt is called.
     */
    private boolean cus_isReceipt; //本地判断：是否为接收方

    public String getSendUserId() {
        return sendUserId;
    }

    public String getStatus() {
        return status;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getSkill_name() {
        return skill_name;
    }

    public String getForm_name() {
        return form_name;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public boolean isCus_isReceipt() {
        return cus_isReceipt;
    }

    public void setCus_isReceipt(boolean cus_isReceipt) {
        this.cus_isReceipt = cus_isReceipt;
    }
}
