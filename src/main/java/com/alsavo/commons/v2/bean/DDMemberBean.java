/*
 * Holds a member's avatar; getAvatar gives "" without one, otherwise the avatar's sized URL.
 */
package com.alsavo.commons.v2.bean;

import com.alsavo.commons.bean.DDImage;

public class DDMemberBean {

	public DDImage avatar;

	public String getAvatar(int width, int height) {
		return avatar == null ? "" : avatar.getImageUrl(width, height);
	}
}
