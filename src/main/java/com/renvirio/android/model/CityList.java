/*
 * List response of cities held in the city field, never returning null from getList.
 */
package com.renvirio.android.model;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class CityList extends ListBean<City> {

	private List<City> city;

	@Override
	public List<City> getList() {
		return city == null ? new ArrayList<City>() : city;
	}

	/**
	 * Skips a null list and lets each City prepare its own pinyin with the given context.
	 */
	public void initPinyin(Context context) {
		if (city != null) {
			for (City c : city) {
				c.initPinyin(context);
			}
		}
	}
}
