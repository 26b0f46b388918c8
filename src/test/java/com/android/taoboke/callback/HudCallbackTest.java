/*
 * Tests HudCallback's onAfter: how the exception handed to it becomes the text of the latest
 * toast, and that the SpUtil relogin lock is cleared only when onAfter gets no exception. Each
 * test starts from AppDriver.freshProcess with a Robolectric activity, and settle runs after each
 * so outstanding requests finish inside that test.
 */
package com.android.taoboke.callback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.android.taoboke.AppDriver;
import com.android.taoboke.bean.LzyResponse;
import com.android.taoboke.util.SpUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.ConnectException;

import okhttp3.Call;
import okhttp3.Response;

/** What a failed request tells the user, and when the relogin lock is released. */
@RunWith(RobolectricTestRunner.class)
public class HudCallbackTest {
    private Activity activity;
    private HudCallback<LzyResponse<String>> callback;

    @Before
    public void setUp() {
        AppDriver.freshProcess();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The callback is built with the activity and false; onSuccess stays empty because these
        // tests only drive onAfter.
        callback = new HudCallback<LzyResponse<String>>(activity, false) {
            @Override
            public void onSuccess(LzyResponse<String> response, Call call, Response raw) {
            }
        };
    }

    /** Lets the requests under way answer in this test, not in the next one. */
    @After
    public void settle() {
        AppDriver.settle();
    }

    @Test
    public void failuresAreShownInTheUsersWords() {
        // The first argument is null throughout. A ConnectException maps to a fixed
        // network-unavailable text and an InterruptedIOException to a fixed timeout text. Any
        // other exception shows its own message unchanged, as with the IllegalStateException
        // below.
        callback.onAfter(null, new ConnectException("refused"));
        assertEquals("网络连接不可用，请稍后重试", ShadowToast.getTextOfLatestToast());
        callback.onAfter(null, new java.io.InterruptedIOException("timeout"));
        assertEquals("连接超时，请稍后重试", ShadowToast.getTextOfLatestToast());
        callback.onAfter(null, new IllegalStateException("余额不足"));
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void onlyASuccessfulCallReleasesTheReloginLock() {
        SpUtil sp = SpUtil.getInstance(activity);
        // The lock is set first. A failure, even one carrying the relogin text, leaves it set, and
        // only a null exception clears it.
        sp.putBoolean(SpUtil.RELOGIN_LOCK, true);
        callback.onAfter(null, new IllegalStateException("会话超时，请重新登录"));
        assertTrue(sp.getBoolean(SpUtil.RELOGIN_LOCK));
        callback.onAfter(null, null);
        assertFalse(sp.getBoolean(SpUtil.RELOGIN_LOCK));
    }
}
