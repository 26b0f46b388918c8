/*
 * The same wiring as PullToRefreshSwipeListView, but around the SwipeMenuListView of the
 * swipelistview2 package, a separate class that shares its simple name. The strip rows, scroll
 * forwarding and edge checks all come from PullToRefreshAdapterViewBase.
 */
package com.bravafen.library.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;

import com.bravafen.library.widget.swipelistview2.SwipeMenuListView;

/**
 * Pull to refresh around a swipelistview2.SwipeMenuListView, whose rows swipe to show menus.
 */
public class PullToRefreshSwipeListViewForCus extends PullToRefreshAdapterViewBase<SwipeMenuListView> {

    public PullToRefreshSwipeListViewForCus(Context context) {
        super(context);
    }

    public PullToRefreshSwipeListViewForCus(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected SwipeMenuListView createRefreshableView(Context context, AttributeSet attrs) {
        return new SwipeMenuListView(context, attrs);
    }
}
