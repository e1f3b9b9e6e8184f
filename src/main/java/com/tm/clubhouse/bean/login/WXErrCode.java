/*
 * Pairs an error code with its message in public fields; the empty constructor leaves 0 and null.
 */
package com.tm.clubhouse.bean.login;

import java.io.Serializable;

public class WXErrCode implements Serializable{
    public WXErrCode() {
    }

    public WXErrCode(int errcode, String errmsg) {
        this.errcode = errcode;
        this.errmsg = errmsg;
    }

    public int errcode;
    public String errmsg;
}
