package com.bravafen.library.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bravafen.library.R;

/**
 * A vertical layout around a refreshable view (list, grid or scroll view) that adds pull to
 * refresh. Dragging down while the view is at its top shows a header; dragging up while it is
 * at its end shows a footer (as the Mode allows). Released once the strip is fully out, the view
 * goes into the refreshing state and calls the refresh listener: OnRefreshListener for either
 * direction, or OnRefreshListener2 with onPullDownToRefresh / onPullUpToRefresh. The caller ends
 * the state with onRefreshComplete(). Subclasses only create the view and tell when it is at its
 * top or end.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        /** No pulling. */
        DISABLED,
        /** Pull down from the top only (the default). */
        PULL_FROM_START,
        /** Pull up from the end only. */
        PULL_FROM_END,
        /** Both directions. */
        BOTH
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnLastItemVisibleListener {
        void onLastItemVisible();
    }

    private enum State {
        RESET, PULL_TO_REFRESH, RELEASE_TO_REFRESH, REFRESHING
    }

    /** The finger moves this many times farther than the strip. */
    private static final float FRICTION = 2.0f;

    private final T mRefreshableView;

    private final LoadingLayout mHeaderLayout;

    private final LoadingLayout mFooterLayout;

    private final int mLoadingSize;

    private final int mTouchSlop;

    private Mode mMode = Mode.PULL_FROM_START;

    /** Direction of the pull in progress: true for down from the start. */
    private boolean mPullFromStart = true;

    private State mState = State.RESET;

    private boolean mIsBeingDragged = false;

    private float mLastMotionX;

    private float mLastMotionY;

    private float mInitialMotionY;

    private OnRefreshListener<T> mOnRefreshListener;

    private OnRefreshListener2<T> mOnRefreshListener2;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mLoadingSize = (int) (60 * getResources().getDisplayMetrics().density);

        mRefreshableView = createRefreshableView(context, attrs);
        mRefreshableView.setId(R.id.lib_ptr_refreshable_view);
        mHeaderLayout = new LoadingLayout(context, true);
        mFooterLayout = new LoadingLayout(context, false);
        super.addView(mHeaderLayout, -1, new LayoutParams(LayoutParams.MATCH_PARENT, mLoadingSize));
        super.addView(mRefreshableView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0f));
        super.addView(mFooterLayout, -1, new LayoutParams(LayoutParams.MATCH_PARENT, mLoadingSize));
        // header and footer sit just outside the visible area until a pull scrolls them in
        setPadding(0, -mLoadingSize, 0, -mLoadingSize);
    }

    /**
     * Creates the view to refresh; called from the constructor, with the layout's attributes.
     */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** True when the view shows its very top, so a pull down may start. */
    protected abstract boolean isReadyForPullStart();

    /** True when the view shows its very end, so a pull up may start. */
    protected abstract boolean isReadyForPullEnd();

    /**
     * Children given in a layout go into the refreshable view.
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        ((ViewGroup) mRefreshableView).addView(child, index, params);
    }

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    public void setMode(Mode mode) {
        mMode = mode;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        mOnRefreshListener = listener;
        mOnRefreshListener2 = null;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mOnRefreshListener2 = listener;
        mOnRefreshListener = null;
    }

    /**
     * Ends the refreshing state and hides the header or footer. Does nothing when not refreshing.
     */
    public void onRefreshComplete() {
        if (mState == State.REFRESHING) {
            setState(State.RESET);
        }
    }

    protected int getLoadingSize() {
        return mLoadingSize;
    }

    /**
     * Shows the refreshing strip; by default it is held in view at the edge it was pulled from.
     */
    protected void onRefreshing(boolean fromStart) {
        scrollTo(0, fromStart ? -mLoadingSize : mLoadingSize);
    }

    /** Called when the refreshing state ends. */
    protected void onReset() {
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (mMode == Mode.DISABLED) {
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            mIsBeingDragged = false;
            return false;
        }
        if (action != MotionEvent.ACTION_DOWN && mIsBeingDragged) {
            return true;
        }
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                startTouch(event);
                break;
            case MotionEvent.ACTION_MOVE:
                checkDragStart(event);
                break;
            default:
                break;
        }
        return mIsBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mMode == Mode.DISABLED) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // reached only when no child took the touch
                if (mState != State.REFRESHING && (isReadyForPullStart() || isReadyForPullEnd())) {
                    startTouch(event);
                    return true;
                }
                return false;
            case MotionEvent.ACTION_MOVE:
                if (!mIsBeingDragged) {
                    checkDragStart(event);
                }
                if (mIsBeingDragged) {
                    mLastMotionY = event.getY();
                    pullEvent();
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mIsBeingDragged) {
                    mIsBeingDragged = false;
                    if (mState == State.RELEASE_TO_REFRESH
                            && (mOnRefreshListener != null || mOnRefreshListener2 != null)) {
                        setState(State.REFRESHING);
                    } else {
                        setState(State.RESET);
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    private void startTouch(MotionEvent event) {
        mLastMotionX = event.getX();
        mLastMotionY = event.getY();
        mInitialMotionY = mLastMotionY;
        mIsBeingDragged = false;
    }

    /**
     * A vertical move past the touch slop starts a pull if the view is at the matching edge and
     * the mode allows that direction. No pull starts while refreshing.
     */
    private void checkDragStart(MotionEvent event) {
        if (mState == State.REFRESHING) {
            return;
        }
        float dy = event.getY() - mLastMotionY;
        float dx = event.getX() - mLastMotionX;
        if (Math.abs(dy) <= mTouchSlop || Math.abs(dy) <= Math.abs(dx)) {
            return;
        }
        boolean allowsStart = mMode == Mode.PULL_FROM_START || mMode == Mode.BOTH;
        boolean allowsEnd = mMode == Mode.PULL_FROM_END || mMode == Mode.BOTH;
        if (dy > 0 && allowsStart && isReadyForPullStart()) {
            mPullFromStart = true;
            mIsBeingDragged = true;
        } else if (dy < 0 && allowsEnd && isReadyForPullEnd()) {
            mPullFromStart = false;
            mIsBeingDragged = true;
        }
        if (mIsBeingDragged) {
            mLastMotionY = event.getY();
        }
    }

    /**
     * Moves the strip with the finger, up to twice its height, and switches between "pull" and
     * "release" once it is fully out.
     */
    private void pullEvent() {
        float distance = mInitialMotionY - mLastMotionY;
        int value = mPullFromStart ? Math.round(Math.min(distance, 0) / FRICTION)
                : Math.round(Math.max(distance, 0) / FRICTION);
        value = Math.max(-2 * mLoadingSize, Math.min(value, 2 * mLoadingSize));
        scrollTo(0, value);
        if (Math.abs(value) >= mLoadingSize) {
            if (mState != State.RELEASE_TO_REFRESH) {
                setState(State.RELEASE_TO_REFRESH);
            }
        } else if (mState != State.PULL_TO_REFRESH) {
            setState(State.PULL_TO_REFRESH);
        }
    }

    private void setState(State state) {
        mState = state;
        LoadingLayout layout = mPullFromStart ? mHeaderLayout : mFooterLayout;
        switch (state) {
            case RESET:
                mHeaderLayout.reset();
                mFooterLayout.reset();
                scrollTo(0, 0);
                onReset();
                break;
            case PULL_TO_REFRESH:
                layout.pullToRefresh();
                break;
            case RELEASE_TO_REFRESH:
                layout.releaseToRefresh();
                break;
            case REFRESHING:
                layout.refreshing();
                onRefreshing(mPullFromStart);
                callRefreshListener();
                break;
            default:
                break;
        }
    }

    private void callRefreshListener() {
        if (mOnRefreshListener != null) {
            mOnRefreshListener.onRefresh(this);
        } else if (mOnRefreshListener2 != null) {
            if (mPullFromStart) {
                mOnRefreshListener2.onPullDownToRefresh(this);
            } else {
                mOnRefreshListener2.onPullUpToRefresh(this);
            }
        }
    }
}
