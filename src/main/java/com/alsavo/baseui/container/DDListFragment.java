/*
 * Builds one module page as a ListView whose row views are created by reflection from the class
 * name in the list config. Rows come either from the module's submodules, added at once, or from a
 * content request for the module id. Clicking a navigation row records it and asks the host
 * activity to switch module, while a content click opens the content window.
 */
package com.alsavo.baseui.container;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alsavo.base.http.v2.res.ArrayRCB;
import com.alsavo.base.http.v2.res.NetCode;
import com.alsavo.baseui.activity.DDBaseSimpleFragment;
import com.alsavo.baseui.context.DDNavigatorSharePreference;
import com.alsavo.baseui.dialog.DDToast;
import com.alsavo.baseui.listview.DataAdapter;
import com.alsavo.baseui.listview.ViewHolder;
import com.alsavo.baseui.listview.ViewHolderDelegate;
import com.alsavo.baseui.rest.DDContentsRest;
import com.alsavo.commons.config.DDListConfig;
import com.alsavo.commons.config.DDModule;
import com.alsavo.commons.control.DDController;
import com.alsavo.commons.interfaces.DDHomeEvent;
import com.alsavo.commons.v2.bean.DDComponentBean;
import com.alsavo.commons.v2.bean.DDContentBean;
import com.alsavo.commons.v2.config.DDComponentConfig;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** 模块页：按列表配置的条目类显示模块内容，或子模块导航 */
public class DDListFragment extends DDBaseSimpleFragment {

	private final DDModule mModule;
	private final DDComponentConfig mConfig;

	public DDListFragment(DDModule module, DDComponentConfig config) {
		mModule = module;
		mConfig = config;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ListView listView = new ListView(mContext);
		final DataAdapter adapter = new DataAdapter(new ViewHolderDelegate() {
			@Override
			public ViewHolder getItemView() {
				try {
					// The class must have a public (Context, DDModule, DDListConfig) constructor;
					// any reflection failure becomes an IllegalStateException when the list asks
					// for a new row.
					return (ViewHolder) Class.forName(mConfig.list.itemView).getConstructor(Context.class, DDModule.class, DDListConfig.class)
							.newInstance(mContext, mModule, mConfig.list);
				} catch (ReflectiveOperationException e) {
					throw new IllegalStateException(e);
				}
			}
		});
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// DataAdapter tags each row view with its holder, which is how the clicked row's
				// component is found.
				DDComponentBase item = (DDComponentBase) view.getTag();
				Object data = adapter.getItem(position);
				if (item.isNavComponent()) {
					// 打开子模块并去掉“新”标记
					DDModule module = (DDModule) data;
					// Keyed by module url; the refresh lets visible rows redraw from the updated
					// value, and the host activity must implement DDHomeEvent for the switch that
					// follows.
					DDNavigatorSharePreference.getSp().edit().putBoolean(module.url, false).apply();
					adapter.notifyDataSetChanged();
					((DDHomeEvent) mActivity).switchModule(module);
				} else if (item.isNeedOnClick()) {
					DDController.switchWindow(mContext, new DDComponentBean(mConfig), (DDContentBean) data);
				}
			}
		});
		// A substring match, so any container type containing that text uses the local submodules.
		if (mConfig.container_type.contains("submodules_container")) {
			adapter.appendData(mModule.submodules);
		} else {
			DDContentsRest.getContents(mModule.id, new ArrayRCB<JSONObject>() {
				@Override
				public void onSuccess(ArrayList<JSONObject> t) {
					List<DDContentBean> contents = new ArrayList<DDContentBean>();
					for (JSONObject o : t) {
						contents.add(new DDContentBean(o));
					}
					// appendData adds rather than replaces, and onCache is not overridden, so only
					// the network result is shown.
					adapter.appendData(contents);
				}

				@Override
				public void onError(NetCode netCode) {
					if (!activityIsNULL()) {
						DDToast.showToast(mContext, netCode.msg);
					}
				}
			});
		}
		return listView;
	}
}
