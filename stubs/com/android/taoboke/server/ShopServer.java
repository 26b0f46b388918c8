/*
 * Stand-in for the shop's servers (www.shop.example, www.shopapp.example and the agent API): a
 * JDK HttpServer on 127.0.0.1 that answers the paths api/ calls, with the app's path and query
 * unchanged, in the {"code","msg","data"} envelope the app's callbacks parse. State lives in
 * memory (Store), seeded from seed.json beside this file; every answer is computed from the
 * request and that state. No account, no outside network.
 */
package com.android.taoboke.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ShopServer {

    /** Code of an answer to a request that needs a login and has no known token. */
    public static final int CODE_RELOGIN = 1203;
    /** msg of every successful answer; the app accepts a null data only with this msg. */
    public static final String MSG_OK = "请求成功";

    /** One endpoint: the data of the answer, computed from the request and the store. */
    public interface Route {
        Object answer(Request request) throws ApiException;
    }

    /** An answer with a non-zero code and a msg. */
    public static class ApiException extends Exception {
        public final int code;

        public ApiException(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** A request: its parameters from the query and the form body, and the store. */
    public static class Request {
        public final String path;
        public final Map<String, String> params;
        public final Store store;

        Request(String path, Map<String, String> params, Store store) {
            this.path = path;
            this.params = params;
            this.store = store;
        }

        /** The parameter, or null when it is missing or empty. */
        public String param(String name) {
            String value = params.get(name);
            return value == null || value.isEmpty() ? null : value;
        }

        public int intParam(String name, int defaultValue) {
            String value = param(name);
            return value == null ? defaultValue : Integer.parseInt(value);
        }

        /** The page of the list that start (1-based, default 1) and limit (default 10) ask for. */
        public <T> List<T> page(List<T> all) {
            int start = Math.max(1, intParam("start", 1));
            int limit = Math.max(1, intParam("limit", 10));
            int from = (int) Math.min((long) (start - 1) * limit, all.size());
            return new ArrayList<>(all.subList(from, Math.min(from + limit, all.size())));
        }

        /** The token the app sent: "uid" (LzyResponseCallback, HudCallback) or "Token" (DialogCallback). */
        public String token() {
            String token = param("uid");
            return token != null ? token : param("Token");
        }

        /** The logged-in user, or code 1203 when the token is missing or unknown. */
        public Store.User user() throws ApiException {
            String token = token();
            Store.User user = token == null ? null : store.tokens.get(token);
            if (user == null) {
                throw new ApiException(CODE_RELOGIN, "会话超时，请重新登录");
            }
            return user;
        }
    }

    private final Map<String, Route> routes = new HashMap<>();
    /** v2/tb/api's pages (the user's Taobao cart, orders, ...) by pageType. */
    private final Map<Integer, Route> tbPages = new HashMap<>();
    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final Store store;
    private HttpServer server;

    private ShopServer(Store store) {
        this.store = store;
        UserRoutes.register(this);
        ContentRoutes.register(this);
        VersionRoutes.register(this);
        MessageRoutes.register(this);
        LiveRoutes.register(this);
        AgentRoutes.register(this);
        WalletRoutes.register(this);
        MeRoutes.register(this);
        ProductRoutes.register(this);
    }

    /** Starts a server on 127.0.0.1:port (0 for a free port) with the state of seed.json. */
    public static ShopServer start(int port) throws IOException {
        ShopServer shopServer = new ShopServer(Store.load(Paths.get(Store.SEED)));
        shopServer.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        shopServer.server.createContext("/", shopServer::handle);
        shopServer.server.start();
        return shopServer;
    }

    public void route(String path, Route route) {
        routes.put(path, route);
    }

    /** Registers the answer of v2/tb/api for one pageType. */
    public void tbPage(int pageType, Route route) {
        tbPages.put(pageType, route);
    }

    /** v2/tb/api: the page registered for pageType (the user's own Taobao data), mk5 and pageNo passed on. */
    Object answerTbPage(Request request) throws ApiException {
        request.user();
        Route page = tbPages.get(request.intParam("pageType", -1));
        if (page == null) {
            throw new ApiException(1000, "不支持的页面类型");
        }
        return page.answer(request);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** For the taoboke.server setting, e.g. "http://127.0.0.1:40123". */
    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        server.stop(0);
    }

    /** The last verify code sent to this phone and not yet used, or null. */
    public String codeFor(String phone) {
        synchronized (store) {
            return store.codes.get(phone);
        }
    }

    /** The user this token logs in, in UserBean's fields, or null for an unknown token. */
    public Map<String, Object> user(String token) {
        synchronized (store) {
            Store.User user = store.tokens.get(token);
            return user == null ? null : user.bean();
        }
    }

    /** The user signed in with this channel's account (e.g. "QQ", "TB"), in UserBean's fields, or null. */
    public Map<String, Object> thirdUser(String channel, String channelUid) {
        synchronized (store) {
            Store.User user = store.userByThirdId(channel + ":" + channelUid);
            return user == null ? null : user.bean();
        }
    }

    /** Ids of this user's messages, newest first, as the message list pages them. */
    public List<Integer> messageIds(String uid) {
        synchronized (store) {
            List<Integer> ids = new ArrayList<>();
            for (Store.Message message : MessageRoutes.messagesOf(store, store.userById(uid))) {
                ids.add(message.id);
            }
            return ids;
        }
    }

    /** Sends this user a new unread message, as the shop would; returns its id. */
    public int addMessage(String uid, int type, String title, String content) {
        synchronized (store) {
            return store.addMessage(store.userById(uid), type, title, content).id;
        }
    }

    /** Moves this live activity to the times given ("yyyy-MM-dd HH:mm:ss"), as the shop would reschedule it. */
    public void scheduleActivity(String activityId, String startTime, String endTime) {
        synchronized (store) {
            Store.LiveActivity activity = store.liveActivity(activityId);
            activity.start_time = startTime;
            activity.end_time = endTime;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> params = new LinkedHashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), params);
        }
        if (contentType != null && contentType.startsWith("multipart/form-data")) {
            synchronized (store) {
                Multipart.parse(contentType, exchange.getRequestBody().readAllBytes(), params, store);
            }
        }
        if (path.startsWith(MeRoutes.FILES)) {
            MeRoutes.serveFile(exchange, path, store);
            return;
        }
        Map<String, Object> envelope = new LinkedHashMap<>();
        int status = 200;
        Route route = routes.get(path);
        if (route == null) {
            status = 404;
            envelope.put("code", 404);
            envelope.put("msg", "没有这个接口：" + path);
            envelope.put("data", null);
        } else {
            try {
                Object data;
                synchronized (store) {
                    data = route.answer(new Request(path, params, store));
                }
                envelope.put("code", 0);
                envelope.put("msg", MSG_OK);
                envelope.put("data", data);
                if (data instanceof PageAnswer) {
                    ((PageAnswer) data).fill(envelope);
                }
            } catch (ApiException e) {
                envelope.put("code", e.code);
                envelope.put("msg", e.getMessage());
                envelope.put("data", null);
            } catch (RuntimeException e) {
                status = 500;
                envelope.put("code", 500);
                envelope.put("msg", e.toString());
                envelope.put("data", null);
            }
        }
        byte[] body = gson.toJson(envelope).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static void parseForm(String form, Map<String, String> params) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(name, StandardCharsets.UTF_8),
                    URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    /** Starts the server on the port given (default: a free one) and prints its URL. */
    public static void main(String[] args) throws IOException {
        ShopServer shopServer = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(shopServer.url());
    }

    /** Runs a look-up or change on the server's state under its lock (for runs and tests). */
    public <T> T withStore(java.util.function.Function<Store, T> action) {
        synchronized (store) {
            return action.apply(store);
        }
    }
}
