/*
 * ProgressBar with a getDrawableShape helper that builds a rounded rectangle. All of its corners
 * use a radius of roundCorners dp, converted to pixels through SizeUtils.
 */
package com.android.taoboke.widget;

import android.content.Context;
import android.graphics.drawable.shapes.RoundRectShape;
import android.graphics.drawable.shapes.Shape;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.android.taoboke.util.SizeUtils;

public class CustomProgressBar extends ProgressBar {

    /**
     * Corner radius in dp, converted to pixels for the current context each time getDrawableShape
     * runs.
     */
    public final int roundCorners = 15;

    public CustomProgressBar(Context context) {
        super(context);
    }

    public CustomProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public CustomProgressBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr);
    }

    Shape getDrawableShape () {
        final float[] roundedCorners = new float[] {0, 0, 0, 0, 0, 0, 0, 0};

        // RoundRectShape takes eight radii, an x and a y value for each of the four corners, so
        // every entry gets the same radius and all corners round equally.
        for (int i = 0; i < roundedCorners.length; i++) {
            roundedCorners[i] = SizeUtils.dpToPx(getContext(), roundCorners);
        }
        return new RoundRectShape(roundedCorners, null, null);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
