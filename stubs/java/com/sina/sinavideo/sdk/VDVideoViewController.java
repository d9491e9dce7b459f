package com.sina.sinavideo.sdk;

import android.content.Context;
import android.view.KeyEvent;

/** Stand-in for the video player SDK's controller, which no registry serves: no player, so it never takes a key. */
public class VDVideoViewController {

	private static VDVideoViewController sInstance;

	public static VDVideoViewController getInstance(Context context) {
		if (sInstance == null) {
			sInstance = new VDVideoViewController();
		}
		return sInstance;
	}

	public boolean onKeyEvent(KeyEvent event) {
		return false;
	}
}
