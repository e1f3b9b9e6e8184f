/*
 * Holds the data for a skill form: header_img and remark, a SkillBean with the skill's rules,
 * hints and FormsBean options, and a MyBean with the user's own submitted values. Each FormsBean
 * lists GiftsBean choices and keeps the chosen ids as one comma-separated string in my_gift_id.
 * Setters exist only for header_img, my, MyBean's img, video and video_img, and my_gift_id.
 * SkillBean, FormsBean and GiftsBean are Serializable, while the outer class and MyBean are not.
 */
package com.tm.clubhouse.bean.usercenter;

import java.io.Serializable;
import java.util.List;

public class MyAdd_Detail_Bean {

    private String header_img;
    private String remark;
    private SkillBean skill;
    private MyBean my;

    public String getHeader_img() {
        return header_img;
    }

    /**
     * Replaces the value with no check; any string or null is accepted.
     */
    public void setHeader_img(String header_img) {
        this.header_img = header_img;
    }

    public String getRemark() {
        return remark;
    }

    public SkillBean getSkill() {
        return skill;
    }

    public MyBean getMy() {
        return my;
    }

    /**
     * Swaps the whole MyBean reference, so code still holding the old MyBean no longer sees the
     * current values.
     */
    public void setMy(MyBean my) {
        this.my = my;
    }

    /**
     * Serializable, like its nested types, so a SkillBean can pass through Java serialization; the
     * List fields serialize only if the list instances themselves are serializable.
     */
    public static class SkillBean implements Serializable {

        /**
         * A string that may be null as well as empty, so a check should cover both cases.
         */
        private String ID; //游戏昵称示例，为空时不需要填写
        private String explain;
        private String request;
        private String tip;
        private String img_tip;
        private String video_tip;
        private String header_exp;
        private String skill_img;
        private String video;
        private String video_img;
        /**
         * Holds plain strings with no ids.
         */
        private List<String> grade;
        private List<FormsBean> forms;

        public String getID() {
            return ID;
        }

        public String getExplain() {
            return explain;
        }

        public String getRequest() {
            return request;
        }

        public String getTip() {
            return tip;
        }

        public String getImg_tip() {
            return img_tip;
        }

        public String getVideo_tip() {
            return video_tip;
        }

        public String getHeader_exp() {
            return header_exp;
        }

        public String getSkill_img() {
            return skill_img;
        }

        public String getVideo() {
            return video;
        }

        public String getVideo_img() {
            return video_img;
        }

        public List<String> getGrade() {
            return grade;
        }

        public List<FormsBean> getForms() {
            return forms;
        }

        /**
         * One option group; its gifts list serializes only because GiftsBean is also Serializable,
         * and a non-serializable element would make writing the whole chain fail.
         */
        public static class FormsBean implements Serializable {

            private String form_id;
            private String form_name;
            /**
             * Example: "3,7" holds two ids, and splitting on commas yields "3" and "7".
             */
            private String my_gift_id; //已选礼物id，以逗号分隔
            private List<GiftsBean> gifts;

            public String getForm_id() {
                return form_id;
            }

            public String getForm_name() {
                return form_name;
            }

            public String getMy_gift_id() {
                return my_gift_id;
            }

            /**
             * Overwrites the whole string, so adding or removing one gift means rebuilding the
             * full comma-separated list.
             */
            public void setMy_gift_id(String my_gift_id) {
                this.my_gift_id = my_gift_id;
            }

            public List<GiftsBean> getGifts() {
                return gifts;
            }

            public static class GiftsBean implements Serializable {

                private String gift_id;
                private String gift_name;
                private String thumbnail;
                /**
                 * A string, so it must be parsed before summing.
                 */
                private String price;

                public String getGift_id() {
                    return gift_id;
                }

                public String getGift_name() {
                    return gift_name;
                }

                public String getThumbnail() {
                    return thumbnail;
                }

                public String getPrice() {
                    return price;
                }
            }
        }
    }

    /**
     * The user's own values for this skill; not Serializable, unlike SkillBean.
     */
    public static class MyBean {

        private String my_ID;
        /**
         * mini_price is a string and needs parsing before comparison with a number.
         */
        private String mini_price;
        private String img;
        private String video;
        private String video_img;
        private String voice;
        private String my_grade;
        private String explain;
        /**
         * An unset int also reads 0, so a missing status looks the same as the 0 state.
         */
        private int status; //0审核中

        public String getMy_ID() {
            return my_ID;
        }

        public String getMini_price() {
            return mini_price;
        }

        public String getImg() {
            return img;
        }

        /**
         * setImg, setVideo and setVideo_img replace values without checks; video and video_img are
         * set separately, so nothing keeps the two in step.
         */
        public void setImg(String img) {
            this.img = img;
        }

        public String getVideo() {
            return video;
        }

        public void setVideo(String video) {
            this.video = video;
        }

        public String getVideo_img() {
            return video_img;
        }

        public void setVideo_img(String video_img) {
            this.video_img = video_img;
        }

        public String getVoice() {
            return voice;
        }

        public String getMy_grade() {
            return my_grade;
        }

        public String getExplain() {
            return explain;
        }

        public int getStatus() {
            return status;
        }
    }
}
