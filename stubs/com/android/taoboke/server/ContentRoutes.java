// Part of the shop server stand-in (see ShopServer): the content endpoints of api/ContentApi.
package com.android.taoboke.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ContentRoutes {

    private ContentRoutes() {
    }

    static void register(ShopServer server) {
        server.route("/shop-api/v1/dataDict", ContentRoutes::dataDict);
        server.route("/shop-api/v2/user/setting", request -> request.user().settings);
        server.route("/shop-api/v2/live/setting/change", ContentRoutes::changeLiveSetting);
        server.route("/shop-api/v2/tb/api", server::answerTbPage);
    }

    /** The user's live push switch (SpUtil's live_push_switch, 1 on, 0 off) flips. */
    private static Object changeLiveSetting(ShopServer.Request request) throws ShopServer.ApiException {
        Map<String, Object> settings = request.user().settings;
        Object value = settings.get("live_push_switch");
        int on = value instanceof Number && ((Number) value).intValue() != 0 ? 0 : 1;
        settings.put("live_push_switch", on);
        return settings;
    }

    /** code (and key, when given): the matching dictionary entries under "list". */
    private static Object dataDict(ShopServer.Request request) throws ShopServer.ApiException {
        String code = request.param("code");
        String key = request.param("key");
        if (code == null) {
            throw new ShopServer.ApiException(1000, "缺少字典编码");
        }
        List<Store.Dict> list = new ArrayList<>();
        for (Store.Dict dict : request.store.dicts) {
            if (code.equals(dict.dict_code) && (key == null || key.equals(dict.dict_key))) {
                list.add(dict);
            }
        }
        Map<String, List<Store.Dict>> data = new LinkedHashMap<>();
        data.put("list", list);
        return data;
    }
}
