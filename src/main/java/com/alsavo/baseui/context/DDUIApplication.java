/*
 * Startup for the UI layer: reads assets/config.json whole into DDConfig, ending startup with an
 * exception if it cannot be opened, then stores the screen size in DDScreenUtils for to320 and
 * other scaling.
 */
package com.alsavo.baseui.context;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;

import com.alsavo.base.context.DDApplication;
import com.alsavo.baseui.utils.DDScreenUtils;
import com.alsavo.commons.config.DDConfig;

import java.io.IOException;
import java.util.Scanner;

public class DDUIApplication extends DDApplication {

	@Override
	public void onCreate() {
		super.onCreate();
		try (Scanner scanner = new Scanner(getAssets().open("config.json"), "UTF-8")) {
			DDConfig.init(scanner.useDelimiter("\\A").next());
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		DisplayMetrics dm = getResources().getDisplayMetrics();
		DDScreenUtils.WIDTH = dm.widthPixels;
		DDScreenUtils.HEIGHT = dm.heightPixels;
	}

	public static View getView(Context context, int layoutId) {
		// A null root drops the layout root's own size attributes, so callers set layout params
		// themselves.
		return LayoutInflater.from(context).inflate(layoutId, null);
	}

	public static boolean isPreview() {
		return DDConfig.appConfig.preview;
	}
}
