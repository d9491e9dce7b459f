/*
 * FragmentActivity base that keeps itself as mContext from onCreate; holdGoBack returns true in
 * every case here.
 */
package com.alsavo.baseui.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

public class DDBaseMainActivity extends FragmentActivity {

	protected Context mContext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
	}

	/** 返回键先交给视频播放器处理 */
	protected boolean holdGoBack() {
		return true;
	}
}
