/*
 * Fragment base caching its host activity from onAttach; since this class never clears these
 * fields, async callbacks use activityIsNULL to check the live attachment.
 */
package com.alsavo.baseui.activity;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

public class DDBaseSimpleFragment extends Fragment {

	protected Context mContext;
	protected Activity mActivity;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mActivity = activity;
		mContext = activity;
	}

	// 回调到达时 Fragment 可能已离开 Activity
	protected boolean activityIsNULL() {
		return getActivity() == null;
	}
}
