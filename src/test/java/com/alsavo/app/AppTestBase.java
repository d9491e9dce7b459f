/*
 * Base for the app's Robolectric tests: before each test the content server is started on the
 * configured server's port, then tests launch the main activity and inspect it through these
 * helpers. Content arrives asynchronously, so helpers let queued main-looper work run first,
 * either by advancing virtual time (shown) or by polling with real sleeps (waitFor). Each launch
 * replaces the stored controller and activity.
 */
package com.alsavo.app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.alsavo.app.mainui3.DDMainActivity3;
import com.alsavo.baseui.container.DDListFragment;
import com.alsavo.baseui.slide.SlideImagesWidget;
import com.alsavo.baseui.widget.DDViewPager;
import com.alsavo.commons.config.DDConfig;
import com.alsavo.commons.config.DDModule;
import com.alsavo.stub.ContentServer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.net.URI;
import java.time.Duration;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

	protected ActivityController<DDMainActivity3> controller;
	protected DDMainActivity3 activity;

	@Before
	public void startServer() throws Exception {
		// The port comes from the configured server URL, so DDConfig must be loaded by now; start
		// does nothing if a server is already running.
		ContentServer.start(URI.create(DDConfig.appConfig.server).getPort());
	}

	protected DDMainActivity3 launch() {
		// setup drives the activity through create, start and resume until visible; the kept
		// controller lets tests call pause and resume later.
		controller = Robolectric.buildActivity(DDMainActivity3.class).setup();
		return activity = controller.get();
	}

	protected <T extends View> T view(int id) {
		return activity.findViewById(id);
	}

	protected Fragment shown() {
		// Advances the main looper's clock 400 ms and runs what falls due, so pending fragment
		// transactions and short delays finish before the lookup.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
		return activity.getSupportFragmentManager().findFragmentById(R.id.root_view);
	}

	protected DDModule module(String id) {
		// Throws NoSuchElementException if no module has the id.
		return DDConfig.moduleList.stream().filter(m -> m.id.equals(id)).findFirst().get();
	}

	protected GridView grid(int page) {
		return ((DDViewPager) view(R.id.pager_view)).getChildAt(page).findViewById(R.id.module_list_view);
	}

	protected SlideImagesWidget slides() {
		// The slide widget is expected as the third child of slide_layout; before it is added,
		// that index holds another view or none, and null is returned.
		View child = ((ViewGroup) view(R.id.slide_layout)).getChildAt(2);
		return child instanceof SlideImagesWidget ? (SlideImagesWidget) child : null;
	}

	protected String openedModule() throws Exception {
		// mModule is private, so reflection reads it; if the shown fragment is not a
		// DDListFragment, get throws.
		Field field = DDListFragment.class.getDeclaredField("mModule");
		field.setAccessible(true);
		return ((DDModule) field.get(shown())).id;
	}

	protected boolean back() {
		// Activity acts on BACK at key up, so the up event is needed; the result tells only
		// whether the down event was consumed.
		boolean handled = activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		return handled;
	}

	protected void waitFor(BooleanSupplier done) throws InterruptedException {
		// Up to 100 rounds of a 50 ms real sleep, giving other threads time, then an idle that
		// runs what they posted: about 5 s before the assert fails.
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(done.getAsBoolean());
	}
}
