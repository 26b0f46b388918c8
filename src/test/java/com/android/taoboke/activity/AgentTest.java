/*
 * Drives the app end to end: each test logs a phone in through mainAs, opens the agent screen or a
 * product detail, and checks the views once the server's answers are handled. socketMessage
 * broadcasts messages straight to SocketReceiver, which lets a test step the login dialog through
 * its states. One server serves the whole run; freshProcess clears the app's singletons before
 * each test, and settle lets pending requests finish after it. The tests that log an agent in,
 * save settings or apply for a PID each use a phone no other test here uses.
 */
package com.android.taoboke.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.taoboke.AppDriver;
import com.android.taoboke.R;
import com.android.taoboke.bean.AgentConfigBean;
import com.android.taoboke.bean.ProductBean;
import com.android.taoboke.receiver.SocketReceiver;
import com.android.taoboke.server.ShopServer;
import com.android.taoboke.util.AppConstants;
import com.android.taoboke.util.Utils;
import com.android.taoboke.widget.AgentSysLoginDialog;
import com.android.taoboke.widget.ApplyPidDialog;
import com.lzy.okgo.OkGo;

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
import java.util.Collections;
import java.util.List;

/**
 * The agent system (AgentSysActivity from the wallet tab, its login dialog fed by socket messages,
 * its switches, AgentConfigActivity) and the PID check on a product's detail before a share.
 */
@RunWith(RobolectricTestRunner.class)
public class AgentTest {
    /**
     * A request to this path is the sign that a share actually ran; the PID tests count it.
     */
    private static final String SHARE_IMAGE_PATH = "/shop/api/product/userShareImageUrl";
    private static ShopServer server;

    @BeforeClass
    public static void startServer() {
        // Runs before any test's application starts, so App can read the server URL that
        // AppDriver.server puts in the system property.
        server = AppDriver.server();
    }

    @Before
    public void freshProcess() {
        AppDriver.freshProcess();
    }

    /** Lets the requests still under way (the tabs' loads, cancelAction) answer within this test. */
    @After
    public void finishRequests() {
        AppDriver.settle();
    }

    /**
     * Logs this phone in from the start, then starts the app again: the splash screen loads the
     * user of the stored token (whom AgentApi's calls name) and opens the main screen.
     */
    private static MainActivity mainAs(String phone) {
        AppDriver.launch();
        // The screen logIn returns is not used; the login matters only for the token it stores.
        AppDriver.logIn(AppDriver.next(), phone);
        AppDriver.launch();
        return (MainActivity) AppDriver.next();
    }

