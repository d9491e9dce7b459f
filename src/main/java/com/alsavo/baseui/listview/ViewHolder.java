/*
 * Row holder: holder is the row's root view, and setData binds an item to it.
 */
package com.alsavo.baseui.listview;

import android.view.View;

public abstract class ViewHolder {

	public View holder;

	public abstract void setData(int position, Object itemData);
}
