/*
 * Base typed OkGo callback that adds the stored token as "uid" before each request and turns the
 * JSON body into an LzyResponse or LzyPageResponse. The target type comes from the first generic
 * argument of the concrete subclass's direct superclass. Each non-success body becomes an
 * IllegalStateException, whose message subclasses such as HudCallback show or match.
 */
package com.android.taoboke.callback;

import android.text.TextUtils;

import com.android.taoboke.app.App;
import com.android.taoboke.bean.LzyPageResponse;
import com.android.taoboke.bean.LzyResponse;
import com.android.taoboke.bean.SimpleResponse;
import com.android.taoboke.util.GsonUtil;
import com.android.taoboke.util.SpUtil;
import com.google.gson.stream.JsonReader;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;

public abstract class LzyResponseCallback<T> extends com.lzy.okgo.callback.AbsCallback<T> {
    @Override
    public void onBefore(com.lzy.okgo.request.BaseRequest request) {
        super.onBefore(request);
        // Read through the application instance; nothing is added when the token is empty or
        // absent.
        String token = SpUtil.getInstance(App.getInstance()).getString(SpUtil.TOKEN);
        if (!TextUtils.isEmpty(token)) {
            request.params("uid", token);
        }
    }

    @Override
    public T convertSuccess(Response response) throws Exception {
        // With new HudCallback<LzyResponse<Foo>>(activity){...}, the direct superclass is
        // HudCallback<LzyResponse<Foo>>, so type is LzyResponse<Foo>; a type argument with no
        // generics of its own fails the check below.
        Type superclass = getClass().getGenericSuperclass();
        Type type = ((ParameterizedType) superclass).getActualTypeArguments()[0];
        if (!(type instanceof ParameterizedType)) throw new IllegalStateException("没有填写泛型参数");
        Type rawType = ((ParameterizedType) type).getRawType();
        JsonReader jsonReader = new JsonReader(response.body().charStream());
        if (rawType == Void.class) {
            SimpleResponse simpleResponse = (SimpleResponse) GsonUtil.fromJson(jsonReader, SimpleResponse.class);
            response.close();
            return (T) simpleResponse.toLzyResponse();
        } else if (rawType == LzyResponse.class || rawType == LzyPageResponse.class) {
            LzyResponse lzyResponse;
            try {
                lzyResponse = (LzyResponse) GsonUtil.fromJson(jsonReader, type);
            } finally {
                // Closed even when parsing throws.
                response.close();
            }
            int code = lzyResponse.code;
            if (code != 0) {
                // Code 1203 gets a fixed session-timeout message that HudCallback.onError watches
                // for; every other non-zero code passes on the server's msg.
                if (code == 1203) {
                    throw new IllegalStateException("会话超时，请重新登录");
                } else {
                    throw new IllegalStateException(lzyResponse.msg);
                }
            } else {
                // A success code still fails when data is null, unless msg is exactly one of the
                // two success texts, with or without the final full stop.
                if (lzyResponse.data == null && !lzyResponse.msg.equals("请求成功。")
                        && !lzyResponse.msg.equals("请求成功")) {
                    throw new IllegalStateException("暂无数据");
                }
            }
            return (T) lzyResponse;
        } else {
            response.close();
            throw new IllegalStateException("基类错误无法解析!");
        }
    }
}
