/*
 * Checks the unread badges MainActivity shows on its tabs, fed by two sources: push messages
 * handed straight to DemoIntentService, and chat messages from the OpenIM conversation service.
 * Each test logs a new user in through the login screen and the guide and may seed messages on the
 * shared ShopServer. It then waits with AppDriver.idleUntil until the badge next to a tab's icon
 * shows the expected count. badge takes the badge to be the second child of the icon's parent, and
 * push builds a topic-and-id JSON payload used both for the message count and for the notice
 * dialog.
 */
package com.android.taoboke.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.mobileim.conversation.IYWConversationService;
import com.android.taoboke.AppDriver;
import com.android.taoboke.R;
import com.android.taoboke.activity.fragment.NoticeDialog;
import com.android.taoboke.app.App;
import com.android.taoboke.getui.DemoIntentService;
import com.android.taoboke.openim.OpenimManager;
import com.android.taoboke.server.ShopServer;
import com.bravafen.library.widget.pulltorefresh.PullToRefreshSwipeListView;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTTransmitMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;

/** What MainActivity hands on to its tabs: the unread counts of messages and chats. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Kept from startServer so tests can seed messages for the logged-in user.
     */
    private static ShopServer server;

    @BeforeClass
    public static void startServer() {
        server = AppDriver.server();
    }

    @Before
    public void freshProcess() {
        AppDriver.freshProcess();
    }

    /** Lets the requests under way answer in this test, not in the next one. */
    @After
    public void settle() {
        AppDriver.settle();
    }

    /** A new user with that phone, logged in through the login screen and the guide. */
    private static Activity logInNewUser(String phone) {
        AppDriver.launch();
        Activity main = AppDriver.enterMain(AppDriver.logIn(AppDriver.next(), phone));
        // Tests read the current user's uid right after this, so the wait ensures it is set.
        AppDriver.idleUntil(() -> App.getInstance().getCurrentUser() != null);
        return main;
    }

    /** The text of the badge over that view, or "" while it is hidden. */
    private static String badge(Activity activity, int target) {
        // The badge is taken as the second child of the target's parent; a hidden badge reads as
        // "" so callers compare plain strings.
        View badge = ((ViewGroup) activity.findViewById(target).getParent()).getChildAt(1);
        return badge.getVisibility() == View.VISIBLE ? ((TextView) badge).getText().toString() : "";
    }

    /** Hands DemoIntentService a push of that topic about that id, as the push service would. */
    private static void push(int topic, String id) {
        // For push(2, "1") this builds {"topic":2,"content":{"id":"1","message":"新消息"}} and
        // encodes it as UTF-8.
        byte[] payload = ("{\"topic\":" + topic + ",\"content\":{\"id\":\"" + id + "\",\"message\":\"新消息\"}}")
                .getBytes(StandardCharsets.UTF_8);
        GTTransmitMessage message = new GTTransmitMessage("app", "com.android.taoboke", "cid", "task", "msg", payload);
        // A fresh service is built for each push and onHandleIntent is called directly, so the
        // payload is handled on the test thread and only what it posts is left to the looper.
        Robolectric.buildService(DemoIntentService.class).create().get()
                .onHandleIntent(new Intent().putExtra(GTIntentService.EXTRA_MESSAGE, message));
    }

    @Test
    public void aPushRaisesTheMineTabsUnreadCountAndAReadLowersIt() {
        Activity main = logInNewUser("13700000011");
        String uid = App.getInstance().getCurrentUser().uid;
        server.addMessage(uid, 0, "系统通知", "欢迎");
        server.addMessage(uid, 0, "订单返利", "返利已到账");
        push(2, "1");
        AppDriver.click(main, R.id.main_tab_my);
        // After a single push the badge reads 2, matching the two unread messages seeded on the
        // server.
        AppDriver.idleUntil(() -> "2".equals(badge(main, R.id.msg_iv)));

        AppDriver.click(main, R.id.msg_iv);
        Activity messages = AppDriver.next();
        ListView list = ((PullToRefreshSwipeListView) messages.findViewById(R.id.msg_lv)).getRefreshableView();
        AppDriver.idleUntil(() -> list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 2);
        int row = list.getHeaderViewsCount();
        // Opening one of the two messages marks it read, and the main screen's badge drops to 1
        // without returning to it.
        list.performItemClick(list.getChildAt(row), row, list.getItemIdAtPosition(row));
        AppDriver.idleUntil(() -> "1".equals(badge(main, R.id.msg_iv)));
    }

    @Test
    public void theServiceTabShowsTheUnreadChatCount() {
        Activity main = logInNewUser("13700000012");
        // The guide's and MainActivity's chat logins both answer before a message arrives.
        AppDriver.settle();
        // IMKit stays null until the chat login completes, so the next line waits on it.
        AppDriver.idleUntil(() -> OpenimManager.getInstance().getIMKit() != null);
        IYWConversationService chats = OpenimManager.getInstance().getIMKit().getConversationService();
        // Each receiveMessage adds one unread chat, and the service tab's badge follows, 1 and
        // then 2.
        chats.receiveMessage();
        AppDriver.click(main, R.id.main_tab_service);
        AppDriver.idleUntil(() -> "1".equals(badge(main, R.id.im_img)));
        chats.receiveMessage();
        AppDriver.idleUntil(() -> "2".equals(badge(main, R.id.im_img)));
    }

    @Test
    public void aNoticePushedWhileTheAppIsInFrontShowsInTheNoticeDialog() {
        logInNewUser("13700000013");
        AppDriver.settle();
        // Topic 5 with id 2 should bring up a NoticeDialog titled with that notice's title.
        push(5, "2");
        AppDriver.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof NoticeDialog
                && "国庆提现安排".equals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_notice_title_tv)).getText().toString()));
    }
}
