/*
 * Each constant pairs a preference key with a drawable resource. show posts a ShowPromptTask on
 * the anchor view, and isShown and setShown keep a per-key flag in the "prompt_sp" shared
 * preferences that decides whether the task shows the popup.
 */
package com.renvirio.android.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.renvirio.android.R;

public enum PromptType {

	CITYLIST_QUESTION("citylist_question", R.drawable.icon_prompt_citylist_question), 
	CITYLIST_BLOG("citylist_blog", R.drawable.icon_prompt_citylist_blog), 
	SEND_BLOG("send_blog", R.drawable.icon_prompt_send_blog), 
	ANSWER_QUESTION("answer_question", R.drawable.icon_prompt_answer_question), 
	HOME_PUBLISH("home_publish", R.drawable.icon_prompt_home_publish), 
	SEARCH_QUESTION("search_question", R.drawable.icon_prompt_search_question), 
	SEND_QUESTION("send_question", R.drawable.icon_prompt_send_question);

	final String promptKey;
	final int resourceId;

	PromptType(String promptKey, int resourceId) {
		this.promptKey = promptKey;
		this.resourceId = resourceId;
	}

	public void show(final Activity activity, final View anchorView,
			final PromptListener promptListener) {
		// Because of the 200 ms delay, the shown check happens when the task runs, not at this
		// call.
		anchorView.postDelayed(new ShowPromptTask(this, activity, anchorView,
				promptListener), 200L);
	}

	public void show(final Activity activity, final View anchorView) {
		show(activity, anchorView, null);
	}

	final boolean isShown(Context context) {
		SharedPreferences sp = context.getSharedPreferences("prompt_sp",
				Context.MODE_PRIVATE);
		// Keys never written read as false.
		return sp.getBoolean(promptKey, false);
	}

	void setShown(Context context, boolean isShown) {
		SharedPreferences sp = context.getSharedPreferences("prompt_sp",
				Context.MODE_PRIVATE);
		// commit writes synchronously; its result is ignored.
		sp.edit().putBoolean(promptKey, isShown).commit();
	}
}
