/*
 * Robolectric tests for the app's start-up jobs. They drive the app through AppDriver against one
 * ShopServer per class and compare what the app keeps (the token in SpUtil preferences, App's
 * current user) with the server's records for that token. Each test starts from a fresh process
 * and ends with settle, so a late answer cannot leak into the next test. The signIn helper clears
 * the session first, so it can run several times in one test.
 */
package com.android.taoboke.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.android.taoboke.AppDriver;
import com.android.taoboke.R;
import com.android.taoboke.api.UserApi;
import com.android.taoboke.app.App;
import com.android.taoboke.bean.LzyResponse;
import com.android.taoboke.bean.UserBean;
import com.android.taoboke.callback.HudCallback;
import com.android.taoboke.server.ShopServer;
import com.android.taoboke.util.SpUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/** The start jobs: splash to login or main, login, the main tabs and session expiry. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * Shared by every test in the class and never reset here; tests look up users through it by
     * token, channel or phone.
     */
    private static ShopServer server;

    @BeforeClass
    public static void startServer() {
        // Started once for the class; freshProcess and settle then run around each test.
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

    private static SpUtil sp() {
        // Reads the preferences of the Robolectric application, the same store the app writes the
        // token and settings into.
        return SpUtil.getInstance(RuntimeEnvironment.getApplication());
    }

    @Test
    public void freshInstallLoadsTheSettingsAndOpensLogin() {
        // launch returns the first screen, and next returns the screen that screen went on to
        // start.
        Activity splash = AppDriver.launch();
        assertTrue(splash instanceof SplashActivity);
        assertTrue(AppDriver.next() instanceof LoginActivity);
        // The settings arrive by a request, so the test waits for the key to appear before it
        // checks the value.
        AppDriver.idleUntil(() -> sp().getString(SpUtil.UNIT_DISPLAY) != null);
        assertEquals("1", sp().getString(SpUtil.UNIT_DISPLAY));
    }

    @Test
    public void loginWithTheSentCodeStoresTheTokenAndReachesMain() {
        AppDriver.launch();
        // A first login goes to GuideActivity, not straight to main; logIn returns that next
        // screen.
        Activity guide = AppDriver.logIn(AppDriver.next(), "13700000003");
        assertTrue(guide instanceof GuideActivity);
        // The token the login stored; server.user resolves it, so the nickname check proves it
        // belongs to this phone's user.
        String token = sp().getString(SpUtil.TOKEN);
        assertEquals("用户0003", server.user(token).get("nickname"));
        Activity main = AppDriver.enterMain(guide);
        assertTrue(main instanceof MainActivity);
        // MainActivity fetches the user that a fresh login didn't, and the mine tab shows it.
        AppDriver.click(main, R.id.main_tab_my);
        TextView name = main.findViewById(R.id.name_tv);
        // The name view is filled by a request, so the test idles until it shows the nickname.
        AppDriver.idleUntil(() -> "用户0003".equals(name.getText().toString()));
        assertEquals("用户0003", App.getInstance().getCurrentUser().nickname);
    }

    @Test
    public void storedTokenFetchesTheUserAndOpensMainWhileABadOneGoesToLogin() {
        AppDriver.launch();
        AppDriver.logIn(AppDriver.next(), "13800000001");
        // The second launch finds the token stored by the first login and takes the returning-user
        // path.
        AppDriver.launch();
        assertTrue(AppDriver.next() instanceof MainActivity);
        // The nickname the server holds for the stored token must equal App's current user, which
        // shows the user was fetched on start-up.
        assertEquals(server.user(sp().getString(SpUtil.TOKEN)).get("nickname"), App.getInstance().getCurrentUser().nickname);
        // MainActivity's start-up requests answer with the good token, before it is changed.
        AppDriver.settle();

        // A token the server does not know, to drive the start-up fetch into its error path.
        sp().putString(SpUtil.TOKEN, "no-such-token");
        AppDriver.launch();
        Activity login = AppDriver.next();
        assertTrue(login instanceof LoginActivity);
        // The rejected token leads to login with reLogin set, and the stored token is emptied to
        // "".
        assertTrue(login.getIntent().getBooleanExtra("reLogin", false));
        assertEquals("", sp().getString(SpUtil.TOKEN));
    }

    @Test
    public void loginRefusesAWrongCodeAndAnEmptyPhone() {
        AppDriver.launch();
        Activity login = AppDriver.next();
        // With the phone field empty, send-code shows the toast below.
        AppDriver.click(login, R.id.send_code_tv);
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());

        AppDriver.type(login, R.id.phone_et, "13800000001");
        AppDriver.click(login, R.id.send_code_tv);
        // The send-code label only ends with the seconds suffix once its countdown runs, after the
        // code was sent.
        AppDriver.idleUntil(() -> ((TextView) login.findViewById(R.id.send_code_tv)).getText().toString().endsWith("秒"));
        // Types a code that always differs from the one sent: "111111" if the server sent
        // "000000", otherwise "000000".
        AppDriver.type(login, R.id.code_et, "000000".equals(server.codeFor("13800000001")) ? "111111" : "000000");
        AppDriver.click(login, R.id.login_btn);
        AppDriver.idleUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // No screen was started, so the refused login stays on LoginActivity.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // The "" default makes a missing token count as empty too.
        assertTrue(sp().getString(SpUtil.TOKEN, "").isEmpty());
    }

    /** Signs in on a fresh login screen with that button; returns MainActivity after the guide. */
    private static Activity signIn(int button) {
        // Clears the session so that this launch opens login, even when an earlier signIn in the
        // same test left a token.
        App.getInstance().clearSession();
        AppDriver.launch();
        Activity login = AppDriver.next();
        AppDriver.click(login, button);
        // The button's sign-in leads to the guide, which enterMain passes on to MainActivity.
        Activity main = AppDriver.enterMain(AppDriver.next());
        assertTrue(main instanceof MainActivity);
        // The current user is filled by a request that MainActivity sends.
        AppDriver.idleUntil(() -> App.getInstance().getCurrentUser() != null);
        return main;
    }

    @Test
    public void qqSignInLogsInTheSameServerUserEachTime() {
        signIn(R.id.login_qq_ll);
        Map<String, Object> first = server.user(sp().getString(SpUtil.TOKEN));
        assertEquals("QQ用户", first.get("nickname"));
        assertEquals(first.get("uid"), App.getInstance().getCurrentUser().uid);

        signIn(R.id.login_qq_ll);
        // A second sign-in with a cleared session gets a token that maps to the same server uid as
        // the first.
        assertEquals(first.get("uid"), server.user(sp().getString(SpUtil.TOKEN)).get("uid"));
    }

    @Test
    public void taobaoSignInLogsInAsTheTaobaoChannelUser() {
        signIn(R.id.login_tb_ll);
        String uid = App.getInstance().getCurrentUser().uid;
        assertEquals(uid, server.thirdUser("TB", "standin-taobao").get("uid"));
        assertEquals("淘宝用户", App.getInstance().getCurrentUser().nickname);
    }

    @Test
    public void mainSwitchesTabsOpensTheLiveTabOnRequestAndAsksBeforeExit() {
        AppDriver.launch();
        AppDriver.logIn(AppDriver.next(), "13800000001");
        // The live-tab request goes in the intent's turnToLive extra; setup runs the activity
        // through its start-up lifecycle.
        Intent live = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("turnToLive", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, live).setup().get();
        assertTrue(main.findViewById(R.id.main_tab_live).isSelected());
        AppDriver.click(main, R.id.main_tab_my);
        assertTrue(main.findViewById(R.id.main_tab_my).isSelected());
        assertFalse(main.findViewById(R.id.main_tab_live).isSelected());
        // A first back press only shows the press-again toast; the activity must not be finishing.
        main.onBackPressed();
        assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
    }

    @Test
    public void anExpiredSessionSendsTheUserBackToLoginOnce() {
        AppDriver.launch();
        AppDriver.logIn(AppDriver.next(), "13900000002");
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // MainActivity's start-up requests answer with the good token, before it expires.
        AppDriver.settle();
        // A token the server refuses, set after main's own requests have answered.
        sp().putString(SpUtil.TOKEN, "expired-token");
        // A one-element array, so the anonymous callback can count into it.
        final int[] errors = {0};
        // Two requests fail with the same token, to check that login starts only once.
        for (int i = 0; i < 2; i++) {
            UserApi.getUserInfo(main, new HudCallback<LzyResponse<UserBean>>(main, false) {
                @Override
                public void onSuccess(LzyResponse<UserBean> response, Call call, Response raw) {
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    // HudCallback's own error handling is what the assertions below check: it
                    // starts login and finishes main.
                    super.onError(call, response, e);
                    errors[0]++;
                }
            });
        }
        AppDriver.idleUntil(() -> errors[0] == 2);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getBooleanExtra("reLogin", false));
        // A second started activity would mean a second login screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTrue(main.isFinishing());
    }
}
