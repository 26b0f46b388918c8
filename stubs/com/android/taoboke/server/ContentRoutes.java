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
