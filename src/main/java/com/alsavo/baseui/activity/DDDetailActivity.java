/*
 * Shows a single content item: after the layout is set and views are injected by field name, it
 * requests the content whose id comes from the intent's "id" extra, fills title, brief and cover
 * on success, and shows the error message as a toast on failure.
 */
package com.alsavo.baseui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.alsavo.app.R;
import com.alsavo.base.http.v2.res.ArrayRCB;
import com.alsavo.base.http.v2.res.NetCode;
import com.alsavo.base.image.DDImageLoader;
import com.alsavo.baseui.dialog.DDToast;
import com.alsavo.baseui.rest.DDContentsRest;
import com.alsavo.baseui.utils.DDScreenUtils;
import com.alsavo.baseui.utils.InjectByName;
import com.alsavo.baseui.utils.Injection;
import com.alsavo.commons.bean.DDImage;
import com.alsavo.commons.v2.bean.DDContentBean;

import org.json.JSONObject;

import java.util.ArrayList;

/** 详情页：按参数 id 取内容，显示标题、摘要和封面 */
public class DDDetailActivity extends Activity {

	@InjectByName
	private TextView tv_title, tv_brief;
	@InjectByName
	private ImageView iv_cover;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dd_detail);
		// Injection must run after setContentView so the decor view already holds the named views.
		Injection.init(this, getWindow().getDecorView());
		DDContentsRest.getContent(getIntent().getStringExtra("id"), new ArrayRCB<JSONObject>() {
			@Override
			public void onSuccess(ArrayList<JSONObject> t) {
				// Only the first returned object is used; cached data is not shown because onCache
				// is not overridden.
				DDContentBean content = new DDContentBean(t.get(0));
				tv_title.setText(content.getTitle());
				tv_brief.setText(content.getBrief());
				DDImage cover = content.getCover();
				// A missing cover becomes an empty address; the image is requested at screen
				// width.
				DDImageLoader.loadImage(DDDetailActivity.this, cover == null ? "" : cover.getImageUrl(DDScreenUtils.WIDTH), iv_cover, null);
			}

			@Override
			public void onError(NetCode netCode) {
				DDToast.showToast(DDDetailActivity.this, netCode.msg);
			}
		});
	}
}
