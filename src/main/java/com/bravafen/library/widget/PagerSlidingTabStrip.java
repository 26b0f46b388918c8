/*
 * Keeps a row of text tabs in step with a ViewPager and paints a sliding indicator, an underline
 * and dividers under and between them. setViewPager stores the pager, registers a PageListener and
 * builds one TextView tab per adapter page. While the pager moves, PageListener writes
 * currentPosition and currentPositionOffset, scrolls the strip so the active tab stays in view,
 * and invalidates. onDraw reads those two fields to place the indicator between the current tab
 * and the next one. On page selection each tab's selected state is updated, which picks its text
 * colour through the ColorStateList.
 */
package com.bravafen.library.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of tabs for a ViewPager, one per page with the adapter's page title. Tapping a tab
 * selects its page; an indicator line under the tabs follows the pager while it scrolls, and the
 * current page's tab is in the selected state (see createColorStateList). Tabs share the width
 * equally and the row scrolls when they do not fit.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    /** Alpha (0-255) that callers give the text colour of tabs that are not selected. */
    public int tabTextAlpha = 150;

    /**
     * The only child of this scroll view. Tab i sits at child index i, which scrollToChild, onDraw
     * and updateTabStyles all rely on.
     */
    private final LinearLayout tabsContainer;

    private final Paint rectPaint;

    private final Paint dividerPaint;

    private ViewPager pager;

    private int tabCount;

    private int currentPosition = 0;

    /**
     * Fraction from 0 to 1 of the way from the tab at currentPosition towards the next tab, as the
     * pager reports it.
     */
    private float currentPositionOffset = 0f;

    private int indicatorColor = 0xFF666666;

    private int underlineColor = 0x1A000000;

    private int dividerColor = 0x1A000000;

    private int indicatorHeight;

    private int underlineHeight;

    private int dividerWidth;

    private int dividerPadding;

    private int tabPadding;

    private int tabTextSize;

    private ColorStateList tabTextColor;

    /**
     * Pixels left between the strip's left edge and the active tab after scrolling, so part of the
     * tab before it stays visible.
     */
    private int scrollOffset;

    /**
     * Last x given to scrollTo. Repeated scroll events with the same target skip the call.
     */
    private int lastScrollX = 0;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stretches the tab container to at least the strip's width, so the weighted tabs share
        // that width when they fit.
        setFillViewport(true);
        // A ViewGroup skips onDraw by default. Without this the indicator, underline and dividers
        // would not be painted.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Sizes are converted from dp to px once and truncated to int; for example, 2 dp at
        // density 3 gives 6 px.
        indicatorHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, dm);
        underlineHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, dm);
        dividerWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, dm);
        dividerPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, dm);
        tabPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, dm);
        scrollOffset = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 52, dm);
        tabTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, dm);
        tabTextColor = ColorStateList.valueOf(0xFF666666);

        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        tabsContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT));
        addView(tabsContainer);

        rectPaint = new Paint();
        rectPaint.setAntiAlias(true);
        rectPaint.setStyle(Paint.Style.FILL);

        dividerPaint = new Paint();
        dividerPaint.setAntiAlias(true);
    }

    /**
     * Builds one tab per page of the pager's adapter, so the adapter must be set first.
     */
    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        // Each call adds one more listener to the pager.
        pager.addOnPageChangeListener(new PageListener());
        notifyDataSetChanged();
    }

    private void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        // tabCount must match the container's child count, since every drawing and scroll step
        // indexes children by it.
        tabCount = adapter.getCount();
        for (int i = 0; i < tabCount; i++) {
            addTab(i, adapter.getPageTitle(i));
        }
        // Starts from the pager's page with no offset, so the first draw puts the indicator under
        // that tab.
        currentPosition = pager.getCurrentItem();
        currentPositionOffset = 0f;
        updateTabStyles();
    }

    private void addTab(final int position, CharSequence title) {
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine();
        tab.setFocusable(true);
        tab.setPadding(tabPadding, 0, tabPadding, 0);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                pager.setCurrentItem(position);
            }
        });
        // Zero width with weight 1 makes the tabs split the container's width evenly.
        tabsContainer.addView(tab, position,
                new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f));
    }

    private void updateTabStyles() {
        // The selected tab is taken from the pager itself, not from currentPosition.
        int selected = pager != null ? pager.getCurrentItem() : 0;
        for (int i = 0; i < tabCount; i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabTextSize);
            tab.setTextColor(tabTextColor);
            tab.setSelected(i == selected);
        }
    }

    private void scrollToChild(int position, int offset) {
        if (tabCount == 0) {
            return;
        }
        // For example, a tab at left 300 with offset 40 and scrollOffset 156 gives 340 - 156 =
        // 184.
        int newScrollX = tabsContainer.getChildAt(position).getLeft() + offset;
        // For the first tab with no offset, scrollOffset is not subtracted, so the strip rests at
        // that tab's left edge.
        if (position > 0 || offset > 0) {
            newScrollX -= scrollOffset;
        }
        if (newScrollX != lastScrollX) {
            lastScrollX = newScrollX;
            scrollTo(newScrollX, 0);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isInEditMode() || tabCount == 0) {
            return;
        }
        final int height = getHeight();

        // indicator under the current tab, sliding towards the next one while the pager moves
        rectPaint.setColor(indicatorColor);
        View currentTab = tabsContainer.getChildAt(currentPosition);
        float lineLeft = currentTab.getLeft();
        float lineRight = currentTab.getRight();
        // The line's edges are blended linearly towards the next tab. With the current tab at
        // 0–200, the next at 200–400 and an offset of 0.25, the line runs from 50 to 250.
        if (currentPositionOffset > 0f && currentPosition < tabCount - 1) {
            View nextTab = tabsContainer.getChildAt(currentPosition + 1);
            lineLeft = currentPositionOffset * nextTab.getLeft()
                    + (1f - currentPositionOffset) * lineLeft;
            lineRight = currentPositionOffset * nextTab.getRight()
                    + (1f - currentPositionOffset) * lineRight;
        }
        canvas.drawRect(lineLeft, height - indicatorHeight, lineRight, height, rectPaint);

        // underline across the whole strip
        rectPaint.setColor(underlineColor);
        // The underline spans the whole container, which can be wider than the visible strip when
        // the row scrolls.
        canvas.drawRect(0, height - underlineHeight, tabsContainer.getWidth(), height, rectPaint);

        // dividers between tabs
        if (dividerWidth > 0) {
            dividerPaint.setColor(dividerColor);
            dividerPaint.setStrokeWidth(dividerWidth);
            // Draws one divider at the right edge of every tab except the last, inset by
            // dividerPadding at top and bottom.
            for (int i = 0; i < tabCount - 1; i++) {
                View tab = tabsContainer.getChildAt(i);
                canvas.drawLine(tab.getRight(), dividerPadding, tab.getRight(),
                        height - dividerPadding, dividerPaint);
            }
        }
    }

    private class PageListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (tabCount == 0) {
                return;
            }
            currentPosition = position;
            currentPositionOffset = positionOffset;
            // Turns the page fraction into pixels within the current tab; for example, 0.5 of a
            // 200 px tab is 100.
            scrollToChild(position,
                    (int) (positionOffset * tabsContainer.getChildAt(position).getWidth()));
            invalidate();
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                // Once the pager settles, the strip snaps to the settled page's tab with no in-tab
                // offset.
                scrollToChild(pager.getCurrentItem(), 0);
            }
        }

        @Override
        public void onPageSelected(int position) {
            currentPosition = position;
            currentPositionOffset = 0f;
            // Refreshes which tab is in the selected state, and with it the tab colours.
            updateTabStyles();
            invalidate();
        }
    }

    public void setIndicatorColor(int indicatorColor) {
        this.indicatorColor = indicatorColor;
        invalidate();
    }

    public void setIndicatorHeight(int indicatorLineHeightPx) {
        this.indicatorHeight = indicatorLineHeightPx;
        invalidate();
    }

    public void setUnderlineHeight(int underlineHeightPx) {
        this.underlineHeight = underlineHeightPx;
        invalidate();
    }

    public void setDividerWidth(int dividerWidthPx) {
        this.dividerWidth = dividerWidthPx;
        invalidate();
    }

    /**
     * Text colours of the tabs, by state: pressed, selected (the current page) and any other.
     */
    public ColorStateList createColorStateList(int pressedColor, int selectedColor,
                                               int defaultColor) {
        // A ColorStateList takes the first state set that matches. A pressed tab therefore gets
        // pressedColor even when it is selected, and the empty set catches every other state.
        return new ColorStateList(
                new int[][]{
                        new int[]{android.R.attr.state_pressed},
                        new int[]{android.R.attr.state_selected},
                        new int[]{}
                },
                new int[]{pressedColor, selectedColor, defaultColor});
    }

    public void setTextColor(ColorStateList textColor) {
        this.tabTextColor = textColor;
        // Applies the colours to the existing tabs. Tabs built later by setViewPager also get
        // tabTextColor, through updateTabStyles.
        updateTabStyles();
    }
}
