/*
 * Backs a ViewPager with a list of ready-made views, each page being one view that is attached on
 * demand and detached when the pager drops it. Every change to the list calls
 * notifyDataSetChanged. Because getItemPosition answers POSITION_NONE, the pager rebuilds its
 * pages after each change.
 */
package com.android.taoboke.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class CommonViewPagerAdapter<T extends View> extends PagerAdapter {

    private List<T> list;

    public CommonViewPagerAdapter() {
        list = new ArrayList<>();
    }

    /**
     * Replaces the contents rather than appending to them.
     */
    public void addItemAll(List<T> list) {
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }


    public void addItem(T item) {
        this.list.add(item);
        notifyDataSetChanged();
    }

    public void removeItem(T item){
        this.list.remove(item);
        notifyDataSetChanged();
    }

    /**
     * An index outside the list throws IndexOutOfBoundsException.
     */
    public void removeItem(int index){
        this.list.remove(index);
        notifyDataSetChanged();
    }

    public void addItem(T item, int index) {
        this.list.add(index, item);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * Adds the stored view itself to the container and returns it as the page key, which
     * isViewFromObject matches by identity. The view must have no other parent at this point, or
     * addView throws.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(list.get(position));
        return list.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        return PagerAdapter.POSITION_NONE;
    }
}
