/*
 * Touch handling and row wrapping share one piece of state. onInterceptTouchEvent and onTouchEvent
 * drive a three-state machine: none, swipe or scroll. startTouch records the down point, the row
 * under it and that row's offset, and decide picks swipe or scroll once the finger passes the
 * touch slop. During a swipe the row's offset follows the finger; on release it snaps open or
 * shut, and openView remembers a row that opened, which a later touch on another row or
 * MenuAdapter.getView's recycling closes. onMenuButtonClick handles a button click by asking the
 * listener whether the row stays open.
 */
package com.bravafen.library.widget.swipelistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.WrapperListAdapter;

/**
 * A ListView whose rows swipe left to show menu buttons made by a SwipeMenuCreator. Releasing a
 * row moved past half its menu opens it fully, otherwise it closes; touching another row closes
 * the open one. A button click reports the row's adapter position (headers not counted), its
 * menu and the button index; the row closes unless the listener returns true.
 */
public class SwipeMenuListView extends ListView {

    /**
     * Returning true keeps the row open after the click; returning false, or having no listener
     * set, closes it.
     */
    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    /**
     * The touch state is none until decide has seen enough movement, then swipe or scroll for the
     * rest of the gesture; startTouch and the up/cancel branch set it back to none.
     */
    private static final int TOUCH_NONE = 0;

    private static final int TOUCH_SWIPE = 1;

    private static final int TOUCH_SCROLL = 2;

    /**
     * Distance in pixels the finger must travel before decide commits the gesture; it is read
     * once, as the platform's value scaled for this display.
     */
    private final int touchSlop;

    private SwipeMenuCreator menuCreator;

    private OnMenuItemClickListener onMenuItemClickListener;

    private int touchState = TOUCH_NONE;

    /**
     * Down point of the current gesture; decide measures travel from it, and a swipe offsets the
     * row by the horizontal part.
     */
    private float downX;

    private float downY;

    /**
     * Row under the down point, or null on a header, footer or empty space; with null no swipe can
     * start.
     */
    private SwipeMenuLayout touchView;

    /**
     * touchView's offset at the down, so dragging a row that is already open continues from its
     * open offset instead of jumping to closed.
     */
    private int startOffset;

    /**
     * Row left open by the last swipe; only a release that snaps a row open sets it.
     */
    private SwipeMenuLayout openView;

    public SwipeMenuListView(Context context) {
        this(context, null);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        // Falls back to the platform list view style, so a view built without a style looks like a
        // plain ListView.
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.onMenuItemClickListener = listener;
    }

