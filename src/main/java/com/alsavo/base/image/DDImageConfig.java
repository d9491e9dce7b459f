/*
 * Options for one image load; a placeholder of 0 means none is set.
 */
package com.alsavo.base.image;

public class DDImageConfig {

	// 加载中和失败时显示的图片资源
	public int placeholder;
}
