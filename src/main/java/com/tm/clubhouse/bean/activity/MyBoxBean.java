/*
 * Treasure-box snapshot: three box tiers, each pointing to a gift with a name and image, plus the
 * latest box opening with the user, gift name and time. The outer class and every nested class
 * implement Serializable, so the whole object graph can be Java-serialized. A nested type without
 * the interface would make serialization throw NotSerializableException.
 */
package com.tm.clubhouse.bean.activity;

import java.io.Serializable;

public class MyBoxBean implements Serializable {

    /**
     * The tiers are keyed 4, 5 and 6, the same type codes that MyPackBean.RowsBean.type and
     * MyLuckBean's classX use for these boxes.
     */
    private BoxBean box4;//铜宝箱
    private BoxBean box5;//银宝箱
    private BoxBean box6;//金宝箱
    private LastInfoBean lastInfo;//最近一次开箱

    public BoxBean getBox4() {
        return box4;
    }

    public BoxBean getBox5() {
        return box5;
    }

    public BoxBean getBox6() {
        return box6;
    }

    public LastInfoBean getLastInfo() {
        return lastInfo;
    }

    /**
     * A box holds only its gift, so reading a name takes getBox4().getGift().getName(). Any null
     * link along that chain throws.
     */
    public static class BoxBean implements Serializable {

        private GiftBean gift;

        public GiftBean getGift() {
            return gift;
        }
    }

    public static class GiftBean implements Serializable {

        private String name;
        private String img;

        public String getName() {
            return name;
        }

        public String getImg() {
            return img;
        }
    }

    public static class LastInfoBean implements Serializable {

        private String nick_name;
        private String header_img;
        private String name;//获得的礼物
        private String create_time;

        public String getNick_name() {
            return nick_name;
        }

        public String getHeader_img() {
            return header_img;
        }

        public String getName() {
            return name;
        }

        public String getCreate_time() {
            return create_time;
        }
    }
}
