// Part of the shop server stand-in (see ShopServer): the wallet endpoints (balances, accounts,
// withdrawals, integral bill, phone top-ups, integral activities, tasks).
package com.android.taoboke.server;

import java.math.BigDecimal;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The logged-in user's money: the balance (User.balance, in cents) is what the app calls its
 * integral ("available"; 100 积分 make 1 元), so withdrawals, top-ups and integral activities all
 * spend it, each writing a bill. Pending is the rebate of the user's paid orders; the history
 * total is balance, pending and all spent.
 */
final class WalletRoutes {

    /** Bill types as IntegralBillActivity's filter names them. */
    static final int BILL_FEE = 1;
    static final int BILL_CASH = 2;
    static final int BILL_LOTTERY = 3;
    static final int BILL_TASK = 5;

    /** Time format of the stand-in's data. */
    static final String TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

    private static final SecureRandom RANDOM = new SecureRandom();

    private WalletRoutes() {
    }

    static void register(ShopServer server) {
        server.route("/shop-api/v1/user/integral", request -> balances(request.store, request.user()));
        server.route("/shop-api/v2/function/extend", request -> request.store.functions);
        server.route("/shop-api/v2/user/friend/statistics", WalletRoutes::friendStatistics);
        server.route("/shop-api/v2/user/thirdAccount", WalletRoutes::accounts);
        server.route("/shop-api/v2/user/thirdAccount/add", WalletRoutes::addAccount);
        server.route("/shop-api/v2/user/thirdAccount/delete", WalletRoutes::deleteAccount);
        server.route("/shop-api/v1/bank", WalletRoutes::banks);
        server.route("/shop-api/v2/cash/apply", WalletRoutes::applyCash);
        server.route("/shop-api/v1/integral/bill", WalletRoutes::bill);
        server.route("/shop-api/v1/integral/exchange/fee/goods", WalletRoutes::feeGoods);
        server.route("/shop-api/v1/integral/exchange/fee", WalletRoutes::exchangeFee);
        server.route("/shop-api/v1/activity/integral", WalletRoutes::integralActivities);
        server.route("/shop-api/v1/activity/integral/join", WalletRoutes::joinIntegralActivity);
        server.route("/shop-api/v1/activity/integral/winner", WalletRoutes::integralWinner);
        server.route("/shop-api/v1/user/activityNewest", WalletRoutes::tasks);
        server.route("/shop-api/v1/user/activity/get", WalletRoutes::takeTask);
        server.route("/shop-api/v1/activity/goods/total", WalletRoutes::taskRewardsLeft);
        WalletOrderRoutes.register(server);
    }

    /** An amount in cents as the orders hold it; 0 when missing. */
    static long cents(String value) {
        return value == null || value.isEmpty() ? 0 : new BigDecimal(value).longValue();
    }

    /** A bill of the user dated now, with the next id; the balance itself is changed by the caller. */
    static void addBill(Store store, Store.User user, int type, String typeName, int integral) {
        int max = 0;
        for (Store.Bill bill : store.bills) {
            max = Math.max(max, bill.id);
        }
        Store.Bill bill = new Store.Bill();
        bill.id = max + 1;
        bill.uid = user.uid;
        bill.type = type;
        bill.type_name = typeName;
        bill.integral = integral;
        bill.create_time = Store.now();
        store.bills.add(bill);
    }

    /** available (the balance), disabled (rebates of paid orders) and total, in cents, as strings. */
    static Map<String, String> balances(Store store, Store.User user) {
        long pending = 0;
        for (Store.Order order : store.orders) {
            if (String.valueOf(order.uid).equals(user.uid) && "1".equals(order.state)) {
                pending += cents(order.integral_unsettlement);
            }
        }
        long spent = 0;
        for (Store.Bill bill : store.bills) {
            if (bill.uid.equals(user.uid) && bill.integral < 0) {
                spent -= bill.integral;
            }
        }
        Map<String, String> data = new LinkedHashMap<>();
        data.put("available", String.valueOf(user.balance));
        data.put("disabled", String.valueOf(pending));
        data.put("total", String.valueOf(user.balance + pending + spent));
        return data;
    }

