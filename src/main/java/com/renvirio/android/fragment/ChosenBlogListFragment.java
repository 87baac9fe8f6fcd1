/*
 * Blog list in chosen mode with list type 1 and no broadcast actions.
 */
package com.renvirio.android.fragment;

import android.content.IntentFilter;

/**
 * 精选游记列表
 */
public class ChosenBlogListFragment extends BlogListFragment {

	@Override
	protected void addActions(IntentFilter filter) {
		// 不接收任何广播
	}

	@Override
	protected boolean isChosenMode() {
		return true;
	}

	@Override
	protected int getListType() {
		return 1;
	}

}
