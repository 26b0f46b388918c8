// Part of the OkGo 2.x stand-in over OkHttp 3 (see com/lzy/okgo/OkGo.java); written here, not taken from OkGo.
package com.lzy.okgo.model;

/**
 * Stand-in for OkGo 2.x's model.Response: a converted body together with the OkHttp response it
 * came from.
 */
public final class Response<T> {
    private final okhttp3.Response rawResponse;
    private final T body;

    public Response(okhttp3.Response rawResponse, T body) {
        this.rawResponse = rawResponse;
        this.body = body;
    }

    public int code() {
        return rawResponse.code();
    }

    public String message() {
        return rawResponse.message();
    }

    /** True for an HTTP status in 200..299. */
    public boolean isSuccessful() {
        return rawResponse.isSuccessful();
    }

    public T body() {
        return body;
    }
}
