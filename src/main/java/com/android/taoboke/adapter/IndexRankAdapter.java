/*
 * Serves a list of ready-made rank views as ViewPager pages, with each page being the view object
 * itself. addItemAll replaces the whole list and notifies the pager, and each page takes 65% of
 * the pager width.
 */
package com.android.taoboke.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.android.taoboke.widget.ItemIndexRankView;

import java.util.ArrayList;
import java.util.List;

public class IndexRankAdapter extends PagerAdapter {

    private List<ItemIndexRankView> list = new ArrayList<>();
    private Context mContext;

    public IndexRankAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void addItemAll(List<ItemIndexRankView> list) {
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public ItemIndexRankView getItem(int position) {
        return list.get(position);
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

    /**
     * Adds the stored view itself and returns it, so isViewFromObject can compare by identity and
     * destroyItem can remove that same view.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(list.get(position));
        return list.get(position);
    }

    /**
     * Less than 1, so part of the next page shows beside the current one.
     */
    @Override
    public float getPageWidth(int position) {
        return 0.65f;
    }
}
