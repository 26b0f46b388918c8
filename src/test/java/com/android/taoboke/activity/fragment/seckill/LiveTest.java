/*
 * Robolectric tests for the live tab, the seckill tab's pages, red packets and socket messages.
 * Each test logs a phone's user in, restarts so that the stored token opens MainActivity, and then
 * works the fragments' list views through helpers. The row helper scrolls a row into view before
 * returning it, and several helpers skip the ListView header rows. Socket messages are faked by
 * sending the receiver's broadcast with JSON built by message, and server state is read or changed
 * through server.withStore. Each test starts from a fresh process and ends with settle.
 */
package com.android.taoboke.activity.fragment.seckill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.android.taoboke.AppDriver;
import com.android.taoboke.R;
import com.android.taoboke.activity.HbDetailActivity;
import com.android.taoboke.activity.MainActivity;
import com.android.taoboke.activity.ReviewInfoActivity;
import com.android.taoboke.activity.fragment.SeckillFragment;
import com.android.taoboke.activity.fragment.search.SearchFragment;
import com.android.taoboke.bean.GoodsBean;
import com.android.taoboke.bean.LiveInfoBean;
import com.android.taoboke.receiver.SocketReceiver;
import com.android.taoboke.server.ShopServer;
import com.android.taoboke.server.Store;
import com.android.taoboke.util.AppConstants;
import com.android.taoboke.util.SpUtil;
import com.android.taoboke.widget.BadgeView;
import com.android.taoboke.widget.hb.HbTakeDialog;
import com.bravafen.library.widget.pulltorefresh.PullToRefreshListView;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** The live and seckill jobs: the live tab, the seckill tab's pages, red packets and socket messages. */
@RunWith(RobolectricTestRunner.class)
public class LiveTest {
    /**
     * Shared by the whole class. Schedule and store changes made in one test stay for later tests
     * unless they are undone.
     */
    private static ShopServer server;

    @BeforeClass
    public static void startServer() {
        // Started once for the class; freshProcess and settle then run around each test.
        server = AppDriver.server();
    }

    @Before
    public void freshProcess() {
        // Each test starts from a fresh process, so one test's login and tab state don't carry
        // over.
        AppDriver.freshProcess();
    }

    /** Lets the requests under way answer in this test, not in the next one. */
    @After
    public void settle() {
        AppDriver.settle();
    }

    @Test
    public void theLiveTabShowsTheNewestMessagesAndAPullAddsTheOlderOnes() {
        // A returning user, so MainActivity fetched the user on start-up.
        MainActivity main = logInToMain("13766100001");
        AppDriver.click(main, R.id.main_tab_live);
        View page = page(main, SearchFragment.class);
        PullToRefreshListView list = page.findViewById(R.id.live_lv);
        // The first page shows 10 messages.
        AppDriver.idleUntil(() -> count(list) == 10);
        // The total comes from the server, so it reads 13 while only 10 are shown; the 3 left are
        // reached by pulling.
        assertEquals("13", ((TextView) page.findViewById(R.id.live_totalNumber_tv)).getText().toString());
        assertTrue(AppDriver.texts(row(list, 0)).contains("还有两分钟"));
        // The goods message shows its activity as the server has it now.
        List<String> goods = AppDriver.texts(row(list, 1));
        assertTrue(goods.contains("九阳破壁料理机"));
        assertTrue(goods.contains("券后：199.0元"));
        assertTrue(goods.contains("立即抢购"));

        // A pull from the top loads the remaining older messages: 10 + 3 = 13 rows.
        pullDown(list);
        AppDriver.idleUntil(() -> count(list) == 13);
        // The older messages come before the first page, so row 0 now holds a message that was not
        // shown before.
        assertTrue(AppDriver.texts(row(list, 0)).contains("直播间开门啦，八点整开抢"));
        List<String> older = AppDriver.texts(row(list, 2));
        assertTrue(older.contains("抽纸24包整箱"));
        // Its reward 3.0 at the rebate rate of the user's settings on the server (50%).
        assertTrue(older.toString(), older.contains("萝卜返利￥ 1.5"));
    }

    /** The user's live push switch on the server, 1 on or 0 off. */
    private static int pushSwitch(String phone) {
        // Runs on the server's store; the value is read through Number so that any numeric type
        // stored for the switch works.
        return server.withStore(store -> ((Number) store.userByPhone(phone).settings.get("live_push_switch")).intValue());
    }

