/*
 * Decodes a file path into a full-size bitmap, or null if it cannot be decoded.
 */
package com.alsavo.base.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class DDBitmapUtils {

	public static Bitmap getFileBitmap(String path) {
		return BitmapFactory.decodeFile(path);
	}
}
