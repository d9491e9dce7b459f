/*
 * Shows a full-width image with a title, using one of two layouts chosen by the configured style.
 * The constructor calls initViewStyle, which inflates once, sets the scaled outer margins on
 * item_root, puts the bottom margin on frame_parent, insets the divider, and then sizes the image
 * from the available width and indexPic.whScale. setData sets the title and loads the cover at
 * that computed size with a rounded top-left corner. isNeedOnClick reports false.
 */
package com.alsavo.app.listui12;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.load.Transformation;
import com.alsavo.base.image.DDImageLoader;
import com.alsavo.base.utils.DDUtil;
import com.alsavo.baseui.container.DDComponentBase;
import com.alsavo.baseui.context.DDUIApplication;
import com.alsavo.baseui.utils.DDScreenUtils;
import com.alsavo.baseui.utils.InjectByName;
import com.alsavo.baseui.utils.Injection;
import com.alsavo.baseui.widget.DDTextView;
import com.alsavo.commons.bean.DDImage;
import com.alsavo.commons.config.DDListConfig;
import com.alsavo.commons.config.DDModule;

/**
 * 图文列表（可配置UI）
 *
 * @Title: ItemView12.java
 * @Package com.alsavo.app.listui12
 */
public class ItemView12 extends DDComponentBase {
    /**
     * Index 0 is used for style 0 and index 1 for any other style value.
     */
    private int[] layoutIds = new int[]{R.layout.item_12_1, R.layout.item_12_2};
    //图片宽高
    private int picWidth, picHeight;
    @InjectByName
    private DDTextView tv_title;
    @InjectByName
    private ImageView ic_play;
    @InjectByName
    private FrameLayout frame_parent;

    public ItemView12(Context context, DDModule module, DDListConfig listConfig) {
        super(context, module, listConfig);
        initViewStyle();
    }

    @Override
    protected void initViewStyle() {
        if (holder == null) {
            // Any style other than 0, negative values included, selects item_12_2.
            int layoutId = mListConfig.getStyle() == 0 ? layoutIds[0] : layoutIds[1];
            holder = DDUIApplication.getView(mContext, layoutId);
            Injection.initAll(this, holder);
        }
        initView();
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) item_root.getLayoutParams();
        // The bottom margin is 0 here because the bottom spacing goes on frame_parent below.
        lp.setMargins(
                DDScreenUtils.to320(mListConfig.marginLeft),
                DDScreenUtils.to320(mListConfig.marginTop),
                DDScreenUtils.to320(mListConfig.marginRight),
                0);
        item_root.setLayoutParams(lp);

        // New params replace those from the layout, making frame_parent fill its parent in both
        // directions.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.setMargins(0, 0, 0, DDScreenUtils.to320(mListConfig.marginBottom));
        frame_parent.setLayoutParams(params);
        // Each divider inset is the divider's own margin plus the list margin, both read through
        // DDUtil.parseInt with no to320 scaling, unlike the item margins; for example 10 + 12 =
        // 22.
        if (item_divider != null && mListConfig.divider != null) {
            item_divider.setShadow(mListConfig.divider,
                    DDUtil.parseInt(mListConfig.divider.marginLeft)
                            + DDUtil.parseInt(mListConfig.marginLeft),
                    DDUtil.parseInt(mListConfig.divider.marginRight)
                            + DDUtil.parseInt(mListConfig.marginRight));
        }
        tv_title.init(mListConfig.title);
        LinearLayout.LayoutParams picParams = (LinearLayout.LayoutParams) indexpic_layout.getLayoutParams();
        // The width is the row width minus scaled margins and item paddings, for example 720 - 20
        // - 20 - 10 - 10 = 660.
        picWidth = getWidth()
                - DDScreenUtils.to320(mListConfig.marginLeft)
                - DDScreenUtils.to320(mListConfig.marginRight)
                - DDScreenUtils.to320(mListConfig.itemPaddingLeft)
                - DDScreenUtils.to320(mListConfig.itemPaddingRight);
        // whScale is height over width, and the cast truncates, so 660 * 0.5 gives 330 and 0.333
        // gives 219.
        picHeight = (int) (picWidth * mListConfig.indexPic.whScale);
        picParams.height = picHeight;
        // Only the height and gravity are set here; the width comes from the layout.
        picParams.gravity = Gravity.CENTER;
        indexpic_layout.setLayoutParams(picParams);
        // The image view's height is set to match its container, so its parent must be a
        // FrameLayout for this cast.
        FrameLayout.LayoutParams indexPic = (FrameLayout.LayoutParams) iv_indexpic.getLayoutParams();
        indexPic.height = picHeight;
        iv_indexpic.setLayoutParams(indexPic);
        // The corner views get the padded image size but a container width that subtracts only the
        // margins.
        initCornerViews(picWidth, picHeight,
                getWidth()
                        - DDScreenUtils.to320(mListConfig.marginLeft)
                        - DDScreenUtils.to320(mListConfig.marginRight), 0);
    }

    @Override
    public boolean isNeedOnClick() {
        return false;
    }

    @Override
    public void setData(int position, Object itemData) {
        super.setData(position, itemData);
        tv_title.setValue(getTitle());
        DDImage image = getCover();
        // The corner radius falls back to 0 when indexPic is null.
        Transformation<Bitmap> transform = DDImageLoader.getCornerTransform(mContext, mListConfig.indexPic == null ? 0 : DDScreenUtils.to320(mListConfig.indexPic.leftTopRadius));
        // A missing cover gives an empty URL, and picWidth and picHeight ask for a URL at the size
        // computed in initViewStyle.
        DDImageLoader.loadImage(mContext, image == null ? "" : image.getImageUrl(picWidth, picHeight), iv_indexpic,transform);
    }
}
