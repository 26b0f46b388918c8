/*
 * Tests convertSuccess of LzyResponseCallback, which reads a JSON body into LzyResponse or
 * LzyPageResponse (code, msg, data and, for pages, total_count). Code 0 yields the parsed object.
 * A non-zero code throws with the server's msg, except 1203, which throws a fixed relogin text.
 * Code 0 with null or missing data throws unless msg is the success text, shown here with and
 * without a final full stop. A target type that is neither response class is refused with a
 * base-class error.
 */
package com.android.taoboke.callback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.android.taoboke.bean.LzyPageResponse;
import com.android.taoboke.bean.LzyResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** How every answer of the server is read: the code/msg/data envelope and its error rules. */
@RunWith(RobolectricTestRunner.class)
public class LzyResponseCallbackTest {

    /**
     * Builds a 200 OK response around the JSON body. The request URL is present only because
     * Response.Builder requires a request.
     */
    private static Response answer(String json) {
        return new Response.Builder().request(new Request.Builder().url("http://127.0.0.1/").build())
                .protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(MediaType.parse("application/json"), json)).build();
    }

    private static class MapCallback extends LzyResponseCallback<LzyResponse<Map<String, String>>> {
        @Override
        public void onSuccess(LzyResponse<Map<String, String>> response, Call call, Response raw) {
        }
    }

    /**
     * Returns the message of whatever convertSuccess throws. If the JSON is accepted, fail throws,
     * so the final null is never returned.
     */
    private static String errorOf(String json) {
        try {
            new MapCallback().convertSuccess(answer(json));
        } catch (Exception e) {
            return e.getMessage();
        }
        fail("accepted " + json);
        return null;
    }

    @Test
    public void successCarriesTheData() throws Exception {
        LzyResponse<Map<String, String>> r = new MapCallback().convertSuccess(answer("{\"code\":0,\"msg\":\"ok\",\"data\":{\"uid\":\"t1\"}}"));
        assertEquals("t1", r.data.get("uid"));
    }

    @Test
    public void nonZeroCodesAreErrorsWithTheServerMessageOrTheReloginText() {
        assertEquals("验证码错误", errorOf("{\"code\":1002,\"msg\":\"验证码错误\",\"data\":null}"));
        // Code 1203 gives the relogin text whatever msg the server sent, here "anything".
        assertEquals("会话超时，请重新登录", errorOf("{\"code\":1203,\"msg\":\"anything\"}"));
    }

    @Test
    public void nullDataIsAcceptedOnlyWithTheSuccessMessage() throws Exception {
        assertNull(new MapCallback().convertSuccess(answer("{\"code\":0,\"msg\":\"请求成功\",\"data\":null}")).data);
        assertNull(new MapCallback().convertSuccess(answer("{\"code\":0,\"msg\":\"请求成功。\"}")).data);
        // The same null data with a different msg is rejected with the no-data text.
        assertEquals("暂无数据", errorOf("{\"code\":0,\"msg\":\"done\",\"data\":null}"));
    }

    @Test
    public void pageResponsesAreReadAndOtherTypesRefused() throws Exception {
        LzyPageResponse<String> page = new LzyResponseCallback<LzyPageResponse<String>>() {
            @Override
            public void onSuccess(LzyPageResponse<String> o, Call call, Response raw) {
            }
        }.convertSuccess(answer("{\"code\":0,\"msg\":\"ok\",\"data\":\"x\",\"total_count\":3}"));
        assertEquals(3, page.total_count);
        try {
            // Map is neither LzyResponse nor LzyPageResponse, so even an empty object body is
            // refused with the base-class message.
            new LzyResponseCallback<Map<String, String>>() {
                @Override
                public void onSuccess(Map<String, String> o, Call call, Response raw) {
                }
            }.convertSuccess(answer("{}"));
            fail();
        } catch (Exception e) {
            assertEquals("基类错误无法解析!", e.getMessage());
        }
    }
}
