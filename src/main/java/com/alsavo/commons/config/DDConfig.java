/*
 * Holds the app configuration in static fields that init fills from JSON and other code reads
 * directly, so all readers share one copy and see any change made to it.
 */
package com.alsavo.commons.config;

import com.alsavo.commons.v2.config.DDComponentConfig;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/** 应用配置，启动时从 assets/config.json 读取 */
public class DDConfig {

	public static AppConfig appConfig;
	public static Menu menu;
	public static List<DDModule> moduleList;
	public static List<DDComponentConfig> componentList;

	public static class AppConfig {
		public AppInfo appInfo;
		public Extras extras;
		public String server;
		public boolean preview;
	}

	public static class AppInfo {
		public String guid;
	}

	public static class Extras {
		public boolean favoritesInMenu, uCenterInMenu;
	}

	public static class Menu {
		public int paddingLeft, paddingTop, paddingRight, paddingBottom, itemWidth, itemHeight;
		public HomeBg homeBg;
		public DDSlide slide;
	}

	public static class HomeBg {
		public String drawable;
	}

	public static void init(String json) {
		// Gson's default exclusions also skip static fields; replacing them with transient alone
		// lets the parse write the JSON into the static fields above, and the instance fromJson
		// returns is dropped.
		new GsonBuilder().excludeFieldsWithModifiers(Modifier.TRANSIENT).create().fromJson(json, DDConfig.class);
	}

	/**
	 * Returns the first component whose id equals the argument, or null when none does; a null
	 * argument matches nothing.
	 */
	public static DDComponentConfig getComponentConfig(String id) {
		for (DDComponentConfig config : componentList) {
			if (config.id.equals(id)) {
				return config;
			}
		}
		return null;
	}

	public static List<DDModule> getMainShowModuleList(List<DDModule> list) {
		List<DDModule> result = new ArrayList<DDModule>();
		for (DDModule module : list) {
			// Modules with any type are left out, and the order of the rest is kept.
			if (module.type == null) {
				result.add(module);
			}
		}
		return result;
	}
}
