/*
 * Factory that DataAdapter calls when no recycled row view is available.
 */
package com.alsavo.baseui.listview;

public interface ViewHolderDelegate {

	ViewHolder getItemView();
}
