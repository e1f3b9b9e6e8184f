/*
 * Process-wide mutable statics for room and game state, plus parallel tables of expression names
 * and icons. getImagInt and getImageName fill lists supplied by the caller from those tables. Both
 * loop up to count(type), so for the same type they give lists of equal length in matching order.
 */
package com.tm.clubhouse.utils;

import com.tm.clubhouse.R;

import java.util.List;

/**
 * 全局共享的状态和表情数据
 */
public class PulicVoid {

    //当前所在语音房id，没有时为空
    public static String new_room_id = "";
    //各列表的进房流程（jinRoom）在它为 false 时只发退房事件、不进房，所以从启动起就是 true：第一次点房间就进房
    public static boolean isFirst = true;
    //龙珠游戏状态，不为0时不能退出房间
    public static int LzTyle = 0;
    //是否首次启动
    public static boolean isFrist = true;
    //本地时间与服务器时间的差（秒）
    public static int time = 0;

    //表情名称（前两个字为前缀，列表上显示后面的部分）和图标
    private static final String[] EXPRESSION_NAMES = {"伴心亮灯", "伴心猜拳", "伴心抽签", "伴心硬币", "伴心龙珠"};
    /**
     * Must keep the same length and order as EXPRESSION_NAMES, since both are read with the same
     * index.
     */
    private static final int[] EXPRESSION_ICONS = {R.drawable.pulicvoid_liangdeng, R.mipmap.sa_stone, R.mipmap.a_1, R.mipmap.smile, R.mipmap.sa_lz_icon_show};
    //私聊里不能用的表情个数（龙珠需要麦位，只在房间里用）
    private static final int ROOM_ONLY = 1;

    /**
     * 表情图标，type为1时是私聊的表情，-1时是房间的全部表情
     */
    public static List<Integer> getImagInt(List<Integer> list, int type) {
        // The passed list is cleared and refilled, and that same object is returned.
        list.clear();
        for (int i = 0; i < count(type); i++) {
            list.add(EXPRESSION_ICONS[i]);
        }
        return list;
    }

    /**
     * 表情名称，和getImagInt一一对应
     */
    public static List<String> getImageName(List<String> list, int type) {
        list.clear();
        for (int i = 0; i < count(type); i++) {
            list.add(EXPRESSION_NAMES[i]);
        }
        return list;
    }

    private static int count(int type) {
        // Type 1 drops the last ROOM_ONLY entries, giving 5 - 1 = 4 items; any other type gives
        // all 5.
        return type == 1 ? EXPRESSION_NAMES.length - ROOM_ONLY : EXPRESSION_NAMES.length;
    }

    /**
     * 礼物动画的音效
     */
    public static int getPosition(String giftName) {
        // Returns the same raw resource for every gift name.
        return R.raw.pulicvoid_gift;
    }
}
