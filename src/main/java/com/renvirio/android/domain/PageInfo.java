/*
 * Public mutable fields describing one page: total, label, description, offset and limit.
 */
package com.renvirio.android.domain;

public class PageInfo {
	public int total;
	public String label;
	public String description;
	public int offset;
	public int limit;
}
