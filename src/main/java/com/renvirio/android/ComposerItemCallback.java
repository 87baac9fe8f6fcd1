/*
 * Callback for composer item taps; position is the item's view id, equal to its page index.
 */
package com.renvirio.android;

import android.view.View;

public interface ComposerItemCallback {
	void onItemClick(View view,int position);

}
