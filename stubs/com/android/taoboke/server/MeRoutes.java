// Part of the shop server stand-in (see ShopServer): the mine, friends, notice, article and IM
// endpoints of api/UserApi and api/ContentApi, and the files under /files.
package com.android.taoboke.server;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The logged-in user's profile (nickname, sex, icon, phone, prize address), referrer and friends
 * (users whose reference is this user), presents of integral between them, the notices (read per
 * user), the articles and the user's IM account. Files are served raw under /files.
 */
final class MeRoutes {

    /** Path prefix of the files the store serves (uploaded icons, app packages). */
    static final String FILES = "/files";
    /** Host the app's image addresses name; the app rewrites only its API requests. */
    private static final String FILE_HOST = "http://www.shop.example";

    private MeRoutes() {
    }

    static void register(ShopServer server) {
        server.route("/shop-api/v1/user/nickname", MeRoutes::nickname);
        server.route("/shop-api/v1/user/sex", MeRoutes::sex);
        server.route("/shop/v1/user/icon", MeRoutes::icon);
        server.route("/shop-api/v1/user/tel", MeRoutes::bindTel);
        server.route("/shop-api/v1/user/tel/verify", MeRoutes::verifyTel);
        server.route("/shop-api/v1/user/tel/change", MeRoutes::changeTel);
        server.route("/shop-api/v1/user/address", MeRoutes::address);
        server.route("/shop-api/v1/user/referrer", MeRoutes::referrer);
        server.route("/shop-api/v1/user/referrer/add", MeRoutes::addReferrer);
        server.route("/shop-api/v2/user/invateCode/info", MeRoutes::inviteCodeInfo);
        server.route("/shop-api/v2/user/friends", MeRoutes::friends);
        server.route("/shop-api/v1/user/friends/delete", MeRoutes::deleteFriend);
        server.route("/shop-api/v1/user/present", MeRoutes::present);
        server.route("/shop-api/v1/user/present/confirm", MeRoutes::confirmPresent);
        server.route("/shop-api/v1/notice", MeRoutes::notices);
        server.route("/shop-api/v1/notice/detail", MeRoutes::noticeDetail);
        server.route("/shop-api/v1/notice/read", MeRoutes::noticeRead);
        server.route("/shop-api/v1/article", MeRoutes::articles);
        server.route("/shop-api/v1/article/details", MeRoutes::articleDetails);
        server.route("/shop-api/v1/user/im/account", MeRoutes::imAccount);
    }

