/*
 * Image view that reports press-and-hold gestures to an OnLongPressListener through a Runnable
 * posted on the view. dispatchTouchEvent records each gesture in shared fields: start point, moved
 * and released flags, a press-state flag and a counter. It posts the runnable 200 ms after a
 * finger goes down. If the finger is still down and has not moved past the slop when the runnable
 * runs, it performs a long click, notifies the listener and reposts itself every long-press
 * timeout, so the listener is called repeatedly while the finger is held. The first run after
 * release reports whether a long press happened, and a cancel removes pending runs so nothing is
 * reported.
 */
package com.android.taoboke.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;

import java.util.Date;

public class LongPressImageView extends ImageView {
    private Runnable mLongPressRunnable;
    private int mLastMotionX, mLastMotionY;
    private int mCounter;
    /**
     * Slop in raw pixels, compared with the event coordinates cast to int. A move of more than 50
     * on either axis from the down point counts as moved.
     */
    private static final int TOUCH_SLOP = 50;
    private String longPressFlag;

    private OnLongPressListener onLongPressListener;

    private boolean isReleased;
    private boolean isMoved;
    private Date startTime = null;
    private Date endTime = null;

    public LongPressImageView(Context context) {
        super(context);
        initView(context);
    }

    public LongPressImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LongPressImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context content) {
        mLongPressRunnable = new Runnable() {
            @Override
            public void run() {
                // mCounter goes up on each post and down on each run. A long press fires
                // only when the counter reaches 0 or below. This keeps a pending run from an
                // earlier quick tap from firing a long press early during a new press.
                mCounter--;
                if(mCounter <= 0 && !isReleased && !isMoved) {//按住未松开且未移动
                    performLongClick();
                    longPressFlag = "1";
                    // 继续等待长按
                    mCounter++;
                    postDelayed(mLongPressRunnable, ViewConfiguration.getLongPressTimeout());
                    if(onLongPressListener != null){
                        onLongPressListener.onLongPress(LongPressImageView.this, true, isReleased);
                    }
                }else{
                    boolean pressed = "1".equals(longPressFlag);
                    if(onLongPressListener != null){
                        onLongPressListener.onLongPress(LongPressImageView.this, pressed, isReleased);
                    }
                }
            }
        };
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int x = (int) ev.getX();
        int y = (int) ev.getY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastMotionX = x;
                mLastMotionY = y;
                mCounter++;
                isReleased = false;
                isMoved = false;
                longPressFlag = null;
                startTime = new Date();
                // Example: if the finger lifts at 100 ms, the run at 200 ms finds it released with
                // the flag at "0" and reports (false, true). If the finger is held, the 200 ms run
                // fires a long press, and the first run after release reports (true, true).
                postDelayed(mLongPressRunnable, 200);
                break;
            case MotionEvent.ACTION_MOVE:
                if(!isMoved && (Math.abs(mLastMotionX-x) > TOUCH_SLOP || Math.abs(mLastMotionY-y) > TOUCH_SLOP)){//有移动操作时
                    isMoved = true;
                }
                break;
            case MotionEvent.ACTION_UP:
                // Release does not remove the pending run; that run is what reports the release to
                // the listener. A release under 200 ms sets the flag to "0" to mark a plain tap.
                isReleased = true;
                endTime = new Date();
                if (endTime.getTime() - startTime.getTime() < 200) {//点击操作
                    longPressFlag = "0";
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                isReleased = true;
                // Cancel drops pending runs and resets the counter, so no report follows.
                removeCallbacks(mLongPressRunnable);
                mCounter = 0;
                break;
        }
        return true;
    }

    public void setOnLongPressListener(OnLongPressListener onLongPressListener){
        this.onLongPressListener = onLongPressListener;
    }

    public interface OnLongPressListener{
        void onLongPress(View v, boolean longPressed, boolean isReleased);
    }
}