    /** Users whose referrer is this user: all of them, and those who signed up today, yesterday, this month. */
    private static Object friendStatistics(ShopServer.Request request) throws ShopServer.ApiException {
        Store.User user = request.user();
        java.time.LocalDate today = java.time.LocalDate.now();
        int total = 0, todayAdd = 0, yesterdayAdd = 0, monthAdd = 0;
        for (Store.User friend : request.store.users) {
            if (!user.uid.equals(friend.reference)) {
                continue;
            }
            total++;
            if (friend.reg_time != null) {
                java.time.LocalDate day = java.time.LocalDate.parse(friend.reg_time.substring(0, 10));
                todayAdd += day.equals(today) ? 1 : 0;
                yesterdayAdd += day.equals(today.minusDays(1)) ? 1 : 0;
                monthAdd += day.getYear() == today.getYear() && day.getMonth() == today.getMonth() ? 1 : 0;
            }
        }
        Map<String, Integer> data = new LinkedHashMap<>();
        data.put("total", total);
        data.put("today_add", todayAdd);
        data.put("yesterday_add", yesterdayAdd);
        data.put("the_month_add", monthAdd);
        return data;
    }

    /** type: the user's accounts of that type, oldest first. */
    private static Object accounts(ShopServer.Request request) throws ShopServer.ApiException {
        Store.User user = request.user();
        int type = request.intParam("type", 0);
        List<Store.Account> list = new ArrayList<>();
        for (Store.Account account : request.store.accounts) {
            if (account.uid.equals(user.uid) && account.type == type) {
                list.add(account);
            }
        }
        return list;
    }

    /** type 2 (Alipay) or 3 (bank card, remark the bank_code), account, accountName: a new account. */
    private static Object addAccount(ShopServer.Request request) throws ShopServer.ApiException {
        Store.User user = request.user();
        int type = request.intParam("type", 0);
        String number = request.param("account");
        if (type != 2 && type != 3) {
            throw new ShopServer.ApiException(1500, "不支持的账号类型");
        }
        if (number == null) {
            throw new ShopServer.ApiException(1501, "请输入账号");
        }
        String remark = null;
        if (type == 3) {
            Store.Bank bank = bank(request.store, request.param("remark"));
            if (bank == null) {
                throw new ShopServer.ApiException(1502, "请选择开户行");
            }
            remark = bank.bank_code + "|" + bank.bank_name;
        }
        int max = 0;
        for (Store.Account account : request.store.accounts) {
            if (account.uid.equals(user.uid) && account.type == type && account.account.equals(number)) {
                throw new ShopServer.ApiException(1503, "该账号已添加");
            }
            max = Math.max(max, account.id);
        }
        Store.Account account = new Store.Account();
        account.id = max + 1;
        account.uid = user.uid;
        account.type = type;
        account.account = number;
        account.account_name = request.param("accountName");
        account.remark = remark;
        request.store.accounts.add(account);
        return account;
    }

    /** id: that account of the user is gone. */
    private static Object deleteAccount(ShopServer.Request request) throws ShopServer.ApiException {
        Store.Account account = account(request, request.user(), "id");
        request.store.accounts.remove(account);
        return new LinkedHashMap<String, Object>();
    }

    private static Store.Account account(ShopServer.Request request, Store.User user, String idParam)
            throws ShopServer.ApiException {
        int id = request.intParam(idParam, 0);
        for (Store.Account account : request.store.accounts) {
            if (account.id == id && account.uid.equals(user.uid)) {
                return account;
            }
        }
        throw new ShopServer.ApiException(1504, "账号不存在");
    }

    private static Store.Bank bank(Store store, String code) {
        for (Store.Bank bank : store.banks) {
            if (bank.bank_code.equals(code)) {
                return bank;
            }
        }
        return null;
    }

