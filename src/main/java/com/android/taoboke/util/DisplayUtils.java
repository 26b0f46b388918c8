/*
 * Screen-size and unit-conversion helpers. The size methods read metrics from an Activity's
 * default display. The converters scale by the context's density and round to the nearest pixel.
 */
package com.android.taoboke.util;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

import com.android.taoboke.app.App;

public class DisplayUtils {

    public static DisplayMetrics getDisplayMetrics2(Context context) {
        if (context == null) return null;
        DisplayMetrics dm = new DisplayMetrics();
        // Because of this cast, the context must be an Activity; any other Context throws
        // ClassCastException.
        Activity activity = (Activity) context;
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm;
    }

    /**
     * 获取屏幕大小信息
     *
     * @return 屏幕信息
     */
    public static ScreenSize getScreenSize(Context ctx) {
        DisplayMetrics dm = getDisplayMetrics2(ctx);
        return new ScreenSize(dm.widthPixels, dm.heightPixels);
    }

    /**
     * 屏幕宽度
     */
    public static int getScreenWidth(Context ctx) {
        return getScreenSize(ctx).width;
    }

    /**
     * 屏幕高度
     */
    public static int getScreenHeight(Context ctx) {
        return getScreenSize(ctx).height;
    }

    /**
     * 获取screen resolution, 格式:[height*width]
     */
    public static String getScreenResolution(Context ctx) {
        // Height comes first, so a 1080 by 1920 portrait screen gives "1920*1080".
        return getScreenHeight(ctx) + "*" + getScreenWidth(ctx);
    }

    /**
     * 将dp转换为像素值
     */
    public static int dpToPx(Context context, float dp) {
        if (null == context) {
            // A null context falls back to the current activity that App records. With neither
            // available, a density of 1 is used and dp maps straight to px.
            context = App.getInstance().mCurrentActivity;
        }
        float scale = (context != null) ? context.getResources().getDisplayMetrics().density : 1.f;
        // Rounds to the nearest pixel. For example, 10dp at density 2.0 gives 20.
        return (int) (dp * scale + 0.5f);
    }

    public static int spToPx(Context context, float sp) {
        // scaledDensity includes the user's font size setting. For example, 14sp at 2.75 gives
        // 38.5 + 0.5, which is truncated to 39.
        final float scale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (sp * scale + 0.5f);
    }

    public static class ScreenSize {

        public int width;

        public int height;

        public ScreenSize() {
        }

        public ScreenSize(int width, int height) {
            this.width = width;
            this.height = height;
        }

        @Override
        public String toString() {
            // Prints as "(width,height)", for example "(1080,1920)".
            return "(" + width + "," + height + ")";
        }
    }

}
