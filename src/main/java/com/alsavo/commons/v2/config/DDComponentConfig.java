/*
 * Config for one component: isDetail is true only when container_type is exactly "detail", list
 * holds its layout, and the trigger's targets map intent extra names to content JSON keys, as
 * DDController reads them.
 */
package com.alsavo.commons.v2.config;

import com.alsavo.commons.config.DDListConfig;

import java.util.Map;

public class DDComponentConfig {

	public String id, container_type;
	public Trigger item_trigger;
	public DDListConfig list;

	public boolean isDetail() {
		return "detail".equals(container_type);
	}

	public static class Trigger {
		public String action;
		public Target[] target;
	}

	public static class Target {
		public String id;
		public Map<String, String> parameters;
	}
}