    @Test
    public void theLivePushSwitchGoesOffAtOnceAndOnOnlyAfterConfirmingOnTheServer() {
        MainActivity main = logInToMain("13766100009");
        // Waits for the stored settings, so the switch starts on when the page shows.
        AppDriver.settle(); // the user's settings (the switch on) are stored before the live page shows
        liveList(main);
        View page = page(main, SearchFragment.class);
        // Turning off needs no confirmation: the test waits until the server holds 0.
        page.findViewById(R.id.live_switch_ib).performClick();
        AppDriver.idleUntil(() -> pushSwitch("13766100009") == 0);
        AppDriver.settle();

        page.findViewById(R.id.live_switch_ib).performClick();
        // Idles so the confirm dialog shows; the server must still hold 0 until it is submitted.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals(0, pushSwitch("13766100009"));
        // Only the submit button of the confirm dialog turns the switch back on, to 1 on the
        // server.
        confirm.findViewById(R.id.confirmDialog_submit).performClick();
        AppDriver.idleUntil(() -> pushSwitch("13766100009") == 1);
    }

    @Test
    public void theSeckillForeshowListsComingGoodsAndAnEndedCountdownRefreshesIt() {
        MainActivity main = logInToMain("13766100002");
        AppDriver.click(main, R.id.main_tab_seckill);
        View page = page(main, SeckillFragment.class);
        // The earphones go on sale in a few seconds and for one second.
        long now = System.currentTimeMillis();
        // Goods 2401 starts 6 s from now and ends 1 s later, in the text format made by time.
        server.scheduleActivity("2401", time(now + 6000), time(now + 7000));
        clickText(page, "秒杀预告");
        PullToRefreshListView list = page.findViewById(R.id.foreshow_new_lv);
        // Three coming goods; the earphones are first, with their countdown shown.
        AppDriver.idleUntil(() -> count(list) == 3);
        View first = row(list, 0);
        assertTrue(AppDriver.texts(first).contains("无线降噪蓝牙耳机"));
        assertEquals(View.VISIBLE, first.findViewById(R.id.item_foreshow_countDownView).getVisibility());
        // The secret price is hidden until the sale.
        assertTrue(AppDriver.texts(row(list, 1)).contains("?"));

        // Once the earphones' countdown ends, the list reloads without them: 3 rows become 2, and
        // the next goods moves to row 0.
        AppDriver.idleUntil(() -> count(list) == 2);
        assertTrue(AppDriver.texts(row(list, 0)).contains("儿童益智积木500粒"));
    }

    @Test
    public void theSeckillReviewListsEndedActivitiesAndOneOpensItsDetails() {
        MainActivity main = logInToMain("13766100003");
        AppDriver.click(main, R.id.main_tab_seckill);
        View page = page(main, SeckillFragment.class);
        clickText(page, "秒杀回顾");
        PullToRefreshListView list = page.findViewById(R.id.review_new_lv);
        AppDriver.idleUntil(() -> count(list) > 0);
        // The row is found by goods name, because its place in the list is not asserted.
        int index = indexOf(list, "加绒保暖连帽卫衣");
        List<String> texts = AppDriver.texts(row(list, index));
        assertTrue(texts.contains("129.00"));
        assertTrue(texts.contains("39.00"));

        // A tap on the row opens ReviewInfoActivity.
        click(list, index);
        Activity info = AppDriver.next();
        assertTrue(info instanceof ReviewInfoActivity);
        PullToRefreshListView rows = info.findViewById(R.id.info_lv);
        // Two detail rows are shown: a text row, then the goods row.
        AppDriver.idleUntil(() -> count(rows) == 2);
        assertTrue(AppDriver.texts(row(rows, 0)).contains("M到3XL全尺码"));
        assertTrue(AppDriver.texts(row(rows, 1)).contains("加绒保暖连帽卫衣"));
    }

