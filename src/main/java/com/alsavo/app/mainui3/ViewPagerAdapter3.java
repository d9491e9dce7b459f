/*
 * Page adapter over a fixed list of prebuilt views, inheriting all behaviour from
 * DDViewPager.ViewAdapter.
 */
package com.alsavo.app.mainui3;

import android.view.View;

import com.alsavo.baseui.widget.DDViewPager;

import java.util.List;

public class ViewPagerAdapter3 extends DDViewPager.ViewAdapter {

	public ViewPagerAdapter3(List<View> views) {
		super(views);
	}
}