    /** GET /files/...: the stored file's bytes, or 404. */
    static void serveFile(HttpExchange exchange, String path, Store store) throws IOException {
        byte[] body;
        synchronized (store) {
            body = store.files.get(path.substring(FILES.length()));
        }
        if (body == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, Object> ok() {
        return new LinkedHashMap<>();
    }

    /** nickname: the user's new nickname; an empty one is refused. */
    private static Object nickname(ShopServer.Request request) throws ShopServer.ApiException {
        Store.User user = request.user();
        String nickname = request.param("nickname");
        if (nickname == null || nickname.trim().isEmpty()) {
            throw new ShopServer.ApiException(1000, "请输入昵称");
        }
        user.nickname = nickname.trim();
        Map<String, Object> data = ok();
        data.put("nickname", user.nickname);
        return data;
    }

    /** sex: 0 or 1, as MemberCenterActivity sends them. */
    private static Object sex(ShopServer.Request request) throws ShopServer.ApiException {
        Store.User user = request.user();
        int sex = request.intParam("sex", -1);
        if (sex != 0 && sex != 1) {
            throw new ShopServer.ApiException(1000, "性别参数错误");
        }
        user.sex = sex;
        Map<String, Object> data = ok();
        data.put("sex", sex);
        return data;
    }

    /** icon (a multipart file): kept under /files/icon/, its address becoming the user's icon. */
    private static Object icon(ShopServer.Request request) throws ShopServer.ApiException {
        Store.User user = request.user();
        String upload = request.param("icon");
        byte[] content = upload == null ? null : request.store.files.remove(upload);
        if (content == null || content.length == 0) {
            throw new ShopServer.ApiException(1000, "请选择头像图片");
        }
        String name = upload.substring(upload.lastIndexOf('/') + 1);
        String extension = name.contains(".") ? name.substring(name.lastIndexOf('.')) : ".jpg";
        String path = "/icon/" + user.uid + "-" + System.nanoTime() + extension;
        request.store.files.put(path, content);
        user.icon = FILE_HOST + FILES + path;
        Map<String, Object> data = ok();
        data.put("icon", user.icon);
        return data;
    }

    private static void checkFree(ShopServer.Request request, String phone) throws ShopServer.ApiException {
        if (request.store.userByPhone(phone) != null) {
            throw new ShopServer.ApiException(1003, "该手机号已被绑定");
        }
    }

    /** tel + verify_code: binds a phone to a user who has none (e.g. after a third-party login). */
    private static Object bindTel(ShopServer.Request request) throws ShopServer.ApiException {
        Store.User user = request.user();
        String tel = request.param("tel");
        UserRoutes.useCode(request, tel, request.param("verify_code"));
        if (tel.equals(user.phone)) {
            throw new ShopServer.ApiException(1004, "已绑定该手机号");
        }
        checkFree(request, tel);
        user.phone = tel;
        Map<String, Object> data = ok();
        data.put("tel", tel);
        return data;
    }

    /** tel + verify_code: the user's own phone proven by its code, for a following tel/change. */
    private static Object verifyTel(ShopServer.Request request) throws ShopServer.ApiException {
        Store.User user = request.user();
        String tel = request.param("tel");
        if (tel != null && !tel.equals(user.phone)) {
            throw new ShopServer.ApiException(1005, "手机号与绑定的不一致");
        }
        UserRoutes.useCode(request, tel, request.param("verify_code"));
        user.verifiedPhone = tel;
        Map<String, Object> data = ok();
        data.put("tel", tel);
        return data;
    }

    /** oldPhone (verified before) + newPhone + verifyCode (sent to the new phone). */
    private static Object changeTel(ShopServer.Request request) throws ShopServer.ApiException {
        Store.User user = request.user();
        String oldPhone = request.param("oldPhone");
        String newPhone = request.param("newPhone");
        if (oldPhone == null || !oldPhone.equals(user.phone) || !oldPhone.equals(user.verifiedPhone)) {
            throw new ShopServer.ApiException(1006, "请先验证原手机号");
        }
        UserRoutes.useCode(request, newPhone, request.param("verifyCode"));
        checkFree(request, newPhone);
        user.phone = newPhone;
        user.verifiedPhone = null;
        Map<String, Object> data = ok();
        data.put("tel", newPhone);
        return data;
    }

    /** contacts + tel + address: the user's prize address, under a new address_id. */
    private static Object address(ShopServer.Request request) throws ShopServer.ApiException {
        Store.User user = request.user();
        String contacts = request.param("contacts");
        String tel = request.param("tel");
        String address = request.param("address");
        if (contacts == null || tel == null || address == null) {
            throw new ShopServer.ApiException(1000, "请填写完整的收货信息");
        }
        user.address_contacts = contacts;
        user.address_tel = tel;
        user.address = address;
        user.address_id = String.valueOf(user.address_id == null ? 1 : Integer.parseInt(user.address_id) + 1);
        Map<String, Object> data = ok();
        data.put("address_id", user.address_id);
        data.put("address", address);
        data.put("contacts", contacts);
        data.put("tel", tel);
        return data;
    }

    /** Integral (cents in the cents display) that one user has given the other. */
    private static long given(Store store, String fromUid, String toUid) {
        long sum = 0;
        for (Store.Present present : store.presents) {
            boolean gave = present.type == 1 && present.fromUid.equals(fromUid) && present.toUid.equals(toUid);
            // An agreed request (type 2) is given by the one asked (toUid) to the asker.
            boolean agreed = present.type == 2 && present.state == 1 && present.toUid.equals(fromUid) && present.fromUid.equals(toUid);
            if (gave || agreed) {
                sum += present.amount;
            }
        }
        return sum;
    }

    /** other in FriendsBean's fields, seen from user: contribution is what user gave other. */
    private static Map<String, Object> friendsBean(Store store, Store.User user, Store.User other, boolean canChange) {
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("uid", other.uid);
        bean.put("nickname", other.nickname);
        bean.put("appellation", other.appellation);
        bean.put("contribution", String.valueOf(given(store, user.uid, other.uid)));
        bean.put("friend", other.uid);
        bean.put("icon", other.icon);
        bean.put("invateCode", other.inviteCode);
        bean.put("canChange", canChange ? 1 : 0);
        return bean;
    }

    /** The user's referrer, or null data when there is none. */
    private static Object referrer(ShopServer.Request request) throws ShopServer.ApiException {
        Store.User user = request.user();
        Store.User referrer = user.reference == null ? null : request.store.userById(user.reference);
        return referrer == null ? null : friendsBean(request.store, user, referrer, !user.referrerChanged);
    }

    /**
     * referrer (the referrer's uid): binds it, or changes it once. Refused: an unknown user, the
     * user itself, one of the user's own friends, and a second change.
     */
    private static Object addReferrer(ShopServer.Request request) throws ShopServer.ApiException {
        Store.User user = request.user();
        String uid = request.param("referrer");
        Store.User referrer = uid == null ? null : request.store.userById(uid);
        if (referrer == null) {
            throw new ShopServer.ApiException(1000, "推荐人不存在");
        }
        if (referrer == user) {
            throw new ShopServer.ApiException(1001, "不能绑定自己为推荐人");
        }
        if (user.uid.equals(referrer.reference)) {
            throw new ShopServer.ApiException(1002, "不能绑定自己的小伙伴为推荐人");
        }
        if (user.reference != null) {
            if (user.referrerChanged) {
                throw new ShopServer.ApiException(1003, "推荐人只能修改一次");
            }
            if (user.reference.equals(referrer.uid)) {
                throw new ShopServer.ApiException(1004, "已绑定该推荐人");
            }
            user.referrerChanged = true;
        }
        user.reference = referrer.uid;
        user.referTime = Store.now();
        return friendsBean(request.store, user, referrer, !user.referrerChanged);
    }

    /** inviteCode: the user it names, in UserBean's fields; an unknown or the user's own is refused. */
    private static Object inviteCodeInfo(ShopServer.Request request) throws ShopServer.ApiException {
        Store.User user = request.user();
        String code = request.param("inviteCode");
        Store.User owner = code == null ? null : request.store.userByInviteCode(code.trim());
        if (owner == null) {
            throw new ShopServer.ApiException(1000, "邀请码不存在");
        }
        if (owner == user) {
            throw new ShopServer.ApiException(1001, "不能填写自己的邀请码");
        }
        return owner.bean();
    }

    /**
     * type (none: all; 1 today, 2 yesterday, 3 this month, by the day they bound the user),
     * start (1-based page) + limit: the users whose referrer is this user, latest bound first.
     */
    private static Object friends(ShopServer.Request request) throws ShopServer.ApiException {
        Store.User user = request.user();
        String type = request.param("type");
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Calendar calendar = Calendar.getInstance();
        String today = day.format(calendar.getTime());
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        String yesterday = day.format(calendar.getTime());
        String month = today.substring(0, 7);
        List<Store.User> all = new ArrayList<>();
        for (Store.User other : request.store.users) {
            if (!user.uid.equals(other.reference)) {
                continue;
            }
            String bound = other.referTime == null ? "" : other.referTime;
            if (type == null || "1".equals(type) && bound.startsWith(today)
                    || "2".equals(type) && bound.startsWith(yesterday)
                    || "3".equals(type) && bound.startsWith(month)) {
                all.add(other);
            }
        }
        all.sort((a, b) -> String.valueOf(b.referTime).compareTo(String.valueOf(a.referTime)));
        List<Map<String, Object>> page = new ArrayList<>();
        for (Store.User other : request.page(all)) {
            page.add(friendsBean(request.store, user, other, false));
        }
        return page;
    }

    /** friend (uid): that friend no longer has this user as referrer. */
    private static Object deleteFriend(ShopServer.Request request) throws ShopServer.ApiException {
        Store.User user = request.user();
        String uid = request.param("friend");
        Store.User friend = uid == null ? null : request.store.userById(uid);
        if (friend == null || !user.uid.equals(friend.reference)) {
            throw new ShopServer.ApiException(1000, "小伙伴不存在");
        }
        friend.reference = null;
        friend.referTime = null;
        return ok();
    }

    /** The dict UNIT/DISPLAY "1": amounts are money in cents (the balance), else integral. */
    private static boolean cents(Store store) {
        for (Store.Dict dict : store.dicts) {
            if ("UNIT".equals(dict.dict_code) && "DISPLAY".equals(dict.dict_key)) {
                return "1".equals(dict.dict_value);
            }
        }
        return true;
    }

    private static String amountText(Store store, long amount) {
        return cents(store) ? String.format(Locale.CHINA, "%.2f元", amount / 100.0) : amount + "积分";
    }

    /** Moves amount from one user to another; refused when the giver has too little. */
    private static void transfer(Store store, Store.User from, Store.User to, long amount) throws ShopServer.ApiException {
        boolean cents = cents(store);
        long has = cents ? from.balance : from.integral;
        if (amount > has) {
            throw new ShopServer.ApiException(1101, cents ? "余额不足" : "积分不足");
        }
        if (cents) {
            from.balance -= amount;
            to.balance += amount;
        } else {
            from.integral -= amount;
            to.integral += amount;
        }
    }

    /**
     * friend (uid, the referrer or a friend) + integral (amount) + type: 1 gives it now, 2 asks
     * the friend for it (a message with the request's id as extension, to confirm or refuse).
     */
    private static Object present(ShopServer.Request request) throws ShopServer.ApiException {
        Store.User user = request.user();
        String uid = request.param("friend");
        Store.User friend = uid == null ? null : request.store.userById(uid);
        if (friend == null || friend == user
                || !(user.uid.equals(friend.reference) || friend.uid.equals(user.reference))) {
            throw new ShopServer.ApiException(1000, "小伙伴不存在");
        }
        long amount = request.intParam("integral", 0);
        int type = request.intParam("type", 0);
        if (amount <= 0) {
            throw new ShopServer.ApiException(1100, "请输入正确的数量");
        }
        if (type != 1 && type != 2) {
            throw new ShopServer.ApiException(1102, "类型错误");
        }
        Store.Present present = new Store.Present();
        present.id = "P" + System.nanoTime();
        present.fromUid = user.uid;
        present.toUid = friend.uid;
        present.amount = amount;
        present.type = type;
        String text = amountText(request.store, amount);
        if (type == 1) {
            transfer(request.store, user, friend, amount);
            present.state = 1;
            request.store.addMessage(friend, 0, "好友赠送", user.nickname + "赠送了你" + text);
        } else {
            String asked = cents(request.store) ? "找你借" + text : "索要了" + text;
            Store.Message message = request.store.addMessage(friend, 1, "转账请求", user.nickname + asked + "，快去确认吧");
            message.extension = present.id;
            present.messageId = message.id;
        }
        request.store.presents.add(present);
        Map<String, Object> data = ok();
        data.put("present_id", present.id);
        return data;
    }

    /** present_id + agree (1 agree, 2 refuse): a request made of this user; answers its message. */
    private static Object confirmPresent(ShopServer.Request request) throws ShopServer.ApiException {
        Store.User user = request.user();
        String id = request.param("present_id");
        Store.Present present = null;
        for (Store.Present candidate : request.store.presents) {
            if (candidate.id.equals(id) && candidate.type == 2 && candidate.toUid.equals(user.uid)) {
                present = candidate;
            }
        }
        if (present == null) {
            throw new ShopServer.ApiException(1000, "请求不存在");
        }
        if (present.state != 0) {
            throw new ShopServer.ApiException(1103, "该请求已处理");
        }
        int agree = request.intParam("agree", 0);
        Store.User asker = request.store.userById(present.fromUid);
        String text = amountText(request.store, present.amount);
        Store.Message message = request.store.message(user, present.messageId);
        if (agree == 1) {
            transfer(request.store, user, asker, present.amount);
            present.state = 1;
            request.store.addMessage(asker, 0, "转账成功", user.nickname + "已确认你的请求，" + text + "已到账");
        } else if (agree == 2) {
            present.state = 2;
            request.store.addMessage(asker, 0, "转账被拒绝", user.nickname + "拒绝了你的请求");
        } else {
            throw new ShopServer.ApiException(1102, "类型错误");
        }
        if (message != null) {
            String asked = cents(request.store) ? "找你借" + text : "索要了" + text;
            message.content = asker.nickname + asked + (agree == 1 ? "，你已经确认" : "，你已经拒绝");
            message.flag = "0";
            message.state = 1;
        }
        return message;
    }

    /** Notices are public: the logged-in user, or null for a request without a known token. */
    private static Store.User reader(ShopServer.Request request) {
        String token = request.token();
        return token == null ? null : request.store.tokens.get(token);
    }

    /** read_flag "1" once this user has read it ("0" for no user). */
    private static Map<String, Object> noticeBean(Store.Notice notice, Store.User user) {
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("blbl_id", notice.blbl_id);
        bean.put("title", notice.title);
        bean.put("content", notice.content);
        bean.put("create_time", notice.create_time);
        bean.put("read_flag", user != null && notice.readBy.contains(user.uid) ? "1" : "0");
        return bean;
    }

    private static Store.Notice notice(ShopServer.Request request) throws ShopServer.ApiException {
        String id = request.param("noticeId");
        for (Store.Notice notice : request.store.notices) {
            if (notice.blbl_id.equals(id)) {
                return notice;
            }
        }
        throw new ShopServer.ApiException(1000, "公告不存在");
    }

    /** start (1-based page; 0 as 1) + limit: the notices newest first under "list", read_flag per user. */
    private static Object notices(ShopServer.Request request) throws ShopServer.ApiException {
        Store.User user = reader(request);
        List<Store.Notice> all = new ArrayList<>(request.store.notices);
        all.sort((a, b) -> b.create_time.compareTo(a.create_time));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.Notice notice : request.page(all)) {
            list.add(noticeBean(notice, user));
        }
        Map<String, Object> data = ok();
        data.put("list", list);
        return data;
    }

    /** noticeId: the notice; opening it reads it for the logged-in user. */
    private static Object noticeDetail(ShopServer.Request request) throws ShopServer.ApiException {
        Store.User user = reader(request);
        Store.Notice notice = notice(request);
        if (user != null && !notice.readBy.contains(user.uid)) {
            notice.readBy.add(user.uid);
        }
        return noticeBean(notice, user);
    }

    /** noticeId: read by this user from now on. */
    private static Object noticeRead(ShopServer.Request request) throws ShopServer.ApiException {
        Store.User user = request.user();
        Store.Notice notice = notice(request);
        if (!notice.readBy.contains(user.uid)) {
            notice.readBy.add(user.uid);
        }
        return ok();
    }

    /** type (and style, when given) + start (1-based page; 0 as 1) + limit: newest first. */
    private static Object articles(ShopServer.Request request) throws ShopServer.ApiException {
        int type = request.intParam("type", -1);
        String style = request.param("style");
        List<Store.Article> all = new ArrayList<>();
        for (Store.Article article : request.store.articles) {
            if ((type == -1 || article.type == type) && (style == null || style.equals(article.style))) {
                all.add(article);
            }
        }
        all.sort((a, b) -> b.create_time.compareTo(a.create_time));
        return request.page(all);
    }

    /** article_id: that article. */
    private static Object articleDetails(ShopServer.Request request) throws ShopServer.ApiException {
        String id = request.param("article_id");
        for (Store.Article article : request.store.articles) {
            if (article.article_id.equals(id)) {
                return article;
            }
        }
        throw new ShopServer.ApiException(1000, "文章不存在");
    }

    /** The user's account on the chat service: "account". */
    private static Object imAccount(ShopServer.Request request) throws ShopServer.ApiException {
        Store.User user = request.user();
        Map<String, Object> data = ok();
        data.put("account", "rb" + user.uid);
        return data;
    }
}
