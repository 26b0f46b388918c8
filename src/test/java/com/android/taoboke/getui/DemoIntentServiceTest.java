/*
 * Tests that DemoIntentService turns a pass-through push message into one notification whose tap
 * target depends on the payload's topic. The AppDriver server starts once per class. Each test
 * then starts a fresh process, launches, logs in with AppDriver.next() and a phone number, and
 * makes the ActivityManager shadow report the app as background. push wraps a JSON payload in a
 * GTTransmitMessage, runs the service on it and returns the single notification posted. target
 * reads the Intent saved inside that notification's PendingIntent.
 */
package com.android.taoboke.getui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.android.taoboke.AppDriver;
import com.android.taoboke.activity.MainActivity;
import com.android.taoboke.activity.MyMsgActivity;
import com.android.taoboke.activity.NoticeDetailActivity;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTTransmitMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;

/** Push: a message handed to DemoIntentService while the app is in the background. */
@RunWith(RobolectricTestRunner.class)
public class DemoIntentServiceTest {

    @BeforeClass
    public static void startServer() {
        AppDriver.server();
    }

    @Before
    public void loggedInAndInTheBackground() {
        AppDriver.freshProcess();
        AppDriver.launch();
        AppDriver.logIn(AppDriver.next(), "13700001609");
        // A single process entry with this app's package name at background importance, the state
        // these tests cover.
        ActivityManager.RunningAppProcessInfo app = new ActivityManager.RunningAppProcessInfo(
                RuntimeEnvironment.getApplication().getPackageName(), 1, null);
        app.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND;
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
                .setProcesses(Collections.singletonList(app));
    }

    /** Lets the requests under way answer in this test, not in the next one. */
    @After
    public void settle() {
        AppDriver.settle();
    }

    /** Hands the push service's pass-through message with this payload to the app's service. */
    private static Notification push(String payload) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DemoIntentService.class)
                .putExtra(GTIntentService.EXTRA_MESSAGE, new GTTransmitMessage("appid", "com.android.taoboke",
                        "cid", "task", "msg", payload.getBytes(StandardCharsets.UTF_8)));
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Clears notifications left by earlier pushes in the same test, so the size check of 1
        // counts only this push's notification.
        manager.cancelAll();
        // onHandleIntent is called directly on the created service, so the message is handled
        // synchronously on the test thread before the notifications are read.
        Robolectric.buildService(DemoIntentService.class, intent).create().get().onHandleIntent(intent);
        List<Notification> all = shadowOf(manager).getAllNotifications();
        assertEquals(1, all.size());
        return all.get(0);
    }

    private static Intent target(Notification notification) {
        // The PendingIntent shadow keeps the Intent it was created with, which is what a tap would
        // start.
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    @Test
    public void aPushedNoticeNotifiesAndItsTapOpensTheNotice() {
        Notification notification = push("{\"topic\":5,\"content\":{\"id\":\"2\",\"message\":\"国庆期间提现到账时间顺延\"}}");
        // For topic 5 the title is the app name followed by the notice suffix and the text is
        // content.message. The tap opens NoticeDetailActivity with content.id as noticeId, here
        // "2".
        assertEquals(RuntimeEnvironment.getApplication().getString(com.android.taoboke.R.string.app_name) + "公告", shadowOf(notification).getContentTitle().toString());
        assertEquals("国庆期间提现到账时间顺延", shadowOf(notification).getContentText().toString());
        Intent intent = target(notification);
        assertEquals(NoticeDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("2", intent.getStringExtra("noticeId"));
    }

    @Test
    public void theTapTargetFollowsTheTopic() {
        // Topic 7 opens MainActivity with turnToLive true, topic 2 opens MyMsgActivity, and topic
        // 1 opens MainActivity.
        Intent live = target(push("{\"topic\":7,\"content\":{\"id\":\"9\",\"message\":\"直播开始啦\"}}"));
        assertEquals(MainActivity.class.getName(), live.getComponent().getClassName());
        assertTrue(live.getBooleanExtra("turnToLive", false));
        Intent message = target(push("{\"topic\":2,\"content\":{\"id\":\"3\",\"message\":\"返利已到账\"}}"));
        assertEquals(MyMsgActivity.class.getName(), message.getComponent().getClassName());
        Intent main = target(push("{\"topic\":1,\"content\":{\"id\":\"4\",\"message\":\"新的推荐\"}}"));
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
    }
}
