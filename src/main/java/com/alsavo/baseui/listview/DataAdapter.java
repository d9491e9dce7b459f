/*
 * List adapter over an append-only item list; it gets new row holders from a delegate and reuses
 * recycled rows through the holder stored in each view's tag.
 */
package com.alsavo.baseui.listview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class DataAdapter extends BaseAdapter {

	private final ViewHolderDelegate mDelegate;
	private final List<Object> mData = new ArrayList<Object>();

	public DataAdapter(ViewHolderDelegate delegate) {
		mDelegate = delegate;
	}

	public void appendData(List<?> list) {
		mData.addAll(list);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public Object getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = convertView == null ? mDelegate.getItemView() : (ViewHolder) convertView.getTag();
		// The tag is set on every bind so new and reused rows both carry their holder for click
		// handlers.
		viewHolder.holder.setTag(viewHolder);
		viewHolder.setData(position, mData.get(position));
		return viewHolder.holder;
	}
}
