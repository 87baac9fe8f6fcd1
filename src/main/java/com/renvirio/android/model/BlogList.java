/*
 * List response of blogs, returning result or a new empty list when absent.
 */
package com.renvirio.android.model;

import java.util.ArrayList;
import java.util.List;

public class BlogList extends ListBean<Blog> {

	private List<Blog> result;

	@Override
	public List<Blog> getList() {
		return result == null ? new ArrayList<Blog>() : result;
	}

}
