/*
 * Generic response wrapper with an integer status code, a message and a typed payload; this class
 * only reads them.
 */
package com.tm.clubhouse.common.base;

import java.io.Serializable;

public class BaseBean<T> implements Serializable {

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    /*code 为 1 表示成功*/
    public boolean isSuccess() {
        // Any other code counts as failure, including 0 when the field was never set.
        return code == 1;
    }
}
