/*
 * One configured module; DDConfig.getMainShowModuleList keeps those with a null type, while
 * DDController looks the others up by type.
 */
package com.alsavo.commons.config;

import java.util.List;

public class DDModule {

	public String id, title, type, icon, selected_icon, description, url, is_new;
	public List<DDModule> submodules;
}
