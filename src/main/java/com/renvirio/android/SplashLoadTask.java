/*
 * Runs the splash work. On a worker thread, a logged-in user's groups and conversations are loaded
 * while the splash stays up at least two seconds; then on the UI thread it opens StartActivity, or
 * GuideViewActivity after marking the guide as shown, and finishes the splash.
 */
package com.renvirio.android;

import android.content.Intent;
import android.os.AsyncTask;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroupManager;
import com.renvirio.android.model.LoginUser;
import com.renvirio.android.util.TripLog;

class SplashLoadTask extends AsyncTask {
	final SplashActivity owner;

	SplashLoadTask(SplashActivity activity) {
		super();
		owner = activity;
	}

	protected Object doInBackground(Object params[]) {
		// The params are ignored, and loadSessionData always returns null.
		return loadSessionData(null);
	}

	protected void onPostExecute(Object result) {
		navigateAfterSplash((Void) result);
	}

	protected Void loadSessionData(Void params[]) {
		// Users not logged in skip both the loading and the wait, so navigation follows at once.
		if (LoginUser.isLogin(RenvirioApplication.instance)) {
			long startTime = System.currentTimeMillis();
			EMGroupManager.getInstance().loadAllGroups();
			EMChatManager.getInstance().loadAllConversations();
			// Example: if loading took 1200 ms the thread sleeps 800 ms; at 2000 ms or more it
			// does not sleep.
			long elapsed = System.currentTimeMillis() - startTime;
			// keep the splash visible for at least two seconds
			if (2000L - elapsed > 0L) {
				try {
					Thread.sleep(2000L - elapsed);
				}
				catch (InterruptedException e) {
					// An interrupt is only logged, which cuts the wait short.
					TripLog.logException(e);
				}
			}
		}
		return null;
	}

	protected void navigateAfterSplash(Void result) {
		if (owner.isGuideShown()) {
			owner.startActivity((new Intent()).setClass(owner.getApplicationContext(), StartActivity.class));
		} else {
			// The guide branch marks the guide as shown before starting GuideViewActivity.
			owner.setGuideShown();
			owner.startActivity((new Intent()).setClass(owner.getApplicationContext(), GuideViewActivity.class));
		}
		owner.finish();
	}
}
