/*
 * Opens the "dd_subscription" preferences, usable once DDApplication.onCreate has stored the
 * application.
 */
package com.alsavo.baseui.context;

import android.content.Context;
import android.content.SharedPreferences;

import com.alsavo.base.context.DDApplication;

/** 订阅设置：键为不在首页显示的模块 id */
public class DDSubscriptionSharePreference {

	public static SharedPreferences getSp() {
		return DDApplication.getContext().getSharedPreferences("dd_subscription", Context.MODE_PRIVATE);
	}
}
