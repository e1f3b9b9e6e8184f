/*
 * Mutable holder of an int time, an int expression and an expression name, filled through setters
 * and read back through getters; the ints start at 0 and the name at null.
 */
package com.tm.clubhouse.bean.activity;

public class OpenEvent {

    private int time;//倒计时
    private int expression;
    private String expressionname;

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public int getExpression() {
        return expression;
    }

    public void setExpression(int expression) {
        this.expression = expression;
    }

    public String getExpressionname() {
        return expressionname;
    }

    public void setExpressionname(String expressionname) {
        this.expressionname = expressionname;
    }
}
