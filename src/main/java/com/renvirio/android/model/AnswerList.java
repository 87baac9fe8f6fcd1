/*
 * Wraps a list response of answers, returning result or a new empty list when it is null.
 */
package com.renvirio.android.model;

import java.util.ArrayList;
import java.util.List;

public class AnswerList extends ListBean<Answer> {

	private List<Answer> result;

	@Override
	public List<Answer> getList() {
		return result == null ? new ArrayList<Answer>() : result;
	}

}
