/*
 * Read-only guidance for identity verification: references to three example photos and the review
 * explanation text.
 */
package com.tm.clubhouse.bean.activity;

public class MyAuthent_Bean {

    private String face_example;//身份证正面示例
    private String back_example;//身份证反面示例
    private String self_example;//手持示例
    private String check_explain;//审核说明

    public String getFace_example() {
        return face_example;
    }

    public String getBack_example() {
        return back_example;
    }

    public String getSelf_example() {
        return self_example;
    }

    public String getCheck_explain() {
        return check_explain;
    }
}
