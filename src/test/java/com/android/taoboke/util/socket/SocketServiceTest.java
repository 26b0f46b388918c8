/*
 * Tests that SocketService keeps exactly one heartbeat Runnable queued on the main looper. The
 * service is created and started twice with flag 1 and a token, then the looper is advanced 15
 * seconds so queued heartbeats run, and finally the service is destroyed. pendingHeartbeats counts
 * heartbeats by walking the main MessageQueue through reflection and comparing each message's
 * callback with the service's heartBeatRunnable field by identity.
 */
package com.android.taoboke.util.socket;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.Message;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/** The socket service keeps one heartbeat pending while it runs, and none once destroyed. */
@RunWith(RobolectricTestRunner.class)
public class SocketServiceTest {

    private static int pendingHeartbeats(SocketService service) {
        Runnable heartbeat = ReflectionHelpers.getField(service, "heartBeatRunnable");
        int count = 0;
        // mMessages is the head of the queue's pending messages and next links them, so the loop
        // visits every queued message once.
        for (Message message = ReflectionHelpers.getField(Looper.getMainLooper().getQueue(), "mMessages");
             message != null; message = ReflectionHelpers.getField(message, "next")) {
            if (message.getCallback() == heartbeat) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void repeatedStartsAndFailedHeartbeatsLeaveOneHeartbeatAndDestroyNone() {
        Intent start = new Intent().putExtra("flag", 1).putExtra("token", "token");
        ServiceController<SocketService> controller = Robolectric.buildService(SocketService.class, start)
                .create().startCommand(0, 1).startCommand(0, 2);
        SocketService service = controller.get();
        assertEquals(1, pendingHeartbeats(service));
        // No socket server answers here, so the heartbeat's send fails and it connects again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        assertEquals(1, pendingHeartbeats(service));
        controller.destroy();
        // Destroying the service leaves no heartbeat queued.
        assertEquals(0, pendingHeartbeats(service));
    }
}
