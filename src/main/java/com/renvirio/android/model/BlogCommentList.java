/*
 * List response of blog comments whose getList turns a missing result into an empty list.
 */
package com.renvirio.android.model;

import java.util.ArrayList;
import java.util.List;

public class BlogCommentList extends ListBean<BlogComment> {

	private List<BlogComment> result;

	@Override
	public List<BlogComment> getList() {
		return result == null ? new ArrayList<BlogComment>() : result;
	}

}
