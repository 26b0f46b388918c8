// Part of the shop server stand-in (see ShopServer): its in-memory state.
package com.android.taoboke.server;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * State of the shop server stand-in, in memory: users, login tokens, verify codes sent to phones,
 * the data dictionary, the app versions and the users' messages. Seeded from seed.json; nothing
 * is written back. ShopServer holds the lock on this object while a request runs.
 */
public class Store {

    /**
     * A seckill activity: one goods on sale from start_time to end_time, in the fields of the
     * app's GoodsBean (type "1" seckill goods), with the rows its live page shows (LiveBean).
     * Its activity_state follows the clock: 0 before the start, 1 until the end, 2 after.
     */
    public static class LiveActivity {
        public String activity_id;
        public String id;
        public String type;
        public String goods_name;
        public String goods_img;
        public String goods_price;
        public String price;
        public String goods_desc;
        public String goods_desc_temp;
        public String guid_content;
        public String url;
        public String video_url;
        public String video_time;
        public int secrecy;
        /** Integral for taking part. */
        public int award;
        public String start_time;
        public String end_time;
        public List<LiveRow> rows = new ArrayList<>();
    }

    /** One row of an activity's live page, in the fields of the app's LiveBean. */
    public static class LiveRow {
        public String img;
        public String description;
        public String description_temp;
        public String video_url;
        public String video_time;
    }

    /**
     * A message of the live room, in the fields of the app's LiveInfoBean; blbl_ids are numbers
     * that grow with the time sent. A goods message with an activity_id shows that activity.
     */
    public static class LiveMessage {
        public String blbl_id;
        public int type;
        public String publisher_name;
        public String publisher_img;
        public String publisher_color;
        public String send_time;
        public String text;
        public String hb_id;
        public Integer activity_id;
        public String goods_name;
        public String goods_img;
        public Double goods_price;
        public Double price;
        public Double price_coupons;
        public Double reward;
        public String guid_content;
        public String video_url;
        public String url;
    }

    /**
     * A red packet sent in the live room: type 1 a random share of money each, type 2 money each
     * (amounts in cents); num packets, taken once per user while they last.
     */
    public static class RedPacket {
        public String hb_id;
        public int type;
        public String title;
        public String publisher_name;
        public String publisher_img;
        public long money;
        public int num;
        public String send_time;
        public List<HbTake> takes = new ArrayList<>();
    }

    /** One user's take of a red packet, in cents. */
    public static class HbTake {
        public String uid;
        public long money;
        public String create_time;
    }

    /**
     * A user's record in the agent system (AgentApi, by userid): the WeChat account its robot is
     * logged in as, the robot's switches and the account's contacts; info() gives AgentInfoBean.
     */
    public static class Agent {
        public String userid;
        /** 1 online, 0 offline. */
        public int login_state;
        public String login_time;
        public String wx_img;
        public String wx_nick_name;
        public int broadcast_circle_auth;
        public int robot_auth;
        /** The action the agent system waits on for this user ("login"), or null. */
        public String pending_action;
        public List<AgentContact> contacts = new ArrayList<>();

        public Map<String, Object> info() {
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("login_state", login_state);
            info.put("login_time", login_time);
            info.put("wx_img", wx_img);
            info.put("wx_nick_name", wx_nick_name);
            info.put("broadcast_auth_group_count", authCount(1));
            info.put("broadcast_circle_auth", broadcast_circle_auth);
            info.put("robot_auth", robot_auth);
            info.put("robot_auth_friend_count", authCount(3));
            info.put("robot_auth_group_count", authCount(2));
            return info;
        }

        /** How many contacts of this level have auth 1. */
        public int authCount(int level) {
            int count = 0;
            for (AgentContact contact : contacts) {
                if (contact.level == level && contact.auth == 1) {
                    count++;
                }
            }
            return count;
        }
    }

