/*
 * Builds a home screen fragment with three parts: a slide carousel filled from a content request,
 * a paged grid of modules shown six per page, and a background image. onCreateView inflates the
 * root once and caches it. initView measures sizes through initViewData, sizes the slide area and
 * starts the slide request. onResume refreshes the avatar, the background and every module page on
 * each resume. initViewData must run before initPagerView, because the grids use layoutWidth,
 * layoutHeight and the static item sizes it computes; those static sizes are also exposed to other
 * classes through getItemWidth and getItemHeight.
 */
package com.alsavo.app.mainui3;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.load.Transformation;
import com.alsavo.base.context.DDApplication;
import com.alsavo.base.http.v2.res.ArrayRCB;
import com.alsavo.base.http.v2.res.NetCode;
import com.alsavo.base.image.DDImageConfig;
import com.alsavo.base.image.DDImageLoader;
import com.alsavo.base.utils.DDBitmapUtils;
import com.alsavo.base.utils.DDJsonUtils;
import com.alsavo.baseui.activity.DDBaseSimpleFragment;
import com.alsavo.baseui.context.DDSettingSharePreference;
import com.alsavo.baseui.context.DDSubscriptionSharePreference;
import com.alsavo.baseui.context.DDUIApplication;
import com.alsavo.baseui.dialog.DDToast;
import com.alsavo.baseui.listview.DataAdapter;
import com.alsavo.baseui.listview.ViewHolder;
import com.alsavo.baseui.listview.ViewHolderDelegate;
import com.alsavo.baseui.rest.DDContentsRest;
import com.alsavo.baseui.slide.SlideImageBean;
import com.alsavo.baseui.slide.SlideImagesWidget;
import com.alsavo.baseui.user.DDMemberManager;
import com.alsavo.baseui.utils.DDScreenUtils;
import com.alsavo.baseui.utils.InjectByName;
import com.alsavo.baseui.utils.Injection;
import com.alsavo.baseui.widget.DDViewPager;
import com.alsavo.commons.bean.DDImage;
import com.alsavo.commons.config.DDConfig;
import com.alsavo.commons.config.DDModule;
import com.alsavo.commons.config.DDSlide;
import com.alsavo.commons.control.DDController;
import com.alsavo.commons.v2.bean.DDComponentBean;
import com.alsavo.commons.v2.bean.DDContentBean;
import com.alsavo.commons.v2.bean.DDMemberBean;
import com.alsavo.commons.v2.config.DDComponentConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fields marked InjectByName are used only after Injection.init has run on the inflated root in
 * onCreateView.
 */
public class DDMetroSlideMenu3 extends DDBaseSimpleFragment {

	@InjectByName
	private ImageView iv_favor; // 收藏
	@InjectByName
	private ImageView iv_add; // 添加
	@InjectByName
	private ImageView iv_setting; // 设置
	// 首页背景
	@InjectByName
	private ImageView bg_view;
	@InjectByName
	private ImageView progressbar;

	/**
	 * MENU_ICON_HEIGHT and BOTTOM_MENU_HEIGHT are design units that pass through
	 * DDScreenUtils.to320 before use, while PAGER_MIN_SPACING is subtracted as raw pixels when the
	 * grid cell is measured.
	 */
	private final int MENU_ICON_HEIGHT = 22;
	private final int MENU_USER_HEIGHT = 39;
	private final int BOTTOM_MENU_HEIGHT = 66;
	private final int PAGER_MIN_SPACING = 5;

	@InjectByName
	private LinearLayout ll_menu_layout;
	@InjectByName
	private FrameLayout slide_layout;
	@InjectByName
	private DDViewPager pager_view;
	@InjectByName
	private TextView tv_index;
	@InjectByName
	private ImageView user_center_head_img;

	/**
	 * Holds one inflated grid page per pageCount and is rebuilt by adapterDDModule; its size
	 * drives the "n/m" page index text.
	 */
	private List<View> pagerViews;
	/**
	 * Last selected pager page, kept so a rebuild on resume can return to the same page.
	 */
	private int mPos;

