/*
 * Stand-in for AndroidAutoLayout's AutoUtils (com.zhy:autolayout): scales view sizes given in
 * pixels of the design (the manifest's meta-data design_width and design_height, read once) to
 * the screen. Widths and left/right paddings and margins follow the width ratio, heights and
 * top/bottom ones the height ratio, text sizes the height ratio. The real library's Auto*
 * layouts scale a view's children as they are inflated; there are none here, so the children
 * of a view passed in are scaled with it. Each view is scaled at most once. Without the
 * meta-data, sizes stay as they are.
 */
package com.zhy.autolayout.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public class AutoUtils {

    private static final String KEY_DESIGN_WIDTH = "design_width";
    private static final String KEY_DESIGN_HEIGHT = "design_height";

    /** Views already scaled, so that no size is scaled twice. */
    private static final Set<View> SCALED = Collections.newSetFromMap(new WeakHashMap<View, Boolean>());

    private static boolean designRead;
    private static int designWidth;
    private static int designHeight;

    /**
     * Scales the view's width and height, and everything of its children.
     */
    public static void autoSize(View view) {
        if (!prepare(view)) {
            return;
        }
        if (SCALED.add(view)) {
            scaleSize(view);
        }
        autoChildren(view);
    }

    /**
     * Scales the view's width, height, paddings, margins and text size, and those of its
     * children.
     */
    public static void auto(View view) {
        if (!prepare(view)) {
            return;
        }
        scaleAll(view);
    }

    private static void scaleAll(View view) {
        if (SCALED.add(view)) {
            scaleSize(view);
            scalePadding(view);
            scaleMargin(view);
            scaleTextSize(view);
        }
        autoChildren(view);
    }

    private static void autoChildren(View view) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                scaleAll(group.getChildAt(i));
            }
        }
    }

    private static void scaleSize(View view) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null) {
            return;
        }
        // MATCH_PARENT and WRAP_CONTENT are negative and stay as they are.
        if (lp.width > 0) {
            lp.width = toWidth(view, lp.width);
        }
        if (lp.height > 0) {
            lp.height = toHeight(view, lp.height);
        }
        view.setLayoutParams(lp);
    }

    private static void scalePadding(View view) {
        view.setPadding(toWidth(view, view.getPaddingLeft()), toHeight(view, view.getPaddingTop()),
                toWidth(view, view.getPaddingRight()), toHeight(view, view.getPaddingBottom()));
    }

    private static void scaleMargin(View view) {
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            lp.leftMargin = toWidth(view, lp.leftMargin);
            lp.topMargin = toHeight(view, lp.topMargin);
            lp.rightMargin = toWidth(view, lp.rightMargin);
            lp.bottomMargin = toHeight(view, lp.bottomMargin);
            view.setLayoutParams(lp);
        }
    }

    private static void scaleTextSize(View view) {
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    textView.getTextSize() * screen(view).heightPixels / designHeight);
        }
    }

    private static int toWidth(View view, int designPx) {
        return designPx * screen(view).widthPixels / designWidth;
    }

    private static int toHeight(View view, int designPx) {
        return designPx * screen(view).heightPixels / designHeight;
    }

    private static DisplayMetrics screen(View view) {
        return view.getResources().getDisplayMetrics();
    }

    /**
     * Reads the design size on first use; true when there is one to scale from.
     */
    private static boolean prepare(View view) {
        if (view == null) {
            return false;
        }
        if (!designRead) {
            designRead = true;
            Context context = view.getContext().getApplicationContext();
            try {
                ApplicationInfo info = context.getPackageManager().getApplicationInfo(
                        context.getPackageName(), PackageManager.GET_META_DATA);
                Bundle metaData = info.metaData;
                if (metaData != null) {
                    designWidth = metaData.getInt(KEY_DESIGN_WIDTH);
                    designHeight = metaData.getInt(KEY_DESIGN_HEIGHT);
                }
            } catch (PackageManager.NameNotFoundException e) {
                // No application info: no design size, nothing is scaled.
            }
        }
        return designWidth > 0 && designHeight > 0;
    }
}
