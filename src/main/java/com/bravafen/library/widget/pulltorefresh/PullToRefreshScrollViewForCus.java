/*
 * Wraps a ScrollView and adds to it an override that reports each new vertical scroll offset to a
 * listener. The edge checks compare that offset with the ScrollView's single child: zero means the
 * top, and child height minus view height means the end.
 */
package com.bravafen.library.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * Pull to refresh around a ScrollView; the layout's child goes into the ScrollView. It also
 * reports every vertical scroll position of the ScrollView to an OnScrollListener.
 */
public class PullToRefreshScrollViewForCus extends PullToRefreshBase<ScrollView> {

    public interface OnScrollListener {
        void onScroll(int scrollY);
    }

    private OnScrollListener mOnScrollListener;

    public PullToRefreshScrollViewForCus(Context context) {
        super(context);
    }

    public PullToRefreshScrollViewForCus(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollListener(OnScrollListener listener) {
        mOnScrollListener = listener;
    }

    @Override
    protected ScrollView createRefreshableView(Context context, AttributeSet attrs) {
        // An anonymous subclass, so each scroll change of the view itself reaches
        // mOnScrollListener.
        return new ScrollView(context, attrs) {
            @Override
            protected void onScrollChanged(int l, int t, int oldl, int oldt) {
                super.onScrollChanged(l, t, oldl, oldt);
                if (mOnScrollListener != null) {
                    // t is the new vertical scroll offset in pixels; the horizontal offsets are
                    // not passed on.
                    mOnScrollListener.onScroll(t);
                }
            }
        };
    }

    @Override
    protected boolean isReadyForPullStart() {
        return getRefreshableView().getScrollY() == 0;
    }

    @Override
    protected boolean isReadyForPullEnd() {
        ScrollView scrollView = getRefreshableView();
        View child = scrollView.getChildAt(0);
        // Example: a child 1500 px high in a 600 px ScrollView is at its end once scrollY is 900
        // or more. If the child is shorter than the view, the right side is negative, so a pull up
        // may always start. With no child it is false.
        return child != null && scrollView.getScrollY() >= child.getHeight() - scrollView.getHeight();
    }
}
