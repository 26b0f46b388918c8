package com.android.taoboke.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;

import com.android.taoboke.activity.fragment.NotificationDialogFragment;
import com.android.taoboke.app.App;

/**
 * Whether the system lets this app post notifications, and the way to the system switch.
 */
public class ForegroundChecker {

    /**
     * The last step of the start popups: when notifications are off, the activity in the
     * foreground shows NotificationDialogFragment, which leads to the system switch.
     */
    public static void check() {
        Activity activity = App.getInstance().mCurrentActivity;
        if (activity != null && !isNotificationEnabled(activity)) {
            new NotificationDialogFragment().show(activity.getFragmentManager(), NotificationDialogFragment.TAG);
        }
    }

    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * Opens this app's notification settings (Android 8.0 and later), or its app details page
     * before that.
     */
    public static void openNotificationSettings(Context context) {
        Intent intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
