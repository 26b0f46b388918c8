/*
 * Drives the withdraw flow end to end under Robolectric against the test server that AppDriver
 * starts once per class, resetting the app process before each test. Each test walks from the
 * wallet tab into the withdraw screen, then through the account-type chooser into the Alipay or
 * bank-card list and back. Robolectric does not pass results between screens, so returnTo hands
 * each finished screen's result to its caller. confirmDialog and confirm work on the most recently
 * shown CommonConfirmDialog, and ask/askEnvelope read the server's state directly with the
 * logged-in user's token; IntegralTest reuses these package-visible helpers.
 */
package com.android.taoboke.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.ListView;

import com.android.taoboke.AppDriver;
import com.android.taoboke.R;
import com.android.taoboke.activity.fragment.BankInfoDialogFragment;
import com.android.taoboke.activity.fragment.WalletNewFragmentTest;
import com.android.taoboke.util.SpUtil;
import com.android.taoboke.widget.CommonConfirmDialog;
import com.bravafen.library.widget.pulltorefresh.PullToRefreshListView;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Receiving accounts and withdrawals, from the wallet tab's 提现 button. */
@RunWith(RobolectricTestRunner.class)
public class CashApplyActivityTest {

    @BeforeClass
    public static void startServer() {
        AppDriver.server();
    }

    @Before
    public void freshProcess() {
        AppDriver.freshProcess();
    }

    /**
     * Runs what is still in flight, so a late answer lands in this test and not in the next one.
     */
    @After
    public void settle() {
        AppDriver.settle();
    }

