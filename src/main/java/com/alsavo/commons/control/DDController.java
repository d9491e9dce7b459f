/*
 * Turns configuration into navigation: a module gets a list fragment only with a component config,
 * a tapped item starts the detail activity with extras read from its JSON through the component's
 * trigger, and shortcuts hand the module of a given type to the host activity.
 */
package com.alsavo.commons.control;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.alsavo.baseui.activity.DDDetailActivity;
import com.alsavo.baseui.container.DDListFragment;
import com.alsavo.commons.config.DDConfig;
import com.alsavo.commons.config.DDModule;
import com.alsavo.commons.interfaces.DDHomeEvent;
import com.alsavo.commons.v2.bean.DDComponentBean;
import com.alsavo.commons.v2.bean.DDContentBean;
import com.alsavo.commons.v2.config.DDComponentConfig;

import java.util.Map;

public class DDController {

	public static Fragment getModuleFragment(DDModule module, DDComponentConfig config) {
		// Returns null when the module has no component config, so callers must cope with no
		// fragment.
		return config == null ? null : new DDListFragment(module, config);
	}

	// 按 item_trigger 打开详情页，参数值取自内容
	public static void switchWindow(Context context, DDComponentBean bean, DDContentBean item) {
		// A component without a trigger ignores taps and starts nothing.
		if (bean.config.item_trigger == null) {
			return;
		}
		DDContentBean content = item != null ? item : bean.getItem();
		DDComponentConfig.Target target = bean.config.item_trigger.target[0];
		Intent intent = new Intent(context, DDDetailActivity.class);
		for (Map.Entry<String, String> parameter : target.parameters.entrySet()) {
			// Each parameter maps an extra name to a key in the content JSON, e.g. {"id": "id"}
			// with content {"id": "c1"} gives extra id = c1; a missing key gives "".
			intent.putExtra(parameter.getKey(), content.json.optString(parameter.getValue()));
		}
		context.startActivity(intent);
	}

	public static boolean goToFavorite(Activity activity) {
		return goTo(activity, "favorite");
	}

	public static boolean goToSubscription(Activity activity) {
		return goTo(activity, "subscription");
	}

	public static boolean goToSetting(Activity activity) {
		return goTo(activity, "setting");
	}

	public static boolean goToUserCenter(Activity activity) {
		return goTo(activity, "ucenter");
	}

	public static boolean goToLogin(Activity activity) {
		return goTo(activity, "login");
	}

	/**
	 * Hands the first module of that type in the global list to the activity, which must implement
	 * DDHomeEvent or the cast throws; false means no module has the type.
	 */
	private static boolean goTo(Activity activity, String type) {
		for (DDModule module : DDConfig.moduleList) {
			if (type.equals(module.type)) {
				((DDHomeEvent) activity).switchModule(module);
				return true;
			}
		}
		return false;
	}
}
