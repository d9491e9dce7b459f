/*
 * Checks module screens opened from the home grid or through switchModule: fragment reuse, back
 * navigation, and the rows of plain, navigation and image lists. Lists fill asynchronously from
 * the content server, so open waits for the first row.
 */
package com.alsavo.app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alsavo.app.mainui3.DDMetroSlideMenu3;
import com.alsavo.baseui.container.DDListFragment;
import com.alsavo.baseui.context.DDNavigatorSharePreference;
import com.alsavo.commons.config.DDConfig;
import com.alsavo.commons.config.DDModule;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ModuleTest extends AppTestBase {

	/**
	 * Takes the list as the fragment view's first child and waits until it has rows.
	 */
	private ListView open(String id) throws Exception {
		activity.switchModule(module(id));
		ListView list = (ListView) ((ViewGroup) shown().getView()).getChildAt(0);
		waitFor(() -> list.getAdapter().getCount() > 0);
		return list;
	}

	private View row(ListView list, int position) {
		// A null convertView makes the adapter build a fresh row, so it shows current state such
		// as a cleared badge.
		return list.getAdapter().getView(position, null, list);
	}

	private String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/**
	 * News is reused when reopened from home, channels gets a new fragment each time it is
	 * switched to, an unconfigured module shows a toast, and in preview mode news is rebuilt.
	 */
	@Test
	public void tappingATileOpensItsModuleAndBackReturnsHome() {
		launch();
		GridView grid = grid(0);
		grid.performItemClick(grid.getChildAt(0), 0, 0);
		Fragment news = shown();
		assertTrue(news instanceof DDListFragment);
		assertTrue(back());
		assertTrue(shown() instanceof DDMetroSlideMenu3);
		activity.switchModule(module("news"));
		assertSame(news, shown());
		activity.switchModule(module("channels"));
		Fragment channels = shown();
		activity.switchModule(module("channels"));
		assertNotSame(channels, shown());
		DDModule none = new DDModule();
		none.id = "none";
		activity.switchModule(none);
		shown();
		assertEquals("该模块未配置", ShadowToast.getTextOfLatestToast());
		DDConfig.appConfig.preview = true;
		activity.switchModule(module("news"));
		assertNotSame(news, shown());
	}

	@Test
	public void listRowsShowTitleAndPictureAndOpenTheDetail() throws Exception {
		launch();
		ListView list = open("news");
		View row = row(list, 0);
		assertEquals("春季新品发布会今日举行", text(row, R.id.tv_title));
		assertEquals("", text(row, R.id.tv_summary));
		View picture = row.findViewById(R.id.indexpic_layout);
		assertEquals(View.VISIBLE, picture.getVisibility());
		assertEquals(80, picture.getLayoutParams().width);
		assertEquals(60, picture.getLayoutParams().height);
		// Row 3 hides its picture layout while row 0 shows one, so visibility is decided per row.
		assertEquals(View.GONE, row(list, 3).findViewById(R.id.indexpic_layout).getVisibility());
		list.performItemClick(row, 0, 0);
		// The tap starts the detail with extra id c1, read from the row's content through the
		// trigger parameters.
		assertEquals("c1", shadowOf(activity).getNextStartedActivity().getStringExtra("id"));
	}

	/**
	 * Channels lists submodules: a new badge shows until tapped, and the tap stores nav/news as
	 * false in the navigator preferences and opens news.
	 */
	@Test
	public void navigationRowsShowSubmodulesAndTheirNewBadge() throws Exception {
		launch();
		ListView list = open("channels");
		View news = row(list, 0);
		assertEquals("新闻", text(news, R.id.tv_title));
		assertEquals("今日要闻", text(news, R.id.tv_summary));
		assertNotNull(news.findViewById(R.id.iv_new_badge));
		assertNull(row(list, 1).findViewById(R.id.iv_new_badge));
		list.performItemClick(news, 0, 0);
		assertFalse(DDNavigatorSharePreference.getSp().getBoolean("nav/news", true));
		assertNull(row(list, 0).findViewById(R.id.iv_new_badge));
		assertEquals("news", openedModule());
	}

	/**
	 * Video rows put the picture first at 150 high and start nothing when tapped; photo rows put
	 * the title first with a 180-high picture.
	 */
	@Test
	public void imageRowsFollowTheirStyleAndTakeNoTaps() throws Exception {
		launch();
		ListView video = open("video");
		View row = row(video, 0);
		assertEquals(R.id.indexpic_layout, ((ViewGroup) row.findViewById(R.id.item_root)).getChildAt(0).getId());
		assertEquals(150, row.findViewById(R.id.indexpic_layout).getLayoutParams().height);
		video.performItemClick(row, 0, 0);
		assertNull(shadowOf(activity).getNextStartedActivity());
		row = row(open("photo"), 0);
		assertEquals(R.id.tv_title, ((ViewGroup) row.findViewById(R.id.item_root)).getChildAt(0).getId());
		assertEquals(180, row.findViewById(R.id.indexpic_layout).getLayoutParams().height);
	}
}
