package com.android.taoboke;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.android.taoboke.app.App;
import com.android.taoboke.openim.OpenimManager;
import com.android.taoboke.server.ShopServer;
import com.android.taoboke.util.SpUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Runs the app under Robolectric against the stand-in server: starts the activities the app asks
 * for, as the system would, and lets the main looper run until the server's answers are handled.
 */
public final class AppDriver {
    private static ShopServer server;

    private AppDriver() {
    }

    /** Starts the stand-in server once and points the app at it (before App starts). */
    public static ShopServer server() {
        if (server == null) {
            try {
                server = ShopServer.start(0);
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty(App.SERVER_PROPERTY, server.url());
        }
        return server;
    }

    /**
     * Robolectric keeps static fields from one test to the next; a new process would not. Drops
     * the app's singletons that hold the previous test's application and state.
     */
    public static void freshProcess() {
        settle();
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // started by a late answer of the previous test
        }
        try {
            // A new process starts with a new EventBus: the subscribers of earlier tests' screens go.
            java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
            for (Class<?> type : new Class<?>[]{SpUtil.class, OpenimManager.class, com.android.taoboke.util.PopupManager.class}) {
                java.lang.reflect.Field instance = type.getDeclaredField("instance");
                instance.setAccessible(true);
                instance.set(null, null);
            }
            // ButterKnife turns clicks back on from the tapped view's queue, which a view closed
            // with its dialog never runs.
            java.lang.reflect.Field clicks = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            clicks.setAccessible(true);
            clicks.set(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Lets the requests under way answer now, not in the next test: settled when none is under
     * way after the main looper ran (an answer handled may send the next request).
     */
    public static void settle() {
        okhttp3.Dispatcher dispatcher = com.lzy.okgo.OkGo.getInstance().getOkHttpClient().dispatcher();
        idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() == 0;
        });
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper, with its clock, until the condition holds; fails after 10 s. */
    public static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting; last toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Taps a view, then lets the main looper run what the tap posted (e.g. ButterKnife's re-enable). */
    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types text into the edit text with that id. */
    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Logs in through the login screen with the code the server sent; returns the next screen. */
    public static Activity logIn(Activity login, String phone) {
        type(login, R.id.phone_et, phone);
        click(login, R.id.send_code_tv);
        // Wait for the countdown: the code request's spinner is gone, so it cancels no later request.
        idleUntil(() -> ((TextView) login.findViewById(R.id.send_code_tv)).getText().toString().endsWith("秒"));
        type(login, R.id.code_et, server.codeFor(phone));
        click(login, R.id.login_btn);
        return next();
    }

    /** Starts the launcher activity as the launcher would. */
    public static Activity launch() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return start(intent);
    }

    /** Waits for the app to start an activity, then creates and shows it. */
    public static Activity next() {
        final Intent[] started = new Intent[1];
        idleUntil(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return start(started[0]);
    }

    @SuppressWarnings("unchecked")
    private static Activity start(Intent intent) {
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The texts of the visible text views under root, in layout order. */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** Passes the guide to the last page and taps its enter button; returns MainActivity. */
    public static Activity enterMain(Activity guide) {
        ViewPager pager = guide.findViewById(R.id.viewPager);
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        // Each page has an enter button; the last page's is the shown one.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View enter = pager.getChildAt(i).findViewById(R.id.enter_btn);
            if (enter.getVisibility() == View.VISIBLE) {
                enter.performClick();
            }
        }
        return next();
    }

    /** Waits for the app to start an activity for that action (e.g. a share's ACTION_SEND); returns its intent. */
    public static Intent next(String action) {
        final Intent[] started = new Intent[1];
        idleUntil(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && action.equals(started[0].getAction()));
        return started[0];
    }
}
