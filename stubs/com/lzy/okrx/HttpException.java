// Part of the OkGo 2.x stand-in over OkHttp 3 (see com/lzy/okgo/OkGo.java); written here, not taken from OkGo.
package com.lzy.okrx;

import com.lzy.okgo.model.Response;

/**
 * Stand-in for okrx's HttpException (OkGo 2.x's Rx adapter): the error for a response that was
 * not successful, e.g. "HTTP 404 Not Found".
 */
public final class HttpException extends Exception {
    public HttpException(Response<?> response) {
        super("HTTP " + response.code() + " " + response.message());
    }
}
