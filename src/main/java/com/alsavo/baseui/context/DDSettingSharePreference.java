/*
 * Reads the home background setting from "dd_setting"; getSp builds a new stateless wrapper each
 * call, and the value is null when unset.
 */
package com.alsavo.baseui.context;

import android.content.Context;

import com.alsavo.base.context.DDApplication;

public class DDSettingSharePreference {

	public static DDSettingSharePreference getSp() {
		return new DDSettingSharePreference();
	}

	public String getHomeBackground() {
		return DDApplication.getContext().getSharedPreferences("dd_setting", Context.MODE_PRIVATE).getString("home_background", null);
	}
}