    /** start (1-based page) + limit, searchName (part of the name): that page of banks under "list". */
    private static Object banks(ShopServer.Request request) {
        String name = request.param("searchName");
        List<Store.Bank> all = new ArrayList<>();
        for (Store.Bank bank : request.store.banks) {
            if (name == null || bank.bank_name.contains(name)) {
                all.add(bank);
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("list", request.page(all));
        return data;
    }

    /**
     * accountId (the user's) + amount in yuan, at least 10 and at most the balance: the balance
     * goes down by it, and the apply and its bill are recorded; "tip" says where the money goes.
     */
    private static Object applyCash(ShopServer.Request request) throws ShopServer.ApiException {
        Store.User user = request.user();
        Store.Account account = account(request, user, "accountId");
        long cents;
        try {
            cents = new BigDecimal(request.param("amount")).movePointRight(2).longValueExact();
        } catch (RuntimeException e) {
            throw new ShopServer.ApiException(1600, "请输入正确的提现金额");
        }
        if (cents < 1000) {
            throw new ShopServer.ApiException(1601, "提现金额必须大于10元");
        }
        if (cents > user.balance) {
            throw new ShopServer.ApiException(1602, "提现金额不能超过可提现金额");
        }
        user.balance -= cents;
        Store.CashApply apply = new Store.CashApply();
        apply.id = request.store.cashApplies.size() + 1;
        apply.uid = user.uid;
        apply.accountId = account.id;
        apply.amount = cents;
        apply.create_time = Store.now();
        request.store.cashApplies.add(apply);
        addBill(request.store, user, BILL_CASH, "提现", (int) -cents);
        Map<String, String> data = new LinkedHashMap<>();
        data.put("tip", "提现申请已提交，" + BigDecimal.valueOf(cents, 2) + "元将转入"
                + (account.type == 2 ? "支付宝" : "银行卡") + account.account + "，请留意到账");
        return data;
    }

    /**
     * The user's bills, newest first, with queryType, queryMinIntegral and queryMaxIntegral (cents,
     * signed) when given; a page of them under "list" with the three balances.
     */
    private static Object bill(ShopServer.Request request) throws ShopServer.ApiException {
        Store.User user = request.user();
        String type = request.param("queryType");
        String min = request.param("queryMinIntegral");
        String max = request.param("queryMaxIntegral");
        List<Store.Bill> all = new ArrayList<>();
        for (Store.Bill bill : request.store.bills) {
            if (bill.uid.equals(user.uid)
                    && (type == null || type.equals(String.valueOf(bill.type)))
                    && (min == null || bill.integral >= Double.parseDouble(min))
                    && (max == null || bill.integral <= Double.parseDouble(max))) {
                all.add(bill);
            }
        }
        all.sort((a, b) -> {
            int byTime = b.create_time.compareTo(a.create_time);
            return byTime != 0 ? byTime : Integer.compare(b.id, a.id);
        });
        Map<String, Object> data = new LinkedHashMap<>(balances(request.store, user));
        data.put("list", request.page(all));
        return data;
    }

    private static Object feeGoods(ShopServer.Request request) throws ShopServer.ApiException {
        request.user();
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("goods_list", request.store.feeGoods);
        return data;
    }

    /** tel (11 digits) + goods_id: the top-up's integral is spent, refused when the balance is short. */
    private static Object exchangeFee(ShopServer.Request request) throws ShopServer.ApiException {
        Store.User user = request.user();
        String tel = request.param("tel");
        if (tel == null || !tel.matches("1\\d{10}")) {
            throw new ShopServer.ApiException(1700, "请输入正确的手机号码");
        }
        Store.FeeGoods goods = null;
        for (Store.FeeGoods candidate : request.store.feeGoods) {
            if (candidate.goods_id.equals(request.param("goods_id"))) {
                goods = candidate;
            }
        }
        if (goods == null) {
            throw new ShopServer.ApiException(1701, "充值商品不存在");
        }
        int integral = Integer.parseInt(goods.integral);
        if (integral > user.balance) {
            throw new ShopServer.ApiException(1702, "您的积分不足，无法充值");
        }
        user.balance -= integral;
        Store.FeeOrder order = new Store.FeeOrder();
        order.uid = user.uid;
        order.tel = tel;
        order.goods_id = goods.goods_id;
        order.create_time = Store.now();
        request.store.feeOrders.add(order);
        addBill(request.store, user, BILL_FEE, "充值", -integral);
        return new LinkedHashMap<String, Object>();
    }

    /** A page of the integral activities, each with "award": "0" the user won, "1" the user lost. */
    private static Object integralActivities(ShopServer.Request request) throws ShopServer.ApiException {
        Store.User user = request.user();
        List<Map<String, Object>> all = new ArrayList<>();
        for (Store.IntegralActivity activity : request.store.integralActivities) {
            Map<String, Object> goods = new LinkedHashMap<>();
            goods.put("id", activity.id);
            goods.put("goods_name", activity.goods_name);
            goods.put("goods_img", activity.goods_img);
            goods.put("goods_price", activity.goods_price);
            goods.put("integral", activity.integral);
            goods.put("total", activity.total);
            goods.put("residue", activity.residue);
            goods.put("award", activity.winner == null || !activity.shares.containsKey(user.uid) ? null
                    : activity.winner.equals(user.uid) ? "0" : "1");
            all.add(goods);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("list", request.page(all));
        return data;
    }

    /**
     * activity_id + actionIntegral (whole shares of the activity's integral, at most the residue
     * and the balance): the balance pays for the shares; the last share draws the winner, each
     * share one chance.
     */
    private static Object joinIntegralActivity(ShopServer.Request request) throws ShopServer.ApiException {
        Store.User user = request.user();
        Store.IntegralActivity activity = integralActivity(request);
        int each = Integer.parseInt(activity.integral);
        int integral = request.intParam("actionIntegral", 0);
        if (activity.residue == 0) {
            throw new ShopServer.ApiException(1801, "活动已结束");
        }
        if (integral <= 0 || integral % each != 0 || integral / each > activity.residue) {
            throw new ShopServer.ApiException(1802, "参与积分有误");
        }
        if (integral > user.balance) {
            throw new ShopServer.ApiException(1803, "您的积分不足，无法参与。");
        }
        user.balance -= integral;
        activity.residue -= integral / each;
        activity.shares.merge(user.uid, integral / each, Integer::sum);
        addBill(request.store, user, BILL_LOTTERY, "抽奖", -integral);
        if (activity.residue == 0) {
            int ticket = RANDOM.nextInt(activity.total);
            for (Map.Entry<String, Integer> entry : activity.shares.entrySet()) {
                ticket -= entry.getValue();
                if (ticket < 0) {
                    activity.winner = entry.getKey();
                    activity.draw_time = Store.now();
                    break;
                }
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("residue", activity.residue);
        return data;
    }

    /** activity_id: its winner in UserBean's fields with the draw time as luckTime, or no data before the draw. */
    private static Object integralWinner(ShopServer.Request request) throws ShopServer.ApiException {
        request.user();
        Store.IntegralActivity activity = integralActivity(request);
        if (activity.winner == null) {
            return null;
        }
        Map<String, Object> winner = request.store.userById(activity.winner).bean();
        winner.put("luckTime", activity.draw_time);
        return winner;
    }

    private static Store.IntegralActivity integralActivity(ShopServer.Request request) throws ShopServer.ApiException {
        for (Store.IntegralActivity activity : request.store.integralActivities) {
            if (activity.id.equals(request.param("activity_id"))) {
                return activity;
            }
        }
        throw new ShopServer.ApiException(1800, "活动不存在");
    }

    /** The tasks under "list", each with finished (from the user's state) and has_get (reward taken). */
    private static Object tasks(ShopServer.Request request) throws ShopServer.ApiException {
        Store.User user = request.user();
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.Task task : request.store.tasks) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("title", task.title);
            row.put("content", task.content);
            row.put("usr_act_id", task.usr_act_id);
            row.put("has_get", request.store.takenTasks.contains(user.uid + ":" + task.usr_act_id) ? 1 : 0);
            row.put("finished", finished(request.store, user, task) ? 1 : 0);
            list.add(row);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("list", list);
        return data;
    }

    /** 101 a phone bound, 102 a referrer, 103 an order not void, 104 a receiving account. */
    private static boolean finished(Store store, Store.User user, Store.Task task) {
        switch (task.usr_act_id) {
            case "101":
                return user.phone != null;
            case "102":
                return user.reference != null;
            case "103":
                for (Store.Order order : store.orders) {
                    if (String.valueOf(order.uid).equals(user.uid) && !"4".equals(order.state)) {
                        return true;
                    }
                }
                return false;
            case "104":
                for (Store.Account account : store.accounts) {
                    if (account.uid.equals(user.uid)) {
                        return true;
                    }
                }
                return false;
            default:
                return false;
        }
    }

    /** usr_act_id of a finished task: its reward goes to the balance, once. */
    private static Object takeTask(ShopServer.Request request) throws ShopServer.ApiException {
        Store.User user = request.user();
        for (Store.Task task : request.store.tasks) {
            if (task.usr_act_id.equals(request.param("usr_act_id"))) {
                String key = user.uid + ":" + task.usr_act_id;
                if (request.store.takenTasks.contains(key)) {
                    throw new ShopServer.ApiException(1901, "奖励已领取");
                }
                if (!finished(request.store, user, task)) {
                    throw new ShopServer.ApiException(1902, "任务未完成");
                }
                request.store.takenTasks.add(key);
                user.balance += task.reward;
                addBill(request.store, user, BILL_TASK, "活动", task.reward);
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("integral", task.reward);
                return data;
            }
        }
        throw new ShopServer.ApiException(1900, "任务不存在");
    }

    /** The rewards, in cents, of the tasks whose reward the user has not taken yet. */
    private static Object taskRewardsLeft(ShopServer.Request request) throws ShopServer.ApiException {
        Store.User user = request.user();
        int left = 0;
        for (Store.Task task : request.store.tasks) {
            if (!request.store.takenTasks.contains(user.uid + ":" + task.usr_act_id)) {
                left += task.reward;
            }
        }
        return left;
    }
}
