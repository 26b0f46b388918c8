/*
 * ViewPager that shows the views held by a CommonViewPagerAdapter and keeps a ViewIndicator on the
 * current page. In AUTO_SWITCH mode it moves back and forth between the first and last page every
 * DELAY_TIME ms. The page-change listener schedules each auto switch: mAutoSwitchRunnable calls
 * setCurrentItem, the settle state that follows posts the next run, and a drag cancels any pending
 * one. mTotal mirrors the adapter count after each add or remove, and auto switching needs more
 * than one page. Call setViewPagerAdapter before adding views, and setIndicator before pages
 * change, since onPageSelected uses the indicator without a null check.
 */
package com.android.taoboke.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.android.taoboke.adapter.CommonViewPagerAdapter;

import java.util.List;

public class CustomViewPager<T extends View> extends ViewPager implements View.OnClickListener {
    public final static int AUTO_SWITCH = 0;
    public final static int MANUAL_SWITCH = 1;
    private int mCurSwitchMode = AUTO_SWITCH;
    private boolean direct = true;
    private static final int DELAY_TIME = 3000;
    private int mItem = -100;
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private ViewPager.OnPageChangeListener mPageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            mCurrentPos = position;
            mViewIndicator.setCurrentIndex(position);
        }
        @Override
        public void onPageScrollStateChanged(int state) {
            // States 0, 1 and 2 are ViewPager's idle, dragging and settling states.
            switch (state) {
                case 0:
                    mItem = -100;
                    break;
                case 1:
                    mItem = getCurrentItem();
                    mHandler.removeCallbacks(mAutoSwitchRunnable);
                    break;
                // Settling follows both a released drag and a smooth setCurrentItem, so this post
                // keeps auto switching going after either one.
                case 2:
                    if (mCurSwitchMode == AUTO_SWITCH) {
                        mCurrentPos = getCurrentItem();
                        mHandler.postDelayed(mAutoSwitchRunnable, DELAY_TIME);
                    }
                    break;
                default:
                    break;
            }
        }
    };
    private int mTotal;
    private int mCurrentPos;
    private CommonViewPagerAdapter<T> mPagerAdapter;
    private ViewIndicator mViewIndicator;
    private Runnable mAutoSwitchRunnable = new Runnable() {
        @Override
        public void run() {
            if (mTotal > 1 && mCurSwitchMode == AUTO_SWITCH) {
                // Direction flips at the ends, so with mTotal 3 and a start at 0 the pages go 1,
                // 2, 1, 0, 1 and so on.
                if (mCurrentPos == mTotal - 1) {
                    direct = false;
                } else if (mCurrentPos == 0) {
                    direct = true;
                }
                if (direct) {
                    mCurrentPos++;
                } else {
                    mCurrentPos--;
                }
                int index = mCurrentPos %mTotal;
                setCurrentItem(index,true);
            }
        }
    };
    private View.OnClickListener clickListener;

    public CustomViewPager(Context context) {
        this(context, null);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        addOnPageChangeListener(mPageChangeListener);
    }

    public void setViewPagerAdapter(CommonViewPagerAdapter<T> adapter) {
        this.mPagerAdapter = adapter;
        setAdapter(mPagerAdapter);
    }

    /**
     * Needs more than one page, so call it after adding views; it schedules only the first switch.
     */
    public void startAutoSwitch() {
        if (mTotal > 1 && mCurSwitchMode == AUTO_SWITCH) {
            mHandler.postDelayed(mAutoSwitchRunnable, DELAY_TIME);
        }
    }
    public void setIndicator(ViewIndicator indicator) {
        this.mViewIndicator = indicator;
        this.mViewIndicator.setMarginLeft(12);
        // Reads mTotal as it is now, so the indicator count matches only if the views were added
        // first.
        this.mViewIndicator.setIndicatorViewNum(mTotal);
    }
    public ViewIndicator getIndicator() {
        return this.mViewIndicator;
    }
    public void setViewPagerOnClick(View.OnClickListener listener){
        this.clickListener = listener;
    }
    public void setSwitchMode(int mode) {
        this.mCurSwitchMode = mode;
    }
    public void reset() {
        mCurSwitchMode = AUTO_SWITCH;
        mHandler.removeCallbacks(mAutoSwitchRunnable);
    }
    /**
     * Only views passed through addAll get this pager as their click listener, which forwards
     * clicks to the listener from setViewPagerOnClick.
     */
    public void addAll(List<T> list) {
        mPagerAdapter.addItemAll(list);
        this.mTotal = mPagerAdapter.getCount();
        for(T v:list)
            v.setOnClickListener(this);
    }
    public void add(T e){
        mPagerAdapter.addItem(e);
        this.mTotal = mPagerAdapter.getCount();
    }
    public void add(T e,int position){
        mPagerAdapter.addItem(e,position);
        this.mTotal = mPagerAdapter.getCount();
    }
    public void remove(T e){
        mPagerAdapter.removeItem(e);
        this.mTotal = mPagerAdapter.getCount();
    }
    public void remove(int position){
        mPagerAdapter.removeItem(position);
        this.mTotal = mPagerAdapter.getCount();
    }

    @Override
    public void onClick(View v) {
        if(clickListener != null)
            clickListener.onClick(v);
    }
}
