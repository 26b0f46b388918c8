// Part of the shop server stand-in (see ShopServer): the message endpoints of api/UserApi.
package com.android.taoboke.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The logged-in user's messages: a page of them, newest first; marking one read; deleting one.
 */
final class MessageRoutes {

    private MessageRoutes() {
    }

    static void register(ShopServer server) {
        server.route("/shop-api/v1/user/message", MessageRoutes::list);
        server.route("/shop-api/v1/user/message/read", MessageRoutes::read);
        server.route("/shop-api/v1/user/message/delete", MessageRoutes::delete);
    }

    /** The user's messages, newest first (by create_time, then id). */
    static List<Store.Message> messagesOf(Store store, Store.User user) {
        List<Store.Message> list = new ArrayList<>();
        for (Store.Message message : store.messages) {
            if (String.valueOf(message.uid).equals(user.uid)) {
                list.add(message);
            }
        }
        list.sort((a, b) -> {
            int byTime = b.create_time.compareTo(a.create_time);
            return byTime != 0 ? byTime : Integer.compare(b.id, a.id);
        });
        return list;
    }

    /** start (1-based page, default 1) + limit (default 10): that page under "list". */
    private static Object list(ShopServer.Request request) throws ShopServer.ApiException {
        Store.User user = request.user();
        Map<String, List<Store.Message>> data = new LinkedHashMap<>();
        data.put("list", request.page(messagesOf(request.store, user)));
        return data;
    }

    /** messageId: that message of the user is read from now on (flag "0", state 1). */
    private static Object read(ShopServer.Request request) throws ShopServer.ApiException {
        Store.Message message = find(request, "messageId");
        message.flag = "0";
        message.state = 1;
        return new LinkedHashMap<String, Object>();
    }

    /** message_id: that message of the user is gone. */
    private static Object delete(ShopServer.Request request) throws ShopServer.ApiException {
        Store.Message message = find(request, "message_id");
        request.store.messages.remove(message);
        return new LinkedHashMap<String, Object>();
    }

    private static Store.Message find(ShopServer.Request request, String idParam) throws ShopServer.ApiException {
        Store.User user = request.user();
        Store.Message message = request.store.message(user, request.intParam(idParam, 0));
        if (message == null) {
            throw new ShopServer.ApiException(1100, "消息不存在");
        }
        return message;
    }
}
