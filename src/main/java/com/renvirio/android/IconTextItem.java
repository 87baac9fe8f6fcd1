/*
 * An unchangeable pair of resource ids, one for an icon drawable and one for a label string.
 */
package com.renvirio.android;

/**
 * One item of the composer popup: an icon drawable and a label string, both resource ids.
 */
public class IconTextItem {
	private final int iconRes;
	private final int label;

	public IconTextItem(int iconRes, int label) {
		this.iconRes = iconRes;
		this.label = label;
	}

	public int getIconRes() {
		return iconRes;
	}

	public int getLabel() {
		return label;
	}
}
