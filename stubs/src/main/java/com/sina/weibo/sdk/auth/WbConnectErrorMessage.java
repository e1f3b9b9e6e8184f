// Stand-in for the Weibo SDK 4.x (com.sina.weibo.sdk.auth), not served: a sign-in failure.
package com.sina.weibo.sdk.auth;

public class WbConnectErrorMessage {

    private String errorMessage;

    public WbConnectErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
