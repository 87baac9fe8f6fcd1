/*
 * Holds a question with two answer lists, top and result, and joins them into one list with the
 * top answers first.
 */
package com.renvirio.android.model;

import java.util.ArrayList;
import java.util.List;

public class AnswerResultList extends ListBean<Answer> {

	private Question question;
	private List<Answer> top;
	private List<Answer> result;

	@Override
	public List<Answer> getList() {
		if (top == null) {
			top = new ArrayList<Answer>();
		}

		if (result == null) {
			result = new ArrayList<Answer>();
		}

		// Built fresh on each call, so adding to or removing from the returned list leaves top and
		// result unchanged.
		List<Answer> data = new ArrayList<Answer>();
		data.addAll(top);
		data.addAll(result);

		return data;
	}

	public Question getQuestion() {
		return question;
	}

}
