/*
 * Application base that stores itself in a static field on creation, so any code can reach the
 * application context without a Context argument, and getDrawable returns null for an empty name
 * or one with no drawable resource, since getIdentifier then yields 0.
 */
package com.alsavo.base.context;

import android.app.Application;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

public class DDApplication extends Application {

	private static DDApplication sApp;

	@Override
	public void onCreate() {
		super.onCreate();
		sApp = this;
	}

	public static Context getContext() {
		return sApp;
	}

	public static Drawable getDrawable(String name, String guid) {
		int id = TextUtils.isEmpty(name) ? 0 : sApp.getResources().getIdentifier(name, "drawable", sApp.getPackageName());
		return id == 0 ? null : sApp.getResources().getDrawable(id, null);
	}
}
