/*
 * Drives the app under Robolectric against a server started once for the class, to check the order
 * screens: the order list filtered by settlement state and by date range, retrieving an order by
 * its number, and the outside activity's automatic and typed order sync. Each test begins in a
 * fresh process and ends with AppDriver.settle, so pending work finishes inside the test that
 * caused it. The helpers open each screen by clicking through the wallet tab, then poll with
 * idleUntil until the loaded data is visible, so assertions never run on a list still waiting for
 * its answer. Each test opens the wallet for its own phone number, so its counts come from that
 * user's data alone.
 */
package com.android.taoboke.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;

import com.android.taoboke.AppDriver;
import com.android.taoboke.R;
import com.android.taoboke.activity.fragment.WalletNewFragmentTest;
import com.android.taoboke.bean.OrderBean;
import com.bravafen.library.widget.pulltorefresh.PullToRefreshListView;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * My orders filtered, an order retrieved by number, and the outside activity's automatic
 * and typed order sync. Order times in the data are relative to today (see seed.json's wallet).
 */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {

    @BeforeClass
    public static void startServer() {
        // The returned server is not kept, because this class only asserts on what the screens
        // show and never reads the store.
        AppDriver.server();
    }

    @Before
    public void freshProcess() {
        // A fresh process per test keeps one test's activities and preferences from leaking into
        // the next.
        AppDriver.freshProcess();
    }

    @After
    public void settle() {
        AppDriver.settle();
    }

    /** Opens my orders from the wallet tab, its first page loaded. */
    private static MyOrderNewActivity openOrders(Activity main) {
        AppDriver.click(main, R.id.walletNew_item_order_detail_tv);
        MyOrderNewActivity orders = (MyOrderNewActivity) AppDriver.next();
        // The first page arrives asynchronously, so returning before the list has rows would hand
        // the tests an empty id list.
        AppDriver.idleUntil(() -> !orderIds(orders).isEmpty());
        return orders;
    }

    private static List<String> orderIds(MyOrderNewActivity activity) {
        ListView list = ((PullToRefreshListView) activity.findViewById(R.id.order_lv)).getRefreshableView();
        List<String> ids = new ArrayList<>();
        // The loop walks only the positions between the header views and the footer views, because
        // those rows hold no OrderBean and the cast would fail; with one header, five orders and
        // one footer the count is 7 and i runs from 1 to 5.
        for (int i = list.getHeaderViewsCount(); i < list.getCount() - list.getFooterViewsCount(); i++) {
            ids.add(((OrderBean) list.getItemAtPosition(i)).order_id);
        }
        return ids;
    }

    /** Taps the date field, picks the day this many days back in the picker and confirms it. */
    private static void pickDate(Activity activity, int field, int daysBack) {
        AppDriver.click(activity, field);
        // The click is expected to have made this AlertDialog the newest shown dialog.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        Calendar day = Calendar.getInstance();
        // Dates are counted back from today on the device clock, e.g. 25 gives the day 25 days
        // before today. Calendar.MONTH is zero-based, as DatePicker.updateDate expects.
        day.add(Calendar.DAY_OF_MONTH, -daysBack);
        ((DatePicker) dialog.findViewById(R.id.date_time_picker_date)).updateDate(
                day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets the positive button's handler fill the field before the next
        // date is picked.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the outside activity from the wallet's function list, its info and COLLECT_ORDER dictionary loaded. */
    private static OutsideActivity openOutside(Activity main) {
        ListView functions = (ListView) main.findViewById(R.id.walletNew_extend_lv);
        // The function list fills asynchronously; the click below needs position 1 to exist.
        AppDriver.idleUntil(() -> functions.getCount() == 3);
        functions.performItemClick(functions.getChildAt(1), 1, 1); // 淘宝订单返现
        OutsideActivity outside = (OutsideActivity) AppDriver.next();
        // Settling lets the activity's info and dictionary requests answer before the reflective
        // check reads the field.
        AppDriver.settle();
        try {
            // dict is private, so it is read by reflection. Asserting that it is set makes sure
            // the dictionary limits are loaded before the sync tests rely on them. The checked
            // reflection exception is rethrown unchecked, so the helper needs no throws clause.
            Field dict = OutsideActivity.class.getDeclaredField("dict");
            dict.setAccessible(true);
            assertNotNull(dict.get(outside));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return outside;
    }

    @Test
    public void myOrdersFilteredByAStatusAndADateRangeShowOnlyThose() {
        MyOrderNewActivity orders = openOrders(WalletNewFragmentTest.openWallet("13512340001"));
        // Unfiltered, the user has five orders; the settlement-state tab narrows them to three,
        // listed newest first.
        assertEquals(5, orderIds(orders).size());
        AppDriver.click(orders, R.id.order_settlement_state_tv);
        AppDriver.idleUntil(() -> orderIds(orders).size() == 3);
        assertEquals("[7001017002, 7000930004, 7000910005]", orderIds(orders).toString());

        // Opening the date layout shows the start and end fields: the range is 25 days back to 1
        // day back.
        AppDriver.click(orders, R.id.order_date_layout);
        pickDate(orders, R.id.order_date_start_et, 25);
        pickDate(orders, R.id.order_date_end_et, 1);
        AppDriver.click(orders, R.id.order_date_search_btn);
        // Settled 3 and 20 days back; the one 40 days back is out of the range.
        AppDriver.idleUntil(() -> orderIds(orders).size() == 2);
        assertEquals("[7001017002, 7000930004]", orderIds(orders).toString());
    }

    @Test
    public void anOrderRetrievedByNumberAppearsInTheList() {
        Activity main = WalletNewFragmentTest.openWallet("13512340006");
        AppDriver.click(main, R.id.walletNew_item_order_retrieve_tv);
        Activity retrieve = AppDriver.next();
        ((EditText) retrieve.findViewById(R.id.entryTbOrder_et)).setText("7006018001");
        AppDriver.click(retrieve, R.id.retrieve_order_btn);
        // Only a successful submit finishes the retrieve activity, so waiting for finishing waits
        // for the server's answer.
        AppDriver.idleUntil(retrieve::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

        MyOrderNewActivity orders = openOrders(main);
        assertEquals("[7006018001]", orderIds(orders).toString());
        assertEquals("已付款", WalletNewFragmentTest.text(orders, R.id.item_order_new_state_tv));
    }

    @Test
    public void aNumberNotInTheUsersTaobaoOrdersIsNotRetrieved() {
        Activity main = WalletNewFragmentTest.openWallet("13512340006");
        AppDriver.click(main, R.id.walletNew_item_order_retrieve_tv);
        Activity retrieve = AppDriver.next();
        ((EditText) retrieve.findViewById(R.id.entryTbOrder_et)).setText("7001020001"); // another user's
        AppDriver.click(retrieve, R.id.retrieve_order_btn);
        // A number that exists but belongs to another user and a number that does not exist each
        // get their own toast, and neither closes the activity.
        AppDriver.idleUntil(() -> "订单已存在，无需找回".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) retrieve.findViewById(R.id.entryTbOrder_et)).setText("123456");
        AppDriver.click(retrieve, R.id.retrieve_order_btn);
        AppDriver.idleUntil(() -> "没有找到该订单".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!retrieve.isFinishing());
    }

    @Test
    public void outsideActivitySendsTheTaobaoOrdersWithinTheLimitsAndSyncsATypedNumber() {
        OutsideActivity outside = openOutside(WalletNewFragmentTest.openWallet("13512340007"));
        // The summary starts at zero because this user has synced nothing yet.
        assertEquals("已同步0笔订单，预计奖励0.00元", WalletNewFragmentTest.text(outside, R.id.outside_summary_tv));

        AppDriver.click(outside, R.id.outside_auto_btn);
        Activity auto = AppDriver.next();
        // The auto activity finishes with a result intent whose orders extra joins the numbers
        // with '@', newest first.
        AppDriver.idleUntil(auto::isFinishing);
        // COLLECT_ORDER: the last 30 days, at most 5; the orders 45 and 61 days back stay out.
        assertEquals("7007019001@7007015002@7007008003", shadowOf(auto).getResultIntent().getStringExtra("orders"));
        CashApplyActivityTest.returnTo(outside, auto);
        // Three synced orders give an expected reward of 3.00, and the typed fourth one below
        // raises it to 4.00, so the summary grows by 1.00 per order in this data.
        AppDriver.idleUntil(() -> "已同步3笔订单，预计奖励3.00元".equals(WalletNewFragmentTest.text(outside, R.id.outside_summary_tv)));
        assertTrue(ShadowToast.showedToast("同步完成"));

        // Opening the manual section shows its entry view; the number field is found inside that
        // view.
        AppDriver.click(outside, R.id.outside_manual_title_ll);
        ((EditText) outside.findViewById(R.id.outside_manual_order_entryView).findViewById(R.id.entryTbOrder_et)).setText("7006905004");
        AppDriver.click(outside, R.id.outside_manual_btn);
        AppDriver.idleUntil(() -> "已同步4笔订单，预计奖励4.00元".equals(WalletNewFragmentTest.text(outside, R.id.outside_summary_tv)));
    }

    @Test
    public void automaticRetrievalTakesAtMostTheDictionarysCount() {
        // This user has seven orders in the last 30 days, more than the dictionary allows.
        OutsideActivity outside = openOutside(WalletNewFragmentTest.openWallet("13512340010"));
        AppDriver.click(outside, R.id.outside_auto_btn);
        Activity auto = AppDriver.next();
        AppDriver.idleUntil(auto::isFinishing);
        // Seven orders in the last 30 days; the five newest go.
        assertEquals("7010019001@7010018002@7010016003@7010014004@7010012005",
                shadowOf(auto).getResultIntent().getStringExtra("orders"));
    }
}
