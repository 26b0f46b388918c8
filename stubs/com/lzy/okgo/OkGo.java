// Part of the OkGo 2.x stand-in over OkHttp 3 (see com/lzy/okgo/OkGo.java); written here, not taken from OkGo.
package com.lzy.okgo;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Dispatcher;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * Stand-in for OkGo 2.x (com.lzy.okgo): a small working replacement over OkHttp 3 with OkGo's
 * class and method names, holding only what this app calls. One OkHttpClient serves every
 * request; callbacks are delivered on the Android main thread.
 */
public class OkGo {
    public static final int DEFAULT_MILLISECONDS = 60000;

    private static Application context;
    private static OkGo instance;

    private final OkHttpClient.Builder okHttpClientBuilder;
    private OkHttpClient okHttpClient;

    private OkGo() {
        okHttpClientBuilder = new OkHttpClient.Builder()
                .connectTimeout(DEFAULT_MILLISECONDS, TimeUnit.MILLISECONDS)
                .readTimeout(DEFAULT_MILLISECONDS, TimeUnit.MILLISECONDS)
                .writeTimeout(DEFAULT_MILLISECONDS, TimeUnit.MILLISECONDS);
        okHttpClient = okHttpClientBuilder.build();
    }

    /**
     * Starts OkGo for the application with a fresh client, so interceptors added by an earlier
     * application instance (a previous Robolectric test) do not carry over.
     */
    public static synchronized void init(Application app) {
        context = app;
        instance = new OkGo();
    }

    public static synchronized OkGo getInstance() {
        if (instance == null) {
            instance = new OkGo();
        }
        return instance;
    }

    public static GetRequest get(String url) {
        return new GetRequest(url);
    }

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }

    public OkGo addInterceptor(Interceptor interceptor) {
        okHttpClientBuilder.addInterceptor(interceptor);
        // Clients built from one builder share its Dispatcher, so cancelTag still reaches calls
        // made by the previous client.
        okHttpClient = okHttpClientBuilder.build();
        return this;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    /**
     * A Handler on the main looper, on which every callback method runs.
     */
    public Handler getDelivery() {
        return new Handler(Looper.getMainLooper());
    }

    /**
     * Cancels the queued and running calls whose request carries this tag; a cancelled call
     * reports nothing to its callback.
     */
    public void cancelTag(Object tag) {
        Dispatcher dispatcher = okHttpClient.dispatcher();
        for (Call call : dispatcher.queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : dispatcher.runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }
}
