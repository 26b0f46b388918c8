/*
 * ScrollView that reports its vertical scroll offset to an OnScrollListener, including scrolling
 * that continues after the finger lifts. Every touch event reports the current offset. On release,
 * a Handler starts polling getScrollY 20 ms later and keeps polling while the offset changes,
 * reporting each reading.
 */
package com.android.taoboke.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class ObservableScrollView extends ScrollView {

	public ObservableScrollView(Context context) {
		super(context, null);
	}
	public ObservableScrollView(Context context, AttributeSet attrs) {
		super(context, attrs, android.R.attr.scrollViewStyle);
	}

	public ObservableScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);		
		initView();
	}
	private void initView(){
		
	}
	public interface OnScrollListener {
		void onScroll(int scrollY);
	}

	private OnScrollListener onScrollListener;

	public void setOnScrollListener(OnScrollListener onScrollListener) {
		this.onScrollListener = onScrollListener;
	}
	private int lastScrollY;
	private Handler handler = new Handler() {
		
		@Override
		public void handleMessage(Message msg) {
			int scrollY = getScrollY();

			// Polling repeats every 5 ms while the offset differs from the last reading. It stops
			// after the first unchanged reading, which is still reported.
			if (lastScrollY != scrollY) {
				lastScrollY = scrollY;
				handler.sendMessageDelayed(handler.obtainMessage(), 5);
			}
			if (onScrollListener != null) {
				onScrollListener.onScroll(scrollY);
			}

		};
	};
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
			
		if (onScrollListener != null) {
			// Storing the offset here gives the polling after release a starting value to compare
			// against.
			onScrollListener.onScroll(lastScrollY = this.getScrollY());
		}
		
		switch (ev.getAction()) {

			case MotionEvent.ACTION_UP:
				handler.sendMessageDelayed(handler.obtainMessage(), 20);
				break;
		}
		return super.onTouchEvent(ev);

	}
}
