/*
 * Supplies CountryRecommandActivity's countries list to a list view, one CountryItemView per row.
 * The field is read on each call, so a reassigned list shows after notifyDataSetChanged.
 */
package com.renvirio.android;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.renvirio.android.model.Country;
import com.renvirio.android.view.CountryItemView;

class CountryAdapter extends BaseAdapter {
	final CountryRecommandActivity countryRecommandActivity;

	CountryAdapter(CountryRecommandActivity countryrecommandactivity) {
		countryRecommandActivity = countryrecommandactivity;
	}
		
		public int getCount() {
			// A null list counts as empty, so the list can render before any load arrives.
			if (countryRecommandActivity.countries == null)
				return 0;
			else
				return countryRecommandActivity.countries.size();
		}

		public Country getCountry(int i) {
			return (Country) countryRecommandActivity.countries.get(i);
		}

		public Object getItem(int i) {
			return getCountry(i);
		}

		public long getItemId(int i) {
			return i;
		}

		public View getView(int i, View view, ViewGroup viewgroup) {
			CountryItemView countryItemView;
			// Recycled rows are rebound; only a missing view creates a new CountryItemView.
			if (view == null)
				countryItemView = new CountryItemView(countryRecommandActivity);
			else
				countryItemView = (CountryItemView) view;
			countryItemView.bind(getCountry(i), i);
			return countryItemView;
		}
}
