/*
 * Describes one skill with its name, an is_fast flag, a spec text, a list of grade strings, a list
 * of forms (int id plus name) and a list of tags (tag plus name). The outer type and both nested
 * types implement Serializable, so the object can be handed on whole through Java serialization as
 * long as the lists it holds are serializable.
 */
package com.tm.clubhouse.bean.home;

import java.io.Serializable;
import java.util.List;

public class CateDetailBean implements Serializable {

    private String skill_name;
    private int is_fast; //1为闪电单
    private String spec; //价格说明
    private List<String> grade;
    private List<FormBean> form;
    private List<TagsBean> tags;

    public String getSkill_name() {
        return skill_name;
    }

    public int getIs_fast() {
        return is_fast;
    }

    public String getSpec() {
        return spec;
    }

    public List<String> getGrade() {
        return grade;
    }

    public List<FormBean> getForm() {
        return form;
    }

    public List<TagsBean> getTags() {
        return tags;
    }

    public static class FormBean implements Serializable {

        private int form_id;
        private String form_name;

        public int getForm_id() {
            return form_id;
        }

        public String getForm_name() {
            return form_name;
        }
    }

    public static class TagsBean implements Serializable {

        private String tag;
        private String tag_name;

        public String getTag() {
            return tag;
        }

        public String getTag_name() {
            return tag_name;
        }
    }
}
