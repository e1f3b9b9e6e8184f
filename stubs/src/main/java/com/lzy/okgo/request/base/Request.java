// Stand-in for OkGo 3.x (com.lzy.okgo), not served: a request with its params, sent through OkHttp.
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;

public abstract class Request<T, R extends Request> {

    protected String url;
    protected HttpParams params = new HttpParams();

    public Request(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R params(HttpParams params) {
        // This replaces the whole parameter set; OkGo's params(HttpParams) merges the given ones
        // into those already on the request.
        this.params = params;
        return (R) this;
    }

    //onStart 在调用线程；onSuccess 或 onError，再 onFinish，在主线程
    public void execute(final Callback<T> callback) {
        callback.onStart(this);
        okhttp3.Request request;
        try {
            request = generateRequest();
        } catch (RuntimeException e) {
            Log.w("OkGo", "bad request " + url, e);
            // The error response carries no exception, unlike OkGo, which gives the cause through
            // the response's getException().
            deliver(callback, new Response<T>(null, null), false);
            return;
        }
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.w("OkGo", "failed " + url, e);
                deliver(callback, new Response<T>(null, null), false);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response rawResponse) {
                int code = rawResponse.code();
                if (code == 404 || code >= 500) {
                    rawResponse.close();
                    deliver(callback, new Response<T>(null, rawResponse), false);
                    return;
                }
                try {
                    T body = callback.convertResponse(rawResponse);
                    deliver(callback, new Response<T>(body, rawResponse), true);
                } catch (Throwable e) {
                    Log.w("OkGo", "bad response " + url, e);
                    deliver(callback, new Response<T>(null, rawResponse), false);
                } finally {
                    rawResponse.close();
                }
            }
        });
    }

    //表单体来自 params，请求头来自 OkGo 的公共请求头（值为 null 的不发）
    protected okhttp3.Request generateRequest() {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, List<String>> entry : params.urlParamsMap.entrySet()) {
            for (String value : entry.getValue()) {
                if (value != null) {
                    body.add(entry.getKey(), value);
                }
            }
        }
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(url).post(body.build());
        // OkGo also copies its common params into each new request; this stub sends the common
        // headers only.
        for (Map.Entry<String, String> header : OkGo.getInstance().getCommonHeaders().headersMap.entrySet()) {
            if (header.getValue() != null) {
                builder.header(header.getKey(), header.getValue());
            }
        }
        return builder.build();
    }

    private void deliver(final Callback<T> callback, final Response<T> response, final boolean success) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (success) {
                    callback.onSuccess(response);
                } else {
                    callback.onError(response);
                }
                callback.onFinish();
            }
        });
    }
}
