// Part of the OkGo 2.x stand-in over OkHttp 3 (see com/lzy/okgo/OkGo.java); written here, not taken from OkGo.
package com.lzy.okgo.request;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.HttpParams;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Stand-in for OkGo 2.x's BaseRequest over OkHttp 3: url, tag, parameters and connect timeout of
 * one request, and execute(callback).
 *
 * execute runs callback.onBefore on the calling thread, then builds the request (so parameters
 * added in onBefore are sent) and enqueues it. convertSuccess runs on OkHttp's worker thread;
 * onSuccess or onError, then onAfter, run on the main thread. A non-2xx answer or a thrown
 * convertSuccess goes to onError; a call cancelled through OkGo.cancelTag reports nothing.
 */
@SuppressWarnings("unchecked")
public abstract class BaseRequest<R extends BaseRequest> {
    protected String url;
    protected Object tag;
    protected long connectTimeout;
    protected HttpParams params = new HttpParams();

    public BaseRequest(String url) {
        this.url = url;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public R connTimeOut(long connTimeOut) {
        this.connectTimeout = connTimeOut;
        return (R) this;
    }

    public R params(HttpParams params) {
        this.params.put(params);
        return (R) this;
    }

    public R params(String key, String value, boolean... isReplace) {
        params.put(key, value, isReplace);
        return (R) this;
    }

    public R params(String key, int value, boolean... isReplace) {
        params.put(key, value, isReplace);
        return (R) this;
    }

    /** Builds the OkHttp request from url, params and tag. */
    protected abstract Request generateRequest();

    public <T> void execute(final AbsCallback<T> callback) {
        callback.onBefore(this);
        OkHttpClient client = OkGo.getInstance().getOkHttpClient();
        if (connectTimeout > 0) {
            client = client.newBuilder().connectTimeout(connectTimeout, TimeUnit.MILLISECONDS).build();
        }
        client.newCall(generateRequest()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (!call.isCanceled()) {
                    sendError(callback, call, null, e);
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (!response.isSuccessful()) {
                    response.close();
                    if (!call.isCanceled()) {
                        sendError(callback, call, response,
                                new IOException("HTTP " + response.code() + " " + response.message()));
                    }
                    return;
                }
                T t;
                try {
                    t = callback.convertSuccess(response);
                } catch (Exception e) {
                    response.close();
                    if (!call.isCanceled()) {
                        sendError(callback, call, response, e);
                    }
                    return;
                }
                if (!call.isCanceled()) {
                    sendSuccess(callback, t, call, response);
                }
            }
        });
    }

    private static <T> void sendSuccess(final AbsCallback<T> callback, final T t, final Call call,
                                        final Response response) {
        OkGo.getInstance().getDelivery().post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(t, call, response);
                callback.onAfter(t, null);
            }
        });
    }

    private static <T> void sendError(final AbsCallback<T> callback, final Call call,
                                      final Response response, final Exception e) {
        OkGo.getInstance().getDelivery().post(new Runnable() {
            @Override
            public void run() {
                callback.onError(call, response, e);
                callback.onAfter(null, e);
            }
        });
    }
}
