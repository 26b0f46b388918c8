/*
 * Drives the app end to end under Robolectric against a local ShopServer, checking each mine-tab
 * feature both on screen and in the server's stored data. Each test begins with
 * AppDriver.freshProcess and mostly reaches the tab through mineTabOf with a phone no other test
 * uses. It then clicks and types through AppDriver and waits with idleUntil for answers that
 * arrive asynchronously. Last, it reads the server's user map or Store to confirm the change
 * landed. The server field is set once for the class and shared by every test, and private helpers
 * find views by their text, send touch gestures and bind referrers.
 */
package com.android.taoboke.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.taoboke.AppDriver;
import com.android.taoboke.R;
import com.android.taoboke.activity.fragment.VersionUpdateDialogFragment;
import com.android.taoboke.server.ShopServer;
import com.android.taoboke.server.Store;
import com.android.taoboke.util.SpUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The mine tab: profile, phone, referrer, friends, notices and logout, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class MeTest {
    /**
     * Set once in startServer and read by the tests and uid(); the store behind it is shared by
     * every test in the class.
     */
    private static ShopServer server;

    @BeforeClass
    public static void startServer() {
        // Runs once before any test, so users created in one test stay in the store for the tests
        // after it.
        server = AppDriver.server();
    }

    @Before
    public void freshProcess() {
        // Runs before every test, so each test starts in a new app process rather than the screens
        // of the previous one.
        AppDriver.freshProcess();
    }

    /** Lets the requests still under way answer in this test, not in the next one. */
    @After
    public void finishRequests() {
        AppDriver.settle();
    }

    /**
     * The preferences wrapper bound to Robolectric's application; tests read the stored token and
     * phone through it to look the user up on the server.
     */
    private static SpUtil sp() {
        return SpUtil.getInstance(RuntimeEnvironment.getApplication());
    }

    /** Logs this phone in, starts again with the stored token and opens the mine tab. */
    static MainActivity mineTabOf(String phone) {
        // The first launch has no token yet, so it must open LoginActivity; the assertion's
        // message shows the activity that opened instead.
        AppDriver.launch();
        Activity login = AppDriver.next();
        assertTrue(login.toString(), login instanceof LoginActivity);
        AppDriver.logIn(login, phone);
        // The second launch finds the token that logIn stored, so the cast on the next line
        // assumes MainActivity opens directly.
        AppDriver.launch();
        MainActivity main = (MainActivity) AppDriver.next();
        AppDriver.click(main, R.id.main_tab_my);
        return main;
    }

    /**
     * Casts without checking, so an id that is missing or names a non-TextView fails with an
     * exception, not an assertion.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps the visible view under root whose text is text. */
    static void tapText(View root, String text) {
        // Depth-first search, so with two matching views the first in child order is tapped.
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("no view shows " + text);
        }
        view.performClick();
        // Runs what the click posted to the main looper before returning, so callers see the
        // click's immediate effects.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns null for a view that is INVISIBLE or GONE without looking at its children, so hidden
     * subtrees are never searched; a match needs the whole text to be equal, not a prefix.
     */
    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The server's id for the logged-in user, looked up by the token in preferences; tests build
     * invite codes from it as "RB" + uid.
     */
    private static String uid() {
        return (String) server.user(sp().getString(SpUtil.TOKEN)).get("uid");
    }

    @Test
    public void newNicknameAndSexShowOnTheMineTabAndInTheMemberCenter() {
        // The default nickname ends in the phone's last four digits, so phone 13700001601 shows a
        // name ending in 1601.
        MainActivity main = mineTabOf("13700001601");
        assertEquals("用户1601", text(main, R.id.name_tv));
        AppDriver.click(main, R.id.member_center_tv);
        Activity member = AppDriver.next();
        // The member center loads the user from the server, so the test waits for the nickname
        // instead of reading it at once.
        AppDriver.idleUntil(() -> "用户1601".equals(text(member, R.id.nickname_tv)));
        assertEquals("男", text(member, R.id.sex_tv));

        AppDriver.click(member, R.id.nickname_layout);
        Activity nickname = AppDriver.next();
        // Whitespace alone is refused with a toast and the screen stays open; the valid nickname
        // is then typed into the same field.
        AppDriver.type(nickname, R.id.nickname_et, "  ");
        AppDriver.click(nickname, R.id.right_tv);
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        AppDriver.type(nickname, R.id.nickname_et, "萝卜丝");
        AppDriver.click(nickname, R.id.right_tv);
        // The nickname screen finishes only after the server answers, and by then both the member
        // center and the mine tab show the new name.
        AppDriver.idleUntil(nickname::isFinishing);
        assertEquals("萝卜丝", text(member, R.id.nickname_tv));
        assertEquals("萝卜丝", text(main, R.id.name_tv));
        assertEquals("萝卜丝", server.user(sp().getString(SpUtil.TOKEN)).get("nickname"));

        ((TextView) main.findViewById(R.id.rank_tv)).setText("");
        AppDriver.click(member, R.id.sex_layout);
        // The sex choice is looked for inside the member center's own window, so its decor view is
        // searched.
        tapText(member.getWindow().getDecorView(), "女");
        // The server keeps sex as an Integer, so the wait compares with Integer.valueOf(1), not
        // with the string.
        AppDriver.idleUntil(() -> Integer.valueOf(1).equals(server.user(sp().getString(SpUtil.TOKEN)).get("sex")));
        AppDriver.idleUntil(() -> "女".equals(text(member, R.id.sex_tv)));
        // The member center's reload of the user refreshes the mine tab too.
        AppDriver.idleUntil(() -> "新人".equals(text(main, R.id.rank_tv)));
    }

    @Test
    public void logoutInSettingsEndsTheSessionAndShowsLogin() {
        MainActivity main = mineTabOf("13700001602");
        // Read before logging out, because logout empties the stored token and the server is then
        // asked about this old one.
        String token = sp().getString(SpUtil.TOKEN);
        AppDriver.click(main, R.id.setting_tv);
        Activity setting = AppDriver.next();
        assertTrue(setting instanceof SettingActivity);
        AppDriver.click(setting, R.id.setting_logout_btn);
        assertTrue(AppDriver.next() instanceof LoginActivity);
        // After logout the stored token is the empty string, the server no longer knows the old
        // token, and the main screen is finishing.
        assertEquals("", sp().getString(SpUtil.TOKEN));
        assertNull(server.user(token));
        assertTrue(main.isFinishing());
    }

    @Test
    public void aReferrerBoundByInviteCodeShowsInMyFriendsAndAWrongCodeIsRefused() {
        MainActivity main = mineTabOf("13700001603");
        AppDriver.click(main, R.id.friends_tv);
        Activity friends = AppDriver.next();
        // desc_tv shows once the friends screen has loaded with no referrer bound, so typing
        // starts only after that load.
        AppDriver.idleUntil(() -> friends.findViewById(R.id.desc_tv).getVisibility() == View.VISIBLE);
        AppDriver.type(friends, R.id.id_et, "RB99999");
        AppDriver.click(friends, R.id.confirm_btn);
        // An invite code the server does not know is refused with a toast, and no referrer dialog
        // opens.
        AppDriver.idleUntil(() -> "邀请码不存在".equals(ShadowToast.getTextOfLatestToast()));

        // A known code opens a ReferrerInfoDialog first; the binding happens only when its confirm
        // button is pressed.
        AppDriver.type(friends, R.id.id_et, "RB10001");
        AppDriver.click(friends, R.id.confirm_btn);
        AppDriver.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof com.android.taoboke.widget.ReferrerInfoDialog);
        Dialog info = ShadowDialog.getLatestDialog();
        assertEquals("邀请码：RB10001", ((TextView) info.findViewById(R.id.dialog_referrerInfo_invateCode_tv)).getText().toString());
        info.findViewById(R.id.dialog_referrerInfo_confirm_btn).performClick();
        AppDriver.idleUntil(() -> !info.isShowing());
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        // The server stores the referrer's uid without the "RB" prefix, so code RB10001 is saved
        // as "10001".
        assertEquals("10001", server.user(sp().getString(SpUtil.TOKEN)).get("reference"));
        assertEquals(View.VISIBLE, friends.findViewById(R.id.nickname_tv).getVisibility());
        assertEquals("修改", text(friends, R.id.confirm_btn));
        assertEquals(View.GONE, friends.findViewById(R.id.desc_tv).getVisibility());
        // Once a referrer is bound, the rank, claim and gift buttons show on the friends screen.
        for (int id : new int[] {R.id.rank_btn, R.id.claim_iv, R.id.presented_iv}) {
            assertEquals(View.VISIBLE, friends.findViewById(id).getVisibility());
        }

        // A gift of 0.29 yuan reaches the referrer as 29 cents, not one cent less.
        final String uid = uid();
        // Balances are in cents, so 1000 gives the user 10 yuan to give from.
        server.withStore(store -> store.userById(uid).balance = 1000);
        // The bind above already showed the same success toast, so it is cleared to make the wait
        // below see only the gift's toast.
        ShadowToast.reset();
        AppDriver.click(friends, R.id.presented_iv);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog gift = ShadowDialog.getLatestDialog();
        ((TextView) gift.findViewById(R.id.confirmDialog_tt)).setText("0.29");
        gift.findViewById(R.id.confirmDialog_submit).performClick();
        AppDriver.idleUntil(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));
        // The newest entry in presents is this gift; its amount in cents must be exactly 29.
        assertEquals(29L, (long) server.withStore(store -> store.presents.get(store.presents.size() - 1).amount));

        // Opening the screen again makes it load the bound referrer from the server, so the rank
        // label and the hidden description come from that load.
        friends.finish();
        AppDriver.click(main, R.id.friends_tv);
        Activity again = AppDriver.next();
        AppDriver.idleUntil(() -> "萝卜达人".equals(text(again, R.id.rank_btn)));
        assertEquals(View.VISIBLE, again.findViewById(R.id.rank_btn).getVisibility());
        assertEquals(View.GONE, again.findViewById(R.id.desc_tv).getVisibility());
    }

    @Test
    public void aFriendDeletedBySwipeInMyBuddiesIsGoneOnTheServer() {
        MainActivity main = mineTabOf("13700001604");
        final String uid = uid();
        // The friend is written straight into the store with this user as referrer, so it shows in
        // the buddy list without any app steps.
        String friendUid = server.withStore(store -> {
            Store.User friend = store.addUser("13700001614", "小伙伴甲");
            friend.reference = uid;
            friend.referTime = Store.now();
            return friend.uid;
        });
        AppDriver.click(main, R.id.little_friends_tv);
        Activity buddies = AppDriver.next();
        com.bravafen.library.widget.pulltorefresh.PullToRefreshSwipeListViewForCus pull =
                buddies.findViewById(R.id.MyBuddyNew_lv);
        android.widget.ListView list = pull.getRefreshableView();
        // Data rows are the list's count minus its header and footer views; the wait ends when
        // exactly one friend row is there.
        AppDriver.idleUntil(() -> list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 1);
        shadowOf(Looper.getMainLooper()).idle();
        // The first data row sits at adapter position headerCount, and getChildAt counts from the
        // first visible position, so the child index is the difference.
        ViewGroup row = (ViewGroup) list.getChildAt(list.getHeaderViewsCount() - list.getFirstVisiblePosition());
        // The row's vertical centre in pull's coordinates: with the list at top 0 and a row at top
        // 100 that is 80 high, y is 140.
        float y = list.getTop() + row.getTop() + row.getHeight() / 2f;
        // Drags 150 px to the left, starting 20 px inside the right edge, in 10 moves, so the row
        // slides open to show its delete button.
        drag(pull, pull.getWidth() - 20, y, pull.getWidth() - 170, y, 10);
        View delete = find(row, "删除");
        int[] at = new int[2];
        int[] origin = new int[2];
        // Both positions are in window coordinates; subtracting pull's origin gives the delete
        // button's centre in pull's own coordinates, which is what the touch events use.
        delete.getLocationInWindow(at);
        pull.getLocationInWindow(origin);
        float tapX = at[0] - origin[0] + delete.getWidth() / 2f;
        float tapY = at[1] - origin[1] + delete.getHeight() / 2f;
        // With zero steps this is a press and lift at one point, a tap sent through the swipe list
        // view so that it handles the touch itself.
        drag(pull, tapX, tapY, tapX, tapY, 0);
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.confirmDialog_submit).performClick();
        AppDriver.idleUntil(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        // Deleting a friend clears that friend's reference on the server, and the list is left
        // with no data rows.
        assertNull(server.withStore(store -> store.userById(friendUid).reference));
        assertEquals(0, list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
    }

    /** A finger going down at (x0, y0), moving in steps to (x1, y1) and lifting there. */
    private static void drag(View view, float x0, float y0, float x1, float y1, int steps) {
        // Every event carries the same down time; each event is stamped 50 ms after the one before
        // it.
        long down = android.os.SystemClock.uptimeMillis();
        long time = down;
        send(view, android.view.MotionEvent.obtain(down, time, android.view.MotionEvent.ACTION_DOWN, x0, y0, 0));
        // With steps of zero the loop does not run and does not divide, so only a press and a lift
        // are sent.
        for (int i = 1; i <= steps; i++) {
            time += 50;
            send(view, android.view.MotionEvent.obtain(down, time, android.view.MotionEvent.ACTION_MOVE,
                    x0 + (x1 - x0) * i / steps, y0 + (y1 - y0) * i / steps, 0));
        }
        time += 50;
        send(view, android.view.MotionEvent.obtain(down, time, android.view.MotionEvent.ACTION_UP, x1, y1, 0));
    }

    private static void send(View view, android.view.MotionEvent event) {
        view.dispatchTouchEvent(event);
        // The event is recycled once dispatched, and the looper is idled so whatever the view
        // posts runs before the next event.
        event.recycle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aNoticeOpenedInItsDetailIsMarkedRead() {
        MainActivity main = mineTabOf("13700001605");
        final String uid = uid();
        // The notice list is reached from the service tab, not from the mine tab.
        AppDriver.click(main, R.id.main_tab_service);
        AppDriver.click(main, R.id.notice_tv);
        Activity notices = AppDriver.next();
        com.bravafen.library.widget.pulltorefresh.PullToRefreshListView pull = notices.findViewById(R.id.notice_lv);
        android.widget.ListView list = pull.getRefreshableView();
        // The server holds three notices; the wait ends when all three rows are in the list.
        AppDriver.idleUntil(() -> list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 3);
        assertTrue(AppDriver.texts(list).contains("国庆提现安排"));
        // Before the detail opens, the second stored notice is unread by this user.
        assertTrue(!server.withStore(store -> store.notices.get(1).readBy.contains(uid)));
        // The second notice, newest first, under the list's refresh header.
        list.performItemClick(null, list.getHeaderViewsCount() + 1, 0);
        Activity detail = AppDriver.next();
        AppDriver.idleUntil(() -> "国庆提现安排".equals(text(detail, R.id.notice_detail_title_tv)));
        // The content view's text is trimmed because only its words are compared, not the spacing
        // around them.
        assertEquals("国庆期间提现到账时间顺延至10月8日。", text(detail, R.id.notice_detail_content_tv).trim());
        // Opening the detail is what marks the notice read for this uid on the server.
        assertTrue(server.withStore(store -> store.notices.get(1).readBy.contains(uid)));
    }

    @Test
    public void thePhoneIsChangedWithTheCodeTheServerSent() {
        MainActivity main = mineTabOf("13700001606");
        AppDriver.click(main, R.id.member_center_tv);
        Activity member = AppDriver.next();
        // The bound phone is loaded from the server, so the member center must show it before the
        // binding screen opens.
        AppDriver.idleUntil(() -> text(member, R.id.binding_tv).length() > 0);
        AppDriver.click(member, R.id.binding_layout);
        Activity binding = AppDriver.next();
        // The unbind screen asks the server to send a code to the old phone; the wait ends once
        // the server has recorded a code for that phone.
        AppDriver.click(binding, R.id.hb_btn);
        Activity unbind = AppDriver.next();
        AppDriver.idleUntil(() -> server.codeFor("13700001606") != null);
        AppDriver.type(unbind, R.id.unbindPhone_code_et, server.codeFor("13700001606"));
        AppDriver.click(unbind, R.id.unbindPhone_confirm_btn);
        AppDriver.idleUntil(unbind::isFinishing);
        // Robolectric does not hand one activity's result to another by itself, so unbind's result
        // code and intent are given to binding as the answer to the request it started.
        shadowOf(binding).receiveResult(shadowOf(binding).getNextStartedActivityForResult().intent,
                shadowOf(unbind).getResultCode(), shadowOf(unbind).getResultIntent());
        // After the old phone is verified, the part for entering a new phone shows.
        assertEquals(View.VISIBLE, binding.findViewById(R.id.bd_lLayout).getVisibility());

        AppDriver.type(binding, R.id.phone_et, "13700001616");
        AppDriver.click(binding, R.id.get_code_btn);
        // The countdown shows once the code request's spinner is gone (closing it cancels the screen's requests).
        AppDriver.idleUntil(() -> text(binding, R.id.get_code_btn).endsWith("秒"));
        // The code the server generated for the new phone, read from the server, not from any
        // message.
        AppDriver.type(binding, R.id.code_et, server.codeFor("13700001616"));
        AppDriver.click(binding, R.id.confirm_btn);
        AppDriver.idleUntil(binding::isFinishing);
        // The member center shows the new phone masked by Utils.maskMiddle, and both the
        // preferences and the server now hold it unmasked.
        assertEquals(com.android.taoboke.util.Utils.maskMiddle("13700001616"), text(member, R.id.binding_tv));
        assertEquals("13700001616", sp().getString(SpUtil.PHONE));
        assertEquals("13700001616", server.withStore(store -> store.userById(uid()).phone));
    }

    @Test
    public void theServiceTabShowsTheArticlesAndItsChatEntryOpensTheChat() {
        AppDriver.launch();
        // Logs in and goes straight into MainActivity through enterMain instead of launching twice
        // as mineTabOf does.
        MainActivity main = (MainActivity) AppDriver.enterMain(AppDriver.logIn(AppDriver.next(), "13700001607"));
        AppDriver.click(main, R.id.main_tab_service);
        android.widget.ListView articles = (android.widget.ListView) main.findViewById(R.id.top_lv);
        // Waits for the adapter to hold the server's three articles before reading any text.
        AppDriver.idleUntil(() -> articles.getAdapter() != null && articles.getAdapter().getCount() == 3);
        // A further idle so the rows are laid out before their texts are read.
        shadowOf(Looper.getMainLooper()).idle();
        // One article row shows two texts, so three articles give four strings.
        assertEquals(java.util.Arrays.asList("●  返利什么时候到账", "三分钟看懂返利", "03:12", "●  如何领取优惠券下单"),
                AppDriver.texts(articles));

        AppDriver.click(main, R.id.im_ly);
        Activity chat = AppDriver.next();
        assertTrue(chat instanceof com.alibaba.mobileim.ui.ChattingActivity);
        // The contact is the service name from the user's settings (MainActivity stores it).
        assertEquals("萝卜客服", chat.getIntent().getStringExtra(com.alibaba.mobileim.ui.ChattingActivity.EXTRA_CONTACT_ID));
        // The chat service logs in as "rb" followed by the user's uid.
        assertEquals("rb" + uid(), com.android.taoboke.openim.OpenimManager.getInstance().getIMKit().getIMCore().getLongLoginUserId());
    }

    @Test
    public void aNewerVersionOnTheServerIsOfferedAndItsDownloadArrivesWithProgress() throws Exception {
        MainActivity main = mineTabOf("13700001608");
        AppDriver.settle(); // the start-up check offers its update on MainActivity, not on the settings
        AppDriver.click(main, R.id.setting_tv);
        Activity setting = AppDriver.next();
        // While the server holds no version newer than the app's, the check says so.
        List<Store.Version> newer = server.withStore(store -> {
            List<Store.Version> removed = new ArrayList<>();
            for (Store.Version version : store.versions) {
                if (version.version_code > 1) {
                    removed.add(version);
                }
            }
            store.versions.removeAll(removed);
            return removed;
        });
        try {
            AppDriver.click(setting, R.id.setting_version_layout);
            AppDriver.idleUntil(() -> "当前已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            // Put back even when the wait fails, so the update check below and the later tests see
            // the newer version again.
            server.withStore(store -> store.versions.addAll(newer));
        }
        // After the up-to-date toast, no update dialog fragment has been added.
        assertTrue(setting.getFragmentManager().findFragmentByTag(VersionUpdateDialogFragment.TAG) == null);

        // The apk's bytes are taken from the store so that the size shown during the download can
        // be checked against their length.
        byte[] apk = server.withStore(store -> store.files.get("/apk/taoboke-1.1.0.apk"));
        AppDriver.click(setting, R.id.setting_version_layout);
        AppDriver.idleUntil(() -> setting.getFragmentManager().findFragmentByTag(VersionUpdateDialogFragment.TAG) != null);
        Dialog dialog = ((android.app.DialogFragment) setting.getFragmentManager()
                .findFragmentByTag(VersionUpdateDialogFragment.TAG)).getDialog();
        assertEquals("1.1.0", ((TextView) dialog.findViewById(R.id.update_version_name)).getText().toString());
        // Storage permissions are granted and external storage is mounted before the download
        // starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        dialog.findViewById(R.id.update_version_confirm_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        if (ShadowDialog.getLatestDialog() instanceof com.android.taoboke.widget.CommonConfirmDialog) {
            // Not on Wi-Fi: the app asks first.
            ShadowDialog.getLatestDialog().findViewById(R.id.confirmDialog_submit).performClick();
        }
        // The file name shows in the dialog as soon as the download starts.
        assertEquals("taoboke-1.1.0.apk", ((TextView) dialog.findViewById(R.id.update_version_download_fileName_tv)).getText().toString());
        android.widget.ProgressBar bar = (android.widget.ProgressBar) dialog.findViewById(R.id.update_version_download_progressBar);
        TextView total = (TextView) dialog.findViewById(R.id.update_version_download_totalSize_tv);
        // Runs the main looper one task at a time to see each progress the download posts.
        int best = 0;
        String totalShown = null;
        long end = System.currentTimeMillis() + 10000;
        while (!"下载完成".equals(ShadowToast.getTextOfLatestToast())) {
            assertTrue("download timed out", System.currentTimeMillis() < end);
            // When the looper is idle the download is still running on another thread, so the loop
            // sleeps briefly instead of spinning.
            if (shadowOf(Looper.getMainLooper()).isIdle()) {
                Thread.sleep(5);
            } else {
                shadowOf(Looper.getMainLooper()).runOneTask();
                if (bar.getProgress() > best) {
                    best = bar.getProgress();
                    totalShown = total.getText().toString();
                }
            }
        }
        // The progress must reach 100, and the total shown then must equal FileUtil.formatSize of
        // the apk's length.
        assertEquals(100, best);
        assertEquals(com.android.taoboke.util.FileUtil.formatSize(apk.length), totalShown);
    }

    @Test
    public void anAvatarPickedFromTheGalleryIsUploadedAndShown() throws Exception {
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        MainActivity main = mineTabOf("13700001610");
        AppDriver.click(main, R.id.user_iv);
        // Picking the gallery entry starts a chooser for a result rather than a visible screen, so
        // the test answers it itself.
        tapText(main.getWindow().getDecorView(), "从相册选择");
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, pick.intent.getAction());
        java.io.File picture = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "beach.jpg");
        // The picked file is only a few plain bytes; the app only needs its Uri before the crop
        // step.
        java.nio.file.Files.write(picture.toPath(), "a picture from the gallery".getBytes("UTF-8"));
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(picture)));

        // The app then asks for a crop into the file named by EXTRA_OUTPUT; the test writes a real
        // 200 by 200 JPEG there itself.
        org.robolectric.shadows.ShadowActivity.IntentForResult crop = shadowOf(main).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        android.net.Uri output = crop.intent.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        java.awt.image.BufferedImage square = new java.awt.image.BufferedImage(200, 200, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.io.ByteArrayOutputStream jpeg = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(square, "jpg", jpeg);
        byte[] cropped = jpeg.toByteArray();
        java.nio.file.Files.write(new java.io.File(output.getPath()).toPath(), cropped);
        // The crop is answered with no data, so the app has to read the cropped image from the
        // output file.
        shadowOf(main).receiveResult(crop.intent, Activity.RESULT_OK, null);

        final String token = sp().getString(SpUtil.TOKEN);
        // The upload is done when the server's icon URL contains the files/icon path.
        AppDriver.idleUntil(() -> String.valueOf(server.user(token).get("icon")).contains("/files/icon/"));
        String icon = (String) server.user(token).get("icon");
        // Host and port are replaced with the local server's before fetching, and the bytes served
        // must equal the cropped JPEG exactly.
        okhttp3.HttpUrl served = okhttp3.HttpUrl.get(icon).newBuilder().host("127.0.0.1").port(server.port()).build();
        try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(served).build()).execute()) {
            assertTrue(java.util.Arrays.equals(cropped, response.body().bytes()));
        }
        ImageView avatar = (ImageView) main.findViewById(R.id.user_iv);
        // The cropped file, shown rounded by the image loader (the default avatar is shown plain).
        AppDriver.idleUntil(() -> avatar.getDrawable() instanceof
                com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer.RoundedDrawable);
    }

    /** Types the code in MyFriendsActivity and confirms the referrer the server names. */
    private static void bindReferrer(Activity friends, String code) {
        // Cleared so that the wait below cannot match a ReferrerInfoDialog left over from an
        // earlier bind.
        ShadowDialog.reset();
        AppDriver.type(friends, R.id.id_et, code);
        AppDriver.click(friends, R.id.confirm_btn);
        AppDriver.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof com.android.taoboke.widget.ReferrerInfoDialog);
        Dialog info = ShadowDialog.getLatestDialog();
        info.findViewById(R.id.dialog_referrerInfo_confirm_btn).performClick();
        AppDriver.idleUntil(() -> !info.isShowing());
    }

    @Test
    public void theUsersOwnCodeIsRefusedAndTheReferrerChangesOnlyOnce() {
        MainActivity main = mineTabOf("13700001611");
        String uid = uid();
        AppDriver.click(main, R.id.friends_tv);
        Activity friends = AppDriver.next();
        AppDriver.idleUntil(() -> friends.findViewById(R.id.desc_tv).getVisibility() == View.VISIBLE);
        // The user's own code, "RB" followed by the user's uid, is refused with a toast.
        AppDriver.type(friends, R.id.id_et, "RB" + uid);
        AppDriver.click(friends, R.id.confirm_btn);
        AppDriver.idleUntil(() -> "不能填写自己的邀请码".equals(ShadowToast.getTextOfLatestToast()));

        bindReferrer(friends, "RB10001");
        // After the first bind the button's label changes, which lets the referrer be changed.
        assertEquals("修改", text(friends, R.id.confirm_btn));
        // The second bind changes the referrer to 10002 on the server; after it the button's label
        // changes again and the code field is disabled, so no more changes can be made.
        bindReferrer(friends, "RB10002");
        assertEquals("10002", server.withStore(store -> store.userById(uid).reference));
        assertEquals("已绑定", text(friends, R.id.confirm_btn));
        assertTrue(!friends.findViewById(R.id.id_et).isEnabled());
    }

    @Test
    public void aWrongCodeForTheOldPhoneIsRefused() {
        MainActivity main = mineTabOf("13700001612");
        AppDriver.click(main, R.id.member_center_tv);
        Activity member = AppDriver.next();
        AppDriver.click(member, R.id.binding_layout);
        Activity binding = AppDriver.next();
        AppDriver.click(binding, R.id.hb_btn);
        Activity unbind = AppDriver.next();
        // The code's answer is handled (its toast shown) before the empty code is tried.
        AppDriver.settle();
        AppDriver.click(unbind, R.id.unbindPhone_confirm_btn);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        // Chooses a code that cannot match the one the server sent: "111111" when the server's
        // code is "000000", otherwise "000000".
        AppDriver.type(unbind, R.id.unbindPhone_code_et, "000000".equals(server.codeFor("13700001612")) ? "111111" : "000000");
        AppDriver.click(unbind, R.id.unbindPhone_confirm_btn);
        AppDriver.idleUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong code leaves the unbind screen open.
        assertTrue(!unbind.isFinishing());
    }

    @Test
    public void aFriendsRequestConfirmedInMyMessagesMovesTheMoney() throws Exception {
        MainActivity main = mineTabOf("13700001613");
        final String uid = uid();
        // Gives this user 1000 cents, adds a friend who names this user as referrer, and returns a
        // token for that friend.
        String friendToken = server.withStore(store -> {
            store.userById(uid).balance = 1000;
            Store.User friend = store.addUser("13700001623", "小伙伴乙");
            friend.reference = uid;
            friend.referTime = Store.now();
            return store.newToken(friend);
        });
        // The friend asks for 5 yuan (500 cents) from the friend's own phone.
        okhttp3.RequestBody form = new okhttp3.FormBody.Builder().add("uid", friendToken)
                .add("friend", uid).add("integral", "500").add("type", "2").build();
        // Posted straight to the server rather than through the app; a "code":0 in the JSON answer
        // means the request was taken.
        try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder()
                .url(server.url() + "/shop-api/v1/user/present").post(form).build()).execute()) {
            assertTrue(response.body().string().contains("\"code\":0"));
        }

        AppDriver.click(main, R.id.msg_iv);
        Activity messages = AppDriver.next();
        android.widget.ListView list = ((com.bravafen.library.widget.pulltorefresh.PullToRefreshSwipeListView)
                messages.findViewById(R.id.msg_lv)).getRefreshableView();
        // Waits until at least one message row is there besides the headers and footers.
        AppDriver.idleUntil(() -> list.getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
        int first = list.getHeaderViewsCount();
        // The friend asked for 500 cents, which the message shows as 5.00.
        assertEquals("小伙伴乙找你借5.00元，快去确认吧", ((com.android.taoboke.bean.MsgBean) list.getItemAtPosition(first)).content);
        list.performItemClick(null, first, 0);
        shadowOf(Looper.getMainLooper()).idle();
        // Two confirm dialogs come one after the other; idling between the clicks lets the second
        // one open.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirmDialog_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirmDialog_submit).performClick();
        AppDriver.idleUntil(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));
        // The balance drops from 1000 to 500 cents once the request is confirmed.
        assertEquals(500L, (long) server.withStore(store -> store.userById(uid).balance));
        // The same list item now has the confirmed text, so the message is updated where it is.
        assertEquals("小伙伴乙找你借5.00元，你已经确认", ((com.android.taoboke.bean.MsgBean) list.getItemAtPosition(first)).content);
    }

    @Test
    public void thePrizeAddressIsSavedOnTheServerAndAnEmptyFieldIsRefused() {
        MainActivity main = mineTabOf("13700001615");
        AppDriver.click(main, R.id.member_center_tv);
        Activity member = AppDriver.next();
        // A user with no address yet shows the unset text in the member center.
        AppDriver.idleUntil(() -> "未设置".equals(text(member, R.id.receiver_address_tv)));
        AppDriver.click(member, R.id.receiver_address_layout);
        Activity address = AppDriver.next();
        AppDriver.type(address, R.id.contact_et, "王小萝");
        // With only the contact filled in, the save is refused with a toast naming the phone
        // field.
        AppDriver.click(address, R.id.confirm_btn);
        assertEquals("请输入联系电话", ShadowToast.getTextOfLatestToast());
        AppDriver.type(address, R.id.phone_et, "13700001615");
        AppDriver.type(address, R.id.addr_et, "杭州市西湖区文三路200号");
        AppDriver.click(address, R.id.confirm_btn);
        AppDriver.idleUntil(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("奖品接收地址已设置", text(member, R.id.receiver_address_tv));
        java.util.Map<String, Object> user = server.user(sp().getString(SpUtil.TOKEN));
        // The server keeps the address and the contact name in separate fields of the user map.
        assertEquals("杭州市西湖区文三路200号", user.get("address"));
        assertEquals("王小萝", user.get("address_contacts"));
    }

    @Test
    public void messagePromptsFollowTheSystemSwitchAndOffMeansNoPushNotification() {
        MainActivity main = mineTabOf("13700001617");
        android.app.NotificationManager notifications = (android.app.NotificationManager)
                RuntimeEnvironment.getApplication().getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        // Notifications are switched off for the app before the prompt settings open, so the
        // checkbox starts unchecked.
        shadowOf(notifications).setNotificationsEnabled(false);
        AppDriver.click(main, R.id.setting_tv);
        Activity setting = AppDriver.next();
        AppDriver.click(setting, R.id.setting_msg_tv);
        Activity prompts = AppDriver.next();
        assertTrue(!((android.widget.CheckBox) prompts.findViewById(R.id.prompt_cb)).isChecked());
        // Read with a default of true, so a false here means the screen wrote false into the
        // stored setting.
        assertTrue(!sp().getBoolean("promptCb", true));

        // A push message of the transparent kind, built the way the push SDK delivers it, carrying
        // a JSON payload with a topic and a message.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), com.android.taoboke.getui.DemoIntentService.class)
                .putExtra(com.igexin.sdk.GTIntentService.EXTRA_MESSAGE, new com.igexin.sdk.message.GTTransmitMessage(
                        "appid", "com.android.taoboke", "cid", "task", "msg",
                        "{\"topic\":2,\"content\":{\"id\":\"3\",\"message\":\"返利已到账\"}}".getBytes(java.nio.charset.StandardCharsets.UTF_8)));
        // The service is built by Robolectric and onHandleIntent is called on it directly, so the
        // message is handled at once on this thread.
        org.robolectric.Robolectric.buildService(com.android.taoboke.getui.DemoIntentService.class, intent).create().get().onHandleIntent(intent);
        // With prompts off, handling the push posts no notification.
        assertEquals(0, shadowOf(notifications).getAllNotifications().size());
    }

    /** SpecialActivity's service button, as a "SERVICE" link opens it; the service screen's content. */
    private static android.support.v4.app.Fragment serviceScreen() {
        // SpecialActivity is started on its own rather than from the app's launch, and its right
        // button opens ServiceActivity.
        SpecialActivity special = org.robolectric.Robolectric.buildActivity(SpecialActivity.class).setup().get();
        AppDriver.click(special, R.id.right_tv);
        ServiceActivity service = (ServiceActivity) AppDriver.next();
        shadowOf(Looper.getMainLooper()).idle();
        // The fragment in the service container tells which service page opened: the chat or the
        // plain service page.
        return service.getSupportFragmentManager().findFragmentById(R.id.service_container);
    }

    @Test
    public void theServiceLinkOpensTheChatOnceLoggedInToItElseTheServicePage() {
        // A first login passes the guide, which logs in to the chat service.
        mineTabOf("13700001618");
        // The wait ends when OpenimManager reports the chat login.
        AppDriver.idleUntil(() -> com.android.taoboke.openim.OpenimManager.getInstance().loggedIn);
        assertTrue(serviceScreen() instanceof com.alibaba.mobileim.ui.ChattingFragment);

        // A new process has not logged in to it until MainActivity starts with the stored token.
        AppDriver.freshProcess();
        assertTrue(serviceScreen() instanceof com.android.taoboke.activity.fragment.ServiceFragment);
        AppDriver.launch();
        assertTrue(AppDriver.next() instanceof MainActivity);
        AppDriver.idleUntil(() -> com.android.taoboke.openim.OpenimManager.getInstance().loggedIn);
        assertTrue(serviceScreen() instanceof com.alibaba.mobileim.ui.ChattingFragment);
    }
}
