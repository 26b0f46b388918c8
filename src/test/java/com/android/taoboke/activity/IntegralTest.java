/*
 * Exercises the wallet tab's integral features under Robolectric: the filtered bill list, a phone
 * top-up, the integral shop's join flow with its balance check and its winner screen, and taking a
 * finished task's reward. Each test logs a seeded user in through
 * WalletNewFragmentTest.openWallet. Data arrives over the network, so it waits on list counts or
 * view texts with AppDriver.idleUntil, then checks that the wallet balance falls by what was
 * spent. Dialog handling and server queries come from CashApplyActivityTest, while tap, openShop
 * and join wrap the shop's own steps.
 */
package com.android.taoboke.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.android.taoboke.AppDriver;
import com.android.taoboke.R;
import com.android.taoboke.activity.fragment.WalletNewFragmentTest;
import com.android.taoboke.bean.IntegralBillBean;
import com.android.taoboke.widget.ShopConfirmDialog;
import com.bravafen.library.widget.pulltorefresh.PullToRefreshListView;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The integral bill, phone top-ups and the integral shop, from the wallet tab. */
@RunWith(RobolectricTestRunner.class)
public class IntegralTest {

    @BeforeClass
    public static void startServer() {
        AppDriver.server();
    }

    @Before
    public void freshProcess() {
        AppDriver.freshProcess();
    }

    /**
     * Lets the requests under way answer in this test, not in the next one.
     */
    @After
    public void settle() {
        AppDriver.settle();
    }

    /**
     * Takes only the rows between header and footer, so each item is a bill; e.g. one header,
     * seven bills and one footer give a count of 9 and read indexes 1 to 7.
     */
    private static List<IntegralBillBean> bills(IntegralBillActivity activity) {
        ListView list = ((PullToRefreshListView) activity.findViewById(R.id.integral_bill_lv)).getRefreshableView();
        List<IntegralBillBean> shown = new ArrayList<>();
        for (int i = list.getHeaderViewsCount(); i < list.getCount() - list.getFooterViewsCount(); i++) {
            shown.add((IntegralBillBean) list.getItemAtPosition(i));
        }
        return shown;
    }

    @Test
    public void theBillFilteredByATypeShowsOnlyThatType() {
        Activity main = WalletNewFragmentTest.openWallet("13512340001");
        AppDriver.click(main, R.id.walletNew_item_bill_tv);
        IntegralBillActivity bill = (IntegralBillActivity) AppDriver.next();
        // The seven bills and the 316.70元 total come from this user's seeded data.
        AppDriver.idleUntil(() -> bills(bill).size() == 7);
        assertEquals("316.70元", WalletNewFragmentTest.text(bill, R.id.history_integral_tv));

        AppDriver.click(bill, R.id.integral_bill_query_enter);
        GridView types = (GridView) bill.findViewById(R.id.integral_bill_query_type_gv);
        types.performItemClick(types.getChildAt(1), 1, 1); // 提现
        AppDriver.click(bill, R.id.integral_bill_query_confirm_tv);
        // Confirming the filter reloads from the server, so the test waits for the two matching
        // rows instead of checking at once.
        AppDriver.idleUntil(() -> bills(bill).size() == 2);
        for (IntegralBillBean row : bills(bill)) {
            assertEquals("提现", row.type_name);
        }
        // Both withdrawals show as negative integral, in the order the server returns them.
        assertEquals(-2000, bills(bill).get(0).integral);
        assertEquals(-5000, bills(bill).get(1).integral);
    }

    @Test
    public void aPhoneTopUpSpendsIntegral() {
        Activity main = WalletNewFragmentTest.openWallet("13512340005");
        AppDriver.click(main, R.id.walletNew_item_phone_fee_tv);
        PrepaidActivity prepaid = (PrepaidActivity) AppDriver.next();
        GridView goods = (GridView) prepaid.findViewById(R.id.prepaid_gv);
        // The four top-up goods must load before one can be picked.
        AppDriver.idleUntil(() -> goods.getCount() == 4);
        AppDriver.type(prepaid, R.id.phone_et, "13512340005");
        goods.performItemClick(goods.getChildAt(1), 1, 1); // 30元 for 3000
        // Picking a good opens a confirm dialog at once; confirm() submits it, and the second
        // confirm dismisses the submitted answer, after which the top-up screen has finished.
        CashApplyActivityTest.confirm();
        AppDriver.idleUntil(() -> "您的充值请求已经提交".equals(
                WalletNewFragmentTest.text(CashApplyActivityTest.confirmDialog(), R.id.confirmDialog_content)));
        CashApplyActivityTest.confirm();
        CashApplyActivityTest.returnTo(main, prepaid);
        // Spending 3000 integral, the 30元 good, leaves this user ￥70.00.
        AppDriver.idleUntil(() -> "余额                ￥70.00".equals(WalletNewFragmentTest.text(main, R.id.walletNew_account_available_tv)));
    }

    /** Taps the view, then lets the main looper run what the tap posted (ButterKnife's re-enable). */
    static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the integral shop from the wallet tab, its activities loaded. */
    private static ShopIntegralActivity openShop(Activity main) {
        AppDriver.click(main, R.id.walletNew_item_shop_tv);
        ShopIntegralActivity shop = (ShopIntegralActivity) AppDriver.next();
        ListView list = ((PullToRefreshListView) shop.findViewById(R.id.shopIntegral_lv)).getRefreshableView();
        // Three activities must load, counted without the header and footer rows.
        AppDriver.idleUntil(() -> list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 3);
        return shop;
    }

