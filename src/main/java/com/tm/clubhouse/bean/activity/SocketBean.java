/*
 * Holds a master entry that has only a header image, and a list of row entries describing users
 * with profile, pricing, spec and voice fields. Only getters exist, so the object is read as
 * delivered. The master and the list are each null when absent, and callers have to check both
 * before use.
 */
package com.tm.clubhouse.bean.activity;

import java.util.List;

public class SocketBean {

    private MasterBean master;
    private List<RowsBean> rows;

    public MasterBean getMaster() {
        return master;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class MasterBean {

        private String header_img;

        public String getHeader_img() {
            return header_img;
        }
    }

    public static class RowsBean {

        private String user_id;
        private String nick_name;
        private String header_img;
        private int sex;
        private String age;
        /**
         * num and score arrive as strings, so numeric use needs parsing, which fails on null or
         * non-numeric text.
         */
        private String num;
        private String score;
        /**
         * The only numeric measure in a row; it stays 0.0 when the data lacks it, which cannot be
         * told apart from a real zero.
         */
        private double distance;
        private String explain;
        private String mini_price;
        private String spec;
        private String voice;

        public String getUser_id() {
            return user_id;
        }

        public String getNick_name() {
            return nick_name;
        }

        public String getHeader_img() {
            return header_img;
        }

        public int getSex() {
            return sex;
        }

        public String getAge() {
            return age;
        }

        public String getNum() {
            return num;
        }

        public String getScore() {
            return score;
        }

        public double getDistance() {
            return distance;
        }

        public String getExplain() {
            return explain;
        }

        public String getMini_price() {
            return mini_price;
        }

        public String getSpec() {
            return spec;
        }

        public String getVoice() {
            return voice;
        }
    }
}
