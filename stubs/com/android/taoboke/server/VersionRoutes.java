// Part of the shop server stand-in (see ShopServer): the version endpoint of api/VersionApi.
package com.android.taoboke.server;

final class VersionRoutes {

    private VersionRoutes() {
    }

    static void register(ShopServer server) {
        server.route("/shop-api/v1/version/newest", VersionRoutes::newest);
    }

    /** type (default "0"): the version of that type with the highest version_code, or null data. */
    private static Object newest(ShopServer.Request request) {
        String type = request.param("type");
        if (type == null) {
            type = "0";
        }
        Store.Version newest = null;
        for (Store.Version version : request.store.versions) {
            if (type.equals(version.type) && (newest == null || version.version_code > newest.version_code)) {
                newest = version;
            }
        }
        return newest;
    }
}
