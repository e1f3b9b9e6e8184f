// Stand-in for the QQ Connect SDK (com.tencent.tauth), not served: an error reported to IUiListener.
package com.tencent.tauth;

public class UiError {

    public int errorCode;
    public String errorMessage;

    public UiError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }
}
