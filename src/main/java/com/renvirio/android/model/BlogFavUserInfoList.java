/*
 * List response of BlogFavUserInfo entries; getList returns result, or a new empty list when it is
 * null.
 */
package com.renvirio.android.model;

import java.util.ArrayList;
import java.util.List;

public class BlogFavUserInfoList extends ListBean<BlogFavUserInfo> {
	
	private List<BlogFavUserInfo> result;

	@Override
	public List<BlogFavUserInfo> getList() {
		return result == null ? new ArrayList<BlogFavUserInfo>() : result;
	}

}
