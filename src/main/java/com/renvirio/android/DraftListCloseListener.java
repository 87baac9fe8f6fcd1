/*
 * The close button finishes the draft list activity without setting any result.
 */
package com.renvirio.android;

import android.view.View;

class DraftListCloseListener implements View.OnClickListener {
	final DraftListActivity draftListActivity;

	DraftListCloseListener(DraftListActivity draftlistactivity) {
		draftListActivity = draftlistactivity;
	}

	@Override
	public void onClick(View view) {
		draftListActivity.finish();
	}
}
