/*
 * Wraps one content JSON object: a missing title or brief reads as "", and the cover is parsed
 * into a DDImage, or is null when the cover key is missing or not an object.
 */
package com.alsavo.commons.v2.bean;

import com.alsavo.base.utils.DDJsonUtils;
import com.alsavo.commons.bean.DDImage;

import org.json.JSONObject;

public class DDContentBean {

	public JSONObject json;

	public DDContentBean(JSONObject json) {
		this.json = json;
	}

	public String getTitle() {
		return json.optString("title");
	}

	public String getBrief() {
		return json.optString("brief");
	}

	public DDImage getCover() {
		JSONObject cover = json.optJSONObject("cover");
		return cover == null ? null : DDJsonUtils.parseBean(cover.toString(), DDImage.class);
	}
}
