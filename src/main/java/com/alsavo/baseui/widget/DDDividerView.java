/*
 * Divider line whose colour, thickness and side margins come from list config in 320-wide units;
 * setShadow needs the view to already have MarginLayoutParams from its parent.
 */
package com.alsavo.baseui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.alsavo.baseui.utils.DDScreenUtils;
import com.alsavo.commons.config.DDListConfig;

public class DDDividerView extends View {

	public DDDividerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setShadow(DDListConfig.Divider divider, int left, int right) {
		setBackgroundColor(divider.color.getColor());
		// The params are edited and set again so the new size takes effect.
		ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) getLayoutParams();
		params.height = DDScreenUtils.to320(divider.height);
		params.leftMargin = DDScreenUtils.to320(left);
		params.rightMargin = DDScreenUtils.to320(right);
		setLayoutParams(params);
	}
}
