/*
 * Binds this package's types to the base list: setMenuCreator and setOnMenuItemClickListener wrap
 * the given creator and listener in the base interfaces and cast each menu back to this package's
 * SwipeMenu.
 */
package com.bravafen.library.widget.swipelistview2;

import android.content.Context;
import android.util.AttributeSet;

/**
 * swipelistview's SwipeMenuListView with this package's menu, creator and listener types; the
 * swiping itself is the same.
 */
public class SwipeMenuListView extends com.bravafen.library.widget.swipelistview.SwipeMenuListView {

    /**
     * Same shape as the base listener, but typed with this package's SwipeMenu.
     */
    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    public SwipeMenuListView(Context context) {
        super(context);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Every menu the base adapter makes comes from here, which is what lets the casts in the
     * wrappers below hold.
     */
    @Override
    protected SwipeMenu createMenu() {
        return new SwipeMenu();
    }

    /**
     * This is an overload, not an override, so the base setMenuCreator stays callable with a base
     * creator.
     */
    public void setMenuCreator(final SwipeMenuCreator creator) {
        super.setMenuCreator(new com.bravafen.library.widget.swipelistview.SwipeMenuCreator() {
            @Override
            public void create(com.bravafen.library.widget.swipelistview.SwipeMenu menu) {
                creator.create((SwipeMenu) menu);
            }
        });
    }

    public void setOnMenuItemClickListener(final OnMenuItemClickListener listener) {
        super.setOnMenuItemClickListener(
                new com.bravafen.library.widget.swipelistview.SwipeMenuListView.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(int position,
                                                   com.bravafen.library.widget.swipelistview.SwipeMenu menu,
                                                   int index) {
                        return listener.onMenuItemClick(position, (SwipeMenu) menu, index);
                    }
                });
    }
}
