/*
 * Slide show built in code: the setters store size, colours and bar layout, inflate builds the
 * pager and a bottom bar holding the title and an index strip, and setImages creates one image
 * page and one index square per slide. Calls must go setters, then inflate, then setImages, since
 * each step reads what the one before set or created. Page changes update the title and the
 * highlight, and while the widget is attached a positive switch time advances the pager in a loop.
 */
package com.alsavo.baseui.slide;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alsavo.base.image.DDImageLoader;
import com.alsavo.baseui.widget.DDViewPager;

import java.util.ArrayList;
import java.util.List;

/** 幻灯片：可翻页的图片，底栏显示当前标题和序号，设置了时间则自动轮播 */
public class SlideImagesWidget extends FrameLayout {

	public interface OnItemClickListener {
		void onClick(SlideImageBean imageBean);
	}

	private int mWidth, mHeight, mTextColor, mBarColor, mAutoSwitchTime;
	private float mTextSize;
	private String mIndexContent, mIndexNorBg, mIndexSelBg;
	/**
	 * These default to zeros so inflate works when no margin or padding was set.
	 */
	private int[] mBarMargin = new int[4], mBarPadding = new int[4];
	private OnItemClickListener mListener;
	private ViewPager mPager;
	private TextView mTitle;
	private LinearLayout mIndexLayout;
	private List<SlideImageBean> mImages;

	/**
	 * Advances one page, wrapping from the last to the first, and re-posts itself; with 3 slides,
	 * page 2 goes to (2 + 1) % 3 = 0.
	 */
	private final Runnable mRoll = new Runnable() {
		@Override
		public void run() {
			mPager.setCurrentItem((mPager.getCurrentItem() + 1) % mImages.size());
			postDelayed(this, mAutoSwitchTime);
		}
	};

	public SlideImagesWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setSize(int width, int height) {
		mWidth = width;
		mHeight = height;
	}

	// "number" 时序号里显示数字
	public void setIndexContent(String indexContent) {
		mIndexContent = indexContent;
	}

	public void setTextColor(int color) {
		mTextColor = color;
	}

	public void setTextSize(float size) {
		mTextSize = size;
	}

	public void setIndexNorBg(String color) {
		mIndexNorBg = color;
	}

	public void setIndexSelBg(String color) {
		mIndexSelBg = color;
	}

	// 毫秒，0 不轮播
	public void setAutoSwitchTime(int time) {
		mAutoSwitchTime = time;
	}

	public void setItemClickListener(OnItemClickListener listener) {
		mListener = listener;
	}

	public void setBottombarMargin(int left, int top, int right, int bottom) {
		mBarMargin = new int[]{left, top, right, bottom};
	}

	public void setBottombarPadding(int left, int top, int right, int bottom) {
		mBarPadding = new int[]{left, top, right, bottom};
	}

	public void setBottombarBackground(int color) {
		mBarColor = color;
	}

	public void inflate() {
		mPager = new ViewPager(getContext());
		addView(mPager, new LayoutParams(mWidth, mHeight));
		LinearLayout bar = new LinearLayout(getContext());
		bar.setGravity(Gravity.CENTER_VERTICAL);
		bar.setBackgroundColor(mBarColor);
		bar.setPadding(mBarPadding[0], mBarPadding[1], mBarPadding[2], mBarPadding[3]);
		mTitle = new TextView(getContext());
		mTitle.setTextColor(mTextColor);
		mTitle.setTextSize(mTextSize);
		mTitle.setSingleLine();
		bar.addView(mTitle, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		mIndexLayout = new LinearLayout(getContext());
		bar.addView(mIndexLayout);
		LayoutParams barParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
		barParams.setMargins(mBarMargin[0], mBarMargin[1], mBarMargin[2], mBarMargin[3]);
		addView(bar, barParams);
		mPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				showIndex(position);
			}
		});
	}

	public void setImages(List<SlideImageBean> images) {
		mImages = images;
		List<View> views = new ArrayList<View>();
		// Index squares are 16 dp in pixels, e.g. 32 px at density 2, with a gap of a quarter of
		// that.
		int size = (int) (16 * getResources().getDisplayMetrics().density);
		for (int i = 0; i < images.size(); i++) {
			final SlideImageBean bean = images.get(i);
			ImageView imageView = new ImageView(getContext());
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			DDImageLoader.loadImage(getContext(), bean.imageUrl, imageView, null);
			imageView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					mListener.onClick(bean);
				}
			});
			views.add(imageView);
			TextView index = new TextView(getContext());
			index.setGravity(Gravity.CENTER);
			index.setTextColor(mTextColor);
			index.setTextSize(10);
			// Squares show 1-based numbers only when the index content is "number"; otherwise they
			// are blank colour blocks.
			index.setText("number".equals(mIndexContent) ? String.valueOf(i + 1) : "");
			LinearLayout.LayoutParams indexParams = new LinearLayout.LayoutParams(size, size);
			indexParams.leftMargin = size / 4;
			mIndexLayout.addView(index, indexParams);
		}
		mPager.setAdapter(new DDViewPager.ViewAdapter(views));
		// The first page gets no selection callback, so title and highlight are set by hand.
		showIndex(0);
	}

	private void showIndex(int position) {
		mTitle.setText(mImages.get(position).title);
		for (int i = 0; i < mIndexLayout.getChildCount(); i++) {
			// Both index colours must be set to strings parseColor accepts, such as #RRGGBB,
			// before any page is shown.
			mIndexLayout.getChildAt(i).setBackgroundColor(Color.parseColor(i == position ? mIndexSelBg : mIndexNorBg));
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (mAutoSwitchTime > 0) {
			// The roll starts on attach and is removed on detach, so a detached widget leaves no
			// pending callback.
			postDelayed(mRoll, mAutoSwitchTime);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		removeCallbacks(mRoll);
		super.onDetachedFromWindow();
	}
}