    /** Hands what the finished screen set as its result back to the screen that started it. */
    static void returnTo(Activity caller, Activity finished) {
        // Fails fast if the screen has not called finish(), so a result is never handed back while
        // the screen is still open.
        assertTrue(finished.isFinishing());
        // receiveResult looks up the request code by the finished screen's intent and calls the
        // caller's onActivityResult with its code and data; idling then runs whatever that
        // callback posted, such as a reload.
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
                shadowOf(finished).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs the user in and opens the withdraw screen from the wallet tab, its balance loaded. */
    private static CashApplyActivity openCashApply(String phone, String balance) {
        Activity main = WalletNewFragmentTest.openWallet(phone);
        AppDriver.click(main, R.id.walletNew_cash_apply_btn);
        CashApplyActivity cash = (CashApplyActivity) AppDriver.next();
        // The balance arrives over the network, so the wait is on the exact text, suffix included,
        // e.g. "50.00元", rather than a fixed delay.
        AppDriver.idleUntil(() -> balance.equals(WalletNewFragmentTest.text(cash, R.id.cashApply_total_amount_tv)));
        return cash;
    }

    /** The confirm dialog shown last, or null. */
    static CommonConfirmDialog confirmDialog() {
        // Shown dialogs stay in the list after dismissal, so the result is simply the last
        // CommonConfirmDialog ever shown, dismissed or not, and null only when none was shown.
        CommonConfirmDialog latest = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof CommonConfirmDialog) {
                latest = (CommonConfirmDialog) dialog;
            }
        }
        return latest;
    }

    /** Taps the submit button of the confirm dialog shown last, once it is attached. */
    static void confirm() {
        // The first idle lets a dialog posted by the previous step show before its button is
        // looked up; if none was shown, confirmDialog() is null and the next line throws. The
        // second idle runs what the click set off.
        shadowOf(Looper.getMainLooper()).idle();
        confirmDialog().findViewById(R.id.confirmDialog_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void anAlipayAccountAndABankCardAreAddedListedAndOneDeleted() {
        CashApplyActivity cash = openCashApply("13512340002", "50.00元");
        AppDriver.click(cash, R.id.cashApply_account_ll);
        Activity types = AppDriver.next();

        AppDriver.click(types, R.id.accountType_zfb_tv);
        ZfbAccountActivity zfb = (ZfbAccountActivity) AppDriver.next();
        ListView zfbList = (ListView) zfb.findViewById(R.id.zfbAccount_lv);
        AppDriver.idleUntil(() -> zfbList.getCount() == 1); // the add footer only
        // While the list is empty its only child is the add footer, so tapping it opens the
        // add-account screen.
        zfbList.getChildAt(0).performClick();
        Activity zfbAdd = AppDriver.next();
        AppDriver.type(zfbAdd, R.id.zfbAdd_account_et, "qianyi@example.com");
        AppDriver.type(zfbAdd, R.id.zfbAdd_name_et, "钱乙");
        AppDriver.click(zfbAdd, R.id.zfbAdd_confirm_btn);
        // The add screen finishes only after the server accepts the account, so its result is
        // handed back only once that happens.
        AppDriver.idleUntil(zfbAdd::isFinishing);
        returnTo(zfb, zfbAdd);
        // Two rows are the new account plus the add footer.
        AppDriver.idleUntil(() -> zfbList.getCount() == 2);
        assertEquals("qianyi@example.com", WalletNewFragmentTest.text(zfb, R.id.item_zfb_account_tv));
        // Finishing the list brings the type chooser back, so the same chooser opens the bank-card
        // list next.
        zfb.finish();

        AppDriver.click(types, R.id.accountType_card_tv);
        BankCardActivity cards = (BankCardActivity) AppDriver.next();
        ListView cardList = (ListView) cards.findViewById(R.id.bankCard_lv);
        AppDriver.idleUntil(() -> cardList.getCount() == 1);
        cardList.getChildAt(0).performClick();
        Activity cardAdd = AppDriver.next();
        AppDriver.click(cardAdd, R.id.bankCardAdd_choose_layout);
        // The bank chooser is a dialog fragment found by its tag, and its ListView sits inside a
        // pull-to-refresh wrapper.
        BankInfoDialogFragment banks = (BankInfoDialogFragment) cardAdd.getFragmentManager().findFragmentByTag(BankInfoDialogFragment.TAG);
        ListView bankList = ((PullToRefreshListView) banks.getDialog().findViewById(R.id.dialog_bankList_lv)).getRefreshableView();
        // An adapter count above ten shows the bank list has arrived; the count includes header
        // and footer rows.
        AppDriver.idleUntil(() -> bankList.getAdapter().getCount() > 10);
        AppDriver.type(cardAdd, R.id.bankCardAdd_account_et, "6225880012345678");
        ((android.widget.EditText) banks.getDialog().findViewById(R.id.dialog_bankList_keyword_et)).setText("招商");
        // The keyword should leave one bank, so the adapter count is one plus the header and
        // footer rows around it.
        AppDriver.idleUntil(() -> bankList.getAdapter().getCount() == 1 + bankList.getHeaderViewsCount() + bankList.getFooterViewsCount());
        // The position is shifted past the header rows so the click lands on the one bank row
        // left.
        bankList.performItemClick(null, bankList.getHeaderViewsCount(), 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("招商银行", WalletNewFragmentTest.text(cardAdd, R.id.bankCardAdd_bankName_tv));
        AppDriver.type(cardAdd, R.id.bankCardAdd_userName_et, "钱乙");
        AppDriver.click(cardAdd, R.id.bankCardAdd_confirm_btn);
        AppDriver.idleUntil(cardAdd::isFinishing);
        returnTo(cards, cardAdd);
        AppDriver.idleUntil(() -> cardList.getCount() == 2);
        assertEquals("招商银行", WalletNewFragmentTest.text(cards, R.id.item_bankCard_bankName_tv));
        // Sixteen digits are shown in four groups of four, separated by spaces.
        assertEquals("6225 8800 1234 5678", WalletNewFragmentTest.text(cards, R.id.item_bankCard_account_tv));

        // The card's delete button removes it on the server and from the list.
        cardList.getChildAt(0).findViewById(R.id.item_bankCard_delete_iv).performClick();
        AppDriver.idleUntil(() -> cardList.getCount() == 1);
        // Querying the server directly shows the deletion reached it: the type=3 list is empty
        // while the type=2 list still holds its one entry.
        assertEquals("[]", ask("/shop-api/v2/user/thirdAccount", "type=3").toString());
        assertEquals(1, ask("/shop-api/v2/user/thirdAccount", "type=2").getAsJsonArray().size());
    }

    @Test
    public void aWithdrawToAnAccountLowersTheBalance() {
        Activity main = WalletNewFragmentTest.openWallet("13512340003");
        AppDriver.click(main, R.id.walletNew_cash_apply_btn);
        CashApplyActivity cash = (CashApplyActivity) AppDriver.next();
        AppDriver.idleUntil(() -> "150.00元".equals(WalletNewFragmentTest.text(cash, R.id.cashApply_total_amount_tv)));
        AppDriver.click(cash, R.id.cashApply_account_ll);
        Activity types = AppDriver.next();
        AppDriver.click(types, R.id.accountType_zfb_tv);
        ZfbAccountActivity zfb = (ZfbAccountActivity) AppDriver.next();
        ListView zfbList = (ListView) zfb.findViewById(R.id.zfbAccount_lv);
        // This user's seeded account makes two rows: one account plus the add footer.
        AppDriver.idleUntil(() -> zfbList.getCount() == 2);
        zfbList.performItemClick(zfbList.getChildAt(0), 0, 0);
        // Handing the list's result to the chooser makes the chooser finish too, and the withdraw
        // screen then shows the chosen account as address plus name.
        returnTo(types, zfb);
        assertTrue(types.isFinishing());
        assertEquals("qianbing@example.com(钱丙)", WalletNewFragmentTest.text(cash, R.id.cashApply_account_tv));

        // The amount is typed in yuan; below, 20 shows as 20元 in the dialog and as -2000 integral
        // in the bill, so a hundred integral per yuan.
        AppDriver.type(cash, R.id.cashApply_integral_tv, "20");
        // Cancelling the confirm dialog sends no withdrawal, so no answer's dialog follows it.
        AppDriver.click(cash, R.id.cashApply_confirm_btn);
        shadowOf(Looper.getMainLooper()).idle();
        CommonConfirmDialog cancelled = confirmDialog();
        cancelled.findViewById(R.id.confirmDialog_cancel).performClick();
        AppDriver.settle();
        // Because confirmDialog() returns the last dialog ever shown, getting the cancelled one
        // back proves no newer dialog followed.
        assertSame(cancelled, confirmDialog());
        AppDriver.click(cash, R.id.cashApply_confirm_btn);
        assertEquals("亲爱的会员，您即将提现20元", WalletNewFragmentTest.text(confirmDialog(), R.id.confirmDialog_content));
        // The first confirm submits the withdrawal; the second dismisses the answer's dialog,
        // after which the withdraw screen has finished.
        confirm();
        AppDriver.idleUntil(() -> "提现申请已提交，20.00元将转入支付宝qianbing@example.com，请留意到账".equals(
                WalletNewFragmentTest.text(confirmDialog(), R.id.confirmDialog_content)));
        confirm();
        returnTo(main, cash);
        // After the result comes back, the wallet reloads: 150.00 minus 20 gives ￥130.00, with the
        // label's padding spaces matched exactly.
        AppDriver.idleUntil(() -> "余额                ￥130.00".equals(WalletNewFragmentTest.text(main, R.id.walletNew_account_available_tv)));
        // The newest entry of queryType=2 is this withdrawal, 20 yuan recorded as -2000 integral.
        assertEquals(-2000, ask("/shop-api/v1/integral/bill", "queryType=2").getAsJsonObject()
                .getAsJsonArray("list").get(0).getAsJsonObject().get("integral").getAsInt());
    }

    @Test
    public void aBalanceUnderTenIsRefusedWithTheCodesToast() {
        CashApplyActivity cash = openCashApply("13512340004", "5.00元");
        assertTrue(ShadowToast.showedToast("您当前的可提现金额不足10元，无法提现。"));
        // Opening with 5.00元 already raised the refusal toast; clearing it lets the next check see
        // only the toast raised by pressing confirm.
        ShadowToast.reset();
        AppDriver.type(cash, R.id.cashApply_integral_tv, "5");
        AppDriver.click(cash, R.id.cashApply_confirm_btn);
        assertEquals("您当前的可提现金额不足10元，无法提现。", ShadowToast.getTextOfLatestToast());
        // No dialog and an unfinished screen show the press stopped at the toast.
        assertNull(confirmDialog());
        assertFalse(cash.isFinishing());
    }

    /** The data of the server's answer to this path for the logged-in user. */
    static JsonElement ask(String path, String query) {
        // Returns null when the answer has no data member.
        return askEnvelope(path, query).getAsJsonObject().get("data");
    }

    /** The server's whole answer (code, msg, data) to this path for the logged-in user. */
    static JsonElement askEnvelope(String path, String query) {
        // The stored login token is sent as uid, so the query reads the state of whichever user
        // last logged in; the query is appended after "&" even when empty, e.g. ask(path, "") ends
        // the URL with "&".
        String token = SpUtil.getInstance(RuntimeEnvironment.getApplication()).getString(SpUtil.TOKEN);
        try {
            URL url = new URL(AppDriver.server().url() + path + "?uid=" + token + "&" + query);
            try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                return JsonParser.parseReader(reader);
            }
        } catch (IOException e) {
            // A network or read failure becomes unchecked, so tests need not declare IOException;
            // try-with-resources closes the reader on either path.
            throw new IllegalStateException(e);
        }
    }
}
