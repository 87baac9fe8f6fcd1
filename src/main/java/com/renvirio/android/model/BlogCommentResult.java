/*
 * Result bean wrapping a single BlogComment in its result field, read and set directly.
 */
package com.renvirio.android.model;

public class BlogCommentResult extends ResultBean {

	private BlogComment result;

	public BlogComment getBlogComment() {
		return result;
	}

	public void setBlogComment(BlogComment comment) {
		this.result = comment;
	}

}
