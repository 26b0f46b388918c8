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
        message.create_time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
        messages.add(message);
        return message;
    }

    public String newToken(User user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user);
        return token;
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

    /** The favorable goods of this activity, or null. */
    public FavorableGoods favorableGoods(String activityId) {
        for (FavorableGoods goods : favorableGoods) {
            if (activityId != null && activityId.equals(goods.activity_id)) {
                return goods;
            }
        }
        return null;
    }
}
