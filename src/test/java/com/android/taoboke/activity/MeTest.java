package com.android.taoboke.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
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
import com.android.taoboke.server.ShopServer;
import com.android.taoboke.server.Store;
import com.android.taoboke.util.SpUtil;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The mine tab: profile, phone, referrer, friends, notices and logout, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class MeTest {
    private static ShopServer server;

    @BeforeClass
    public static void startServer() {
        server = AppDriver.server();
    }

    @Before
    public void freshProcess() {
        AppDriver.freshProcess();
    }

    private static SpUtil sp() {
        return SpUtil.getInstance(RuntimeEnvironment.getApplication());
    }

    /** Logs this phone in, starts again with the stored token and opens the mine tab. */
    static MainActivity mineTabOf(String phone) {
        AppDriver.launch();
        AppDriver.logIn(AppDriver.next(), phone);
        AppDriver.launch();
        MainActivity main = (MainActivity) AppDriver.next();
        AppDriver.click(main, R.id.main_tab_my);
        return main;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps the visible view under root whose text is text. */
    static void tapText(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("no view shows " + text);
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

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

    private static String uid() {
        return (String) server.user(sp().getString(SpUtil.TOKEN)).get("uid");
    }

    @Test
    public void newNicknameAndSexShowOnTheMineTabAndInTheMemberCenter() {
        MainActivity main = mineTabOf("13700001601");
        assertEquals("用户1601", text(main, R.id.name_tv));
        AppDriver.click(main, R.id.member_center_tv);
        Activity member = AppDriver.next();
        AppDriver.idleUntil(() -> "用户1601".equals(text(member, R.id.nickname_tv)));
        assertEquals("男", text(member, R.id.sex_tv));

        AppDriver.click(member, R.id.nickname_layout);
        Activity nickname = AppDriver.next();
        AppDriver.type(nickname, R.id.nickname_et, "  ");
        AppDriver.click(nickname, R.id.right_tv);
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        AppDriver.type(nickname, R.id.nickname_et, "萝卜丝");
        AppDriver.click(nickname, R.id.right_tv);
        AppDriver.idleUntil(nickname::isFinishing);
        assertEquals("萝卜丝", text(member, R.id.nickname_tv));
        assertEquals("萝卜丝", text(main, R.id.name_tv));
        assertEquals("萝卜丝", server.user(sp().getString(SpUtil.TOKEN)).get("nickname"));

        AppDriver.click(member, R.id.sex_layout);
        tapText(member.getWindow().getDecorView(), "女");
        AppDriver.idleUntil(() -> Integer.valueOf(1).equals(server.user(sp().getString(SpUtil.TOKEN)).get("sex")));
        AppDriver.idleUntil(() -> "女".equals(text(member, R.id.sex_tv)));
    }

    @Test
    public void logoutInSettingsEndsTheSessionAndShowsLogin() {
        MainActivity main = mineTabOf("13700001602");
        String token = sp().getString(SpUtil.TOKEN);
        AppDriver.click(main, R.id.setting_tv);
        Activity setting = AppDriver.next();
        assertTrue(setting instanceof SettingActivity);
        AppDriver.click(setting, R.id.setting_logout_btn);
        assertTrue(AppDriver.next() instanceof LoginActivity);
        assertEquals("", sp().getString(SpUtil.TOKEN));
        assertNull(server.user(token));
        assertTrue(main.isFinishing());
    }
}
