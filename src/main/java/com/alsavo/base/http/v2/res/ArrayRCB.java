/*
 * Callback for list results; onCache is optional and does nothing unless overridden.
 */
package com.alsavo.base.http.v2.res;

import java.util.ArrayList;

public abstract class ArrayRCB<T> {

	public abstract void onSuccess(ArrayList<T> t);

	public abstract void onError(NetCode netCode);

	public void onCache(ArrayList<T> t) {
	}
}
