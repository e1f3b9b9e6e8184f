/*
 * Read-only values for three guard levels plus a shared unit String. The levels line up with type
 * codes 1 to 3 in MyOtherUserInfoBean.GuardBean.
 */
package com.tm.clubhouse.bean.activity;

public class MyGuardBean {

    private String guard_1;//小萌新
    private String guard_2;//小甜心
    private String guard_3;//CP
    private String unit;

    public String getGuard_1() {
        return guard_1;
    }

    public String getGuard_2() {
        return guard_2;
    }

    public String getGuard_3() {
        return guard_3;
    }

    public String getUnit() {
        return unit;
    }
}
