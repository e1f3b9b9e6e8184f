// Stand-in for OkGo 3.x (com.lzy.okgo), not served: a small HTTP client on OkHttp.
package com.lzy.okgo;

import android.app.Application;

import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.request.PostRequest;

import okhttp3.OkHttpClient;

public class OkGo {

    private static OkGo instance;

    private Application context;
    private OkHttpClient okHttpClient = new OkHttpClient();
    private HttpHeaders commonHeaders = new HttpHeaders();

    public static synchronized OkGo getInstance() {
        if (instance == null) {
            instance = new OkGo();
        }
        return instance;
    }

    public OkGo init(Application app) {
        context = app;
        return this;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    //合并公共请求头，同名的替换
    public OkGo addCommonHeaders(HttpHeaders headers) {
        synchronized (commonHeaders) {
            commonHeaders.headersMap.putAll(headers.headersMap);
        }
        return this;
    }

    public HttpHeaders getCommonHeaders() {
        // This returns a copy, so changing it does not change the common headers. OkGo returns its
        // own HttpHeaders object.
        HttpHeaders headers = new HttpHeaders();
        synchronized (commonHeaders) {
            headers.headersMap.putAll(commonHeaders.headersMap);
        }
        return headers;
    }

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }
}
