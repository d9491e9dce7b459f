/*
 * Checks the slide show above the home grid: loading from the content server and rolling, showing
 * slides from cache when the server is gone, retry after a failure, opening a slide's detail, and
 * no slides without a detail component. Stopping ContentServer or editing DDConfig.componentList
 * sets up each case.
 */
package com.alsavo.app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alsavo.baseui.activity.DDDetailActivity;
import com.alsavo.baseui.utils.DDScreenUtils;
import com.alsavo.commons.config.DDConfig;
import com.alsavo.commons.v2.config.DDComponentConfig;
import com.alsavo.stub.ContentServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class SlideTest extends AppTestBase {

	/**
	 * Reads the first view inside the widget's second child as the current slide title.
	 */
	private String title() {
		return ((TextView) ((ViewGroup) slides().getChildAt(1)).getChildAt(0)).getText().toString();
	}

	/**
	 * Three slides fill the screen width at half its height, and 3 s of looper time rolls from the
	 * first slide to the second.
	 */
	@Test
	public void slidesComeFromTheServerAndRoll() throws Exception {
		launch();
		waitFor(() -> slides() != null);
		assertEquals(View.GONE, view(R.id.progressbar).getVisibility());
		ViewPager pager = (ViewPager) slides().getChildAt(0);
		assertEquals(3, pager.getAdapter().getCount());
		assertEquals(DDScreenUtils.WIDTH, pager.getLayoutParams().width);
		assertEquals(DDScreenUtils.WIDTH / 2, pager.getLayoutParams().height);
		assertEquals("春季新品发布会今日举行", title());
		// Advancing virtual time, not sleeping, is what fires the roll.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals(1, pager.getCurrentItem());
		assertEquals("城市马拉松周末开跑", title());
	}

	/**
	 * After one good load, a second launch without the server has slides at once, then shows a
	 * toast for its failed request; tapping retry leaves the slide widget in place.
	 */
	@Test
	public void theLastAnswerComesFirstFromTheCache() throws Exception {
		launch();
		waitFor(() -> slides() != null);
		ContentServer.stop();
		launch();
		assertNotNull(slides());
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		view(R.id.requestFail).performClick();
		// Three children mean the retry tap neither added nor removed views in slide_layout.
		assertEquals(3, ((ViewGroup) view(R.id.slide_layout)).getChildCount());
	}

	/**
	 * With no server, retry shows and progress hides; a click swaps them at once, and slides
	 * follow once the restarted server answers.
	 */
	@Test
	public void failureShowsRetryWhichAsksAgain() throws Exception {
		ContentServer.stop();
		launch();
		View retry = view(R.id.requestFail), progress = view(R.id.progressbar);
		waitFor(() -> retry.getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, progress.getVisibility());
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("网络请求失败"));
		startServer();
		retry.performClick();
		assertEquals(View.GONE, retry.getVisibility());
		assertEquals(View.VISIBLE, progress.getVisibility());
		waitFor(() -> slides() != null);
		assertEquals(View.GONE, progress.getVisibility());
	}

	/**
	 * Tapping the first slide page starts the detail with id c1, and building that activity from
	 * the intent loads its title, brief and cover.
	 */
	@Test
	public void tappingASlideOpensItsDetail() throws Exception {
		launch();
		waitFor(() -> slides() != null);
		((ViewPager) slides().getChildAt(0)).getChildAt(0).performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals("c1", intent.getStringExtra("id"));
		DDDetailActivity detail = Robolectric.buildActivity(DDDetailActivity.class, intent).setup().get();
		TextView title = detail.findViewById(R.id.tv_title);
		waitFor(() -> title.getText().length() > 0);
		assertEquals("春季新品发布会今日举行", title.getText().toString());
		assertEquals("多款新品亮相，现场座无虚席。", ((TextView) detail.findViewById(R.id.tv_brief)).getText().toString());
		waitFor(() -> ((ImageView) detail.findViewById(R.id.iv_cover)).getDrawable() != null);
	}

	@Test
	public void noDetailComponentMeansNoSlides() throws Exception {
		// Removing every detail component leaves the slide show nothing to load, so only the
		// progress bar ends.
		DDConfig.componentList.removeIf(DDComponentConfig::isDetail);
		launch();
		waitFor(() -> view(R.id.progressbar).getVisibility() == View.GONE);
		assertNull(slides());
	}
}
