/*
 * Static helpers for services. Two methods read the ActivityManager's list of running services and
 * match entries by class name. The other two start or stop a service from a fully qualified class
 * name loaded with Class.forName.
 */
package com.bravafen.library.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ServiceUtils {
    private ServiceUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 得到所有运行的service的名字
     */
    public static Set getRunningServiceNames(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for every running service the system will report.
        List<ActivityManager.RunningServiceInfo> runningServices = am.getRunningServices(Integer.MAX_VALUE);
        Set serviceNames = new HashSet();
        // A null or empty list returns null rather than an empty set, so callers must null-check
        // the result.
        if (runningServices == null || runningServices.size() == 0) {
            return null;
        }
        for (ActivityManager.RunningServiceInfo runningServiceInfo : runningServices) {
            serviceNames.add(runningServiceInfo.service.getClassName());
        }
        return serviceNames;
    }

    /**
     * 通过名称开启service 但书写的时候一定要全称
     */
    public static void startServiceByName(Context context, String cls) {
        try {
            // Any failure, such as a class name that cannot be loaded, is printed and swallowed.
            // The caller gets no signal that nothing was started.
            context.startService(new Intent(context, Class.forName(cls)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断service是否正在运行
     */
    public static boolean isServiceRunning(Context context, String className) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> runningServices = am.getRunningServices(Integer.MAX_VALUE);
        if (runningServices == null || runningServices.size() == 0) {
            return false;
        }
        for (ActivityManager.RunningServiceInfo runningServiceInfo : runningServices) {
            // Matches the exact class name from each service's ComponentName, so a simple class
            // name will not match a fully qualified one.
            if (className.equals(runningServiceInfo.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 停止service
     */

    public static boolean stopServiceByName(Context context, String cls) {
        boolean isStop;
        try {
            // Returns stopService's own result; a class that fails to load counts as false.
            isStop = context.stopService(new Intent(context, Class.forName(cls)));
        } catch (Exception e) {
            isStop = false;
            e.printStackTrace();
        }
        return isStop;
    }

}