    /**
     * A group or friend of an agent's WeChat account, in AgentConfigBean's fields, with its level:
     * 1 a group the broadcasts go to, 2 a group, 3 a friend, both under the robot's rebate hosting.
     */
    public static class AgentContact {
        public int id;
        public int level;
        public String img;
        public String nick_name;
        public int auth;
    }

    /** An adzone (PID) of the shop's Taobao affiliate account: uid is the user it was given to, or null. */
    public static class Pid {
        public String pid;
        public String uid;
    }

    /** A protocol text by its code, in the fields of the app's ProtocolBean. */
    public static class Protocol {
        public String code;
        public String name;
        public String content;
    }

    /**
     * Wallet stand-in (WalletRoutes): a receiving account of a user, in ThirdAccountBean's fields;
     * type 2 Alipay, 3 bank card with remark "bank_code|bank_name".
     */
    public static class Account {
        public int id;
        public String uid;
        public int type;
        public String account;
        public String account_name;
        public String remark;
    }

    /** Wallet stand-in: a bank cards can be opened at, in BankInfoBean's fields. */
    public static class Bank {
        public String bank_code;
        public String bank_name;
    }

    /** Wallet stand-in: one change of a user's balance, in IntegralBillBean's fields (integral signed, cents). */
    public static class Bill {
        public int id;
        public String uid;
        public int type;
        public String type_name;
        public int integral;
        public String create_time;
    }

    /** Wallet stand-in: a withdrawal applied for (amount in cents) to one of the user's accounts. */
    public static class CashApply {
        public int id;
        public String uid;
        public int accountId;
        public long amount;
        public String create_time;
    }

    /** Wallet stand-in: a phone top-up on sale for integral, in PrepaidBean's fields. */
    public static class FeeGoods {
        public String goods_id;
        public String goods_name;
        public String integral;
    }

    /** Wallet stand-in: a phone top-up bought by a user. */
    public static class FeeOrder {
        public String uid;
        public String tel;
        public String goods_id;
        public String create_time;
    }

    /**
     * Wallet stand-in: an integral activity (一元抽奖), in GoodsBean's fields: total shares of
     * integral cents each, residue not yet taken; shares taken by uid; the winner's uid and the
     * draw time once drawn.
     */
    public static class IntegralActivity {
        public String id;
        public String goods_name;
        public String goods_img;
        public String goods_price;
        public String integral;
        public int total;
        public int residue;
        public Map<String, Integer> shares = new LinkedHashMap<>();
        public String winner;
        public String draw_time;
    }

    /** Wallet stand-in: a task of the task centre, its reward in cents; whether it is done is computed. */
    public static class Task {
        public String usr_act_id;
        public String title;
        public String content;
        public int reward;
    }

    /**
     * Wallet stand-in: an order in a user's Taobao account (what v2/tb/api pages); with a state it
     * is also that user's order from the start.
     */
    public static class TbOrder {
        public String uid;
        public String order_id;
        public String goods_id;
        public String goods_name;
        public String goods_price;
        public String goods_img;
        public String integral;
        public String create_time;
        public String state;
    }

    /** Wallet stand-in: an outside activity (the wallet's function type 3) that orders are synced to. */
    public static class OutsideActivity {
        public String id;
        public String title;
        public String requirement;
        /** Reward for each order synced to it, in cents. */
        public int reward;
    }

    /** Wallet stand-in: a function of the wallet tab, in ExtendFunctionBean's fields. */
    public static class ExtendFunction {
        public String icon;
        public String type;
        public String title;
        public String sub_title;
        public String content;
    }

    /**
     * Shape of seed.json's "wallet" block. Its times are as of "now": at load they move by whole
     * days to today, so "today", "last 7 days" and the COLLECT_ORDER limit find the same rows.
     */
    static class WalletSeed {
        String now;
        List<User> users;
        List<Account> accounts;
        List<Bank> banks;
        List<Bill> bills;
        List<FeeGoods> feeGoods;
        List<IntegralActivity> integralActivities;
        List<Task> tasks;
        List<TbOrder> tbOrders;
        List<OutsideActivity> outsideActivities;
        List<ExtendFunction> functions;
    }

