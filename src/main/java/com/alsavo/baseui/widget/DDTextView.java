/*
 * TextView styled from a DDText config, where a null colour or a non-positive size keeps the
 * current value and padding is scaled from 320-wide units; setValue renders HTML and shows empty
 * text for null.
 */
package com.alsavo.baseui.widget;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.TextView;

import com.alsavo.baseui.utils.DDScreenUtils;
import com.alsavo.commons.config.DDText;

public class DDTextView extends TextView {

	public DDTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void init(DDText text) {
		if (text == null) {
			return;
		}
		if (text.textColor != null) {
			setTextColor(text.textColor.getColor());
		}
		if (text.textSize > 0) {
			setTextSize(text.textSize);
		}
		setPadding(DDScreenUtils.to320(text.paddingLeft), DDScreenUtils.to320(text.paddingTop),
				DDScreenUtils.to320(text.paddingRight), DDScreenUtils.to320(text.paddingBottom));
	}

	public void setValue(String value) {
		setText(value == null ? "" : Html.fromHtml(value));
	}
}
