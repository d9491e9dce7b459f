/*
 * Describes how a list component is laid out: outer margins, item padding, a divider, text styles
 * for title and brief, and the index picture's visibility, size, corner radius and width-to-height
 * scale, all filled by Gson as part of the component config.
 */
package com.alsavo.commons.config;

/** 模块列表配置，itemView 为条目类名 */
public class DDListConfig {

	public String itemView;
	public int style, marginLeft, marginTop, marginRight, marginBottom, itemPaddingLeft, itemPaddingTop, itemPaddingRight, itemPaddingBottom;
	public Divider divider;
	public DDText title, brief;
	public IndexPic indexPic;

	public int getStyle() {
		return style;
	}

	public static class Divider {
		public String marginLeft, marginRight;
		public int height;
		public DDColor color;
	}

	public static class IndexPic {
		public boolean isVisiable, defaultIsVisiable;
		public int width, height, leftTopRadius;
		public float whScale;
	}
}
