/*
 * Error carrier passed to onError, holding the text callers show in a toast.
 */
package com.alsavo.base.http.v2.res;

public class NetCode {

	public String msg;

	public NetCode(String msg) {
		this.msg = msg;
	}
}
