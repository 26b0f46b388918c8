/*
 * Base list adapter that keeps its own copy of the items and can add a footer view after them. The
 * footer row is counted only when the footer is enabled and the item count equals the total set
 * through setTotalCount. getView returns the footer for that row and null for every other row,
 * which leaves item views to subclasses. setDataSource replaces the items and notifies the list.
 */
package com.bravafen.library.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bravafen.library.R;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseAbsAdapter<T> extends BaseAdapter {
	
	protected Context mContext;

	protected LayoutInflater mInflater;

	protected ArrayList<T> mDataSource = new ArrayList<T>();
	
	protected boolean footerViewEnable = false;
	
	private View footerView;


	public BaseAbsAdapter(Context context) {
		mContext = context;
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// With the footer enabled, the footer row is at index totalCount; for example, with a
		// total of 10 it is position 10.
		if (footerViewEnable && isLastItem(position) && footerView != null) {
			return footerView;
		}

		return null;
	}

	@Override
	public int getCount() {
		if (mDataSource == null || mDataSource.size() == 0)
			return 0;

		int size = mDataSource.size();
		// With the footer enabled, totalCount 20 and 20 items give 21 rows, the last of them the
		// footer. With 15 items the count stays 15 and no footer row appears.
		if (footerViewEnable && size == totalCount) {
			size = size + 1;
		}
		return size;
	}

	@Override
	public T getItem(int position) {
		// Covers the footer row, which has no data item: with 10 items, position 10 returns null.
		if (mDataSource.size() <= position) {
			return null;
		}
		return mDataSource.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	public List<T> getDataSource() {
		// Returns the adapter's own list rather than a copy, so a change made through it needs
		// notifyDataSetChanged to show.
		return mDataSource;
	}

	public void setDataSource(List<T> dataSource) {
		mDataSource.clear();
		if (dataSource != null) {
			// Items are copied into the adapter's list, so later changes to the caller's list are
			// not seen. A null argument just clears the items.
			mDataSource.addAll(dataSource);
		}
		notifyDataSetChanged();
	}

	public void setFooterView(View footerView) {
		this.footerView = footerView;
	}
	
	public void setFooterViewEnable(boolean footerViewEnable) {
		this.footerViewEnable = footerViewEnable;
		// A default image footer is built only when the footer is enabled and none has been set. A
		// later setFooterView replaces it.
		if(footerViewEnable && footerView == null) {
			ImageView imageView = new ImageView(mContext);
			imageView.setImageResource(R.drawable.ic_footer);
			AbsListView.LayoutParams l = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
			footerView = imageView;
			footerView.setLayoutParams(l);
		}
	}

	protected boolean isLastItem(int position) {
		// With the footer enabled, the footer takes index totalCount, one past the last item
		// index, totalCount - 1.
		if (totalCount < 1)
			return false;

		if (footerViewEnable)
			return position == totalCount;
		else
			return position == totalCount - 1;
	}

	private int totalCount = 0;

	public void setTotalCount(int count) {
		totalCount = count;
	}

	public int dip2px(float inValue) {
		DisplayMetrics localDisplayMetrics = mContext.getResources()
				.getDisplayMetrics();
		// 0.5 is added before truncating. For example, 10dp at density 1.5 gives 15px.
		return (int) (inValue * localDisplayMetrics.density + 0.5F);
	}

}
