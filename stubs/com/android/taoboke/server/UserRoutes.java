// Part of the shop server stand-in (see ShopServer): the user endpoints of api/UserApi.
package com.android.taoboke.server;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Verify codes, login by phone and code, third-party login, user info and logout. A login answers
 * the new token under "uid", with "phone", "third_uid" and "firstLogin" as LoginActivity reads
 * them (all strings).
 */
final class UserRoutes {

    private UserRoutes() {
    }

    static void register(ShopServer server) {
        server.route("/shop-api/v1/verifycode", UserRoutes::sendVerifyCode);
        server.route("/shop-api/v1/user/login", UserRoutes::login);
        server.route("/shop-api/v1/user/third/login", UserRoutes::thirdLogin);
        server.route("/shop-api/v1/user/info", UserRoutes::info);
        server.route("/shop-api/v1/user/logout", UserRoutes::logout);
    }

    /** tel: a new 6-digit code is kept for that phone (not in the answer: the phone gets it). */
    private static Object sendVerifyCode(ShopServer.Request request) throws ShopServer.ApiException {
        String tel = request.param("tel");
        if (tel == null) {
            throw new ShopServer.ApiException(1000, "请输入手机号码");
        }
        request.store.newCode(tel);
        Map<String, String> data = new LinkedHashMap<>();
        data.put("tel", tel);
        return data;
    }

    /** phone_no + verify_code: the code last sent to that phone, used once; a new phone is a new user. */
    private static Object login(ShopServer.Request request) throws ShopServer.ApiException {
        String phone = request.param("phone_no");
        useCode(request, phone, request.param("verify_code"));
        Store.User user = request.store.userByPhone(phone);
        boolean firstLogin = user == null;
        if (firstLogin) {
            user = request.store.addUser(phone, "用户" + phone.substring(Math.max(0, phone.length() - 4)));
        }
        return loginData(request, user, firstLogin, null);
    }

    /** The code last sent to this phone, used once; a wrong one is refused. */
    static void useCode(ShopServer.Request request, String phone, String code) throws ShopServer.ApiException {
        if (phone == null) {
            throw new ShopServer.ApiException(1000, "请输入手机号码");
        }
        if (code == null) {
            throw new ShopServer.ApiException(1001, "请输入验证码");
        }
        if (!code.equals(request.store.codes.get(phone))) {
            throw new ShopServer.ApiException(1002, "验证码错误");
        }
        request.store.codes.remove(phone);
    }

    /** channel + channelUid: the user bound to that account, or a new one from name, sex and imageUrl. */
    private static Object thirdLogin(ShopServer.Request request) throws ShopServer.ApiException {
        String channel = request.param("channel");
        String channelUid = request.param("channelUid");
        if (channel == null || channelUid == null) {
            throw new ShopServer.ApiException(1000, "缺少第三方账号信息");
        }
        String thirdId = channel + ":" + channelUid;
        Store.User user = request.store.userByThirdId(thirdId);
        boolean firstLogin = user == null;
        if (firstLogin) {
            String name = request.param("name");
            user = request.store.addUser(null, name != null ? name : channel + "用户");
            user.icon = request.param("imageUrl");
            String sex = request.param("sex");
            user.sex = "男".equals(sex) || "1".equals(sex) ? 1 : "女".equals(sex) || "2".equals(sex) ? 2 : 0;
            user.thirdIds.add(thirdId);
        }
        return loginData(request, user, firstLogin, channelUid);
    }

    private static Map<String, String> loginData(ShopServer.Request request, Store.User user,
                                                 boolean firstLogin, String thirdUid) {
        String cid = request.param("cid");
        if (cid != null) {
            user.cid = cid;
        }
        Map<String, String> data = new LinkedHashMap<>();
        data.put("uid", request.store.newToken(user));
        data.put("phone", user.phone);
        data.put("third_uid", thirdUid);
        data.put("firstLogin", firstLogin ? "1" : "0");
        return data;
    }

    private static Object info(ShopServer.Request request) throws ShopServer.ApiException {
        return request.user().bean();
    }

    /** The token sent no longer logs in. */
    private static Object logout(ShopServer.Request request) throws ShopServer.ApiException {
        request.user();
        request.store.tokens.remove(request.token());
        return new LinkedHashMap<String, Object>();
    }
}