    /** A notice to all users, in the fields of the app's NoticeBean; read_flag is per user. */
    public static class Notice {
        public String blbl_id;
        public String title;
        public String content;
        public String create_time;
        /** Ids of the users who have read it. */
        public List<String> readBy = new ArrayList<>();
    }

    /** A file of the seed served under /files: its path below /files and its text. */
    public static class SeedFile {
        public String path;
        public String text;
    }

    /** An article of the service pages, in the fields of the app's ArticleBean, with its type. */
    public static class Article {
        public String article_id;
        public int type;
        public String style;
        public List<String> subList = new ArrayList<>();
        public String title;
        public String content;
        public String create_time;
        public String video_time;
        public String video_url;
    }

    /**
     * Integral (or, in cents display, balance in cents) given from one user to another (type 1),
     * or asked of one by another (type 2): state 0 waiting, 1 agreed, 2 refused.
     */
    public static class Present {
        public String id;
        public String fromUid;
        public String toUid;
        public long amount;
        public int type;
        public int state;
        public int messageId;
    }

    /**
     * A product of the shop, in the fields of the app's ProductBean (reward is computed per user,
     * see ProductRoutes), with what the server filters and sorts by: category (cid), commission
     * rate, popularity and the day it was listed.
     */
    public static class Product {
        public String blbl_id;
        public String product_taobao_id;
        public String product_name;
        public String activity_type;
        public String item_url;
        public String pic;
        public Double price;
        public Double price_after_coupons;
        public Double price_coupons;
        public Integer sales;
        public Integer is_tmall;
        public String guid_content;
        public String video_url;
        public String cid;
        public double commission_rate;
        public int popularity;
        public String create_time;
        public String shop_name;
    }

    /** A banner (special activity) in the fields of the app's SpecailActivityBean, by banner code. */
    public static class SpecialActivity {
        public String bannerCode;
        public String blbl_id;
        public String name;
        public String banner_pic;
        public String banner_link_type;
        public String banner_link_content;
        public String activity_pics;
        public String brand_id;
    }

    /** The detail of a special activity or navigation (type "3" or "4", info its id), as SpecailActivityDetailBean. */
    public static class ActivityDetail {
        public String type;
        public String info;
        public String pics;
        public String introduce;
        public String activity_type;
        public String cid;
        public String keyword;
        public String commission_rate_limit;
    }

    /** A home navigation entry in the fields of the app's IndexNavigationBean. */
    public static class IndexNavigation {
        public String name;
        public String icon;
        public String link_type;
        public String link_content;
    }

    /** One shop of a user's Taobao cart: its name, Tmall or not, and the Taobao ids of its goods. */
    public static class CartShop {
        public int uid;
        public String shopName;
        public boolean tmall;
        public List<String> taobaoIds = new ArrayList<>();
    }

    /** Goods of the favorable tab, in the fields of the app's GoodsBean, with their category. */
    public static class FavorableGoods {
        public String id;
        public String cid;
        public String type;
        public int state;
        public String activity_id;
        public String goods_name;
        public String goods_img;
        public String goods_price;
        public String price;
        public String num;
        public String award;
        public String goods_desc;
        public String url;
        public String video_url;
        public String video_time;
        public String guid_content;
    }

    /** A content recommendation in the fields of ContentRecommendBean; uid 0 is for every user. */
    public static class Recommendation {
        public int uid;
        public Integer id;
        public Integer type;
        public String title;
        public String content;
        public Integer action_type;
        public String action_name;
        public String action_content;
        public Integer activity_id;
        public String goods_name;
        public String goods_img;
        public Double goods_price;
        public Double price;
        public Double num;
        public Double reward;
        public String video_url;
        public String guid_content;
    }

    /** One step of a trade page that v1/orders/track recorded for a user. */
    public static class OrderTrack {
        public int uid;
        public String trackId;
        public String action;
        public String url;
        public String remark;
        public String time;
    }

