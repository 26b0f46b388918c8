package com.bravafen.library.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * Pull to refresh for list and grid views. It forwards the adapter, item clicks and scroll
 * events to the inner view, and reports when the last item has come into view. A ListView also
 * gets the refreshing strips as its own header and footer rows, so that it can scroll while
 * refreshing; that header row counts in item positions (the first data row is position 1).
 */
public abstract class PullToRefreshAdapterViewBase<T extends AbsListView> extends PullToRefreshBase<T> {

    private LoadingLayout mListHeader;

    private LoadingLayout mListFooter;

    private boolean mLastItemVisible;

    private AbsListView.OnScrollListener mOnScrollListener;

    private OnLastItemVisibleListener mOnLastItemVisibleListener;

    public PullToRefreshAdapterViewBase(Context context) {
        this(context, null);
    }

    public PullToRefreshAdapterViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        T view = getRefreshableView();
        view.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE && mLastItemVisible
                        && mOnLastItemVisibleListener != null) {
                    mOnLastItemVisibleListener.onLastItemVisible();
                }
                if (mOnScrollListener != null) {
                    mOnScrollListener.onScrollStateChanged(view, scrollState);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {
                mLastItemVisible = totalItemCount > 0
                        && firstVisibleItem + visibleItemCount >= totalItemCount - 1;
                if (mOnScrollListener != null) {
                    mOnScrollListener.onScroll(view, firstVisibleItem, visibleItemCount,
                            totalItemCount);
                }
            }
        });
        if (view instanceof ListView) {
            ListView listView = (ListView) view;
            mListHeader = new LoadingLayout(context, true);
            mListFooter = new LoadingLayout(context, false);
            listView.addHeaderView(wrap(mListHeader), null, false);
            listView.addFooterView(wrap(mListFooter), null, false);
        }
    }

    /**
     * The row is a frame that stays in the list; it is empty while the strip in it is hidden.
     */
    private View wrap(LoadingLayout layout) {
        FrameLayout frame = new FrameLayout(getContext());
        frame.addView(layout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                getLoadingSize()));
        layout.setVisibility(GONE);
        return frame;
    }

    public void setAdapter(ListAdapter adapter) {
        getRefreshableView().setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        getRefreshableView().setOnItemClickListener(listener);
    }

    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        mOnScrollListener = listener;
    }

    /**
     * Told when a scroll comes to rest with the last item in view, e.g. to load the next page.
     */
    public void setOnLastItemVisibleListener(OnLastItemVisibleListener listener) {
        mOnLastItemVisibleListener = listener;
    }

    @Override
    protected void onRefreshing(boolean fromStart) {
        if (mListHeader == null) {
            super.onRefreshing(fromStart);
            return;
        }
        LoadingLayout layout = fromStart ? mListHeader : mListFooter;
        layout.refreshing();
        layout.setVisibility(VISIBLE);
        scrollTo(0, 0);
        ListView listView = (ListView) getRefreshableView();
        listView.setSelection(fromStart ? 0 : listView.getCount() - 1);
    }

    @Override
    protected void onReset() {
        if (mListHeader != null) {
            mListHeader.setVisibility(GONE);
            mListFooter.setVisibility(GONE);
        }
    }

    @Override
    protected boolean isReadyForPullStart() {
        T view = getRefreshableView();
        Adapter adapter = view.getAdapter();
        if (adapter == null || adapter.isEmpty() || view.getChildCount() == 0) {
            return true;
        }
        if (view.getFirstVisiblePosition() <= 1) {
            return view.getChildAt(0).getTop() >= 0;
        }
        return false;
    }

    @Override
    protected boolean isReadyForPullEnd() {
        T view = getRefreshableView();
        Adapter adapter = view.getAdapter();
        if (adapter == null || adapter.isEmpty() || view.getChildCount() == 0) {
            return true;
        }
        int lastItemPosition = view.getCount() - 1;
        int lastVisiblePosition = view.getLastVisiblePosition();
        if (lastVisiblePosition >= lastItemPosition - 1) {
            View lastChild = view.getChildAt(lastVisiblePosition - view.getFirstVisiblePosition());
            return lastChild != null && lastChild.getBottom() <= view.getHeight();
        }
        return false;
    }
}
