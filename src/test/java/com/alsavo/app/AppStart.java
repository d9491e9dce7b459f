/*
 * Its only check is waitFor's: once the first slide picture has loaded, it reads tile titles from
 * the pager's current page and draws the decor view into a bitmap.
 */
package com.alsavo.app;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alsavo.baseui.widget.DDViewPager;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/** 启动应用：内容服务器替身和首页，打印首页内容并截图到 target/home.png */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTestBase {

	@Test
	public void start() throws Exception {
		launch();
		// Waiting for the first slide's image keeps the screenshot from catching the slide area
		// before its picture arrives.
		waitFor(() -> slides() != null && ((ImageView) ((ViewGroup) slides().getChildAt(0)).getChildAt(0)).getDrawable() != null);
		GridView grid = grid(((DDViewPager) view(R.id.pager_view)).getCurrentItem());
		String titles = "";
		for (int i = 0; i < grid.getChildCount(); i++) {
			titles += ((TextView) grid.getChildAt(i).findViewById(R.id.tv_title)).getText() + " ";
		}
		System.out.println("模块: " + titles + "\n页码: " + ((TextView) view(R.id.tv_index)).getText());
		View root = activity.getWindow().getDecorView();
		// Native graphics mode makes draw produce real pixels; the bitmap takes the decor view's
		// laid-out size.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// The path is relative to the working directory, and a missing target folder makes this
		// throw.
		try (FileOutputStream out = new FileOutputStream("target/home.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
