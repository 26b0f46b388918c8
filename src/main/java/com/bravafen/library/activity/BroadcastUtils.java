/*
 * Static helpers that send an in-process broadcast through LocalBroadcastManager on the action
 * "<package name>.broadcast", with an int code under the "intent" extra. BaseFragment's receiver
 * listens on this channel. sendDefaultBroadcast sends DEFAULT_INTENT_CODE; sendBroadcast2 sends a
 * code given by the caller. If the package lookup throws NameNotFoundException, the error is
 * logged and nothing is sent.
 */
package com.bravafen.library.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

public class BroadcastUtils {

    private static final String TAG = "BaseUtils";

    public static final void sendDefaultBroadcast(Context context) {
        PackageInfo packageInfo;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            Intent intent = new Intent();
            // For a package named a.b the action is "a.b.broadcast", which matches the filter that
            // BaseFragment registers.
            intent.setAction(packageInfo.packageName + ActivityConstants.ACTION_SUFFIX);
            intent.putExtra(ActivityConstants.INTENT_EXTRA_KEY, ActivityConstants.DEFAULT_INTENT_CODE);
LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, e.getMessage());
        }
    }

    public static final void sendBroadcast2(Context context, int code) {
        PackageInfo packageInfo;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            Intent intent = new Intent();
            intent.setAction(packageInfo.packageName + ActivityConstants.ACTION_SUFFIX);
            // Stored as an int extra so that the receiver's getInt reads it back unchanged.
            intent.putExtra(ActivityConstants.INTENT_EXTRA_KEY, code);
LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, e.getMessage());
        }
    }

}
