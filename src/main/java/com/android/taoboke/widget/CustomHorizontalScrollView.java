/*
 * HorizontalScrollView that reports its scroll state changes and scroll offsets to a
 * ScrollViewListener. Dragging reports TOUCH_SCROLL and cancels polling. Lifting the finger starts
 * scrollRunnable, which checks getScrollX every 50 ms. It reports FLING while the position keeps
 * changing and IDLE once two polls match.
 */
package com.android.taoboke.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

public class CustomHorizontalScrollView extends HorizontalScrollView {
    private ScrollViewListener scrollViewListener;
    /**
     * This far-off start value makes the first poll after the first lift differ from the real
     * offset, so FLING is reported before IDLE.
     */
    private int currentX = -9999999;
    private Handler mHandler;
    private ScrollType scrollType = ScrollType.IDLE;
    enum ScrollType{IDLE, TOUCH_SCROLL, FLING};
    private Runnable scrollRunnable = new Runnable() {

        @Override
        public void run() {
            // An offset unchanged since the previous poll means scrolling has settled; returning
            // without reposting ends the polling.
            if (getScrollX() == currentX) {
                scrollType = ScrollType.IDLE;
                if(scrollViewListener != null)
                    scrollViewListener.onScrollStateChanged(scrollType);
                mHandler.removeCallbacks(this);
                return;
            } else {
                scrollType = ScrollType.FLING;
                if(scrollViewListener != null)
                    scrollViewListener.onScrollStateChanged(scrollType);
            }
            currentX = getScrollX();
            mHandler.postDelayed(this, 50);
        }
    };

    public CustomHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }
    public CustomHorizontalScrollView(Context context) {
        this(context, null);
    }

    private void initView(){
        mHandler = new Handler();
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch(ev.getAction()){
            case MotionEvent.ACTION_UP:
                // After an earlier poll cycle, a lift with no movement in between finds currentX
                // equal to the offset and reports IDLE at once.
                mHandler.post(scrollRunnable);
                break;
            case MotionEvent.ACTION_MOVE:
                scrollType = ScrollType.TOUCH_SCROLL;
                if(scrollViewListener != null)
                    scrollViewListener.onScrollStateChanged(scrollType);
                mHandler.removeCallbacks(scrollRunnable);
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if(scrollViewListener != null)
            scrollViewListener.onScrollChanged(l, t, oldl, oldt);
    }

}
