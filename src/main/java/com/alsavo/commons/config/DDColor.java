/*
 * Keeps a colour string from config and converts it with Color.parseColor on every call, which
 * throws for a string it cannot parse.
 */
package com.alsavo.commons.config;

import android.graphics.Color;

public class DDColor {

	public String color;

	public int getColor() {
		return Color.parseColor(color);
	}
}
