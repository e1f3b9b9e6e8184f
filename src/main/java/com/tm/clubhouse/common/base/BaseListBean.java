/*
 * Generic list response with a result code, a message and a list of rows; this class only reads
 * them.
 */
package com.tm.clubhouse.common.base;

import java.util.List;

public class BaseListBean<T> {

    private int resCode;
    private String msg;
    private List<T> rows;

    public int getResCode() {
        return resCode;
    }

    public String getMsg() {
        return msg;
    }

    public List<T> getRows() {
        return rows;
    }

    /*resCode 为 1 表示成功*/
    public boolean isSuccess() {
        // Any other value, including 0 when unset, counts as failure.
        return resCode == 1;
    }
}
