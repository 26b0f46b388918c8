/*
 * Stacks the row view and a horizontal bar of menu buttons in one frame. The bar is aligned to the
 * right edge and built once from the SwipeMenu. Each button click goes back to the list with this
 * layout and the button's index. setOffset moves both children together by translation, without
 * layout, and setContentView keeps that offset when the list swaps in a new row view.
 */
package com.bravafen.library.widget.swipelistview;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One row of a SwipeMenuListView: the adapter's row view over its menu buttons. The menu waits
 * just past the right edge; a swipe of n pixels moves row and menu n pixels left.
 */
class SwipeMenuLayout extends FrameLayout {

    private final SwipeMenu menu;

    private final LinearLayout menuView;

    /**
     * The sum of the item widths; it is both the bar's width and the largest offset. It is 0 for
     * an empty menu, so such a row cannot open.
     */
    private final int menuWidth;

    private View contentView;

    private int position;

    /**
     * Pixels the row is moved left, always within 0 to menuWidth.
     */
    private int offset;

    SwipeMenuLayout(final SwipeMenuListView listView, View contentView, SwipeMenu menu) {
        super(listView.getContext());
        this.menu = menu;
        setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                AbsListView.LayoutParams.WRAP_CONTENT));

        menuView = new LinearLayout(getContext());
        menuView.setOrientation(LinearLayout.HORIZONTAL);
        int width = 0;
        int count = menu.getMenuItems().size();
        for (int i = 0; i < count; i++) {
            SwipeMenuItem item = menu.getMenuItems().get(i);
            TextView button = new TextView(getContext());
            button.setGravity(Gravity.CENTER);
            button.setBackground(item.getBackground());
            button.setText(item.getTitle());
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTitleSize());
            button.setTextColor(item.getTitleColor());
            final int index = i;
            // Each click passes this layout, which holds the menu and position, and the item's
            // index to the list.
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    listView.onMenuButtonClick(SwipeMenuLayout.this, index);
                }
            });
            menuView.addView(button, new LinearLayout.LayoutParams(item.getWidth(),
                    LinearLayout.LayoutParams.MATCH_PARENT));
            width += item.getWidth();
        }
        menuWidth = width;
        addView(menuView, new LayoutParams(menuWidth, ViewGroup.LayoutParams.MATCH_PARENT,
                Gravity.END));
        setContentView(contentView);
        // With offset 0 the bar is moved right by its own width, so it waits just past the right
        // edge.
        setOffset(0);
    }

    View getContentView() {
        return contentView;
    }

    /**
     * Puts the adapter's row view in place, replacing the previous one if it is another view.
     */
    void setContentView(View view) {
        // A reused row view that is already in place is left as it is.
        if (view == contentView) {
            return;
        }
        if (contentView != null) {
            removeView(contentView);
        }
        contentView = view;
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null) {
            lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        }
        // Index 0 draws the row view first, so the menu bar is drawn over it.
        addView(view, 0, lp);
        // The new row view takes the current offset, so an open row stays open.
        view.setTranslationX(-offset);
    }

    SwipeMenu getMenu() {
        return menu;
    }

    int getMenuWidth() {
        return menuWidth;
    }

    int getPosition() {
        return position;
    }

    void setPosition(int position) {
        this.position = position;
    }

    int getOffset() {
        return offset;
    }

    /**
     * How far the row is moved left, kept between 0 (closed) and the menu width (open).
     */
    void setOffset(int offset) {
        // Example: with menuWidth 240, a request of 300 becomes 240 and a request of -50 becomes
        // 0.
        this.offset = Math.max(0, Math.min(offset, menuWidth));
        if (contentView != null) {
            contentView.setTranslationX(-this.offset);
        }
        // Example: with offset 100 and menuWidth 240, the row is moved 100 px left and the bar 140
        // px right. So 100 px of the menu show at the right edge.
        menuView.setTranslationX(menuWidth - this.offset);
    }
}
