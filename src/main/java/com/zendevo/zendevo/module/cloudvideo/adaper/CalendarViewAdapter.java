/*
 * Feeds a ViewPager from a fixed array of page views so paging appears endless: each position maps
 * to views[position % views.length], and the same views are detached and re-added as pages scroll.
 */
package com.zendevo.zendevo.module.cloudvideo.adaper;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager 数据源适配器
 */
public class CalendarViewAdapter extends PagerAdapter{
	public final static String TAG="CalendarViewAdapter";
	// 界面列表
	private View[] views;
    
	public View[] getAllItems() {
		return views;
	}

	public View[] getViews() {
		return views;
	}

	public View[] getCalendarViews() {
		return views;
	}

	public CalendarViewAdapter(View[] views) {
		this.views = views;
	}
   
	@Override
	public void destroyItem(View view, int position, Object object) {
		// The page views are reused; instantiateItem takes care of detaching them
		((ViewPager) view).removeView(view);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// With all views attached, this position's view is detached before being re-added; e.g.
		// with 3 views, position 7 reuses views[1].
		if(container.getChildCount()==views.length){
        	container.removeView(views[position%views.length]);
        }
		container.addView(views[position % views.length], 0);
		return views[position % views.length];
	}
    
	@Override
	public int getCount() {
		return Integer.MAX_VALUE;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Pages are the views themselves, as instantiateItem returns them.
		return view==object;
	}
}
