package com.android.taoboke.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager over the prebuilt category item views, each page object being the view itself.
 */
public class IndexCategoryPagerAdapter extends PagerAdapter {

    private List<View> list = new ArrayList<>();

    /**
     * Replaces all pages.
     */
    public void addItemAll(List<View> list) {
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(list.get(position));
        return list.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        // Pages that left the list are dropped on notifyDataSetChanged.
        int index = list.indexOf(object);
        return index >= 0 ? index : PagerAdapter.POSITION_NONE;
    }
}
