/*
 * Gives a button a rounded, state-dependent background built from three GradientDrawables inside
 * one StateListDrawable. The constructor reads the colours and corner radius from the styled
 * attributes, falling back to app colour resources, and installs the state list once. The colour
 * setters change the drawables that are already installed, so the button shows a new colour
 * without building a new background.
 */
package com.android.taoboke.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.widget.Button;

import com.android.taoboke.R;

/**
 * A button whose background is a rounded colour that follows its state: one colour normally, one
 * while pressed and one while disabled. Colours and corner radius come from the layout
 * (normalBackgroundColor, pressedBackgroundColor, unableBackgroundColor, radius); the normal and
 * pressed colours can be changed later.
 */
public class StateButton extends Button {

    private final GradientDrawable normalBackground = new GradientDrawable();
    private final GradientDrawable pressedBackground = new GradientDrawable();
    private final GradientDrawable unableBackground = new GradientDrawable();

    public StateButton(Context context) {
        this(context, null);
    }

    public StateButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.StateButton);
        int normalColor = a.getColor(R.styleable.StateButton_normalBackgroundColor,
                getResources().getColor(R.color.colorPrimary));
        int pressedColor = a.getColor(R.styleable.StateButton_pressedBackgroundColor,
                getResources().getColor(R.color.colorPrimaryDark));
        int unableColor = a.getColor(R.styleable.StateButton_unableBackgroundColor,
                getResources().getColor(R.color.color_status_btn));
        // With no radius attribute the corners are square; the one radius is applied to all three
        // drawables.
        float radius = a.getDimension(R.styleable.StateButton_radius, 0);
        a.recycle();

        normalBackground.setColor(normalColor);
        pressedBackground.setColor(pressedColor);
        unableBackground.setColor(unableColor);
        normalBackground.setCornerRadius(radius);
        pressedBackground.setCornerRadius(radius);
        unableBackground.setCornerRadius(radius);

        StateListDrawable background = new StateListDrawable();
        // A state list uses the first entry that matches, so the disabled entry comes first (a
        // disabled button shows its colour even while pressed) and the empty state set, which
        // matches any state, must come last.
        background.addState(new int[]{-android.R.attr.state_enabled}, unableBackground);
        background.addState(new int[]{android.R.attr.state_pressed}, pressedBackground);
        background.addState(new int[]{}, normalBackground);
        setBackgroundDrawable(background);
    }

    /**
     * The disabled colour has no setter and stays as read from the layout; invalidate redraws with
     * the changed drawable.
     */
    public void setNormalBackgroundColor(int color) {
        normalBackground.setColor(color);
        invalidate();
    }

    public void setPressedBackgroundColor(int color) {
        pressedBackground.setColor(color);
        invalidate();
    }
}