    /** The wallet tab's agent system entry, once the agent info is shown. */
    private static AgentSysActivity openAgentSys(MainActivity main) {
        AppDriver.click(main, R.id.main_tab_wallet);
        AppDriver.click(main, R.id.walletNew_item_agent_sys_tv);
        AgentSysActivity agentSys = (AgentSysActivity) AppDriver.next();
        // Non-empty state text means the agent info answer has been shown; tests that need
        // particular values wait further themselves.
        AppDriver.idleUntil(() -> !text(agentSys, R.id.agentSys_online_state_tv).isEmpty());
        return agentSys;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Hands a socket message to SocketReceiver as SocketService broadcasts it. */
    private static void socketMessage(int code, String message) {
        // The message is itself JSON, quoted as a string: code 5 with "{}" gives
        // {"code":5,"message":"{}"}.
        String json = "{\"code\":" + code + ",\"message\":" + JSON.toJSONString(message) + "}";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SocketReceiver.class)
                .setAction(AppConstants.socketReceiverAction).putExtra("message", json);
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        // Robolectric delivers the broadcast through the main looper, so idling runs the receiver
        // before the caller checks the views.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The last dialog of this type shown (progress HUDs are dialogs too), or null. */
    private static <T extends Dialog> T lastShown(Class<T> type) {
        // Later entries replace earlier ones, so the most recently shown dialog of the type is
        // returned.
        T last = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(dialog)) {
                last = type.cast(dialog);
            }
        }
        return last;
    }

    private static AgentSysLoginDialog loginDialog() {
        return lastShown(AgentSysLoginDialog.class);
    }

    /** Logs the agent's WeChat account in through the login dialog, as the socket messages lead it. */
    private static void logInAgent(AgentSysActivity agentSys) {
        AppDriver.click(agentSys, R.id.agentSys_login_btn);
        // Code 2 with state 1 and a QR code URL opens the login dialog; the image URL points at
        // the test server.
        socketMessage(2, "{\"state\":1,\"tip\":\"请使用微信扫码登录\",\"qrCode\":\"" + server.url() + "/qrcode/login.png\"}");
        AppDriver.idleUntil(() -> loginDialog() != null && loginDialog().isShowing());
        AgentSysLoginDialog dialog = loginDialog();
        assertEquals("请使用微信扫码登录", ((TextView) dialog.findViewById(R.id.agentSysLogin_tip_tv)).getText().toString());

        // Code 4 steps the dialog that is showing: state 1 reveals the scanned layout, and state 2
        // swaps it for the logged-in layout.
        socketMessage(4, "{\"state\":1,\"tip\":\"扫码成功，请在手机上确认登录\"}");
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.agentSysLogin_qrCode_success_layout).getVisibility());
        socketMessage(4, "{\"state\":2,\"tip\":\"登录成功，正在同步联系人\"}");
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.agentSysLogin_login_success_layout).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.agentSysLogin_qrCode_success_layout).getVisibility());

        // Code 5 ends the login; the wait covers both the dialog closing and the screen reloading
        // the agent info as 在线.
        socketMessage(5, "{}");
        AppDriver.idleUntil(() -> !dialog.isShowing() && "在线".equals(text(agentSys, R.id.agentSys_online_state_tv)));
    }

    @Test
    public void agentSysShowsTheServersAgentInfo() {
        AgentSysActivity agentSys = openAgentSys(mainAs("13800000001"));
        // openAgentSys waits only for some state text, so the nickname is waited for separately
        // before the other fields are read.
        AppDriver.idleUntil(() -> "萝卜小助手".equals(text(agentSys, R.id.agentSys_nickName_tv)));
        assertEquals("在线", text(agentSys, R.id.agentSys_online_state_tv));
        assertEquals("上次登录时间：2017-10-20 09:30:00", text(agentSys, R.id.agentSys_login_time_tv));
        assertEquals("2", text(agentSys, R.id.agentSys_group_broadcast_count_tv));
        assertEquals("1", text(agentSys, R.id.agentSys_robot_group_auth_count_tv));
        assertEquals("1", text(agentSys, R.id.agentSys_robot_friend_auth_count_tv));
        assertTrue(((SwitchCompat) agentSys.findViewById(R.id.agentSys_circle_broadcast_auth_switch)).isChecked());
        // An agent that is already online has no login button.
        assertEquals(View.GONE, agentSys.findViewById(R.id.agentSys_login_btn).getVisibility());
    }

    @Test
    public void theLoginDialogFollowsTheSocketMessagesAndClosesOnceTheContactsAreSynced() {
        AgentSysActivity agentSys = openAgentSys(mainAs("13711300001"));
        // Before logInAgent, this phone's agent is offline and shows the placeholder nickname.
        assertEquals("离线", text(agentSys, R.id.agentSys_online_state_tv));
        assertEquals("请登录", text(agentSys, R.id.agentSys_nickName_tv));
        logInAgent(agentSys);
        // These are the values the screen shows after it reloads, once the socket messages have
        // reported the login.
        assertEquals("用户0001", text(agentSys, R.id.agentSys_nickName_tv));
        assertEquals("1", text(agentSys, R.id.agentSys_group_broadcast_count_tv));
        assertEquals("2", text(agentSys, R.id.agentSys_robot_friend_auth_count_tv));
        assertEquals(View.GONE, agentSys.findViewById(R.id.agentSys_login_btn).getVisibility());
    }

    @Test
    public void aSwitchChangedIsSavedAndShowsAgainOnReopening() {
        MainActivity main = mainAs("13711300002");
        AgentSysActivity agentSys = openAgentSys(main);
        logInAgent(agentSys);
        SwitchCompat robot = (SwitchCompat) agentSys.findViewById(R.id.agentSys_robot_auth_switch);
        assertFalse(robot.isChecked());
        assertEquals(View.GONE, agentSys.findViewById(R.id.agentSys_robot_auth_detail_layout).getVisibility());
        // Turning the robot switch on shows its detail layout once the change is handled.
        robot.performClick();
        AppDriver.idleUntil(() -> agentSys.findViewById(R.id.agentSys_robot_auth_detail_layout).getVisibility() == View.VISIBLE);
        // Finishing and opening the screen anew means the checked state below can only come from
        // the reloaded agent info, not from this activity's views.
        agentSys.finish();

        AgentSysActivity reopened = openAgentSys(main);
        // Waits for the online state, the sign that the reopened screen's agent info has arrived.
        AppDriver.idleUntil(() -> "在线".equals(text(reopened, R.id.agentSys_online_state_tv)));
        assertTrue(((SwitchCompat) reopened.findViewById(R.id.agentSys_robot_auth_switch)).isChecked());
        assertEquals(View.VISIBLE, reopened.findViewById(R.id.agentSys_robot_auth_detail_layout).getVisibility());
    }

    @Test
    public void agentConfigListsTheContactsOfTheLevelAsked() {
        AgentSysActivity agentSys = openAgentSys(mainAs("13800000001"));
        AppDriver.idleUntil(() -> "在线".equals(text(agentSys, R.id.agentSys_online_state_tv)));
        // The group layout opens AgentConfigActivity with its title in the intent extras.
        AppDriver.click(agentSys, R.id.agentSys_robot_group_auth_layout);
        AgentConfigActivity config = (AgentConfigActivity) AppDriver.next();
        assertEquals("不需要返利托管的群", config.getIntent().getStringExtra("title"));
        ListView list = (ListView) config.findViewById(R.id.agentSys_config_lv);
        // The contacts load after the screen opens, so the list is empty at first.
        AppDriver.idleUntil(() -> list.getAdapter().getCount() > 0);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Items are read through the list's adapter, so no rows need to be laid out.
            names.add(((AgentConfigBean) list.getAdapter().getItem(i)).getNick_name());
        }
        assertEquals(Collections.singletonList("萝卜达人优惠群"), names);
    }

    @Test
    public void contactsSwitchedOffAndSavedLeaveRebateHostingAndTheCountFollows() {
        AgentSysActivity agentSys = openAgentSys(mainAs("13711300005"));
        logInAgent(agentSys);
        assertEquals("2", text(agentSys, R.id.agentSys_robot_friend_auth_count_tv));
        AppDriver.click(agentSys, R.id.agentSys_robot_friend_auth_layout);
        AgentConfigActivity config = (AgentConfigActivity) AppDriver.next();
        ListView list = (ListView) config.findViewById(R.id.agentSys_config_lv);
        // Two laid-out rows mean both contacts are shown; the second one is switched off below.
        AppDriver.idleUntil(() -> list.getChildCount() == 2);
        View second = list.getChildAt(1);
        assertEquals("李大壮", ((TextView) second.findViewById(R.id.item_agentConfig_nickName_tv)).getText().toString());
        second.findViewById(R.id.item_agentConfig_auth_switch).performClick();
        AppDriver.click(config, R.id.agentSys_config_save_btn);
        // The test waits for the screen to finish and only then checks the success toast.
        AppDriver.idleUntil(config::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

        // Robolectric does not hand results back on its own: receiveResult takes the request
        // intent recorded on agentSys, plus config's result code and data, and calls agentSys's
        // onActivityResult.
        Intent started = shadowOf(agentSys).getNextStartedActivityForResult().intent;
        shadowOf(agentSys).receiveResult(started, shadowOf(config).getResultCode(), shadowOf(config).getResultIntent());
        // Switching one of the two friends off brings the count from 2 to 1.
        AppDriver.idleUntil(() -> "1".equals(text(agentSys, R.id.agentSys_robot_friend_auth_count_tv)));
    }

    @Test
    public void aLoginMessageInStateZeroOnlyShowsItsTip() {
        AgentSysActivity agentSys = openAgentSys(mainAs("13800000001"));
        // State 0 is a refusal: only its tip is toasted.
        socketMessage(2, "{\"state\":0,\"tip\":\"登录请求过于频繁，请稍后再试\"}");
        AppDriver.idleUntil(() -> "登录请求过于频繁，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        // Checked after the toast, so the message has been fully handled by then.
        assertFalse(loginDialog() != null && loginDialog().isShowing());
    }

    @Test
    public void anExpiredQrCodeShowsItsExpiredLayout() {
        AgentSysActivity agentSys = openAgentSys(mainAs("13711300006"));
        AppDriver.click(agentSys, R.id.agentSys_login_btn);
        socketMessage(2, "{\"state\":1,\"tip\":\"请使用微信扫码登录\",\"qrCode\":\"" + server.url() + "/qrcode/login.png\"}");
        AppDriver.idleUntil(() -> loginDialog() != null && loginDialog().isShowing());
        // State 5 on a code 4 message marks the QR code as expired.
        socketMessage(4, "{\"state\":5,\"tip\":\"二维码已过期\"}");
        assertEquals(View.VISIBLE, loginDialog().findViewById(R.id.agentSysLogin_qrCode_expire_layout).getVisibility());
    }

    /** Opens a product's detail as the product lists do, recording the paths the app requests. */
    private static ProductDetailActivity productDetail(MainActivity main, List<String> paths) {
        // The interceptor runs on OkHttp's threads, hence the synchronized list the callers pass
        // and the lock in count. It records only the path, so query strings do not split the
        // counts.
        OkGo.getInstance().addInterceptor(chain -> {
            paths.add(chain.request().url().encodedPath());
            return chain.proceed(chain.request());
        });
        // Only the ids, name and price are set before the detail is opened.
        ProductBean product = new ProductBean();
        product.setBlbl_id("880001");
        product.setProduct_taobao_id("556600001");
        product.setProduct_name("加厚纯棉毛巾三条装");
        product.setPrice(19.9);
        Utils.openProductDetail(main, "1", product);
        return (ProductDetailActivity) AppDriver.next();
    }

    private static int count(List<String> paths, String path) {
        // Collections.frequency iterates the list, and iterating a synchronized list requires
        // holding its own lock.
        synchronized (paths) {
            return Collections.frequency(paths, path);
        }
    }

    @Test
    public void theFirstShareAppliesForAPidAndTheNextRunsAtOnce() {
        List<String> paths = Collections.synchronizedList(new ArrayList<String>());
        ProductDetailActivity detail = productDetail(mainAs("13711300003"), paths);
        AppDriver.click(detail, R.id.product_detail_shareToFriend_btn);
        // The first share, made before any PID exists, shows the application dialog instead of
        // sharing.
        AppDriver.idleUntil(() -> lastShown(ApplyPidDialog.class) != null && lastShown(ApplyPidDialog.class).isShowing());
        Dialog apply = lastShown(ApplyPidDialog.class);
        // The agreement's title and text arrive after the dialog shows, so the title is waited
        // for.
        AppDriver.idleUntil(() -> "推广位申请协议".equals(((TextView) apply.findViewById(R.id.dialog_applyPid_title_tv)).getText().toString()));
        assertTrue(((TextView) apply.findViewById(R.id.dialog_applyPid_content_tv)).getText().toString().startsWith("申请推广位后"));
        assertEquals(0, count(paths, SHARE_IMAGE_PATH));

        // Confirming applies for the PID and then runs the share that was held back: one apply
        // request, then one share image request.
        apply.findViewById(R.id.dialog_applyPid_confirm_btn).performClick();
        AppDriver.idleUntil(() -> count(paths, SHARE_IMAGE_PATH) == 1);
        assertFalse(apply.isShowing());
        assertEquals(1, count(paths, "/shop-api/v2/user/applyPid"));

        // With the PID now granted, the same button shares at once.
        AppDriver.click(detail, R.id.product_detail_shareToFriend_btn);
        AppDriver.idleUntil(() -> count(paths, SHARE_IMAGE_PATH) == 2);
        // No new ApplyPidDialog was shown, so the latest one is still the first dialog.
        assertSame(apply, lastShown(ApplyPidDialog.class));
        assertEquals(1, count(paths, "/shop-api/v2/user/applyPid"));
    }

    @Test
    public void cancellingTheApplicationRunsNoShareAndTheNextShareAsksAgain() {
        List<String> paths = Collections.synchronizedList(new ArrayList<String>());
        ProductDetailActivity detail = productDetail(mainAs("13711300004"), paths);
        AppDriver.click(detail, R.id.product_detail_shareToCircle_btn);
        AppDriver.idleUntil(() -> lastShown(ApplyPidDialog.class) != null && lastShown(ApplyPidDialog.class).isShowing());
        Dialog apply = lastShown(ApplyPidDialog.class);
        // Cancelling closes the dialog; the counts below show no request was sent.
        apply.findViewById(R.id.dialog_applyPid_cancel_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(apply.isShowing());

        AppDriver.click(detail, R.id.product_detail_shareToCircle_btn);
        // A different dialog instance shows that the second share asked again.
        AppDriver.idleUntil(() -> lastShown(ApplyPidDialog.class) != apply && lastShown(ApplyPidDialog.class).isShowing());
        // Neither attempt requested the share image or the PID application.
        assertEquals(0, count(paths, SHARE_IMAGE_PATH));
        assertEquals(0, count(paths, "/shop-api/v2/user/applyPid"));
    }
}
