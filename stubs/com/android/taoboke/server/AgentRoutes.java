// Part of the shop server stand-in (see ShopServer): the agent API of api/AgentApi and the PID
// application of api/UserApi and api/ContentApi.
package com.android.taoboke.server;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The agent system (AgentApi calls it at its own host, by "userid"): the agent's info, the login
 * of its WeChat account, its switches and contacts, cancelling its pending action. No phone scans
 * the login QR code here: api/user/login logs the stand-in's WeChat account in at once, while the
 * QR code and its state messages reach the app through the socket (handed to SocketReceiver).
 * Then the PID check and application (v2/adzone/check, v2/user/applyPid) from the shop's pool of
 * PIDs, and the protocol texts by code.
 */
final class AgentRoutes {

    private AgentRoutes() {
    }

    static void register(ShopServer server) {
        server.route("/api/agent/info", request -> agent(request).info());
        server.route("/api/user/login", AgentRoutes::login);
        server.route("/api/user/config", AgentRoutes::config);
        server.route("/api/user/config/contacts", AgentRoutes::contacts);
        server.route("/api/user/action/cancel", AgentRoutes::cancel);
        server.route("/shop-api/v2/adzone/check", AgentRoutes::checkPid);
        server.route("/shop-api/v2/user/applyPid", AgentRoutes::applyPid);
        server.route("/shop-api/v2/protocol", AgentRoutes::protocol);
    }

    /** The agent record of the user named by "userid". */
    private static Store.Agent agent(ShopServer.Request request) throws ShopServer.ApiException {
        return request.store.agentOf(agentUser(request));
    }

    private static Store.User agentUser(ShopServer.Request request) throws ShopServer.ApiException {
        String userid = request.param("userid");
        Store.User user = userid == null ? null : request.store.userById(userid);
        if (user == null) {
            throw new ShopServer.ApiException(1000, "代理用户不存在");
        }
        return user;
    }

    /** The agent's settings and contacts need its WeChat account online. */
    private static Store.Agent onlineAgent(ShopServer.Request request) throws ShopServer.ApiException {
        Store.Agent agent = agent(request);
        if (agent.login_state != 1) {
            throw new ShopServer.ApiException(1001, "微信未登录，请先登录");
        }
        return agent;
    }

    /** An offline agent's WeChat account logs in; the login stays its pending action until cancelled. */
    private static Object login(ShopServer.Request request) throws ShopServer.ApiException {
        Store.User user = agentUser(request);
        Store.Agent agent = request.store.agentOf(user);
        if (agent.login_state == 1) {
            throw new ShopServer.ApiException(1002, "微信已登录");
        }
        agent.pending_action = "login";
        request.store.agentLogin(agent, user);
        return agent.info();
    }

    /** The pending action (if any) ends; answers which one it was. */
    private static Object cancel(ShopServer.Request request) throws ShopServer.ApiException {
        Store.Agent agent = agent(request);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("action", agent.pending_action);
        agent.pending_action = null;
        return data;
    }

    /**
     * action + value: 1 circle broadcast and 3 robot switch ("1" on, "0" off); 2 the level-1 groups
     * the broadcasts go to, 4 and 5 the level-2 groups and level-3 friends left out of rebate
     * hosting, each as ids joined by "|". Answers the agent's info after the change.
     */
    private static Object config(ShopServer.Request request) throws ShopServer.ApiException {
        Store.Agent agent = onlineAgent(request);
        int action = request.intParam("action", 0);
        String value = request.param("value");
        switch (action) {
            case 1:
                agent.broadcast_circle_auth = onOff(value);
                break;
            case 3:
                agent.robot_auth = onOff(value);
                break;
            case 2:
                setAuth(agent, 1, ids(agent, 1, value), true);
                break;
            case 4:
                setAuth(agent, 2, ids(agent, 2, value), false);
                break;
            case 5:
                setAuth(agent, 3, ids(agent, 3, value), false);
                break;
            default:
                throw new ShopServer.ApiException(1003, "不支持的设置");
        }
        return agent.info();
    }

    private static int onOff(String value) throws ShopServer.ApiException {
        if (!"0".equals(value) && !"1".equals(value)) {
            throw new ShopServer.ApiException(1004, "设置值错误");
        }
        return Integer.parseInt(value);
    }

    /** The ids in value ("3|7|", "" for none), each a contact of that level. */
    private static Set<Integer> ids(Store.Agent agent, int level, String value) throws ShopServer.ApiException {
        Set<Integer> ids = new HashSet<>();
        if (value == null) {
            return ids;
        }
        for (String part : value.split("\\|")) {
            if (part.isEmpty()) {
                continue;
            }
            Integer id = null;
            for (Store.AgentContact contact : agent.contacts) {
                if (contact.level == level && String.valueOf(contact.id).equals(part)) {
                    id = contact.id;
                }
            }
            if (id == null) {
                throw new ShopServer.ApiException(1005, "联系人不存在");
            }
            ids.add(id);
        }
        return ids;
    }

    /** Contacts of the level named get auth 1 when named (or, with named false, when not named). */
    private static void setAuth(Store.Agent agent, int level, Set<Integer> ids, boolean named) {
        for (Store.AgentContact contact : agent.contacts) {
            if (contact.level == level) {
                contact.auth = ids.contains(contact.id) == named ? 1 : 0;
            }
        }
    }

    /** type: the contacts of that level (1 to 3), in AgentConfigBean's fields. */
    private static Object contacts(ShopServer.Request request) throws ShopServer.ApiException {
        Store.Agent agent = onlineAgent(request);
        int level = request.intParam("type", 0);
        if (level < 1 || level > 3) {
            throw new ShopServer.ApiException(1006, "不支持的联系人类型");
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.AgentContact contact : agent.contacts) {
            if (contact.level == level) {
                Map<String, Object> bean = new LinkedHashMap<>();
                bean.put("id", contact.id);
                bean.put("img", contact.img);
                bean.put("nick_name", contact.nick_name);
                bean.put("auth", contact.auth);
                list.add(bean);
            }
        }
        return list;
    }

    /** result 1 when the user has a PID, else 0 (apply) while a PID is free, else 2 with the message. */
    private static Object checkPid(ShopServer.Request request) throws ShopServer.ApiException {
        Store.User user = request.user();
        Map<String, Object> data = new LinkedHashMap<>();
        if (request.store.pidOf(user) != null) {
            data.put("result", 1);
        } else if (request.store.freePid() != null) {
            data.put("result", 0);
        } else {
            data.put("result", 2);
            data.put("message", "推广位已分配完，请稍后再试");
        }
        return data;
    }

    /** The user gets the next free PID. */
    private static Object applyPid(ShopServer.Request request) throws ShopServer.ApiException {
        Store.User user = request.user();
        if (request.store.pidOf(user) != null) {
            throw new ShopServer.ApiException(1007, "你已申请过推广位");
        }
        Store.Pid pid = request.store.freePid();
        if (pid == null) {
            throw new ShopServer.ApiException(1008, "推广位已分配完，请稍后再试");
        }
        pid.uid = user.uid;
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("pid", pid.pid);
        return data;
    }

    /** code: the protocol with that code (the PID application's is under the empty code). */
    private static Object protocol(ShopServer.Request request) throws ShopServer.ApiException {
        String code = request.param("code") == null ? "" : request.param("code");
        for (Store.Protocol protocol : request.store.protocols) {
            if (protocol.code.equals(code)) {
                return protocol;
            }
        }
        throw new ShopServer.ApiException(1009, "协议不存在");
    }
}
