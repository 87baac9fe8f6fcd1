/*
 * Applies question results to the question list fragment only when the result's country is
 * non-null and equals the logged-in user's stored country; otherwise the list view just finishes
 * loading with no data. The list overload shows cached questions and sets the refreshing flag, the
 * QuestionList overload shows the fetched questions and any tip, and onCountryLoaded reports a
 * load error.
 */
package com.renvirio.android.fragment;

import android.text.TextUtils;

import com.renvirio.android.RenvirioApplication;
import com.renvirio.android.model.Country;
import com.renvirio.android.model.LoginUser;
import com.renvirio.android.model.Question;
import com.renvirio.android.model.QuestionList;
import com.renvirio.android.util.MessageHelper;

import java.util.List;

class QuestionListLoadCallback implements
		com.renvirio.android.question.QuestionListLoadCallback {
	final QuestionListFragment questionListFragment;

	QuestionListLoadCallback(QuestionListFragment questionListFragment){
		this.questionListFragment = questionListFragment;
	}

	@Override
	public void onQuestionsLoaded(Country country, List<Question> list) {
		if (country != null
				&& country.equals(LoginUser
						.getCountry(RenvirioApplication.context))) {
			// Once this flag is set, the page callback passes false as the second argument of
			// loadQuestions.
			questionListFragment.refreshing = true;
			if (!list.isEmpty()) {
				questionListFragment.listView.showCachedList(list);
			}

			questionListFragment.listView.setLoadType(1);
		} else {
			questionListFragment.listView.onLoadFinished(null, false);
		}
	}

	@Override
	public void onQuestionsLoaded(Country country, QuestionList questionList) {
		if (country != null
				&& country.equals(LoginUser
						.getCountry(RenvirioApplication.context))) {
			questionListFragment.showQuestions(questionList);

			// The tip is shown as a toast only when the list is non-null and the tip is non-empty.
			if (questionList != null && !TextUtils.isEmpty(questionList.getTip())) {
				MessageHelper.getInstance().showToast(questionList.getTip());
			}
		} else {
			questionListFragment.listView.onLoadFinished(null, false);
		}
	}

	@Override
	public void onCountryLoaded(Country country) {
		if (country != null
				&& country.equals(LoginUser
						.getCountry(RenvirioApplication.context))) {
			questionListFragment.listView.onLoadError();
		} else {
			questionListFragment.listView.onLoadFinished(null, false);
		}
	}
}
