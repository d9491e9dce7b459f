/*
 * Holds the screen size filled at startup and converts 320-wide design units to pixels.
 */
package com.alsavo.baseui.utils;

import android.content.Context;

public class DDScreenUtils {

	public static int WIDTH, HEIGHT;

	/** 按 320 宽的设计稿换算成像素 */
	public static int to320(int value) {
		// Multiplies before dividing to keep precision; with WIDTH 1080, 10 becomes 10800 / 320 =
		// 33 after truncation.
		return value * WIDTH / 320;
	}

	public static int getStatusBarHeight(Context context) {
		int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
		return id == 0 ? 0 : context.getResources().getDimensionPixelSize(id);
	}
}
