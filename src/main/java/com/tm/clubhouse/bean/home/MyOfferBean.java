/*
 * Holds a list of skill rows and a user info part with nickname and header image. The rows nest
 * three levels deep: each row has forms, each form has gifts, and each gift has an id, name,
 * thumbnail and a boxed Double price. Every class in the tree implements Serializable, so the
 * object can go through Java serialization whole as long as the lists are serializable.
 */
package com.tm.clubhouse.bean.home;

import java.io.Serializable;
import java.util.List;

public class MyOfferBean implements Serializable {

    private List<RowsBean> rows;
    private UserInfoBean userInfo;

    public List<RowsBean> getRows() {
        return rows;
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public static class RowsBean implements Serializable {

        private String skill_id;
        private String skill_name;
        private String img;
        private String spec;
        private List<FormsBean> forms;

        public String getSkill_id() {
            return skill_id;
        }

        public String getSkill_name() {
            return skill_name;
        }

        public String getImg() {
            return img;
        }

        public String getSpec() {
            return spec;
        }

        public List<FormsBean> getForms() {
            return forms;
        }

        public static class FormsBean implements Serializable {

            /**
             * A String here, whereas CateDetailBean.FormBean holds form_id as an int.
             */
            private String form_id;
            private String form_name;
            private List<GiftsBean> gifts;

            public String getForm_id() {
                return form_id;
            }

            public String getForm_name() {
                return form_name;
            }

            public List<GiftsBean> getGifts() {
                return gifts;
            }

            public static class GiftsBean implements Serializable {

                private String gift_id;
                private String gift_name;
                private String thumbnail;
                /**
                 * A boxed Double, so it is null rather than 0.0 when absent, and unboxing it into
                 * a double then throws a NullPointerException.
                 */
                private Double price;

                public String getGift_id() {
                    return gift_id;
                }

                public String getGift_name() {
                    return gift_name;
                }

                public String getThumbnail() {
                    return thumbnail;
                }

                public Double getPrice() {
                    return price;
                }
            }
        }
    }

    public static class UserInfoBean implements Serializable {

        private String nick_name;
        private String header_img;

        public String getNick_name() {
            return nick_name;
        }

        public String getHeader_img() {
            return header_img;
        }
    }
}
