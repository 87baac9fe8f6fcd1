/*
 * Fixed row kinds, each carrying its integer code from 0 to 4.
 */
package com.renvirio.android.view;

public enum ListItemType {
	
	ITEM(0), PROFILE(1), MESSAGE(2), ORDER(3), EDIT(4);
	
	final int code;
	
	private ListItemType(int code) {
		this.code = code;
	}

}
