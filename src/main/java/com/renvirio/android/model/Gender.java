/*
 * Maps gender to a short code and to localized text, and back from either.
 */
package com.renvirio.android.model;

import android.content.Context;

import com.renvirio.android.R;

public enum Gender {
	MALE("m"),
	FEMALE("f"),
	UNKNOWN("");
	
	final String value;

	private Gender(String value) {
		this.value = value;
	}
	
	public String getValue() {
		return value;
	}
	
	public String getText(Context context) {
		if (this == Gender.MALE) {
			return context.getString(R.string.male);
		}

		if (this == Gender.FEMALE) {
			return context.getString(R.string.female);
		}
		
		return context.getString(R.string.female);
	}
	
	/**
	 * Compares each constant's code with equals, so null or an unmatched code returns UNKNOWN.
	 */
	public static Gender getFromValue(String value) {
		for (Gender gender : Gender.values()) {
			if (gender.value.equals(value)) {
				return gender;
			}
		}
		
		return UNKNOWN;
	}
	
	/**
	 * Matches against the localized text from getText, so the result depends on the context's
	 * strings; text that matches none falls back to UNKNOWN.
	 */
	public static Gender getGenderFromText(Context context, String value) {
		for (Gender gender : Gender.values()) {
			if (gender.getText(context).equals(value)) {
				return gender;
			}
		}
		return UNKNOWN;
	}
}
