/*
 * Mutable entry of a grade string, a boolean check flag and an int position, all changed through
 * setters; check starts false.
 */
package com.tm.clubhouse.bean.home;

public class MyClassStatic_bean {

    private String grade;
    private boolean check;
    private int position;

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
