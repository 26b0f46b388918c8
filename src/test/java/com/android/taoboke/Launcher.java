package com.android.taoboke;

import android.app.Activity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (not a test): starts the stand-in server, launches the app from its launcher
 * activity under Robolectric, follows it to its first real screen and prints that screen.
 * Run: mvn -q test -Dtest=Launcher
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
    @BeforeClass
    public static void startServer() {
        AppDriver.server();
    }

    @Test
    public void start() {
        Activity splash = AppDriver.launch();
        System.out.println("Started " + splash.getClass().getSimpleName());
        Activity screen = AppDriver.next();
        System.out.println("Screen: " + screen.getClass().getName());
        for (String text : AppDriver.texts(screen.getWindow().getDecorView())) {
            System.out.println("  " + text);
        }
    }
}
