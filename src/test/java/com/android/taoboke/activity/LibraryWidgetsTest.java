package com.android.taoboke.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.android.taoboke.AppDriver;
import com.android.taoboke.R;
import com.android.taoboke.bean.MsgBean;
import com.android.taoboke.server.ShopServer;
import com.bravafen.library.widget.pulltorefresh.PullToRefreshSwipeListView;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The library's list widgets as MyMsgActivity uses them, driven by touch: pull down to reload,
 * scroll to the end for the next page, swipe a row open and tap its delete button.
 */
@RunWith(RobolectricTestRunner.class)
public class LibraryWidgetsTest {
    private static final String UID = "10001";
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

    /** Logs user 10001 in and opens the message screen on its first page. */
    private static MyMsgActivity openMessages() {
        AppDriver.launch();
        AppDriver.logIn(AppDriver.next(), "13800000001");
        MyMsgActivity activity = Robolectric.buildActivity(MyMsgActivity.class).setup().get();
        AppDriver.idleUntil(() -> shown(activity).size() == 10);
        return activity;
    }

    /** The messages the list shows, between its header and footer rows. */
    private static List<MsgBean> shown(MyMsgActivity activity) {
        ListView list = ((PullToRefreshSwipeListView) activity.findViewById(R.id.msg_lv)).getRefreshableView();
        List<MsgBean> shown = new ArrayList<>();
        for (int i = list.getHeaderViewsCount(); i < list.getCount() - list.getFooterViewsCount(); i++) {
            shown.add((MsgBean) list.getItemAtPosition(i));
        }
        return shown;
    }

    /** A finger going down at (x0, y0), moving in steps to (x1, y1) and lifting there. */
    private static void drag(View view, float x0, float y0, float x1, float y1, int steps) {
        long down = SystemClock.uptimeMillis();
        long time = down;
        send(view, MotionEvent.obtain(down, time, MotionEvent.ACTION_DOWN, x0, y0, 0));
        for (int i = 1; i <= steps; i++) {
            time += 50;
            send(view, MotionEvent.obtain(down, time, MotionEvent.ACTION_MOVE,
                    x0 + (x1 - x0) * i / steps, y0 + (y1 - y0) * i / steps, 0));
        }
        time += 50;
        send(view, MotionEvent.obtain(down, time, MotionEvent.ACTION_UP, x1, y1, 0));
    }

    private static void send(View view, MotionEvent event) {
        view.dispatchTouchEvent(event);
        event.recycle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pullDownReloadsAndScrollingToTheEndLoadsTheNextPage() {
        MyMsgActivity activity = openMessages();
        PullToRefreshSwipeListView pull = (PullToRefreshSwipeListView) activity.findViewById(R.id.msg_lv);
        ListView list = pull.getRefreshableView();
        int added = server.addMessage(UID, 0, "系统通知", "新的消息");
        float x = pull.getWidth() / 2f;
        drag(pull, x, 20, x, 20 + pull.getHeight() * 0.8f, 10);
        AppDriver.idleUntil(() -> !shown(activity).isEmpty() && shown(activity).get(0).id == added);
        assertEquals(10, shown(activity).size());
        assertEquals(server.messageIds(UID).subList(0, 10), ids(shown(activity)));

        // Swipe up, as often as it takes to bring the last row in; the list settles there and asks for more.
        for (int i = 0; i < 10 && shown(activity).size() == 10
                && list.getLastVisiblePosition() < list.getCount() - 2; i++) {
            drag(pull, x, pull.getHeight() - 20, x, 20, 10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        AppDriver.idleUntil(() -> shown(activity).size() > 10);
        assertEquals(server.messageIds(UID), ids(shown(activity)));
    }

    private static List<Integer> ids(List<MsgBean> beans) {
        List<Integer> ids = new ArrayList<>();
        for (MsgBean bean : beans) {
            ids.add(bean.id);
        }
        return ids;
    }

    @Test
    public void swipingARowOpensItsMenuAndDeleteRemovesTheMessage() {
        MyMsgActivity activity = openMessages();
        PullToRefreshSwipeListView pull = (PullToRefreshSwipeListView) activity.findViewById(R.id.msg_lv);
        ListView list = pull.getRefreshableView();
        int id = shown(activity).get(0).id;
        ViewGroup row = (ViewGroup) list.getChildAt(list.getHeaderViewsCount() - list.getFirstVisiblePosition());
        float y = list.getTop() + row.getTop() + row.getHeight() / 2f;
        drag(pull, pull.getWidth() - 20, y, pull.getWidth() - 170, y, 10);

        TextView delete = find(row, "删除");
        assertNotNull(delete);
        int[] at = new int[2];
        int[] origin = new int[2];
        delete.getLocationInWindow(at);
        pull.getLocationInWindow(origin);
        float tapX = at[0] - origin[0] + delete.getWidth() / 2f;
        float tapY = at[1] - origin[1] + delete.getHeight() / 2f;
        // Only an open menu lies within the row: closed, it waits past the right edge.
        assertTrue(tapX > 0 && tapX < pull.getWidth());
        drag(pull, tapX, tapY, tapX, tapY, 0); // a tap: down and up on the spot

        AppDriver.idleUntil(() -> !server.messageIds(UID).contains(id) && !ids(shown(activity)).contains(id));
        assertEquals(server.messageIds(UID).subList(0, 9), ids(shown(activity)));
    }

    /** The text view showing this text under root, or null. */
    private static TextView find(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
