/*
 * Callback for scroll offset changes and CustomHorizontalScrollView scroll-state transitions.
 */
package com.android.taoboke.widget;

public interface ScrollViewListener {

    void onScrollChanged(int l, int t, int oldl, int oldt);

    void onScrollStateChanged(CustomHorizontalScrollView.ScrollType state);
}
