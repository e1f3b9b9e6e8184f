// Stand-in for OkGo 3.x (com.lzy.okgo), not served: the result handed to a callback.
package com.lzy.okgo.model;

public class Response<T> {

    private T body;
    private okhttp3.Response rawResponse;

    public Response(T body, okhttp3.Response rawResponse) {
        this.body = body;
        this.rawResponse = rawResponse;
    }

    public T body() {
        return body;
    }

    public int code() {
        return rawResponse == null ? -1 : rawResponse.code();
    }

    public okhttp3.Response getRawResponse() {
        return rawResponse;
    }
}
