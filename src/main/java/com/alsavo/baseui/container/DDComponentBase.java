/*
 * Base for list item views built by DDListFragment through reflection, so subclasses need a public
 * (Context, DDModule, DDListConfig) constructor. setData sorts each item into navigation module or
 * content bean, and the getters read whichever is set; subclasses style views in initViewStyle and
 * apply list padding through initView.
 */
package com.alsavo.baseui.container;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alsavo.baseui.listview.ViewHolder;
import com.alsavo.baseui.utils.DDScreenUtils;
import com.alsavo.baseui.utils.InjectByName;
import com.alsavo.baseui.widget.DDDividerView;
import com.alsavo.commons.bean.DDImage;
import com.alsavo.commons.config.DDListConfig;
import com.alsavo.commons.config.DDModule;
import com.alsavo.commons.v2.bean.DDContentBean;

public abstract class DDComponentBase extends ViewHolder {

	protected Context mContext;
	protected DDListConfig mListConfig;
	protected DDContentBean mContentBean;
	protected DDModule mNavModule;

	/**
	 * These fields are declared here, so Injection.init on a subclass skips them;
	 * Injection.initAll reaches them.
	 */
	@InjectByName
	protected View item_root, indexpic_layout;
	@InjectByName
	protected DDDividerView item_divider;
	@InjectByName
	protected ImageView iv_indexpic;

	public DDComponentBase(Context context, DDModule module, DDListConfig listConfig) {
		mContext = context;
		mListConfig = listConfig;
	}

	protected abstract void initViewStyle();

	protected void initView() {
		// Padding values are in 320-wide design units and scaled to screen pixels.
		item_root.setPadding(DDScreenUtils.to320(mListConfig.itemPaddingLeft), DDScreenUtils.to320(mListConfig.itemPaddingTop),
				DDScreenUtils.to320(mListConfig.itemPaddingRight), DDScreenUtils.to320(mListConfig.itemPaddingBottom));
	}

	public int getWidth() {
		return DDScreenUtils.WIDTH;
	}

	// 图片按 picWidth x picHeight 显示
	protected void initCornerViews(int picWidth, int picHeight, int contentWidth, int offset) {
		// A non-positive width leaves the image's layout size unchanged.
		if (picWidth > 0) {
			ViewGroup.LayoutParams params = iv_indexpic.getLayoutParams();
			params.width = picWidth;
			params.height = picHeight;
			iv_indexpic.setLayoutParams(params);
		}
	}

	public boolean isNeedOnClick() {
		return true;
	}

	public void setData(int position, Object item) {
		// Each call resets both fields, so only the one matching the item's type is non-null.
		mNavModule = item instanceof DDModule ? (DDModule) item : null;
		mContentBean = item instanceof DDContentBean ? (DDContentBean) item : null;
	}

	public void setListUiData() {
	}

	public void setNavData() {
	}

	public boolean isNavComponent() {
		return mNavModule != null;
	}

	public String getTitle() {
		return getTitle(mContentBean);
	}

	public String getTitle(DDContentBean bean) {
		return bean == null ? "" : bean.getTitle();
	}

	public DDImage getCover() {
		return mContentBean == null ? null : mContentBean.getCover();
	}

	public String getNavTitle() {
		// The navigation getters need a DDModule item; for a content item mNavModule is null.
		return mNavModule.title;
	}

	public String getDescription() {
		return mNavModule.description;
	}

	public String getUrl() {
		return mNavModule.url;
	}

	public String getIsNew() {
		return mNavModule.is_new;
	}

	public String getIcon() {
		return mNavModule.icon;
	}

	public String getSelectedIcon() {
		return mNavModule.selected_icon;
	}
}
