/*
 * Shows one list row with a title, a summary and an optional cover image, sized and shown
 * according to the list config. The constructor runs initViewStyle once, which inflates and
 * injects the layout only while holder is null and then applies the title, brief and image
 * settings from mListConfig. setData then takes one of two paths: navigation data, which can show
 * a new-feature badge and loads an icon pair, or content data, which may hide the image slot when
 * no URL exists. Both paths round the top-left corner by indexPic.leftTopRadius scaled with to320.
 */
package com.alsavo.app.listui1;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;

import com.bumptech.glide.load.Transformation;
import com.alsavo.base.image.DDImageLoader;
import com.alsavo.baseui.container.DDComponentBase;
import com.alsavo.baseui.context.DDNavigatorSharePreference;
import com.alsavo.baseui.context.DDUIApplication;
import com.alsavo.baseui.utils.DDScreenUtils;
import com.alsavo.baseui.utils.InjectByName;
import com.alsavo.baseui.utils.Injection;
import com.alsavo.baseui.widget.DDTextView;
import com.alsavo.commons.bean.DDImage;
import com.alsavo.commons.config.DDListConfig;
import com.alsavo.commons.config.DDModule;

/**
 * @Title: ItemView1_4
 * @Package com.alsavo.app.listui1
 * @Description:(listColumn可配置的ui)
 */
public class ItemView1_4 extends DDComponentBase {

    /**
     * Copied from indexPic.isVisiable in initViewStyle; when false, setListUiData leaves the image
     * slot alone, so it stays GONE.
     */
    private boolean indexPicVisible;
    //是否使用默认图片
    private boolean defaultPicVisible;
    //图片宽高
    private int picWidth, picHeight;
    /**
     * Filled by Injection.initAll in initViewStyle, so these are usable only after the constructor
     * has run it.
     */
    @InjectByName
    private DDTextView tv_title, tv_summary;

    /**
     * setNavData checks this for null before each use, so a null stub just means no badge is
     * shown.
     */
    @InjectByName
    private ViewStub iv_new;

    public ItemView1_4(Context context, DDModule module, DDListConfig listConfig) {
        super(context, module, listConfig);
        initViewStyle();
    }

    @Override
    protected void initViewStyle() {
        // The guard stops a second inflate and injection if initViewStyle runs again while holder
        // is already set.
        if (holder == null) {
            holder = DDUIApplication.getView(mContext, R.layout.cmp_item_1_4);
            Injection.initAll(this, holder);
        }
        initView();
        tv_title.init(mListConfig.title);
        tv_summary.init(mListConfig.brief);
        indexPicVisible = mListConfig.indexPic.isVisiable;
        defaultPicVisible = mListConfig.indexPic.defaultIsVisiable;
        // When the image is hidden, picWidth and picHeight keep 0, so initCornerViews and
        // getImageUrl receive 0 by 0.
        if (indexPicVisible) {
            picWidth = DDScreenUtils.to320(mListConfig.indexPic.width);
            picHeight = DDScreenUtils.to320(mListConfig.indexPic.height);
            indexpic_layout.setVisibility(View.VISIBLE);
            // The cast requires the parent of indexpic_layout to be a LinearLayout; any other
            // parent throws ClassCastException.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) indexpic_layout.getLayoutParams();
            params.width = picWidth;
            params.height = picHeight;
            indexpic_layout.setLayoutParams(params);
        } else {
            indexpic_layout.setVisibility(View.GONE);
        }
        // The third argument is the row width minus both scaled side margins, for example 720 - 20
        // - 20 = 680.
        initCornerViews(
                picWidth,
                picHeight,
                getWidth()
                        - DDScreenUtils.to320(mListConfig.marginLeft)
                        - DDScreenUtils.to320(mListConfig.marginRight), 0);
    }

    @Override
    public void setData(int position, Object itemData) {
        super.setData(position, itemData);
        if (isNavComponent()) {
            setNavData();
        } else {
            setListUiData();
        }
    }

    @Override
    public void setListUiData() {
        tv_title.setValue(getTitle(mContentBean));
        // Clearing the summary here stops text set earlier by setNavData on this view from staying
        // on a content row.
        tv_summary.setValue("");
        DDImage image = getCover();
        String imageUrl = image == null ? "" : image.getImageUrl(picWidth, picHeight);
        // Three cases: the slot is visible but has no URL and no default picture, so it is hidden;
        // the slot is visible otherwise, so it is shown and loaded, possibly with an empty URL; or
        // the slot is configured hidden, so nothing changes.
        if (indexPicVisible && !defaultPicVisible && TextUtils.isEmpty(imageUrl)) {
            indexpic_layout.setVisibility(View.GONE);
        } else if (indexPicVisible) {
            indexpic_layout.setVisibility(View.VISIBLE);
            Transformation<Bitmap> transform = DDImageLoader.getCornerTransform(mContext, mListConfig.indexPic != null ? DDScreenUtils.to320(mListConfig.indexPic.leftTopRadius) : 0);
            DDImageLoader.loadImage(mContext, imageUrl, iv_indexpic,transform);
        }
    }

    @Override
    public void setNavData() {
        tv_title.setValue(getNavTitle());// 导航标题
        tv_summary.setValue(getDescription());
        // 新功能提示
        boolean isNew = DDNavigatorSharePreference.getSp().getBoolean(getUrl(), true);
        // Both the item's own "true" string and the stored flag must hold for the badge to appear.
        if ("true".equals(getIsNew()) && isNew) {
            if (iv_new != null) {
                iv_new.setVisibility(View.VISIBLE);
            }
        } else {
            if (iv_new != null) {
                iv_new.setVisibility(View.GONE);
            }
        }
        Transformation<Bitmap> transform = DDImageLoader.getCornerTransform(mContext, mListConfig.indexPic != null ? DDScreenUtils.to320(mListConfig.indexPic.leftTopRadius) : 0);
        // Passes both the normal and the selected icon to the loader, with the same corner
        // transform as the content path.
        DDImageLoader.loadImage(mContext, getIcon(),
                getSelectedIcon(), iv_indexpic, transform);
    }

}
