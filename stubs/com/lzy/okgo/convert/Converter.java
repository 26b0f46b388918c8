// Part of the OkGo 2.x stand-in over OkHttp 3 (see com/lzy/okgo/OkGo.java); written here, not taken from OkGo.
package com.lzy.okgo.convert;

import okhttp3.Response;

/**
 * Stand-in for OkGo 2.x's Converter: turns the OkHttp response into the callback's result. It
 * runs on the worker thread.
 */
public interface Converter<T> {
    T convertSuccess(Response response) throws Exception;
}