    /** Taps the first activity's join button; returns its dialog once the balance is loaded. */
    private static ShopConfirmDialog join(ShopIntegralActivity shop) {
        // The join tap shows a ShopConfirmDialog; the loop keeps the last one shown, as
        // confirmDialog does for its own type.
        tap(shop.findViewById(R.id.join_tv));
        ShopConfirmDialog dialog = null;
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown instanceof ShopConfirmDialog) {
                dialog = (ShopConfirmDialog) shown;
            }
        }
        // dialog is reassigned in the loop, so a final copy is made for the lambda to capture.
        final ShopConfirmDialog confirm = dialog;
        // The wait ends once a dialog shown after the join dialog is latest and no longer showing,
        // which here happens after the balance request answers.
        AppDriver.idleUntil(() -> ShadowDialog.getLatestDialog() != confirm && !ShadowDialog.getLatestDialog().isShowing());
        return confirm;
    }

    @Test
    public void anIntegralShopExchangeSpendsIntegral() {
        Activity main = WalletNewFragmentTest.openWallet("13512340008");
        ShopIntegralActivity shop = openShop(main);
        // One join moves this from 40/100 to 41/100.
        assertEquals("40/100", WalletNewFragmentTest.text(shop, R.id.schedule_tv));
        ShopConfirmDialog dialog = join(shop);
        assertEquals("1.00元", WalletNewFragmentTest.text(dialog, R.id.shopConfirmDialog_integral_tv));
        tap(dialog.findViewById(R.id.shopConfirmDialog_submit));
        AppDriver.idleUntil(() -> CashApplyActivityTest.confirmDialog() != null);
        // startsWith, because the content goes on after the cost and this notice.
        assertTrue(WalletNewFragmentTest.text(CashApplyActivityTest.confirmDialog(), R.id.confirmDialog_content).startsWith("1.00元，请关注开奖信息"));
        CashApplyActivityTest.confirm();
        AppDriver.idleUntil(() -> "41/100".equals(WalletNewFragmentTest.text(shop, R.id.schedule_tv)));
        // The 1.00元 cost is taken off the wallet's balance, leaving ￥99.00.
        AppDriver.idleUntil(() -> "余额                ￥99.00".equals(WalletNewFragmentTest.text(main, R.id.walletNew_account_available_tv)));
    }

    @Test
    public void anExchangeOverTheBalanceIsRefused() {
        Activity main = WalletNewFragmentTest.openWallet("13512340006");
        ShopIntegralActivity shop = openShop(main);
        ShopConfirmDialog dialog = join(shop);
        tap(dialog.findViewById(R.id.shopConfirmDialog_submit));
        // The refusal is only a toast: the dialog stays open and the progress stays at 40/100, so
        // nothing was spent.
        assertEquals("您的积分不足，无法参与。", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertEquals("40/100", WalletNewFragmentTest.text(shop, R.id.schedule_tv));
    }

    @Test
    public void aDrawnActivityShowsItsWinner() {
        ShopIntegralActivity shop = openShop(WalletNewFragmentTest.openWallet("13512340006"));
        ListView list = ((PullToRefreshListView) shop.findViewById(R.id.shopIntegral_lv)).getRefreshableView();
        // The second activity row, counted past the header rows, opens the winner screen instead
        // of a join dialog.
        tap(list.getChildAt(list.getHeaderViewsCount() + 1).findViewById(R.id.join_tv)); // 不锈钢保温杯, all taken
        Activity winner = AppDriver.next();
        assertTrue(winner instanceof IntegralWinnerActivity);
        AppDriver.idleUntil(() -> AppDriver.texts(winner.findViewById(R.id.winner_lv)).contains("中奖ID：10002"));
        // The seed's draw, 2017-10-18 21:00, moved as the wallet's "now" (2017-10-20) is moved to today.
        assertTrue(AppDriver.texts(winner.findViewById(R.id.winner_lv)).contains("中奖时间："
                + java.time.LocalDate.now().minusDays(2) + " 21:00:00"));
    }

    @Test
    public void aFinishedTasksRewardIsTakenOnce() {
        Activity main = WalletNewFragmentTest.openWallet("13512340009");
        AppDriver.click(main, R.id.main_tab_my);
        AppDriver.click(main, R.id.action_center_tv);
        Activity tasks = AppDriver.next();
        ListView list = (ListView) tasks.findViewById(R.id.action_center_lv);
        // A phone and a referrer: the first two are done; no order and no account yet.
        AppDriver.idleUntil(() -> "[绑定手机号, 领取, 填写推荐人, 领取, 完成首单, 未完成, 添加收款账户, 未完成]"
                .equals(AppDriver.texts(list).toString()));
        // Child 0 is the phone task's row; its get button claims the reward.
        tap(list.getChildAt(0).findViewById(R.id.get_tv));
        // The row's status turns to 已领取, so the list offers no second claim.
        AppDriver.idleUntil(() -> AppDriver.texts(list).subList(0, 2).toString().equals("[绑定手机号, 已领取]"));
        // The server reports 100 integral available, which the wallet shows as ￥1.00, a hundred
        // integral to the yuan.
        assertEquals("100", CashApplyActivityTest.ask("/shop-api/v1/user/integral", "").getAsJsonObject().get("available").getAsString());
        AppDriver.idleUntil(() -> "余额                ￥1.00".equals(WalletNewFragmentTest.text(main, R.id.walletNew_account_available_tv)));
    }
}
