/*
 * WebView that reports each scroll to an optional OnScrollChangedCallback and keeps the vertical
 * offset from going below limit.
 */
package com.android.taoboke.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.android.taoboke.util.Logger;

public class CustomWebView extends WebView{

	private OnScrollChangedCallback mOnScrollChangedCallback;

    /**
     * Smallest vertical offset allowed; it is public and read on every scroll change, so it can be
     * changed at any time.
     */
    public int limit = 0;

    public CustomWebView(Context context) {
        super(context);
    }

    public CustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onScrollChanged(final int l, final int t, final int oldl, final int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        Logger.debug("l="+l+",t="+t+",oldl="+oldl+",oldt="+oldt);
        if (mOnScrollChangedCallback != null) {
            // The callback receives the offset before clamping, so it can see values below limit.
            mOnScrollChangedCallback.onScroll(l, t);
        }
        // Example: with limit 200, a scroll to t = 150 is pushed back to 200; with the default 0,
        // only offsets at or below zero are reset to 0.
        if(t <= limit){
            this.scrollTo(l,limit);
        }
    }

    public OnScrollChangedCallback getOnScrollChangedCallback() {
        return mOnScrollChangedCallback;
    }

    public void setOnScrollChangedCallback(final OnScrollChangedCallback onScrollChangedCallback) {
        mOnScrollChangedCallback = onScrollChangedCallback;
    }

    /**
     * Impliment in the activity/fragment/view that you want to listen to the webview
     */
    public static interface OnScrollChangedCallback {
        public void onScroll(int l, int t);
    }
}