    /** A user as the server keeps it; bean() gives the fields of the app's UserBean. */
    public static class User {
        public String uid;
        public String phone;
        public String nickname;
        public String appellation;
        public String icon;
        public String grade;
        public String gradeName;
        public String inviteCode;
        public int sex;
        public String address;
        public String address_contacts;
        public String address_tel;
        public String address_id;
        public String img;
        public String reference;
        public String luckTime;
        /** In cents. */
        public long balance;
        public long integral;
        /** Getui client id sent with the last login. */
        public String cid;
        /** Third-party sign-ins bound to this user, as "channel:channelUid". */
        public List<String> thirdIds = new ArrayList<>();
        /** The user's settings as v2/user/setting answers them, under SpUtil's key names. */
        public Map<String, Object> settings = new LinkedHashMap<>();
        /** When the user signed up, "yyyy-MM-dd HH:mm:ss"; null when unknown. Friends count by it. */
        public String reg_time;
        /** When the referrer was bound, "yyyy-MM-dd HH:mm:ss". */
        public String referTime;
        /** The referrer was changed once: it can't be changed again. */
        public boolean referrerChanged;
        /** The phone whose code was checked by v1/user/tel/verify, for the next tel/change. */
        public String verifiedPhone;

        public Map<String, Object> bean() {
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("uid", uid);
            bean.put("appellation", appellation);
            bean.put("nickname", nickname);
            bean.put("icon", icon);
            bean.put("grade", grade);
            bean.put("gradeName", gradeName);
            bean.put("inviteCode", inviteCode);
            bean.put("sex", sex);
            bean.put("address", address);
            bean.put("address_contacts", address_contacts);
            bean.put("address_tel", address_tel);
            bean.put("address_id", address_id);
            bean.put("img", img);
            bean.put("reference", reference);
            bean.put("luckTime", luckTime);
            return bean;
        }
    }

    /** One data dictionary entry, in the fields of the app's DataDictBean. */
    public static class Dict {
        public String dict_code;
        public String dict_key;
        public String dict_value;
    }

    /** One released app version, in the fields of the app's AppInfoBean plus its type. */
    public static class Version {
        public String type;
        public String version;
        public int version_code;
        public String app_name;
        public String app_desc;
        public String url;
        public String create_time;
    }

    /** A message to one user, in the fields of the app's MsgBean: flag "0" and state 1 once read. */
    public static class Message {
        public int id;
        public int uid;
        public int type;
        public String title;
        public String content;
        public String extension;
        public String flag;
        public int state;
        public String create_time;
    }

    /**
     * An order of one user, in the fields of the app's OrderBean (state "1", "3" or "4", times as
     * "yyyy-MM-dd HH:mm:ss"), with the trade it came from.
     */
    public static class Order {
        public int uid;
        public String order_id;
        public String goods_id;
        public String goods_name;
        public String integral;
        public String state;
        public String state_name;
        public String order_time;
        public String pay_time;
        public String receive_time;
        public String goods_img;
        public String goods_price;
        public String goods_type;
        public String flag;
        public String integral_settlement;
        public String integral_unsettlement;
        public String productId;
        public String activityId;
        public String itemId;
    }

    /** Shape of seed.json. */
    private static class Seed {
        User newUser;
        List<User> users;
        List<Dict> dicts;
        List<Version> versions;
        List<Message> messages;
        List<Order> orders;
        List<LiveActivity> liveActivities;
        List<LiveMessage> liveMessages;
        List<RedPacket> redPackets;
        Agent agentNew;
        List<Agent> agents;
        List<Pid> pids;
        List<Protocol> protocols;
        WalletSeed wallet;
        List<Notice> notices;
        List<Article> articles;
        List<SeedFile> files;
        List<Product> products;
        List<SpecialActivity> specialActivities;
        List<ActivityDetail> activityDetails;
        List<IndexNavigation> indexNavigations;
        List<CartShop> taobaoCarts;
        List<FavorableGoods> favorableGoods;
        List<Recommendation> recommendations;
        Map<String, List<String>> searchHistories;
    }

