/*
 * Holds the data for the composer dialog's cells: an immutable pair of resource ids per item.
 */
package com.renvirio.android;

/**
 * The composer dialog's items, each shown by a view/ComposerItemView cell.
 */
public class ComposerDialog {

	/**
	 * One cell's icon drawable and title string, both resource ids.
	 */
	public static class ComposerItemData {
		/**
		 * Both ids are fixed at construction and only read through the getters.
		 */
		private final int iconResId;
		private final int iconTextId;

		public ComposerItemData(int iconResId, int iconTextId) {
			this.iconResId = iconResId;
			this.iconTextId = iconTextId;
		}

		public int getIconResId() {
			return iconResId;
		}

		public int getIconTextId() {
			return iconTextId;
		}
	}
}
