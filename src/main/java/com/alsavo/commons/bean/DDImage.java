/*
 * Builds a sized image URL from the stored path, putting the configured server in front unless the
 * path starts with "http"; an empty or null path gives "".
 */
package com.alsavo.commons.bean;

import android.text.TextUtils;

import com.alsavo.commons.config.DDConfig;

public class DDImage {

	public String url;

	public String getImageUrl(int width) {
		return getImageUrl(width, 0);
	}

	public String getImageUrl(int width, int height) {
		if (TextUtils.isEmpty(url)) {
			return "";
		}
		String full = url.startsWith("http") ? url : DDConfig.appConfig.server + url;
		// For url img/a.png, width 80 and height 0 this gives the server followed by
		// img/a.png?w=80, with no &h part.
		return full + "?w=" + width + (height > 0 ? "&h=" + height : "");
	}
}