    /** Seed file, relative to the project root (the working directory of runs and tests). */
    public static final String SEED = "stubs/com/android/taoboke/server/seed.json";

    public final List<User> users = new ArrayList<>();
    public final List<Dict> dicts = new ArrayList<>();
    public final List<Version> versions = new ArrayList<>();
    public final List<Message> messages = new ArrayList<>();
    public final List<Order> orders = new ArrayList<>();
    /** Login token -> user. */
    public final Map<String, User> tokens = new HashMap<>();
    /** Phone -> last verify code sent to it. */
    public final Map<String, String> codes = new HashMap<>();
    private User newUser;
    private final SecureRandom random = new SecureRandom();
    public final List<LiveActivity> liveActivities = new ArrayList<>();
    /** The live room's messages in the order sent. */
    public final List<LiveMessage> liveMessages = new ArrayList<>();
    public final List<RedPacket> redPackets = new ArrayList<>();
    public final List<Agent> agents = new ArrayList<>();
    public final List<Pid> pids = new ArrayList<>();
    public final List<Protocol> protocols = new ArrayList<>();
    /** The WeChat account a new agent logs in as (its contacts); nickname and icon are the user's. */
    private Agent agentNew;
    public final List<Account> accounts = new ArrayList<>();
    public final List<Bank> banks = new ArrayList<>();
    public final List<Bill> bills = new ArrayList<>();
    public final List<CashApply> cashApplies = new ArrayList<>();
    public final List<FeeGoods> feeGoods = new ArrayList<>();
    public final List<FeeOrder> feeOrders = new ArrayList<>();
    public final List<IntegralActivity> integralActivities = new ArrayList<>();
    public final List<Task> tasks = new ArrayList<>();
    /** "uid:usr_act_id" of the tasks whose reward was taken. */
    public final List<String> takenTasks = new ArrayList<>();
    public final List<TbOrder> tbOrders = new ArrayList<>();
    /** order_id -> id of the outside activity it was synced to. */
    public final Map<String, String> outsideOrders = new HashMap<>();
    public final List<OutsideActivity> outsideActivities = new ArrayList<>();
    public final List<ExtendFunction> functions = new ArrayList<>();
    public final List<Notice> notices = new ArrayList<>();
    public final List<Article> articles = new ArrayList<>();
    public final List<Present> presents = new ArrayList<>();
    /** Files served under /files, by path below it (uploads, app packages). */
    public final Map<String, byte[]> files = new LinkedHashMap<>();
    public final List<Product> products = new ArrayList<>();
    public final List<SpecialActivity> specialActivities = new ArrayList<>();
    public final List<ActivityDetail> activityDetails = new ArrayList<>();
    public final List<IndexNavigation> indexNavigations = new ArrayList<>();
    public final List<CartShop> taobaoCarts = new ArrayList<>();
    public final List<FavorableGoods> favorableGoods = new ArrayList<>();
    public final List<Recommendation> recommendations = new ArrayList<>();
    public final List<OrderTrack> orderTracks = new ArrayList<>();
    /** uid -> the user's search keywords, newest first. */
    public final Map<String, List<String>> searchHistories = new HashMap<>();