    @Test
    public void aGoodsShareFromTheSeckillLivePageReachesTheShare() {
        MainActivity main = logInToMain("13766100004");
        AppDriver.click(main, R.id.main_tab_seckill);
        View page = page(main, SeckillFragment.class);
        PullToRefreshListView list = page.findViewById(R.id.live_lv);
        AppDriver.idleUntil(() -> count(list) == 3);
        // On this page the goods row is the third of three.
        View details = row(list, 2);
        assertTrue(AppDriver.texts(details).contains("九阳破壁料理机"));

        details.findViewById(R.id.item_live_share_im).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The first item of the share dialog is picked; the share it starts is checked through its
        // ACTION_SEND intent.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent shared = AppDriver.next(Intent.ACTION_SEND);
        assertEquals("九阳破壁料理机 秒杀价￥199.00", shared.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("WEIXIN", shared.getStringExtra(Intent.EXTRA_TITLE));
    }

    @Test
    public void aRedPacketIsTakenOnceAndShowsInItsDetailsThenItIsAllGone() {
        MainActivity main = logInToMain("13766100005");
        PullToRefreshListView list = liveList(main);
        // The packet row is found by its hb_id, not by its place in the list.
        row(list, indexOfPacket(list, "hb01")).findViewById(R.id.item_liveOnline_hb_rl).performClick();
        // The take dialog shows only after a request answers, so the test waits for it.
        AppDriver.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof HbTakeDialog);
        Dialog take = ShadowDialog.getLatestDialog();
        assertEquals("发了一个红包，金额随机", text(take, R.id.dialog_hbTake_type_tv));
        assertEquals("开抢红包", text(take, R.id.dialog_hbTake_title_tv));

        // Taking the packet opens its details and closes the dialog.
        take.findViewById(R.id.dialog_hbTake_action_iv).performClick();
        Activity detail = AppDriver.next();
        assertTrue(detail instanceof HbDetailActivity);
        assertFalse(take.isShowing());
        AppDriver.idleUntil(() -> text(detail, R.id.hb_detail_money_tv).length() > 0);
        // The only packet holds all 8.88 yuan.
        assertEquals("8.88", text(detail, R.id.hb_detail_money_tv));
        assertTrue(text(detail, R.id.hb_detail_statistics_tv).startsWith("1个红包共8.88元，"));
        assertEquals("萝卜主播的红包", text(detail, R.id.hb_detail_publisherName_tv));

        // A fresh process and an emptied token, so the second user comes in through a new login
        // and not through the first user's token.
        AppDriver.freshProcess();
        SpUtil.getInstance(main).putString(SpUtil.TOKEN, "");
        MainActivity other = logInToMain("13766100006");
        PullToRefreshListView otherList = liveList(other);
        row(otherList, indexOfPacket(otherList, "hb01")).findViewById(R.id.item_liveOnline_hb_rl).performClick();
        // ShadowDialog still reports the first dialog until a new one shows, so the test waits for
        // a different HbTakeDialog.
        AppDriver.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof HbTakeDialog
                && ShadowDialog.getLatestDialog() != take);
        Dialog gone = ShadowDialog.getLatestDialog();
        // All gone: the details link shows and the take button is hidden.
        assertEquals("手慢了，红包派完了", text(gone, R.id.dialog_hbTake_title_tv));
        assertEquals(View.VISIBLE, gone.findViewById(R.id.dialog_hbTake_detail_layout).getVisibility());
        assertEquals(View.GONE, gone.findViewById(R.id.dialog_hbTake_action_iv).getVisibility());
    }

    @Test
    public void aPacketTakenBeforeOpensItsDetailsAndTheTakersAreListed() {
        // 10001 took one of hb02's five packets of 1 yuan before.
        MainActivity main = logInToMain("13800000001");
        PullToRefreshListView list = liveList(main);
        row(list, indexOfPacket(list, "hb02")).findViewById(R.id.item_liveOnline_hb_rl).performClick();
        // This user took a packet before, so the tap opens the details at once, with no take
        // dialog.
        Activity detail = AppDriver.next();
        assertTrue(detail instanceof HbDetailActivity);
        AppDriver.idleUntil(() -> text(detail, R.id.hb_detail_money_tv).length() > 0);
        assertEquals("1.0", text(detail, R.id.hb_detail_money_tv));
        assertEquals("恭喜发财，大吉大利", text(detail, R.id.hb_detail_title_tv));
        // 2 of 5 packets are taken, 2.0 of 5.0 yuan at 1 yuan each.
        assertTrue(text(detail, R.id.hb_detail_statistics_tv).startsWith("已领取2/5个，共2.0/5.0元"));
        List<String> takers = AppDriver.texts(detail.findViewById(R.id.hb_detail_lv));
        assertTrue(takers.contains("2017-10-01 20:03:05"));
        assertTrue(takers.contains("2017-10-01 20:03:09"));
    }

    @Test
    public void aSocketMessageReachesTheLiveListAndTheLiveTabBadgeUntilTheLivePageShows() {
        MainActivity main = logInToMain("13766100007");
        PullToRefreshListView list = liveList(main);
        // With the index tab shown, new live messages are counted on the live tab's badge.
        AppDriver.click(main, R.id.main_tab_index);

        // Code 0 adds a message. Two broadcasts give badge "2", and the hidden list still grows
        // from 10 to 12 rows.
        broadcast(0, message("2001", 2, "耳机明晚八点开抢"));
        broadcast(0, message("2002", 2, "记得设置提醒"));
        BadgeView badge = liveBadge(main);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("2", badge.getText().toString());
        assertEquals(12, count(list));

        // Showing the live tab hides the badge. The new messages follow the first page at rows 10
        // and 11, and the total goes from 13 to 15.
        AppDriver.click(main, R.id.main_tab_live);
        assertEquals(View.GONE, badge.getVisibility());
        assertTrue(AppDriver.texts(row(list, 10)).contains("耳机明晚八点开抢"));
        assertEquals("15", ((TextView) page(main, SearchFragment.class).findViewById(R.id.live_totalNumber_tv)).getText().toString());

        // Seen on the live tab, a new message counts on no badge.
        broadcast(0, message("2003", 2, "八点整开抢"));
        assertEquals(13, count(list));
        assertEquals(View.GONE, badge.getVisibility());

        // A live push whose message reached no socket: its notification brings the main screen back.
        AppDriver.click(main, R.id.main_tab_index);
        // The message is added to the server store with no broadcast, as if it reached no socket.
        server.withStore(store -> {
            Store.LiveMessage pushed = new Store.LiveMessage();
            pushed.blbl_id = "2004";
            pushed.type = 2;
            pushed.publisher_name = "小助手";
            pushed.send_time = time(System.currentTimeMillis());
            pushed.text = "直播开始啦";
            return store.liveMessages.add(pushed);
        });
        try {
            // onNewIntent is protected, so it is called by reflection. With turnToLive set, main
            // reloads the list from the server, which brings it to 14 rows.
            ReflectionHelpers.callInstanceMethod(main, "onNewIntent", ReflectionHelpers.ClassParameter.from(Intent.class,
                    new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("turnToLive", true)));
            AppDriver.idleUntil(() -> count(list) == 14);
            assertTrue(AppDriver.texts(row(list, 13)).contains("直播开始啦"));
        } finally {
            // The message is removed again, so the shared store is as before for later tests.
            server.withStore(store -> store.liveMessages.removeIf(message -> "2004".equals(message.blbl_id)));
        }
    }

    @Test
    public void aWithdrawnSocketMessageLeavesTheListWithoutCountingAsUnread() {
        MainActivity main = logInToMain("13766100008");
        PullToRefreshListView list = liveList(main);
        // Row 9 is the last row of the first page, checked before the withdrawal.
        assertTrue(AppDriver.texts(row(list, 9)).contains("关注直播间，开抢不迷路"));

        // Code 1 withdraws message 1013: 10 rows become 9, the total goes from 13 to 12, and no
        // badge shows.
        broadcast(1, message("1013", 2, null));
        assertEquals(9, count(list));
        assertEquals("12", ((TextView) page(main, SearchFragment.class).findViewById(R.id.live_totalNumber_tv)).getText().toString());
        assertEquals(View.GONE, liveBadge(main).getVisibility());
    }

    @Test
    public void aPacketTheServerDoesNotKnowIsRefused() {
        MainActivity main = logInToMain("13766100010");
        PullToRefreshListView list = liveList(main);
        // A packet message whose hb_id the server lacks is added as row 10, right after the first
        // page.
        broadcast(0, message("2003", 3, "hb99"));
        row(list, 10).findViewById(R.id.item_liveOnline_hb_rl).performClick();
        // The server refuses the take, so a toast shows and no take dialog opens.
        AppDriver.idleUntil(() -> "红包不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog() instanceof HbTakeDialog);
    }

    // --- helpers ---

    /** Logs in with this phone, then starts the app again: the stored token opens MainActivity. */
    private static MainActivity logInToMain(String phone) {
        AppDriver.launch();
        AppDriver.logIn(AppDriver.next(), phone);
        AppDriver.launch();
        // A stored token makes the second launch open MainActivity, so the cast holds.
        return (MainActivity) AppDriver.next();
    }

    /** Opens the live tab and waits for its first page of messages. */
    private static PullToRefreshListView liveList(MainActivity main) {
        AppDriver.click(main, R.id.main_tab_live);
        PullToRefreshListView list = page(main, SearchFragment.class).findViewById(R.id.live_lv);
        // Returns only after the first page of 10 messages has arrived.
        AppDriver.idleUntil(() -> count(list) == 10);
        return list;
    }

    private static View page(MainActivity main, Class<?> tab) {
        // Fragments are looked up by their class name as tag. The tab must already be open, or no
        // fragment is found.
        return main.getSupportFragmentManager().findFragmentByTag(tab.getName()).getView();
    }

    private static BadgeView liveBadge(MainActivity main) {
        ViewGroup tab = (ViewGroup) main.findViewById(R.id.main_tab_live).getParent();
        // The badge is the second child of the tab button's parent.
        return (BadgeView) tab.getChildAt(1);
    }

    private static int count(PullToRefreshListView list) {
        ListView view = list.getRefreshableView();
        // Header and footer rows don't count. For example, adapter count 12 with 1 header and 1
        // footer gives 10. With no adapter yet, the count is 0.
        return view.getAdapter() == null ? 0
                : view.getAdapter().getCount() - view.getHeaderViewsCount() - view.getFooterViewsCount();
    }

    private static Object item(PullToRefreshListView list, int index) {
        ListView view = list.getRefreshableView();
        // The adapter's positions include the headers, so the index is shifted past them.
        return view.getAdapter().getItem(index + view.getHeaderViewsCount());
    }

    private static int indexOf(PullToRefreshListView list, String goodsName) {
        for (int i = 0; i < count(list); i++) {
            // The rows of this list hold GoodsBean items.
            if (goodsName.equals(((GoodsBean) item(list, i)).goods_name)) {
                return i;
            }
        }
        throw new AssertionError("no row " + goodsName);
    }

    private static int indexOfPacket(PullToRefreshListView list, String hbId) {
        for (int i = 0; i < count(list); i++) {
            // The rows of the live list hold LiveInfoBean items; text messages have no hb_id and
            // never match.
            if (hbId.equals(((LiveInfoBean) item(list, i)).getHb_id())) {
                return i;
            }
        }
        throw new AssertionError("no packet " + hbId);
    }

    /** Scrolls the row into view and returns it. */
    private static View row(PullToRefreshListView list, int index) {
        ListView view = list.getRefreshableView();
        int position = index + view.getHeaderViewsCount();
        // Scrolls the row into view; the 100 ms idle lets the list lay it out.
        view.setSelection(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Children are numbered from the first visible position. For example, position 11 with
        // first visible 8 is child 3.
        View row = view.getChildAt(position - view.getFirstVisiblePosition());
        if (row == null) {
            throw new AssertionError("row " + index + " not shown");
        }
        return row;
    }

    /** A finger scrolls the list to its top, pulls it down and lets go. */
    private static void pullDown(PullToRefreshListView list) {
        list.getRefreshableView().setSelection(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        long time = SystemClock.uptimeMillis();
        // The finger goes down at y 10 and moves through 40, 400 and 800, 20 ms apart, well past
        // what a pull needs.
        float[] ys = {10, 40, 400, 800};
        for (int i = 0; i < ys.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            list.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 20, action, 100, ys[i], 0));
        }
        // Lifting the finger at y 800 releases the pull; the idle then runs the refresh it starts.
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_UP, 100, 800, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the row as the list hands a tap on it to its item click listener. */
    private static void click(PullToRefreshListView list, int index) {
        ListView view = list.getRefreshableView();
        int position = index + view.getHeaderViewsCount();
        // The position includes the headers, as the list's own tap would give to its listener.
        view.performItemClick(row(list, index), position, view.getItemIdAtPosition(position));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void clickText(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches parts of texts, and off-screen tabs can carry the same text,
        // so only an exact, shown match is clicked.
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (view.isShown() && text.equals(((TextView) view).getText().toString())) {
                view.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no view shows " + text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** A live message as the server pushes it: type 2 a text, type 3 a red packet (hb_id). */
    private static JsonObject message(String blblId, int type, String textOrHbId) {
        JsonObject info = new JsonObject();
        info.addProperty("blbl_id", blblId);
        info.addProperty("type", type);
        info.addProperty("publisher_name", "小助手");
        // Type 3 puts the id under hb_id and other types put text under text. A null, as for a
        // withdrawal, is added as JSON null.
        info.addProperty(type == 3 ? "hb_id" : "text", textOrHbId);
        return info;
    }

    /** What SocketService broadcasts for a server message: code 0 a new live message, 1 withdrawn. */
    private static void broadcast(int code, JsonObject info) {
        JsonObject message = new JsonObject();
        message.addProperty("code", code);
        // The live message travels as a JSON string inside the outer object, next to its code.
        message.addProperty("message", info.toString());
        // An explicit intent to SocketReceiver with the socket action. The idle after sending lets
        // the receiver and the screens it updates run before the test asserts.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SocketReceiver.class);
        intent.setAction(AppConstants.socketReceiverAction);
        intent.putExtra("message", message.toString());
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String time(long millis) {
        // Formats times for the schedule and send_time fields.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(millis));
    }
}
