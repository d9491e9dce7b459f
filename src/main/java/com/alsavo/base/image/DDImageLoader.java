/*
 * Loads images into ImageViews through Glide, with an optional placeholder that also serves as the
 * error image and an optional bitmap transformation. A third overload first tries the icon string
 * as a local drawable name and builds a pressed-state drawable, falling back to a Glide load of
 * the same string as an address. RoundTransform fills the transformation slot for corners and
 * circles.
 */
package com.alsavo.base.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.widget.ImageView;

import com.alsavo.base.context.DDApplication;
import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class DDImageLoader {

	public static Transformation<Bitmap> getCornerTransform(Context context, int radius) {
		return new RoundTransform(context, radius);
	}

	public static Transformation<Bitmap> getCircleTransform(Context context) {
		return new RoundTransform(context, -1);
	}

	/**
	 * Uses a default config, so no placeholder or error image is set.
	 */
	public static void loadImage(Context context, String url, ImageView imageView, Transformation<Bitmap> transform) {
		loadImage(context, url, imageView, new DDImageConfig(), transform);
	}

	public static void loadImage(Context context, String url, ImageView imageView, DDImageConfig config, Transformation<Bitmap> transform) {
		// The application context ties the request to Glide's application-wide manager instead of
		// a screen's lifecycle.
		DrawableRequestBuilder<String> builder = Glide.with(context.getApplicationContext()).load(url);
		if (config.placeholder != 0) {
			builder = builder.placeholder(config.placeholder).error(config.placeholder);
		}
		if (transform != null) {
			builder = builder.bitmapTransform(transform);
		}
		builder.into(imageView);
	}

	// 本地图标及按下时的图标，否则按地址加载
	public static void loadImage(Context context, String icon, String selectedIcon, ImageView imageView, Transformation<Bitmap> transform) {
		Drawable normal = DDApplication.getDrawable(icon, null);
		if (normal == null) {
			// The transformation applies only on this address path; local drawables are shown as
			// they are.
			loadImage(context, icon, imageView, transform);
			return;
		}
		StateListDrawable drawable = new StateListDrawable();
		Drawable selected = DDApplication.getDrawable(selectedIcon, null);
		if (selected != null) {
			// The pressed state is added before the empty state set because a StateListDrawable
			// picks the first matching entry and the empty set matches every state.
			drawable.addState(new int[]{android.R.attr.state_pressed}, selected);
		}
		drawable.addState(new int[0], normal);
		imageView.setImageDrawable(drawable);
	}

	// radius 小于 0 时裁成圆形
	private static class RoundTransform extends BitmapTransformation {

		private final int mRadius;

		RoundTransform(Context context, int radius) {
			super(context);
			mRadius = radius;
		}

		@Override
		protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
			Bitmap result = Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_8888);
			Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
			Bitmap scaled = Bitmap.createScaledBitmap(toTransform, outWidth, outHeight, true);
			paint.setShader(new BitmapShader(scaled, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
			// A negative radius gives a circle: for a 200 by 100 output the radius is min(200,
			// 100) / 2 = 50.
			float radius = mRadius < 0 ? Math.min(outWidth, outHeight) / 2f : mRadius;
			new Canvas(result).drawRoundRect(new RectF(0, 0, outWidth, outHeight), radius, radius, paint);
			return result;
		}

		@Override
		public String getId() {
			// Glide uses this id in its cache key, so each radius caches separately; the circle
			// form gives round-1.
			return "round" + mRadius;
		}
	}
}
