/*
 * Describes one gift event: the gift's id, name, image, thumbnail, quantity and price, the room,
 * and the sender and receiver with their ids, nicknames and head images, plus the two flags
 * shouldInsertToMessage and shouldShowGift. All values except those two flags are Strings, and
 * each has a plain getter and setter with no checks, so unset fields read null and unset flags
 * read false.
 */
package com.tm.clubhouse.bean.message;

import java.io.Serializable;

public class GiftMessageBean implements Serializable {

    private String gift_id;
    private String gift_name;
    private String img;
    /**
     * num and price are Strings, so any arithmetic on them needs parsing by the caller, which
     * fails on null or non-numeric text.
     */
    private String num;

    private String price;
    /**
     * Held as a String, unlike the int room_id in JoinRoomBean, so comparing the two needs a
     * conversion.
     */
    private String room_id;

    /*发送者信息*/
    private String sendUserId;
    private String sendUserNickName;
    private String sendUserHeadImage;//发送者头像

    /*接受信息*/
    private String acceptUserId;
    private String acceptUserNickName;
    private String acceptUserHeadImage;

    /**
     * Independent of shouldShowGift; nothing here derives one from the other, so callers set each
     * one themselves.
     */
    private boolean shouldInsertToMessage;//该礼物应当加入

    public boolean isShouldShowGift() {
        return shouldShowGift;
    }

    public void setShouldShowGift(boolean shouldShowGift) {
        this.shouldShowGift = shouldShowGift;
    }

    private boolean shouldShowGift;

    public String getGift_id() {
        return gift_id;
    }

    public String getGift_name() {
        return gift_name;
    }

    public String getImg() {
        return img;
    }

    public String getNum() {
        return num;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    /**
     * Separate from img; setting one does not fill the other.
     */
    private String thumbnail;

    public String getPrice() {
        return price;
    }

    public String getRoom_id() {
        return room_id;
    }

    public String getSendUserId() {
        return sendUserId;
    }

    public String getSendUserNickName() {
        return sendUserNickName;
    }

    public String getSendUserHeadImage() {
        return sendUserHeadImage;
    }

    public String getAcceptUserId() {
        return acceptUserId;
    }

    public String getAcceptUserNickName() {
        return acceptUserNickName;
    }

    public String getAcceptUserHeadImage() {
        return acceptUserHeadImage;
    }

    public void setGift_id(String gift_id) {
        this.gift_id = gift_id;
    }

    public void setGift_name(String gift_name) {
        this.gift_name = gift_name;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public boolean isShouldInsertToMessage() {
        return shouldInsertToMessage;
    }

    public void setShouldInsertToMessage(boolean shouldInsertToMessage) {
        this.shouldInsertToMessage = shouldInsertToMessage;
    }

    public void setSendUserId(String sendUserId) {
        this.sendUserId = sendUserId;
    }

    public void setSendUserNickName(String sendUserNickName) {
        this.sendUserNickName = sendUserNickName;
    }

    public void setSendUserHeadImage(String sendUserHeadImage) {
        this.sendUserHeadImage = sendUserHeadImage;
    }

    public void setAcceptUserId(String acceptUserId) {
        this.acceptUserId = acceptUserId;
    }

    public void setAcceptUserNickName(String acceptUserNickName) {
        this.acceptUserNickName = acceptUserNickName;
    }

    public void setAcceptUserHeadImage(String acceptUserHeadImage) {
        this.acceptUserHeadImage = acceptUserHeadImage;
    }
}
