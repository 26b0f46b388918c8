/*
 * PagerAdapter over a list of views built in advance. Each page's key object is the view itself:
 * instantiateItem adds the view at that position to the ViewPager and returns it, and
 * isViewFromObject compares by identity. No adapter state is saved or restored.
 */
package com.bravafen.library.adapter;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {

	private List<View> viewSource;
	
	public ViewPagerAdapter(List<View> viewSource) {
		// The given list is kept by reference, not copied.
		this.viewSource = viewSource;
	}
	
	public ViewPagerAdapter(View ... views){
		viewSource = new ArrayList<View>();
		for (View v : views) {
			viewSource.add(v);
		}
	}
	
	@Override
	public int getCount() {
		return viewSource.size();
	}

	@Override
	public boolean isViewFromObject(View v, Object arg1) {
		return v==arg1;
	}
	
    @Override  
    public int getItemPosition(Object object) {  
        // The default returns POSITION_UNCHANGED, so notifyDataSetChanged does not rebuild pages
        // that are already shown.
        return super.getItemPosition(object);  
    }  

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager)container).removeView(viewSource.get(position));
	}

	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager)container).addView(viewSource.get(position));
		return viewSource.get(position);
	}

	@Override
	public void restoreState(Parcelable arg0, ClassLoader arg1) {
		
	}

	@Override
	public Parcelable saveState() {
		// Returning null saves no state, which matches the empty restoreState.
		return null;
	}

	@Override
	public void startUpdate(View arg0) {
		
	}

	@Override
	public void finishUpdate(View arg0) {
		
	}

}
