/*
 * ViewPager whose addOnPageChangeListener calls setOnPageChangeListener, so each call replaces the
 * previous listener, plus an adapter over a fixed list of prebuilt page views.
 */
package com.alsavo.baseui.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class DDViewPager extends ViewPager {

	public DDViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** r7 的 ViewPager 只有一个监听 */
	public void addOnPageChangeListener(OnPageChangeListener listener) {
		setOnPageChangeListener(listener);
	}

	public static class ViewAdapter extends PagerAdapter {

		private final List<View> mViews;

		public ViewAdapter(List<View> views) {
			mViews = views;
		}

		@Override
		public int getCount() {
			return mViews.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// The page view itself is returned as the key, which isViewFromObject matches by
			// identity; the list keeps every view, so removed pages can be added again.
			container.addView(mViews.get(position));
			return mViews.get(position);
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}
}
