/*
 * Pairs a component config with its id and an optional content item; the constructor reads
 * config.id, so config must not be null.
 */
package com.alsavo.commons.v2.bean;

import com.alsavo.commons.v2.config.DDComponentConfig;

public class DDComponentBean {

	public String id;
	public DDComponentConfig config;
	public DDContentBean item;

	public DDComponentBean(DDComponentConfig config) {
		this.config = config;
		id = config.id;
	}

	public DDContentBean getItem() {
		return item;
	}
}
