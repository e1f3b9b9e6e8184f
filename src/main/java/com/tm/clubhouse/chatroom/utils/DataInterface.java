/*
 * Holds process-wide room switches in static fields with plain getters and setters. The defaults
 * are not muted, gift effects on, public chat open, mic grab off and emoji animation on. Values
 * persist across screens until something sets them again.
 */
package com.tm.clubhouse.chatroom.utils;

/**
 * 房间界面的开关状态，由房间界面设置，弹窗和消息视图读取
 */
public class DataInterface {

    /*
     * 是否静音
     * */
    private static boolean accept = false;
    /*
     * 是否开启礼物特效
     * */
    private static boolean openGift = true;
    /*
     * 是否关闭了公屏
     * */
    private static boolean chatSratis = false;
    /*
     * 是否开启了抢麦活动
     * */
    private static boolean chatisFree = false;
    /*
     * 表情是否先播放动画再显示结果（新消息为 true，历史消息为 false）
     * */
    private static boolean is_Finally = true;

    public static boolean isAccept() {
        return accept;
    }

    public static void setAccept(boolean accept) {
        DataInterface.accept = accept;
    }

    public static boolean isOpenGift() {
        return openGift;
    }

    public static void setOpenGift(boolean openGift) {
        DataInterface.openGift = openGift;
    }

    public static boolean isChatSratis() {
        return chatSratis;
    }

    public static void setChatSratis(boolean chatSratis) {
        DataInterface.chatSratis = chatSratis;
    }

    public static boolean isChatisFree() {
        return chatisFree;
    }

    public static void setChatisFree(boolean chatisFree) {
        DataInterface.chatisFree = chatisFree;
    }

    public static boolean isIs_Finally() {
        return is_Finally;
    }

    /**
     * This is one shared flag, so a screen that sets it to false for history must set it back to
     * true, or new messages shown afterwards also skip their animation.
     */
    public static void setIs_Finally(boolean is_Finally) {
        DataInterface.is_Finally = is_Finally;
    }
}
