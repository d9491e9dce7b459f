/*
 * Checks the home screen: the paged module grid and its page label, the menu icons and user head,
 * and how the background is chosen. Tests change shared preferences and the static DDConfig
 * directly, then use pause and resume or back so the activity reads them again.
 */
package com.alsavo.app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alsavo.app.mainui3.DDMetroSlideMenu3;
import com.alsavo.base.context.DDApplication;
import com.alsavo.baseui.context.DDSubscriptionSharePreference;
import com.alsavo.baseui.widget.DDViewPager;
import com.alsavo.commons.config.DDConfig;
import com.alsavo.commons.config.DDModule;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class HomeTest extends AppTestBase {

	/**
	 * Stores a member whose avatar url is img/avatar.png under dd_member, the state the tests
	 * treat as logged in; commit writes before returning.
	 */
	private void login() {
		DDApplication.getContext().getSharedPreferences("dd_member", 0).edit().putString("member", "{\"avatar\":{\"url\":\"img/avatar.png\"}}").commit();
	}

	/**
	 * Eight grid modules at six a page give two pages: six tiles and label 1/2 first, then two
	 * tiles and 2/2 after turning the page.
	 */
	@Test
	public void startShowsSixModulesAPageAndBackLeavesHome() {
		launch();
		assertTrue(shown() instanceof DDMetroSlideMenu3);
		DDViewPager pager = view(R.id.pager_view);
		TextView label = view(R.id.tv_index);
		assertEquals(2, pager.getAdapter().getCount());
		assertEquals(6, grid(0).getAdapter().getCount());
		View tile = grid(0).getChildAt(1);
		assertEquals("视频", ((TextView) tile.findViewById(R.id.tv_title)).getText().toString());
		assertNotNull(((ImageView) tile.findViewById(R.id.iv_icon)).getDrawable());
		// Every tile must be sized by DDMetroSlideMenu3's item width and height.
		assertEquals(DDMetroSlideMenu3.getItemWidth(), tile.getLayoutParams().width);
		assertEquals(DDMetroSlideMenu3.getItemHeight(), tile.getLayoutParams().height);
		assertEquals("1/2", label.getText().toString());
		pager.setCurrentItem(1);
		assertEquals("2/2", label.getText().toString());
		assertEquals(2, grid(1).getAdapter().getCount());
		back();
		// Back on the home screen finishes the activity.
		assertTrue(activity.isFinishing());
	}

	/**
	 * Subscribing news and live removes their tiles once the activity resumes: one page remains,
	 * 视频 comes first and the label is empty, as a single page shows no index.
	 */
	@Test
	public void subscribedModulesLeaveTheGridOnResume() {
		launch();
		DDSubscriptionSharePreference.getSp().edit().putBoolean("news", true).putBoolean("live", true).commit();
		controller.pause().resume();
		assertEquals(1, ((DDViewPager) view(R.id.pager_view)).getAdapter().getCount());
		assertEquals("视频", ((DDModule) grid(0).getAdapter().getItem(0)).title);
		assertEquals("", ((TextView) view(R.id.tv_index)).getText().toString());
	}

	/**
	 * Favor, add and setting open their typed modules; the head opens login until a member is
	 * stored, then ucenter, and without a ucenter module it shows a toast unless preview is on.
	 */
	@Test
	public void menuIconsAndHeadOpenTheirModulesAndHeadShowsTheAvatar() throws Exception {
		launch();
		View favor = view(R.id.iv_favor), add = view(R.id.iv_add), setting = view(R.id.iv_setting);
		ImageView head = view(R.id.user_center_head_img);
		assertEquals(View.VISIBLE, favor.getVisibility());
		assertEquals(View.VISIBLE, head.getVisibility());
		// Without a member the head shows the user selector as its background.
		assertEquals(R.drawable.dd_menu_user_selector, shadowOf(head.getBackground()).getCreatedFromResId());
		favor.performClick();
		assertEquals("favorite", openedModule());
		add.performClick();
		assertEquals("subscription", openedModule());
		setting.performClick();
		assertEquals("setting", openedModule());
		head.performClick();
		assertEquals("login", openedModule());
		login();
		// Going back home lets the screen pick up the stored member; the avatar then loads
		// asynchronously, hence waitFor.
		back();
		shown();
		waitFor(() -> head.getDrawable() != null);
		head.performClick();
		assertEquals("ucenter", openedModule());
		// Leaves no module of type ucenter, so the next head tap shows the toast.
		DDConfig.moduleList.remove(module("ucenter"));
		head.performClick();
		assertEquals("未配置用户中心", ShadowToast.getTextOfLatestToast());
		DDConfig.appConfig.preview = true;
		// Clearing earlier toasts lets the null check below see only this tap.
		ShadowToast.reset();
		head.performClick();
		assertNull(ShadowToast.getLatestToast());
		DDApplication.getContext().getSharedPreferences("dd_member", 0).edit().clear().commit();
		back();
		shown();
		assertNull(head.getDrawable());
	}

	/**
	 * The background comes from the dd_setting file path if it loads, else from the config's
	 * homeBg, else from the built-in default.
	 */
	@Test
	public void homeBackgroundIsTheSettingThenTheConfigThenTheDefault() {
		SharedPreferences setting = DDApplication.getContext().getSharedPreferences("dd_setting", 0);
		setting.edit().putString("home_background", "stubs/data/img/avatar.png").commit();
		launch();
		ImageView bg = view(R.id.bg_view);
		// Width 80 is that of the decoded file, showing the setting's path was used.
		assertEquals(80, ((BitmapDrawable) bg.getDrawable()).getBitmap().getWidth());
		setting.edit().putString("home_background", "stubs/data/img/none.png").commit();
		controller.pause().resume();
		assertEquals(R.drawable.home_bg, shadowOf(bg.getDrawable()).getCreatedFromResId());
		// Setting homeBg.drawable to "none" makes the config choice fail too, leaving
		// metro_default_bg.
		DDConfig.menu.homeBg.drawable = "none";
		controller.pause().resume();
		assertEquals(R.drawable.metro_default_bg, shadowOf(bg.getDrawable()).getCreatedFromResId());
	}
}