    public static Store load(Path seedFile) throws IOException {
        Seed seed;
        try (Reader reader = Files.newBufferedReader(seedFile, StandardCharsets.UTF_8)) {
            seed = new Gson().fromJson(reader, Seed.class);
        }
        Store store = new Store();
        store.newUser = seed.newUser;
        store.users.addAll(seed.users);
        store.dicts.addAll(seed.dicts);
        store.versions.addAll(seed.versions);
        store.messages.addAll(seed.messages);
        store.orders.addAll(seed.orders);
        store.liveActivities.addAll(seed.liveActivities);
        store.liveMessages.addAll(seed.liveMessages);
        store.redPackets.addAll(seed.redPackets);
        store.agentNew = seed.agentNew;
        store.agents.addAll(seed.agents);
        store.pids.addAll(seed.pids);
        store.protocols.addAll(seed.protocols);
        store.loadWallet(seed.wallet);
        store.notices.addAll(seed.notices);
        store.articles.addAll(seed.articles);
        for (SeedFile file : seed.files) {
            store.files.put(file.path, file.text.getBytes(StandardCharsets.UTF_8));
        }
        store.products.addAll(seed.products);
        store.specialActivities.addAll(seed.specialActivities);
        store.activityDetails.addAll(seed.activityDetails);
        store.indexNavigations.addAll(seed.indexNavigations);
        store.taobaoCarts.addAll(seed.taobaoCarts);
        store.favorableGoods.addAll(seed.favorableGoods);
        store.recommendations.addAll(seed.recommendations);
        for (Map.Entry<String, List<String>> entry : seed.searchHistories.entrySet()) {
            store.searchHistories.put(entry.getKey(), new ArrayList<>(entry.getValue()));
        }
        return store;
    }

    public User userByPhone(String phone) {
        for (User user : users) {
            if (phone.equals(user.phone)) {
                return user;
            }
        }
        return null;
    }

    public User userById(String uid) {
        for (User user : users) {
            if (uid.equals(user.uid)) {
                return user;
            }
        }
        return null;
    }

    public User userByThirdId(String thirdId) {
        for (User user : users) {
            if (user.thirdIds.contains(thirdId)) {
                return user;
            }
        }
        return null;
    }

    /** A new user with the next id and the seed's defaults for new users. */
    public User addUser(String phone, String nickname) {
        long max = 10000;
        for (User user : users) {
            max = Math.max(max, Long.parseLong(user.uid));
        }
        User user = new User();
        user.uid = String.valueOf(max + 1);
        user.phone = phone;
        user.nickname = nickname;
        user.appellation = newUser.appellation;
        user.grade = newUser.grade;
        user.gradeName = newUser.gradeName;
        user.luckTime = newUser.luckTime;
        user.inviteCode = "RB" + user.uid;
        user.settings.putAll(newUser.settings);
        users.add(user);
        return user;
    }