    /**
     * Makes the menu object handed to the creator for a new row.
     */
    protected SwipeMenu createMenu() {
        return new SwipeMenu();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The caller's adapter is wrapped so every row becomes a SwipeMenuLayout; null passes
        // straight through and detaches the adapter.
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The framework calls this for every ACTION_DOWN, so startTouch resets the state
                // at the start of each gesture.
                startTouch(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                // Only an undecided gesture is judged here; once it turns into a swipe the list
                // intercepts, and the remaining moves arrive in onTouchEvent.
                if (touchState == TOUCH_NONE && decide(ev) == TOUCH_SWIPE) {
                    // take the gesture from the row's own clickable children
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // When no child took the down, moves come straight here without passing
                // onInterceptTouchEvent, so they are judged here instead.
                if (touchState == TOUCH_NONE) {
                    decide(ev);
                }
                if (touchState == TOUCH_SWIPE) {
                    // The offset grows as the finger moves left: with startOffset 0 and a move
                    // from x=300 to x=220, the offset becomes 0 - (220 - 300) = 80.
                    touchView.setOffset(startOffset - (int) (ev.getX() - downX));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (touchState == TOUCH_SWIPE) {
                    touchState = TOUCH_NONE;
                    // The threshold is half the menu width, by integer division: with a 120-pixel
                    // menu, an offset of 80 opens to 120, while 50 closes to 0.
                    if (touchView.getOffset() > touchView.getMenuWidth() / 2) {
                        touchView.setOffset(touchView.getMenuWidth());
                        openView = touchView;
                    } else {
                        touchView.setOffset(0);
                    }
                    // The list's own handling was already cancelled in decide, so this up is not
                    // passed on to it.
                    return true;
                }
                // Scroll and undecided gestures end here and reach the list as usual, so a tap
                // still clicks the row.
                touchState = TOUCH_NONE;
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void startTouch(MotionEvent ev) {
        downX = ev.getX();
        downY = ev.getY();
        touchState = TOUCH_NONE;
        // pointToPosition counts headers, while getChildAt counts only visible children, hence the
        // subtraction of the first visible position.
        int position = pointToPosition((int) downX, (int) downY);
        View child = position == INVALID_POSITION ? null
                : getChildAt(position - getFirstVisiblePosition());
        touchView = child instanceof SwipeMenuLayout ? (SwipeMenuLayout) child : null;
        // Any touch outside the open row, empty space included, closes that row before the new
        // gesture starts.
        if (openView != null && openView != touchView) {
            openView.setOffset(0);
            openView = null;
        }
        startOffset = touchView != null ? touchView.getOffset() : 0;
    }

    /**
     * Decides from the distance moved whether this gesture swipes the touched row or scrolls.
     */
    private int decide(MotionEvent ev) {
        float dx = Math.abs(ev.getX() - downX);
        float dy = Math.abs(ev.getY() - downY);
        // A move counts as a scroll only when its vertical travel beats both the slop and the
        // horizontal travel. With slop 8, dx 10 and dy 4 is a swipe, while dx 10 and dy 12 is a
        // scroll. Below the slop on both axes, the state stays none and the next move is judged
        // again.
        if (dy > touchSlop && dy > dx) {
            touchState = TOUCH_SCROLL;
        } else if (dx > touchSlop && touchView != null && touchView.getMenuWidth() > 0) {
            touchState = TOUCH_SWIPE;
            // stop the list's own press and scroll handling, and keep the gesture from parents
            MotionEvent cancel = MotionEvent.obtain(ev);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            // This calls super.onTouchEvent, not this class's override, so the cancel resets the
            // list's press and scroll tracking without re-entering the state machine; the copy is
            // recycled because obtain takes it from a shared pool.
            super.onTouchEvent(cancel);
            cancel.recycle();
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
        return touchState;
    }

    void onMenuButtonClick(SwipeMenuLayout layout, int index) {
        // layout.getPosition is the position MenuAdapter.getView last bound, so it names the item
        // the row shows now.
        boolean keepOpen = onMenuItemClickListener != null && onMenuItemClickListener
                .onMenuItemClick(layout.getPosition(), layout.getMenu(), index);
        if (!keepOpen) {
            layout.setOffset(0);
            // openView is cleared only when it is this row; a different open row is left as it is.
            if (openView == layout) {
                openView = null;
            }
        }
    }

    /**
     * Wraps each row of the caller's adapter in a SwipeMenuLayout; a new row gets its menu from
     * the creator, a recycled one keeps the menu of its view type and comes back closed.
     */
    private class MenuAdapter implements WrapperListAdapter {

        private final ListAdapter adapter;

        MenuAdapter(ListAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SwipeMenuLayout layout;
            if (convertView instanceof SwipeMenuLayout) {
                layout = (SwipeMenuLayout) convertView;
                // The caller's adapter gets the old content view as its convertView, so its own
                // view reuse still works inside the wrapper.
                layout.setContentView(adapter.getView(position, layout.getContentView(), parent));
                // A recycled layout now shows another item and is closed below, so it can no
                // longer count as the open row.
                if (openView == layout) {
                    openView = null;
                }
            } else {
                SwipeMenu menu = createMenu();
                // The view type is set before the creator runs, so the creator can build a
                // different menu for each kind of row.
                menu.setViewType(adapter.getItemViewType(position));
                if (menuCreator != null) {
                    menuCreator.create(menu);
                }
                layout = new SwipeMenuLayout(SwipeMenuListView.this,
                        adapter.getView(position, null, parent), menu);
            }
            layout.setPosition(position);
            // Every bound row starts closed, whether it is new or recycled.
            layout.setOffset(0);
            return layout;
        }

        @Override
        public ListAdapter getWrappedAdapter() {
            return adapter;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return adapter.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return adapter.isEnabled(position);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            // Observers go straight to the caller's adapter, so its notifyDataSetChanged reaches
            // the list without passing through this wrapper.
            adapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            adapter.unregisterDataSetObserver(observer);
        }

        @Override
        public int getCount() {
            return adapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return adapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return adapter.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return adapter.hasStableIds();
        }

        @Override
        public int getItemViewType(int position) {
            // Passing the view types through is what makes the list hand a recycled layout only to
            // rows of the same type.
            return adapter.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return adapter.getViewTypeCount();
        }

        @Override
        public boolean isEmpty() {
            return adapter.isEmpty();
        }
    }
}