	// 所有的模块
	private List<DDModule> allModules = new ArrayList<DDModule>();
	/**
	 * Six modules per page matches the three columns by two rows that initViewData sizes each cell
	 * for.
	 */
	private final int PAGE_SIZE = 6;
	/**
	 * Ceiling of allModules.size() / PAGE_SIZE, recomputed in initModule.
	 */
	private int pageCount = 1;
	@InjectByName
	private ImageView requestFail;

	/**
	 * Reused across onCreateView calls, so initView, setListener and the slide request run only
	 * for the first inflation.
	 */
	private View rootView;// 缓存Fragment view

	public DDMetroSlideMenu3() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// 解决View复用问题
		if (rootView == null) {
			// Inflated without a parent because the caller attaches the returned view; the cached
			// copy is detached from any old parent below.
			rootView = inflater.inflate(R.layout.m3_metro_slide_layout, null);
			Injection.init(this, rootView);
			pagerViews = new ArrayList<View>();
			initView();
			setListener();
		}
		// 缓存的rootView需要判断是否已经被加过parent， 如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// A logged-in member gets an 80x80 avatar clipped by the circle transform; otherwise the
		// image is cleared and the default user selector is shown as background.
		if (DDMemberManager.isLogin()) {
			Transformation<Bitmap> transform = DDImageLoader.getCircleTransform(mContext);
			DDMemberBean userBean = DDMemberManager.getMember();
			DDImageLoader.loadImage(mContext, userBean.getAvatar(80, 80), user_center_head_img, new DDImageConfig(), transform);
		} else {
			user_center_head_img.setImageDrawable(null);
			user_center_head_img.setBackgroundResource(R.drawable.dd_menu_user_selector);
		}
		// Both run on every resume, so a changed home background or changed module subscriptions
		// show without recreating the view.
		initHomeBg();
		initModule();
	}

	/**
	 * Replaced by a fresh widget each time slide results arrive.
	 */
	private SlideImagesWidget slideImageWidget;

	private int layoutWidth, layoutHeight;
	/**
	 * Static, so the last values measured by any instance are what getItemWidth and getItemHeight
	 * return.
	 */
	private static int itemWidth, itemHeight; // 模块width, height
	private int slideWidth, slideHeight; // 幻灯片区（宽度，高度）

	private void initSlides() {
		// onCache and onSuccess both go to onResult, so cached slides can be drawn first and then
		// replaced by the network result.
		DDContentsRest.getMainUISlides(new ArrayRCB<JSONObject>() {

			@Override
			public void onSuccess(ArrayList<JSONObject> t) {
				onResult(t);
			}

			@Override
			public void onError(NetCode netCode) {
				// Skips UI work once the fragment has no activity, since the reply can arrive
				// after it is gone.
				if (activityIsNULL()) {
					return;
				}
				DDToast.showToast(mContext, netCode.msg);
				requestFail.setVisibility(View.VISIBLE);
				progressbar.setVisibility(View.GONE);
			}

			@Override
			public void onCache(ArrayList<JSONObject> t) {
				onResult(t);
			}

			public void onResult(ArrayList<JSONObject> t) {
				if (activityIsNULL()) {
					return;
				}
				// A null or empty list changes nothing, so the progress and failure views keep
				// their current state.
				if (t != null && t.size() > 0) { 
					List<DDComponentBean> items = new ArrayList<DDComponentBean>();
					for (JSONObject o : t) {
						// buildComponent returns null when no detail component is configured; such
						// items are dropped, and an empty list makes initSlideImage add no widget.
						DDComponentBean item = buildComponent(new DDContentBean(o));
						if (item != null) {
							items.add(item);
						}
					}
					initSlideImage(items);
					requestFail.setVisibility(View.GONE);
					progressbar.setVisibility(View.GONE);
				}
			}
		});
	}

	/**
	 * Turns component beans into SlideImageBean entries and, when there is at least one, swaps in
	 * a newly configured SlideImagesWidget sized to slideWidth by slideHeight.
	 */
	private void initSlideImage(List<DDComponentBean> items) {
		DDSlide slide = DDConfig.menu.slide;
		List<SlideImageBean> slideItems = new ArrayList<SlideImageBean>();
		for (int i = 0, size = items.size(); i < size; i++) {
			DDComponentBean item = items.get(i);
			DDContentBean content = item.getItem();
			DDImage image = content.getCover();
			SlideImageBean slideItem = new SlideImageBean(item.id, content.getTitle(), content.getBrief(),
					image == null ? "" : image.getImageUrl(DDScreenUtils.WIDTH - slide.marginRight - slide.marginLeft), item);
			slideItems.add(slideItem);
		}
		if (slideItems.size() > 0) {
			// Removing the old widget first keeps a cached result followed by a network result
			// from stacking two carousels.
			slide_layout.removeView(slideImageWidget);
			slideImageWidget = new SlideImagesWidget(getActivity(), null);
			slideImageWidget.setSize(slideWidth, slideHeight);
			slideImageWidget.setIndexContent(slide.indexContent);
			slideImageWidget.setTextColor(slide.textColor.getColor());
			slideImageWidget.setTextSize(slide.textSize);
			slideImageWidget.setIndexNorBg(slide.indexNorBg.color);
			slideImageWidget.setIndexSelBg(slide.indexCurBg.color);
			// rollTime is in seconds: for example, 3 becomes 3000 ms, and 0 is passed when rolling
			// is off.
			slideImageWidget.setAutoSwitchTime(slide.isRoll ? slide.rollTime * 1000 : 0);
			slideImageWidget.setItemClickListener(new SlideImagesWidget.OnItemClickListener() {
				@Override
				public void onClick(SlideImageBean imageBean) {
					// The tag is the DDComponentBean given as the last constructor argument above,
					// so a click opens the window for that component.
					DDComponentBean bean = (DDComponentBean) imageBean.getTag();
					DDController.switchWindow(mContext, bean, null);
				}
			});

			if (slide != null && slide.title != null) {
				// Title bar margins and paddings come from the config in design units and are
				// scaled by to320.
				slideImageWidget.setBottombarMargin(DDScreenUtils.to320(slide.title.marginLeft), DDScreenUtils.to320(slide.title.marginTop),
						DDScreenUtils.to320(slide.title.marginRight), DDScreenUtils.to320(slide.title.marginBottom));
				slideImageWidget.setBottombarPadding(DDScreenUtils.to320(slide.title.paddingLeft), DDScreenUtils.to320(slide.title.paddingTop),
						DDScreenUtils.to320(slide.title.paddingRight), DDScreenUtils.to320(slide.title.paddingBottom));
				if (slide.title.textBgColor != null) {
					slideImageWidget.setBottombarBackground(slide.title.textBgColor.getColor());
				}
			}

			slideImageWidget.inflate();
			slideImageWidget.setImages(slideItems);
			slide_layout.addView(slideImageWidget);
		}
	}

	/**
	 * Wraps a content item in a component whose item_trigger pushes the first detail component,
	 * with "id" as its only parameter. The JSON is built by hand and parsed into
	 * DDComponentConfig. It returns null when the component list is empty, when no component is a
	 * detail one, or when JSON building fails.
	 */
	private DDComponentBean buildComponent(DDContentBean bean) {
		if (DDConfig.componentList == null || DDConfig.componentList.size() == 0) {
			return null;
		}
		DDComponentConfig detailConfig = null;
		// The first component that reports isDetail is used; any later ones are ignored.
		for (int i = 0; i < DDConfig.componentList.size(); i++) {
			DDComponentConfig component = DDConfig.componentList.get(i);
			if (component.isDetail()) {
				detailConfig = component;
				break;
			}
		}
		if (detailConfig == null) {
			return null;
		}

		try {
			JSONObject obj = new JSONObject();
			JSONObject item_trigger = new JSONObject();
			item_trigger.put("action", "push");

			JSONArray targets = new JSONArray();
			JSONObject target = new JSONObject();
			target.put("id", detailConfig.id);

			JSONObject parameters = new JSONObject();
			parameters.put("id", "id");
			target.put("parameters", parameters);

			targets.put(target);
			item_trigger.put("target", targets);

			obj.put("item_trigger", item_trigger);

			DDComponentConfig config = DDJsonUtils.parseBean(obj.toString(), DDComponentConfig.class);
			DDComponentBean componentBean = new DDComponentBean(config);
			componentBean.item = bean;
			return componentBean;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	// 设置监听
	private void setListener() {
		// Retry hides the failure icon, shows the spinner and repeats the whole slide request.
		requestFail.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				requestFail.setVisibility(View.GONE);
				progressbar.setVisibility(View.VISIBLE);
				initSlides();
			}
		});
		// Favorites and user-center icons are shown only when the app config enables them in the
		// menu.
		iv_favor.setVisibility(DDConfig.appConfig.extras.favoritesInMenu ? View.VISIBLE : View.GONE);
		iv_favor.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				DDController.goToFavorite(mActivity);
			}
		});
		iv_add.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				DDController.goToSubscription(mActivity);
			}
		});
		iv_setting.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				DDController.goToSetting(mActivity);
			}
		});

		user_center_head_img.setVisibility(DDConfig.appConfig.extras.uCenterInMenu ? View.VISIBLE : View.GONE);

		user_center_head_img.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 预览模式下不处理，否则判断是否登录
				if (!DDUIApplication.isPreview()) {
					if (DDMemberManager.isLogin()) {
						// A false return from goToUserCenter shows a toast instead of navigating.
						boolean isHave = DDController.goToUserCenter(mActivity);
						if (!isHave) {
							DDToast.showToast(mContext, "未配置用户中心");
						}
					} else {
						DDController.goToLogin(mActivity);
					}
				}
			}
		});

		pager_view.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int pos) {
				mPos = pos;
				// With one page or none, no index is shown; otherwise, for example, pos 4 with 3
				// pages gives 4 % 3 = 1 and the text "2/3".
				if (pagerViews.size() <= 1) {
					tv_index.setText("");
				} else {
					mPos %= pagerViews.size();
					tv_index.setText(Html.fromHtml((mPos + 1) + "/" + pagerViews.size()));
				}
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
	}

	/**
	 * Rebuilds the module list from the modules marked for main display and drops each one whose
	 * id is a key in the subscription preferences. For example, 14 modules with 2 matching keys
	 * leave 12, which gives 2 pages.
	 */
	private void initModule() {
		allModules.clear();
		Set<String> moduleSub = DDSubscriptionSharePreference.getSp().getAll().keySet();
		if (moduleSub.size() == 0) {
			allModules.addAll(DDConfig.getMainShowModuleList(DDConfig.moduleList));
		} else {
			List<DDModule> tempList = DDConfig.getMainShowModuleList(DDConfig.moduleList);
			for (int i = 0; i < tempList.size(); i++) {
				if (!moduleSub.contains(tempList.get(i).id)) {
					allModules.add(tempList.get(i));
				}
			}
		}
		// Ceiling division: 13 modules give 2 + 1 = 3 pages, 12 give 2, and 0 give 0.
		pageCount = allModules.size() / PAGE_SIZE + (allModules.size() % PAGE_SIZE == 0 ? 0 : 1);
		adapterDDModule();
	}

	/** 模块适配 */
	private void adapterDDModule() {
		// Every page is re-inflated and a new pager adapter is set, so the old page views are
		// discarded.
		pagerViews.clear();
		for (int i = 0; i < pageCount; i++) {
			View pagerLayout = DDUIApplication.getView(mContext, R.layout.m3_menu_layout);
			GridView gridPager = pagerLayout.findViewById(R.id.module_list_view);
			// The last page is clamped to the list end: with 13 modules, page 2 covers sublist
			// 12..13, a single module.
			int end = ((i + 1) * PAGE_SIZE) > allModules.size() ? allModules.size() : ((i + 1) * PAGE_SIZE);
			List<DDModule> pageModules = allModules.subList(i * PAGE_SIZE, end);
			initPagerView(gridPager, pageModules);
			pagerViews.add(pagerLayout);
		}
		pager_view.setAdapter(new ViewPagerAdapter3(pagerViews));
		// A saved position greater than pageCount falls back to the first page; with zero pages
		// setCurrentItem is skipped.
		if (mPos > pageCount) {
			mPos = 0;
		}
		if (pageCount > 0) {
			pager_view.setCurrentItem(mPos);
		}
		// Repeats the page-change listener's index logic because setting a new adapter does not
		// guarantee that the listener fires.
		if (pagerViews.size() <= 1) {
			tv_index.setText("");
		} else {
			mPos = mPos % pagerViews.size();
			tv_index.setText(Html.fromHtml((mPos + 1) + "/" + pagerViews.size()));
		}
	}

	private int statusHeight = 0;

	// 初始化布局控件
	private void initView() {
		// The status bar height is always subtracted from layoutHeight, but it is added to the
		// slide top margin only from KitKat on.
		statusHeight = DDScreenUtils.getStatusBarHeight(mContext);
		int statusOffset = 0;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {// 4.4以上才执行
			statusOffset = statusHeight;
		}

		// Must come before the slide parameters below, since it sets slideWidth and slideHeight.
		initViewData();
		// 幻灯片区
		LinearLayout.LayoutParams slideParam = (LinearLayout.LayoutParams) slide_layout.getLayoutParams();
		slideParam.width = slideWidth;
		slideParam.height = slideHeight;
		int slideLeft = DDScreenUtils.to320(DDConfig.menu.slide.marginLeft);
		int slideTop = DDScreenUtils.to320(DDConfig.menu.slide.marginTop) + statusOffset;// 加上statusBar的高度
		int slideRight = DDScreenUtils.to320(DDConfig.menu.slide.marginRight);
		int slideBottom = DDScreenUtils.to320(DDConfig.menu.slide.marginBottom);
		slideParam.setMargins(slideLeft, slideTop, slideRight, slideBottom);
		slide_layout.setLayoutParams(slideParam);

		// The four top icons share one square parameter object with a side of MENU_ICON_HEIGHT and
		// a scaled margin of 10 on every side.
		int iconHeight = DDScreenUtils.to320(MENU_ICON_HEIGHT);
		LinearLayout.LayoutParams iconPara = new LinearLayout.LayoutParams(iconHeight, iconHeight);
		int marginTen = DDScreenUtils.to320(10);
		iconPara.setMargins(marginTen, marginTen, marginTen, marginTen);
		iv_favor.setLayoutParams(iconPara);
		iv_add.setLayoutParams(iconPara);
		iv_setting.setLayoutParams(iconPara);
		user_center_head_img.setLayoutParams(iconPara);
		// Started only after the sizes are set, because initSlideImage sizes the widget from
		// slideWidth and slideHeight.
		initSlides();
	}

	// 初始化布局控件数据
	private void initViewData() {
		// 幻灯片区
		slideWidth = DDScreenUtils.WIDTH - DDScreenUtils.to320(DDConfig.menu.slide.marginLeft) - DDScreenUtils.to320(DDConfig.menu.slide.marginRight);
		// The height follows the configured aspect scale, capped at half the screen: a width of
		// 300 with whScale 0.5 gives 150, kept on an 800-pixel screen whose cap is 400.
		int tempSlideHeight = (int) (slideWidth * DDConfig.menu.slide.whScale);
		slideHeight = (tempSlideHeight <= DDScreenUtils.HEIGHT * 0.5) ? tempSlideHeight : (int) (DDScreenUtils.HEIGHT * 0.5);
		// 视图高度
		int slideTop = DDScreenUtils.to320(DDConfig.menu.slide.marginTop);
		int slideBottom = DDScreenUtils.to320(DDConfig.menu.slide.marginBottom);
		int menuPaddingLeft = DDScreenUtils.to320(DDConfig.menu.paddingLeft);
		int menuPaddingRight = DDScreenUtils.to320(DDConfig.menu.paddingRight);
		int menuPaddingTop = DDScreenUtils.to320(DDConfig.menu.paddingTop);
		int menuPaddingBottom = DDScreenUtils.to320(DDConfig.menu.paddingBottom);
		// The grid gets whatever height remains after the slide, its margins, the menu paddings,
		// the bottom menu bar and the status bar.
		layoutHeight = DDScreenUtils.HEIGHT - slideHeight - slideTop - slideBottom - menuPaddingTop - menuPaddingBottom
				- DDScreenUtils.to320(BOTTOM_MENU_HEIGHT) - statusHeight;
		layoutWidth = DDScreenUtils.WIDTH - menuPaddingLeft - menuPaddingRight;

		// 设置菜单布局区域宽高
		FrameLayout.LayoutParams menuPara = (FrameLayout.LayoutParams) ll_menu_layout.getLayoutParams();
		menuPara.height = DDScreenUtils.to320(BOTTOM_MENU_HEIGHT);
		menuPara.leftMargin = menuPaddingLeft;
		menuPara.rightMargin = menuPaddingRight;
		ll_menu_layout.setLayoutParams(menuPara);

		// The grid cell space for three columns and two rows, leaving PAGER_MIN_SPACING between
		// cells.
		int tempItemWidth = (layoutWidth - PAGER_MIN_SPACING * 2) / 3;
		int tempItemHeight = (layoutHeight - PAGER_MIN_SPACING) / 2;
		int width = DDScreenUtils.to320(DDConfig.menu.itemWidth);
		int height = DDScreenUtils.to320(DDConfig.menu.itemHeight);
		// An oversized configured item is shrunk with its aspect ratio kept. For example, a
		// 100x120 cell with a 120x90 item gives itemScale 1.33 above winScale 0.83, so the width
		// is 100 and the height is 100 / 1.33 = 75.
		if (width > tempItemWidth || height > tempItemHeight) {
			double itemScale = 1.0 * width / height;// 配置的宽高比
			double winScale = 1.0 * tempItemWidth / tempItemHeight;// 手机上的一块宽高比
			itemWidth = (winScale < itemScale) ? tempItemWidth : (int) (tempItemHeight * itemScale);
			itemHeight = (winScale > itemScale) ? tempItemHeight : (int) (tempItemWidth / itemScale);
		} else {
			itemWidth = width;
			itemHeight = height;
		}
	}

	// 初始化首页背景
	private void initHomeBg() {
		// Tries the user-chosen background file first, then the configured home drawable, then the
		// metro_default_bg resource.
		String imgPath = DDSettingSharePreference.getSp().getHomeBackground();
		if (!TextUtils.isEmpty(imgPath) && new File(imgPath).exists()) {
			Bitmap bitmap = DDBitmapUtils.getFileBitmap(imgPath);
			if (bitmap != null) {
				bg_view.setImageBitmap(bitmap);
				return;
			}
		}
		if (DDConfig.menu.homeBg != null) {
			Drawable bgDrawable = DDUIApplication.getDrawable(DDConfig.menu.homeBg.drawable, DDConfig.appConfig.appInfo.guid);
			if (bgDrawable != null) {
				bg_view.setImageDrawable(bgDrawable);
				return;
			}
		}
		bg_view.setImageDrawable(DDApplication.getDrawable("metro_default_bg", DDConfig.appConfig.appInfo.guid));
	}

	/** 初始化 */
	private void initPagerView(GridView pagerView, final List<DDModule> pageModules) {
		// 设置瀑布流测宽度
		FrameLayout.LayoutParams gridPara = (FrameLayout.LayoutParams) pagerView.getLayoutParams();
		gridPara.width = layoutWidth;
		gridPara.height = layoutHeight;
		gridPara.setMargins(DDScreenUtils.to320(DDConfig.menu.paddingLeft), DDScreenUtils.to320(DDConfig.menu.paddingTop),
				DDScreenUtils.to320(DDConfig.menu.paddingRight), DDScreenUtils.to320(DDConfig.menu.paddingBottom));
		pagerView.setLayoutParams(gridPara);

		// Spacing is the space left over by three columns and two rows, and the vertical gap is
		// capped at the horizontal one.
		int verticalSpacing = gridPara.height - itemHeight * 2;
		int horizonSpacing = (gridPara.width - itemWidth * 3) / 2;
		if (verticalSpacing > horizonSpacing) {
			verticalSpacing = horizonSpacing;
		}
		pagerView.setHorizontalSpacing(horizonSpacing);
		pagerView.setVerticalSpacing(verticalSpacing);

		DataAdapter adapter = new DataAdapter(new ViewHolderDelegate() {
			@Override
			public ViewHolder getItemView() {
				// Each grid cell is an ItemView3 view holder.
				return new ItemView3(mContext);
			}
		});
		pagerView.setAdapter(adapter);
		adapter.appendData(pageModules);
		// The host activity is cast to DDMainActivity3, and the click position indexes into this
		// page's own module sublist.
		pagerView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				((DDMainActivity3) getActivity()).switchModule(pageModules.get(position));

			}
		});
	}

	/**
	 * Each getter returns 0 until some instance has run initViewData.
	 */
	public static int getItemWidth() {
		return itemWidth;
	}

	public static int getItemHeight() {
		return itemHeight;
	}
}
