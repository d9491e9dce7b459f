/*
 * Binds a DDModule to one list cell: the constructor inflates the item layout, sizes it to the
 * item dimensions from DDMetroSlideMenu3 and injects the icon and title views by field name, then
 * setData shows the title and passes both icon names to DDImageLoader.
 */
package com.alsavo.app.mainui3;

import android.content.Context;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alsavo.base.image.DDImageLoader;
import com.alsavo.baseui.context.DDUIApplication;
import com.alsavo.baseui.listview.ViewHolder;
import com.alsavo.baseui.utils.InjectByName;
import com.alsavo.baseui.utils.Injection;
import com.alsavo.commons.config.DDModule;

public class ItemView3 extends ViewHolder {

	@InjectByName
	private ImageView iv_icon;
	@InjectByName
	private TextView tv_title;
	private Context mContext;

	public ItemView3(Context context) {
		mContext = context;
		holder = DDUIApplication.getView(context, R.layout.m3_item);
		// Layout params are set here because the layout is inflated without a parent, so its root
		// size attributes are dropped.
		holder.setLayoutParams(new AbsListView.LayoutParams(DDMetroSlideMenu3.getItemWidth(), DDMetroSlideMenu3.getItemHeight()));
		Injection.init(this, holder);
	}

	@Override
	public void setData(int position, Object itemData) {
		DDModule module = (DDModule) itemData;
		tv_title.setText(module.title);
		DDImageLoader.loadImage(mContext, module.icon, module.selected_icon, iv_icon, null);
	}
}
