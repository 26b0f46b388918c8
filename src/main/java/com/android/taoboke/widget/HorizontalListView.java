/*
 * Lays the adapter's items out left to right from a scroll offset and attaches only those that
 * overlap the visible width. Touches go through the GestureDetector: a drag changes mScrollOffset
 * directly, a fling starts mScroller, and both then request a layout. All placement happens in
 * onLayout, which applies any data change, reads the scroller, clamps the offset, drops children
 * that have left the view, fills to the right and then to the left, positions the children, and
 * reposts itself while a fling runs. Detached views go into mScrapViews by item view type and
 * return to the adapter's getView as convertView.
 */
package com.android.taoboke.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import java.util.LinkedList;

/**
 * A list that lays its adapter's items out side by side and scrolls them horizontally (drag and
 * fling). Only the items in view are attached; items that scroll out are kept for reuse. A tap on
 * an item is passed to the OnItemClickListener with the item's adapter position.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {
    private ListAdapter mAdapter;
    /** Adapter position of the first attached child. */
    private int mFirstPosition = 0;
    /** Left edge of the first attached child, in content coordinates. */
    private int mFirstLeft = 0;
    /** How far the content is scrolled to the left. */
    private int mScrollOffset = 0;
    /** Largest scroll offset; known once the last item has been laid out. */
    private int mMaxOffset = Integer.MAX_VALUE;
    /**
     * Set by setAdapter and the data observer; the next onLayout rebuilds the children from it and
     * clears it.
     */
    private boolean mDataChanged = false;
    /**
     * One queue of detached item views per adapter view type; obtainView takes from it and recycle
     * adds to it.
     */
    private final SparseArray<LinkedList<View>> mScrapViews = new SparseArray<>();
    /**
     * Runs flings only; onLayout copies its current x into mScrollOffset.
     */
    private final Scroller mScroller;
    private final GestureDetector mGestureDetector;

    /**
     * Both callbacks only flag the change and request a layout, and the rebuild happens in
     * onLayout; onChanged keeps the scroll offset while onInvalidated returns to the left end.
     */
    private final DataSetObserver mDataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            mDataChanged = true;
            mScrapViews.clear();
            requestLayout();
            invalidate();
        }

        @Override
        public void onInvalidated() {
            mDataChanged = true;
            mScrapViews.clear();
            mScrollOffset = 0;
            requestLayout();
            invalidate();
        }
    };

    /**
     * Posted by onLayout while the scroller is still running, so each frame lays out again at the
     * scroller's new position.
     */
    private final Runnable mFlingRunnable = new Runnable() {
        @Override
        public void run() {
            requestLayout();
        }
    };

    public HorizontalListView(Context context) {
        this(context, null);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new Scroller(context);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // A touch stops a running fling; returning true lets the detector see the rest of
                // the gesture.
                mScroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceX is positive when the finger moves left, which scrolls the content
                // further; the range is clamped in onLayout.
                mScrollOffset += (int) distanceX;
                requestLayout();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Until the last item has been laid out the end is unknown, so a large bound
                // stands in and onLayout clamps when the end is reached; the velocity is negated
                // because a leftward fling (negative velocity) must raise the offset.
                int maxOffset = mMaxOffset == Integer.MAX_VALUE ? Integer.MAX_VALUE / 2 : mMaxOffset;
                mScroller.fling(mScrollOffset, 0, (int) -velocityX, 0, 0, maxOffset, 0, 0);
                requestLayout();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // An item takes the taps over its whole column, also below a shorter item.
                int x = (int) e.getX();
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    if (x >= child.getLeft() && x < child.getRight()) {
                        // Children are kept in adapter order, so child i holds position
                        // mFirstPosition + i.
                        int position = mFirstPosition + i;
                        performItemClick(child, position, mAdapter.getItemId(position));
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Override
    public ListAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mDataObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mDataObserver);
        }
        // A new adapter starts at the left end with no reusable views.
        mScrollOffset = 0;
        mScrapViews.clear();
        mDataChanged = true;
        requestLayout();
    }

    /**
     * This list keeps no selection.
     */
    @Override
    public View getSelectedView() {
        return null;
    }

    /**
     * This list keeps no selection, so there is nothing to select.
     */
    @Override
    public void setSelection(int position) {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mGestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Without an exact height the list is as high as its first item.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY
                && mAdapter != null && mAdapter.getCount() > 0) {
            // The first item is measured at its natural size; e.g. an item 120px high with padding
            // 8 + 8 under AT_MOST 100 gives 100.
            View child = obtainView(0);
            child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int height = child.getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
            if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
                height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
            }
            // The probe view goes to the scrap so the first layout can reuse it.
            recycle(0, child);
            setMeasuredDimension(getMeasuredWidth(), height);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mAdapter == null) {
            return;
        }
        if (mDataChanged) {
            // Items are rebuilt from the first position; the scroll offset is kept.
            for (int i = getChildCount() - 1; i >= 0; i--) {
                recycle(mFirstPosition + i, getChildAt(i));
            }
            removeAllViewsInLayout();
            // The old views may not match the current item view types; keep none for reuse.
            mScrapViews.clear();
            // Rebuilding walks forward from position 0, and the fill loop skips items that lie
            // left of the kept offset.
            mFirstPosition = 0;
            mFirstLeft = 0;
            mMaxOffset = Integer.MAX_VALUE;
            mDataChanged = false;
        }
        if (mScroller.computeScrollOffset()) {
            mScrollOffset = mScroller.getCurrX();
        }
        if (mScrollOffset < 0) {
            mScrollOffset = 0;
            mScroller.forceFinished(true);
        }

        int width = getWidth();
        // Drop the children that have left the view.
        while (getChildCount() > 0 && mFirstLeft + getChildAt(0).getMeasuredWidth() <= mScrollOffset) {
            View first = getChildAt(0);
            mFirstLeft += first.getMeasuredWidth();
            removeViewInLayout(first);
            recycle(mFirstPosition, first);
            mFirstPosition++;
        }
        // rightEdge is the content x of the right end of the attached run.
        int rightEdge = mFirstLeft;
        for (int i = 0; i < getChildCount(); i++) {
            rightEdge += getChildAt(i).getMeasuredWidth();
        }
        // A last child whose left edge is at or past the view's right edge is dropped; after
        // removal, mFirstPosition + getChildCount() is that child's own position.
        while (getChildCount() > 0
                && rightEdge - getChildAt(getChildCount() - 1).getMeasuredWidth() >= mScrollOffset + width) {
            View last = getChildAt(getChildCount() - 1);
            rightEdge -= last.getMeasuredWidth();
            removeViewInLayout(last);
            recycle(mFirstPosition + getChildCount(), last);
        }
        if (getChildCount() == 0) {
            rightEdge = mFirstLeft;
        }

        // Fill to the right.
        int count = mAdapter.getCount();
        int position = mFirstPosition + getChildCount();
        while (rightEdge < mScrollOffset + width && position < count) {
            View child = obtainView(position);
            addChild(child, -1);
            rightEdge += child.getMeasuredWidth();
            // Only a lone first child can lie wholly left of the view; e.g. after a data change at
            // offset 1000 with items 300 wide, items 0 to 2 end at 300, 600 and 900 and are
            // skipped, and item 3 (900 to 1200) stays.
            if (getChildCount() == 1 && rightEdge <= mScrollOffset) {
                // Still left of the view (after a data change): skip past it.
                removeViewInLayout(child);
                recycle(position, child);
                mFirstLeft = rightEdge;
                mFirstPosition = position + 1;
            }
            position++;
        }
        // Reaching the last item fixes the end: content 1500 wide in a 600 view gives mMaxOffset
        // 900; content narrower than the view gives 0.
        if (position >= count) {
            mMaxOffset = Math.max(0, rightEdge - width);
            if (mScrollOffset > mMaxOffset) {
                mScrollOffset = mMaxOffset;
                mScroller.forceFinished(true);
            }
        }

        // Fill to the left.
        while (mFirstLeft > mScrollOffset && mFirstPosition > 0) {
            View child = obtainView(mFirstPosition - 1);
            addChild(child, 0);
            mFirstLeft -= child.getMeasuredWidth();
            mFirstPosition--;
        }

        // Content x minus the offset gives view x; e.g. mFirstLeft 900 and offset 1000 place the
        // first child at -100 plus left padding.
        int x = mFirstLeft - mScrollOffset + getPaddingLeft();
        int y = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }

        if (!mScroller.isFinished()) {
            post(mFlingRunnable);
        }
    }

    private View obtainView(int position) {
        LinkedList<View> scrap = mScrapViews.get(mAdapter.getItemViewType(position));
        View convertView = scrap == null ? null : scrap.poll();
        return mAdapter.getView(position, convertView, this);
    }

    private void recycle(int position, View view) {
        // A view whose position is past the end of the data is left out of the scrap.
        if (position >= mAdapter.getCount()) {
            return;
        }
        int type = mAdapter.getItemViewType(position);
        LinkedList<View> scrap = mScrapViews.get(type);
        if (scrap == null) {
            scrap = new LinkedList<>();
            mScrapViews.put(type, scrap);
        }
        scrap.offer(view);
    }

    private void addChild(View child, int index) {
        ViewGroup.LayoutParams params = child.getLayoutParams();
        if (params == null) {
            // An item view without layout params is given wrap_content width and the list's full
            // height.
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        addViewInLayout(child, index, params, true);
        // A reused view may hold the measurement of its former item.
        child.forceLayout();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // A positive width is exact; wrap_content and match_parent both get the item's natural
        // width.
        int widthSpec = params.width > 0
                ? MeasureSpec.makeMeasureSpec(params.width, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int heightSpec;
        // The height available is the list's height minus padding: a fixed height is exact,
        // match_parent fills the available height, and wrap_content may use up to it.
        if (params.height > 0) {
            heightSpec = MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY);
        } else if (params.height == ViewGroup.LayoutParams.MATCH_PARENT) {
            heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        } else {
            heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST);
        }
        child.measure(widthSpec, heightSpec);
    }
}