    /** A random 6-digit code, kept as the one code that logs in with this phone. */
    public String newCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        return code;
    }

    /** The user's message with this id, or null. */
    public Message message(User user, int id) {
        for (Message message : messages) {
            if (message.id == id && String.valueOf(message.uid).equals(user.uid)) {
                return message;
            }
        }
        return null;
    }

    /** A new unread message to this user with the next id, dated now. */
    public Message addMessage(User user, int type, String title, String content) {
        int max = 0;
        for (Message message : messages) {
            max = Math.max(max, message.id);
        }
        Message message = new Message();
        message.id = max + 1;
        message.uid = Integer.parseInt(user.uid);
        message.type = type;
        message.title = title;
        message.content = content;
        message.flag = "1";
        message.state = 0;
        message.create_time = now();
        messages.add(message);
        return message;
    }

    public String newToken(User user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user);
        return token;
    }

    public LiveActivity liveActivity(String activityId) {
        for (LiveActivity activity : liveActivities) {
            if (activity.activity_id.equals(activityId)) {
                return activity;
            }
        }
        return null;
    }

    public RedPacket redPacket(String hbId) {
        for (RedPacket packet : redPackets) {
            if (packet.hb_id.equals(hbId)) {
                return packet;
            }
        }
        return null;
    }

    /** The user's record in the agent system; a user new to it gets one, offline. */
    public Agent agentOf(User user) {
        for (Agent agent : agents) {
            if (agent.userid.equals(user.uid)) {
                return agent;
            }
        }
        Agent agent = new Agent();
        agent.userid = user.uid;
        agents.add(agent);
        return agent;
    }

    /** Logs the agent's WeChat account in now; a first login takes the new account's contacts. */
    public void agentLogin(Agent agent, User user) {
        agent.login_state = 1;
        agent.login_time = now();
        if (agent.wx_nick_name == null) {
            agent.wx_nick_name = user.nickname;
            agent.wx_img = user.icon;
            for (AgentContact template : agentNew.contacts) {
                AgentContact contact = new AgentContact();
                contact.id = template.id;
                contact.level = template.level;
                contact.img = template.img;
                contact.nick_name = template.nick_name;
                contact.auth = template.auth;
                agent.contacts.add(contact);
            }
        }
    }

    /** The PID given to this user, or null. */
    public Pid pidOf(User user) {
        for (Pid pid : pids) {
            if (user.uid.equals(pid.uid)) {
                return pid;
            }
        }
        return null;
    }

    /** A PID given to no one yet, or null when all are taken. */
    public Pid freePid() {
        for (Pid pid : pids) {
            if (pid.uid == null) {
                return pid;
            }
        }
        return null;
    }
    /** The wallet block of the seed, its times moved by whole days from its "now" to today. */
    private void loadWallet(WalletSeed seed) {
        java.time.format.DateTimeFormatter format =
                java.time.format.DateTimeFormatter.ofPattern(WalletRoutes.TIME_FORMAT);
        long days = java.time.temporal.ChronoUnit.DAYS.between(
                java.time.LocalDate.parse(seed.now.substring(0, 10)), java.time.LocalDate.now());
        java.util.function.UnaryOperator<String> shift = time -> time == null ? null
                : java.time.LocalDateTime.parse(time, format).plusDays(days).format(format);
        for (User user : seed.users) {
            user.reg_time = shift.apply(user.reg_time);
            users.add(user);
        }
        accounts.addAll(seed.accounts);
        banks.addAll(seed.banks);
        for (Bill bill : seed.bills) {
            bill.create_time = shift.apply(bill.create_time);
            bills.add(bill);
        }
        feeGoods.addAll(seed.feeGoods);
        for (IntegralActivity activity : seed.integralActivities) {
            activity.draw_time = shift.apply(activity.draw_time);
            integralActivities.add(activity);
        }
        tasks.addAll(seed.tasks);
        for (TbOrder tbOrder : seed.tbOrders) {
            tbOrder.create_time = shift.apply(tbOrder.create_time);
            tbOrders.add(tbOrder);
            if (tbOrder.state != null) {
                orders.add(WalletOrderRoutes.order(tbOrder, tbOrder.state));
            }
        }
        outsideActivities.addAll(seed.outsideActivities);
        functions.addAll(seed.functions);
    }

    /** The user with this invite code, or null. */
    public User userByInviteCode(String inviteCode) {
        for (User user : users) {
            if (inviteCode.equalsIgnoreCase(user.inviteCode)) {
                return user;
            }
        }
        return null;
    }

    /** "yyyy-MM-dd HH:mm:ss" of now, as the shop dates things. */
    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    /** The product with this blbl_id or, when that is null, this Taobao id; or null. */
    public Product product(String blblId, String taobaoId) {
        for (Product product : products) {
            if (blblId != null ? blblId.equals(product.blbl_id) : taobaoId != null && taobaoId.equals(product.product_taobao_id)) {
                return product;
            }
        }
        return null;
    }

    /** The favorable goods of this activity, or the goods of this live activity; or null. */
    public FavorableGoods favorableGoods(String activityId) {
        for (FavorableGoods goods : favorableGoods) {
            if (activityId != null && activityId.equals(goods.activity_id)) {
                return goods;
            }
        }
        LiveActivity activity = liveActivity(activityId);
        if (activity == null) {
            return null;
        }
        FavorableGoods goods = new FavorableGoods();
        goods.id = activity.id;
        goods.type = activity.type;
        goods.activity_id = activity.activity_id;
        goods.goods_name = activity.goods_name;
        goods.goods_img = activity.goods_img;
        goods.goods_price = activity.goods_price;
        goods.price = activity.price;
        goods.award = String.valueOf(activity.award);
        goods.goods_desc = activity.goods_desc;
        goods.url = activity.url;
        return goods;
    }
}
