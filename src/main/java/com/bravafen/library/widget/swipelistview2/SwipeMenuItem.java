package com.bravafen.library.widget.swipelistview2;

import android.content.Context;

/**
 * A menu button for swipelistview2; same as swipelistview's.
 */
public class SwipeMenuItem extends com.bravafen.library.widget.swipelistview.SwipeMenuItem {

    public SwipeMenuItem(Context context) {
        super(context);
    }
}
