/*
 * Sorts skill entries into three lists, my, game and fun, whose element types MyBean, GameBean and
 * FunBean have the same three fields but are separate classes. They share no parent type, so code
 * that handles all three must treat each list on its own or copy the values across. Each list is
 * null when absent.
 */
package com.tm.clubhouse.bean.usercenter;

import java.util.List;

public class MyQualification_Self_Bean {

    private List<MyBean> my;
    private List<GameBean> game;
    private List<FunBean> fun;

    public List<MyBean> getMy() {
        return my;
    }

    public List<GameBean> getGame() {
        return game;
    }

    public List<FunBean> getFun() {
        return fun;
    }

    public static class MyBean {

        /**
         * An int here, reading 0 when unset, while other beans keep skill_id as a string.
         */
        private int skill_id;
        private String skill_name;
        private String img;

        public int getSkill_id() {
            return skill_id;
        }

        public String getSkill_name() {
            return skill_name;
        }

        public String getImg() {
            return img;
        }
    }

    public static class GameBean {

        /**
         * Same layout as MyBean, but not assignable to it.
         */
        private int skill_id;
        private String skill_name;
        private String img;

        public int getSkill_id() {
            return skill_id;
        }

        public String getSkill_name() {
            return skill_name;
        }

        public String getImg() {
            return img;
        }
    }

    public static class FunBean {

        /**
         * Same layout again; FunBean is its own class, too.
         */
        private int skill_id;
        private String skill_name;
        private String img;

        public int getSkill_id() {
            return skill_id;
        }

        public String getSkill_name() {
            return skill_name;
        }

        public String getImg() {
            return img;
        }
    }
}
