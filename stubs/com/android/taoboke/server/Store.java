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
        List<Notice> notices;
        List<Article> articles;
        List<SeedFile> files;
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
    public final List<Notice> notices = new ArrayList<>();
    public final List<Article> articles = new ArrayList<>();
    public final List<Present> presents = new ArrayList<>();
    /** Files served under /files, by path below it (uploads, app packages). */
    public final Map<String, byte[]> files = new LinkedHashMap<>();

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
        store.notices.addAll(seed.notices);
        store.articles.addAll(seed.articles);
        for (SeedFile file : seed.files) {
            store.files.put(file.path, file.text.getBytes(StandardCharsets.UTF_8));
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
}
