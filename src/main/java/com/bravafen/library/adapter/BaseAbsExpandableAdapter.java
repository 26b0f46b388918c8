/*
 * Base expandable-list adapter that holds the group items and a parallel list of child lists,
 * where mChildList.get(i) holds the children of mGroupList.get(i). Lookups index both lists
 * directly, so a position out of range throws IndexOutOfBoundsException. Subclasses supply the
 * group and child views.
 */
package com.bravafen.library.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseExpandableListAdapter;

import com.bravafen.library.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseAbsExpandableAdapter<G, C> extends BaseExpandableListAdapter {

	protected Context mContext;
	protected LayoutInflater mInflater;

	protected List<G> mGroupList;
	protected List<List<C>> mChildList;
	
	public BaseAbsExpandableAdapter(Context context) {
		mContext = context;
		mInflater = LayoutInflater.from(context);
		mGroupList = new ArrayList<G>();
		mChildList = new ArrayList<List<C>>();
	}
	
	@Override
	public int getGroupCount() {
		return mGroupList.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return mChildList.get(groupPosition).size();
	}

	@Override
	public G getGroup(int groupPosition) {
		return mGroupList.get(groupPosition);
	}

	@Override
	public C getChild(int groupPosition, int childPosition) {
		return mChildList.get(groupPosition).get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Ids are positions, so they do not follow an item that moves; hasStableIds reports this.
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Child ids repeat across groups; for example, the first child of every group has id 0.
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
	
	public void setDataSource(List<G> groupList, List<List<C>> childList) {
		// Rejects input that CollectionUtils.isEmpty flags or whose sizes differ. For example, 3
		// groups with 2 child lists throws IllegalArgumentException, and the current data stays
		// unchanged because the check runs before clearing.
		if (CollectionUtils.isEmpty(groupList) || CollectionUtils.isEmpty(childList)
				|| groupList.size() != childList.size()) {
			throw new IllegalArgumentException(
					"The size of groupList must equal the size of childList!!!");
		}
		mGroupList.clear();
		mGroupList.addAll(groupList);
		mChildList.clear();
		// The inner child lists are added by reference, so they stay shared with the caller.
		mChildList.addAll(childList);
		notifyDataSetChanged();
	}
	
}
