// Part of the OkGo 2.x stand-in over OkHttp 3 (see com/lzy/okgo/OkGo.java); written here, not taken from OkGo.
package com.lzy.okgo.callback;

import okhttp3.Response;

/**
 * Stand-in for OkGo 2.x's StringCallback: the body as text.
 */
public abstract class StringCallback extends AbsCallback<String> {

    @Override
    public String convertSuccess(Response response) throws Exception {
        String s = response.body().string();
        response.close();
        return s;
    }
}
