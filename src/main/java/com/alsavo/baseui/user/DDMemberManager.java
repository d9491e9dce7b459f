/*
 * Reads the stored member from the "dd_member" preferences and parses it from JSON on every call;
 * isLogin is true whenever a member string exists.
 */
package com.alsavo.baseui.user;

import android.content.Context;

import com.alsavo.base.context.DDApplication;
import com.alsavo.base.utils.DDJsonUtils;
import com.alsavo.commons.v2.bean.DDMemberBean;

public class DDMemberManager {

	public static boolean isLogin() {
		return getMember() != null;
	}

	public static DDMemberBean getMember() {
		String json = DDApplication.getContext().getSharedPreferences("dd_member", Context.MODE_PRIVATE).getString("member", null);
		return json == null ? null : DDJsonUtils.parseBean(json, DDMemberBean.class);
	}
}
