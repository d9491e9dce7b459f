/*
 * Spacing, text size and colours for one configured text element, used by list titles, briefs and
 * slide titles.
 */
package com.alsavo.commons.config;

public class DDText {

	public int marginLeft, marginTop, marginRight, marginBottom, paddingLeft, paddingTop, paddingRight, paddingBottom;
	public float textSize;
	public DDColor textColor, textBgColor;
}
