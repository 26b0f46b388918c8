/*
 * Converts an OkGo response body into the type named by a subclass's generic argument, parsing the
 * JSON through GsonUtil and closing the response on each branch. An LzyResponse with a non-zero
 * code becomes an IllegalStateException that carries both the code and the message, and any other
 * raw type is rejected.
 */
package com.android.taoboke.callback;

import com.android.taoboke.bean.LzyResponse;
import com.android.taoboke.bean.SimpleResponse;
import com.android.taoboke.util.GsonUtil;
import com.google.gson.stream.JsonReader;
import com.lzy.okgo.convert.Converter;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;

public class LzyConverter<T> implements Converter<T> {
    @SuppressWarnings("unchecked")
    @Override
    public T convertSuccess(Response response) throws Exception {
        // T is read from the direct superclass, so this must run on a subclass such as new
        // LzyConverter<LzyResponse<Foo>>(){}; there argument 0 is LzyResponse<Foo> and its raw
        // type is LzyResponse.
        Type superclass = getClass().getGenericSuperclass();
        Type type = ((ParameterizedType) superclass).getActualTypeArguments()[0];
        if (!(type instanceof ParameterizedType)) throw new IllegalStateException("没有填写泛型参数");
        Type rawType = ((ParameterizedType) type).getRawType();
        JsonReader jsonReader = new JsonReader(response.body().charStream());
        if (rawType == Void.class) {
            SimpleResponse simpleResponse = (SimpleResponse) GsonUtil.fromJson(jsonReader, SimpleResponse.class);
            response.close();
            return (T) simpleResponse.toLzyResponse();
        } else if (rawType == LzyResponse.class) {
            LzyResponse lzyResponse;
            try {
                lzyResponse = (LzyResponse) GsonUtil.fromJson(jsonReader, type);
            } finally {
                response.close();
            }
            int code = lzyResponse.code;
            // Example: code 5 with msg "x" throws with both values in the text, while code 0
            // returns the parsed object.
            if (code != 0) {
                throw new IllegalStateException("错误代码：" + code + "，错误信息：" + lzyResponse.msg);
            }
            return (T) lzyResponse;
        } else {
            response.close();
            throw new IllegalStateException("基类错误无法解析!");
        }
    }
}
