/*
 * Supplies a swipelistview.SwipeMenuListView, built with the layout's attributes, as the
 * refreshable view. PullToRefreshAdapterViewBase adds the scroll forwarding and edge checks, and
 * adds the strip rows only if this view is a ListView.
 */
package com.bravafen.library.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;

import com.bravafen.library.widget.swipelistview.SwipeMenuListView;

/**
 * Pull to refresh around a swipelistview.SwipeMenuListView, whose rows swipe to show menus.
 */
public class PullToRefreshSwipeListView extends PullToRefreshAdapterViewBase<SwipeMenuListView> {

    public PullToRefreshSwipeListView(Context context) {
        super(context);
    }

    public PullToRefreshSwipeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected SwipeMenuListView createRefreshableView(Context context, AttributeSet attrs) {
        return new SwipeMenuListView(context, attrs);
    }
}
