/*
 * Slide-show settings from config: margins, rolling, width-to-height scale, text style and index
 * colours.
 */
package com.alsavo.commons.config;

public class DDSlide {

	public int marginLeft, marginTop, marginRight, marginBottom, rollTime;
	public float whScale, textSize;
	public boolean isRoll;
	public String indexContent;
	public DDColor textColor, indexNorBg, indexCurBg;
	public DDText title;
}
