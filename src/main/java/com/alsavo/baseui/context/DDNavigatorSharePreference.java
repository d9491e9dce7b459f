/*
 * Gives the "dd_navigator" preferences, where DDListFragment records opened submodules under their
 * url with false.
 */
package com.alsavo.baseui.context;

import android.content.Context;
import android.content.SharedPreferences;

import com.alsavo.base.context.DDApplication;

public class DDNavigatorSharePreference {

	public static SharedPreferences getSp() {
		return DDApplication.getContext().getSharedPreferences("dd_navigator", Context.MODE_PRIVATE);
	}
}
