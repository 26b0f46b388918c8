// Part of the shop server stand-in (see ShopServer): the live and seckill endpoints of api/ActivityApi.
package com.android.taoboke.server;

import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

/**
 * The live room's messages paged around a message, the seckill activities by type and state (the
 * state follows the clock), one activity's live page, and the red packets: a take lowers the
 * packet's remaining money once per user while packets last.
 */
final class LiveRoutes {

    private static final String TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";
    private static final Random RANDOM = new SecureRandom();

    private LiveRoutes() {
    }

    static void register(ShopServer server) {
        server.route("/shop-api/v2/activity/live", LiveRoutes::live);
        server.route("/shop-api/v2/activity/goods/details", LiveRoutes::details);
        server.route("/shop-api/v2/hb/take", LiveRoutes::take);
        server.route("/shop-api/v2/hb/detail", LiveRoutes::hbDetail);
    }

    /**
     * direct "u": the limit messages sent before lastLiveId (without one: page start of the
     * newest); direct "d": the limit messages sent after endLiveId (without one: page start from
     * the oldest). Under "list", oldest first; total_count counts all messages.
     */
    private static Object live(ShopServer.Request request) {
        int start = Math.max(1, request.intParam("start", 1));
        int limit = Math.max(1, request.intParam("limit", 10));
        List<Store.LiveMessage> all = new ArrayList<>(request.store.liveMessages);
        all.sort(Comparator.comparingLong(message -> Long.parseLong(message.blbl_id)));
        List<Store.LiveMessage> page;
        if ("d".equals(request.param("direct"))) {
            String anchor = request.param("endLiveId");
            List<Store.LiveMessage> after = new ArrayList<>();
            for (Store.LiveMessage message : all) {
                if (anchor == null || Long.parseLong(message.blbl_id) > Long.parseLong(anchor)) {
                    after.add(message);
                }
            }
            int from = anchor == null ? (int) Math.min((long) (start - 1) * limit, after.size()) : 0;
            page = after.subList(from, Math.min(from + limit, after.size()));
        } else {
            String anchor = request.param("lastLiveId");
            List<Store.LiveMessage> before = new ArrayList<>();
            for (Store.LiveMessage message : all) {
                if (anchor == null || Long.parseLong(message.blbl_id) < Long.parseLong(anchor)) {
                    before.add(message);
                }
            }
            int to = anchor == null ? (int) Math.max(0, before.size() - (long) (start - 1) * limit) : before.size();
            page = before.subList(Math.max(0, to - limit), to);
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.LiveMessage message : page) {
            list.add(liveInfo(request.store, message));
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("list", list);
        return new PageAnswer(data, start, limit, all.size());
    }

    /** A message in LiveInfoBean's fields; a goods message shows its activity as it is now. */
    private static Map<String, Object> liveInfo(Store store, Store.LiveMessage message) {
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("blbl_id", message.blbl_id);
        bean.put("type", message.type);
        bean.put("publisher_name", message.publisher_name);
        bean.put("publisher_img", message.publisher_img);
        bean.put("publisher_color", message.publisher_color);
        bean.put("send_time", message.send_time);
        bean.put("text", message.text);
        bean.put("hb_id", message.hb_id);
        Store.RedPacket packet = message.hb_id == null ? null : store.redPacket(message.hb_id);
        bean.put("hb_title", packet == null ? null : packet.title);
        bean.put("activity_id", message.activity_id);
        Store.LiveActivity activity = message.activity_id == null ? null
                : store.liveActivity(String.valueOf(message.activity_id));
        bean.put("activity_state", activity == null ? null : state(activity, new Date()));
        bean.put("goods_name", activity == null ? message.goods_name : activity.goods_name);
        bean.put("goods_img", activity == null ? message.goods_img : activity.goods_img);
        bean.put("goods_price", activity == null ? message.goods_price : Double.valueOf(activity.goods_price));
        bean.put("price", activity == null ? message.price : Double.valueOf(activity.price));
        bean.put("price_coupons", message.price_coupons);
        bean.put("reward", message.reward);
        bean.put("guid_content", activity == null ? message.guid_content : activity.guid_content);
        bean.put("video_url", activity == null ? message.video_url : activity.video_url);
        bean.put("url", activity == null ? message.url : activity.url);
        return bean;
    }

    /**
     * type and state (0 not started, 1 on, 2 ended, by the clock): page start of those
     * activities under "list", the soonest first, ended ones the latest first.
     */
    static Object goods(ShopServer.Request request) {
        int start = Math.max(1, request.intParam("start", 1));
        int limit = Math.max(1, request.intParam("limit", 10));
        String type = request.param("type");
        int state = request.intParam("state", 0);
        Date now = new Date();
        List<Store.LiveActivity> matching = new ArrayList<>();
        for (Store.LiveActivity activity : request.store.liveActivities) {
            if ((type == null || type.equals(activity.type)) && state(activity, now) == state) {
                matching.add(activity);
            }
        }
        Comparator<Store.LiveActivity> byStart = Comparator.comparing(activity -> activity.start_time);
        matching.sort(state == 2 ? byStart.reversed() : byStart);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.LiveActivity activity : request.page(matching)) {
            list.add(goodsBean(activity, now));
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("list", list);
        return new PageAnswer(data, start, limit, matching.size());
    }

    /**
     * activityId (empty: the activity on now, the latest started): its GoodsBean with its live
     * rows under "list" and itself under "activity"; with none on, no rows and no activity.
     */
    private static Object details(ShopServer.Request request) throws ShopServer.ApiException {
        String activityId = request.param("activityId");
        Date now = new Date();
        Store.LiveActivity activity = null;
        if (activityId == null) {
            for (Store.LiveActivity candidate : request.store.liveActivities) {
                if (state(candidate, now) == 1
                        && (activity == null || candidate.start_time.compareTo(activity.start_time) > 0)) {
                    activity = candidate;
                }
            }
        } else {
            activity = request.store.liveActivity(activityId);
            if (activity == null) {
                throw new ShopServer.ApiException(1000, "活动不存在");
            }
        }
        Map<String, Object> data = activity == null ? new LinkedHashMap<>() : goodsBean(activity, now);
        List<Map<String, Object>> rows = new ArrayList<>();
        if (activity != null) {
            for (Store.LiveRow row : activity.rows) {
                Map<String, Object> bean = new LinkedHashMap<>();
                bean.put("img", row.img);
                bean.put("description", row.description);
                bean.put("description_temp", row.description_temp);
                bean.put("video_url", row.video_url);
                bean.put("video_time", row.video_time);
                rows.add(bean);
            }
        }
        data.put("list", rows);
        data.put("activity", activity == null ? null : goodsBean(activity, now));
        return data;
    }

    /**
     * step 1 asks, step 2 takes; hbId. result 1 the user has taken it (step 2: now, the amount off
     * the packet's remaining money), 2 all taken, 3 there is one to take.
     */
    private static Object take(ShopServer.Request request) throws ShopServer.ApiException {
        Store.User user = request.user();
        Store.RedPacket packet = packet(request);
        int result;
        if (takeOf(packet, user) != null) {
            result = 1;
        } else if (packet.takes.size() >= packet.num) {
            result = 2;
        } else if (request.intParam("step", 1) != 2) {
            result = 3;
        } else {
            Store.HbTake take = new Store.HbTake();
            take.uid = user.uid;
            take.money = amount(packet);
            take.create_time = format(new Date());
            packet.takes.add(take);
            result = 1;
        }
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("result", result);
        bean.put("hb_id", packet.hb_id);
        bean.put("hb_type", packet.type);
        bean.put("hb_title", packet.title);
        bean.put("publisher_name", packet.publisher_name);
        bean.put("publisher_img", packet.publisher_img);
        return bean;
    }

    /** Type 2: money each. Type 1: the last packet gets what is left, others 1 cent up to twice the mean left. */
    private static long amount(Store.RedPacket packet) {
        if (packet.type == 2) {
            return packet.money;
        }
        long left = packet.money - taken(packet);
        int packetsLeft = packet.num - packet.takes.size();
        if (packetsLeft == 1) {
            return left;
        }
        long most = Math.min(2 * left / packetsLeft, left - (packetsLeft - 1));
        return 1 + (long) (RANDOM.nextDouble() * Math.max(1, most - 1));
    }

    /**
     * hbId, start (page) and limit: the packet under "info" (HbInfoBean, amounts in yuan, the
     * user's take or null) and that page of its takes under "list" (HbDetailBean), in order taken.
     */
    private static Object hbDetail(ShopServer.Request request) throws ShopServer.ApiException {
        Store.User user = request.user();
        Store.RedPacket packet = packet(request);
        boolean allTaken = packet.takes.size() >= packet.num;
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("type", packet.type);
        info.put("title", packet.title);
        info.put("publisher_name", packet.publisher_name);
        info.put("publisher_img", packet.publisher_img);
        info.put("money", yuan(packet.money));
        info.put("num", packet.num);
        info.put("num_receive", packet.takes.size());
        info.put("money_receive", yuan(taken(packet)));
        Store.HbTake own = takeOf(packet, user);
        info.put("take_money", own == null ? null : yuan(own.money));
        info.put("state", allTaken ? 2 : 1);
        info.put("total_time", allTaken ? duration(packet) : null);
        long best = 0;
        for (Store.HbTake take : packet.takes) {
            best = Math.max(best, take.money);
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.HbTake take : request.page(packet.takes)) {
            Store.User taker = request.store.userById(take.uid);
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("blbl_id", packet.hb_id + "-" + take.uid);
            bean.put("uid", Integer.valueOf(take.uid));
            bean.put("hb_id", packet.hb_id);
            bean.put("money", yuan(take.money));
            bean.put("is_best", allTaken && packet.type == 1 && take.money == best ? 1 : 0);
            bean.put("create_time", take.create_time);
            bean.put("user_name", taker == null ? null : taker.nickname);
            bean.put("user_img", taker == null ? null : taker.icon);
            list.add(bean);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("info", info);
        data.put("list", list);
        return data;
    }

    private static Store.RedPacket packet(ShopServer.Request request) throws ShopServer.ApiException {
        String hbId = request.param("hbId");
        Store.RedPacket packet = hbId == null ? null : request.store.redPacket(hbId);
        if (packet == null) {
            throw new ShopServer.ApiException(1000, "红包不存在");
        }
        return packet;
    }

    private static Store.HbTake takeOf(Store.RedPacket packet, Store.User user) {
        for (Store.HbTake take : packet.takes) {
            if (take.uid.equals(user.uid)) {
                return take;
            }
        }
        return null;
    }

    private static long taken(Store.RedPacket packet) {
        long sum = 0;
        for (Store.HbTake take : packet.takes) {
            sum += take.money;
        }
        return sum;
    }

    /** From the packet's sending to its last take, e.g. "9秒", "3分钟". */
    private static String duration(Store.RedPacket packet) {
        long seconds = Math.max(0, (parse(packet.takes.get(packet.takes.size() - 1).create_time).getTime()
                - parse(packet.send_time).getTime()) / 1000);
        if (seconds < 60) {
            return seconds + "秒";
        }
        return seconds < 3600 ? seconds / 60 + "分钟" : seconds / 3600 + "小时";
    }

    /** An activity in GoodsBean's fields, its activity_state at now. */
    private static Map<String, Object> goodsBean(Store.LiveActivity activity, Date now) {
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("id", activity.id);
        bean.put("activity_id", activity.activity_id);
        bean.put("type", activity.type);
        bean.put("activity_state", state(activity, now));
        bean.put("goods_name", activity.goods_name);
        bean.put("goods_img", activity.goods_img);
        bean.put("goods_price", activity.goods_price);
        bean.put("price", activity.price);
        bean.put("goods_desc", activity.goods_desc);
        bean.put("goods_desc_temp", activity.goods_desc_temp);
        bean.put("guid_content", activity.guid_content);
        bean.put("url", activity.url);
        bean.put("video_url", activity.video_url);
        bean.put("video_time", activity.video_time);
        bean.put("secrecy", activity.secrecy);
        bean.put("award", String.valueOf(activity.award));
        bean.put("start_time", activity.start_time);
        return bean;
    }

    /** 0 before the start, 1 until the end, 2 after. */
    private static int state(Store.LiveActivity activity, Date now) {
        if (now.before(parse(activity.start_time))) {
            return 0;
        }
        return now.before(parse(activity.end_time)) ? 1 : 2;
    }

    private static double yuan(long cents) {
        return cents / 100.0;
    }

    private static Date parse(String time) {
        try {
            return new SimpleDateFormat(TIME_PATTERN, Locale.CHINA).parse(time);
        } catch (ParseException e) {
            throw new IllegalStateException("bad time in the store: " + time, e);
        }
    }

    private static String format(Date time) {
        return new SimpleDateFormat(TIME_PATTERN, Locale.CHINA).format(time);
    }
}
