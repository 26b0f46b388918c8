/*
 * Static helpers that ask the PackageManager about activities and start them by explicit package
 * and class name. startActivity passes no extras to startActivityWithExtras, which builds its
 * Intent through IntentUtils.getComponentIntent.
 */
package com.bravafen.library.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;

import java.util.List;

public class ActivityUtils {

    /**
     * Always throws, so the class is only a holder for static methods.
     */
    private ActivityUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 判断是否存在activity
     */
    public static boolean isActivityExists(Context context, String pkg, String cls) {
        Intent intent = new Intent();
        intent.setClassName(pkg, cls);
        // Reports true only when all three lookups find the component:
        // PackageManager.resolveActivity, Intent.resolveActivity, and a non-empty
        // queryIntentActivities list. A miss in any one gives false.
        return !(context.getPackageManager().resolveActivity(intent, 0) == null ||
                intent.resolveActivity(context.getPackageManager()) == null ||
                context.getPackageManager().queryIntentActivities(intent, 0).size() == 0);
    }

    /**
     * 打开activity
     */

    public static void startActivity(Context context, String pkg, String cls) {
        startActivityWithExtras(context, pkg, cls, null);
    }

    public static void startActivityWithExtras(Context context, String pkg, String cls, Bundle extras) {
        Intent intent = IntentUtils.getComponentIntent(pkg, cls, extras);
        context.startActivity(intent);
    }

    /**
     * 得到主界面activity的名字
     */
    public static String getLauncherActivityName(Context context, String pkg) {
        Intent intent = new Intent(Intent.ACTION_MAIN, null);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> info = context.getPackageManager().queryIntentActivities(intent, 0);
        // Scans every launcher activity on the device and returns the first whose package matches.
        // If none match, the result is "no " followed by the package name rather than null, so
        // callers must test for that form.
        for (ResolveInfo resolveInfo : info) {
            if (resolveInfo.activityInfo.packageName.equals(pkg)) {
                return resolveInfo.activityInfo.name;
            }
        }
        return "no " + pkg;

    }
}
