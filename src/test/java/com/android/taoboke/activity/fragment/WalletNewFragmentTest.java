package com.android.taoboke.activity.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.taoboke.AppDriver;
import com.android.taoboke.R;
import com.android.taoboke.activity.MainActivity;
import com.lzy.okgo.OkGo;

import okhttp3.Dispatcher;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The wallet tab of seeded user 9001 (balance 234.50, one paid order of today with 1.20
 * rebate, settled orders 3, 20 and 40 days back, a void one 5 days back, friends signed up today,
 * yesterday and earlier).
 */
@RunWith(RobolectricTestRunner.class)
public class WalletNewFragmentTest {

    @BeforeClass
    public static void startServer() {
        AppDriver.server();
    }

    @Before
    public void freshProcess() {
        AppDriver.freshProcess();
    }

    /**
     * Lets the requests still on their way be answered and handled, so that no late answer of
     * this test reaches the next one (it would bring back this test's preferences).
     */
    @After
    public void settle() {
        AppDriver.settle();
    }

    /**
     * Logs this phone's user in, starts the app again as that returning user (the splash fetches
     * the user) and opens the wallet tab; returns the main screen.
     */
    public static Activity openWallet(String phone) {
        AppDriver.launch();
        AppDriver.logIn(AppDriver.next(), phone);
        AppDriver.launch();
        Activity main = AppDriver.next();
        assertTrue(main instanceof MainActivity);
        final Activity shown = main;
        AppDriver.click(main, R.id.main_tab_wallet);
        AppDriver.idleUntil(() -> text(shown, R.id.walletNew_account_total_tv).startsWith("￥"));
        return main;
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void walletTabShowsTheBalancesAndTheOrderStatisticsOfThePeriodPicked() {
        Activity main = openWallet("13512340001");
        // 234.50 available, 1.20 pending, history 234.50 + 1.20 + 81.00 spent.
        assertEquals("余额                ￥234.50", text(main, R.id.walletNew_account_available_tv));
        assertEquals("￥1.20", text(main, R.id.walletNew_account_disabled_tv));
        assertEquals("￥316.70", text(main, R.id.walletNew_account_total_tv));
        AppDriver.idleUntil(() -> !"-".equals(text(main, R.id.walletNew_friend_total_tv)));
        // The other wallet users are 9001's friends (today's and yesterday's new ones are not
        // asserted: a run may pass midnight).
        assertEquals("12", text(main, R.id.walletNew_friend_total_tv));

        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.walletNew_orderDetail_tab_layout)).getChildAt(0);
        tabs.getChildAt(2).performClick(); // 近7日: today's paid order and the one settled 3 days back
        AppDriver.idleUntil(() -> "2".equals(text(main, R.id.walletNew_orderReport_pay_num_tv)));
        assertEquals("3.7", text(main, R.id.walletNew_orderReport_income_estimate_tv));
        assertEquals("2.5", text(main, R.id.walletNew_orderReport_settle_estimate_tv));
        tabs.getChildAt(3).performClick(); // 近30日: and the one settled 20 days back
        AppDriver.idleUntil(() -> "3".equals(text(main, R.id.walletNew_orderReport_pay_num_tv)));
        assertEquals("7.7", text(main, R.id.walletNew_orderReport_income_estimate_tv));
        assertEquals("6.5", text(main, R.id.walletNew_orderReport_settle_estimate_tv));

        // The server's functions follow the list.
        AppDriver.idleUntil(() -> main.findViewById(R.id.walletNew_extend_lv).getVisibility() == View.VISIBLE);
        assertTrue(AppDriver.texts(main.findViewById(R.id.walletNew_extend_lv)).contains("淘宝订单返现"));
    }
}
