/*
 * Shows cities as a sectioned list. setCities sorts the given list with CityComparator,
 * groupByLetter buckets the cities into sections by initial, and buildPositions flattens those
 * sections into one list of header rows and city rows. getCount, getCity and getView all read that
 * flattened list and map each row back to a section and an index. With showLetters the sections
 * are the letters plus an extra bucket; without it, a hot-city section comes first. Selection
 * state is looked up in a list that the caller supplies.
 */
package com.renvirio.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.renvirio.android.R;
import com.renvirio.android.model.City;
import com.renvirio.android.view.CityItemListener;
import com.renvirio.android.view.CityItemView;
import com.renvirio.android.view.HighlightTextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CityListAdapter extends BaseAdapter {

	private boolean allSelected;
	private Context context;
	/**
	 * Indexed by section. Slots with no cities stay null, and the whole array is null after clear.
	 */
	private List<City>[] cityGroups;
	/**
	 * Rows in display order. An entry with index -1 is a section header; any other index points
	 * into cityGroups[section].
	 */
	private List<CityIndexEntry> positions = new ArrayList<CityIndexEntry>();
	/**
	 * Held by reference, so changes the caller makes to this list show on the next getView.
	 */
	private List<City> selectedCities = new ArrayList<City>();
	private boolean checkVisible = true;
	private CityItemListener listener;
	/**
	 * Package-private so that CityComparator can read it; the constructor sets it to true.
	 */
	boolean usePinyin;
	private boolean showLetters;

	public CityListAdapter(Context context, List<City> selectedCities, boolean showLetters) {
		this.context = context;
		this.usePinyin = true;
		this.selectedCities = selectedCities;
		this.showLetters = showLetters;
	}
	
	public void setCheckVisible(boolean checkVisible) {
		this.checkVisible = checkVisible;
	}
	
	public void setListener(CityItemListener listener) {
	    this.listener = listener;
	}

	@Override
	public int getCount() {
		return getPositions().size();
	}

	public City getCity(int position) {
		CityIndexEntry position1 = positions.get(position);
		return position1.index == -1 ? null : cityGroups[position1.section]
				.get(position1.index);
	}

	@Override
	public Object getItem(int position) {
		return getCity(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CityIndexEntry position1 = positions.get(position);
		// Header views are built fresh on every call and ignore convertView.
		if (position1.index == -1) {
			String
			title;
			boolean
			highlight;
			if (showLetters) {
				// The section number maps to a letter by character code: section 2 gives (char)
				// 67, which is "C".
				title = Character.toString((char) (position1.section + 65));
				highlight = false;
			} else if (position1.section == 0) {
				title = context.getString(R.string.hot_city);
				highlight = true;
			} else {
				// Shifted by one because section 0 is the hot group, so section 1 gives "A".
				title = Character.toString((char) (position1.section + 65 - 1));
				highlight = false;
			}
			convertView = createLetterView(context, title, highlight);
		} else {
			City city = cityGroups[position1.section].get(position1.index);
			CityItemView cityView = obtainCityView(context, convertView, listener);
			cityView.setCheckVisiable(checkVisible);
			// A row shows as checked when allSelected is set or when selectedCities contains the
			// city by equals.
			cityView.bind(city, position, allSelected ? true : selectedCities
					.contains(city));
			if (!showLetters) {
				cityView.setNameSelected(city.getCityHot() == 1);
			} else {
				cityView.setNameSelected(false);
			}	
			convertView = cityView;
		}

		return convertView;
	}

	private static CityItemView obtainCityView(Context context,
			View oldView, CityItemListener listener) {
		CityItemView cityView;
		// The adapter declares a single view type, so a recycled view may be a header view; only a
		// CityItemView is reused.
		if (oldView != null && oldView instanceof CityItemView) {
			cityView = (CityItemView) oldView;
		} else {
			cityView = new CityItemView(context,listener);
		}
		cityView.setDividerVisible(true);
		return cityView;
	}

	private List<CityIndexEntry> getPositions() {
		return positions == null ? new ArrayList<CityIndexEntry>() : positions;
	}

	public int getLetterPosition(CityIndexEntry position, int section) {
		// Gives -1 when there are no groups, the section lies beyond the array, or its slot is
		// empty. Otherwise indexOf uses the probe's equals, which matches the header entry of that
		// section and returns its row.
		if (cityGroups != null && section < cityGroups.length
				&& cityGroups[section] != null) {
			return positions.indexOf(new CityIndexEntry(section, -1));
		} else {
			return -1;
		}
	}

	public void setCities(List<City> cities) {
		// Neither branch calls notifyDataSetChanged, so the caller must call it for the list to
		// redraw.
		if (cities == null || cities.isEmpty()) {
			clear();
		} else {
		// Sorts the caller's list in place. Each city needs a non-empty name in the field being
		// compared, because charAt(0) is read.
		Collections.sort(cities, new CityComparator(this));
			cityGroups = groupByLetter(cities);
			positions = buildPositions(cityGroups);
		}
	}

	public void clear() {
		cityGroups = null;
		// positions is emptied rather than set to null, so getCount returns 0.
		positions.clear();
	}

	// One section per letter A-Z plus a last one for other initials;
	// without letters only, section 0 additionally holds the hot cities.
	private List<City>[] groupByLetter(List<City> cities) {
		if (showLetters) {
			List<City>[] groups = new ArrayList[27];
			for (int i = 0; i < cities.size(); i++) {
				City city = (City) cities.get(i);
				if (usePinyin) {
					// The index is the first character minus 65 ('A'), so 'A' to 'Z' land in slots
					// 0 to 25. A lowercase 'b' gives 98 - 65 = 33 and falls into slot 26.
					int position = city.getPinyin().charAt(0) - 65;
					if (position < 0 || position >= 26) {
						position = 26;
					}
					if (groups[position] == null) {
						groups[position] = new ArrayList<City>();
					}
					groups[position].add(city);
				} else {
					int position = city.getCityNameEn().charAt(0) - 65;
					if (position < 0 || position >= 26) {
						position = 26;
					}
					if (groups[position] == null) {
						groups[position] = new ArrayList<City>();
					}
					groups[position].add(city);
				}
			}
			return groups;
		}
		List<City>[] groups = new ArrayList[28];
		for (int i = 0; i < cities.size(); i++) {
			City city = cities.get(i);
			// A hot city is added here and again to its letter section below, so it appears twice.
			if (city.getCityHot() == 1) {
				if (groups[0] == null) {
					groups[0] = new ArrayList<City>();
				}
				groups[0].add(city);
			}
			if (usePinyin) {
				// Shifted one past the hot slot: 'A' goes to 1, 'Z' to 26, and anything else to
				// 27.
				int position = city.getPinyin().charAt(0) - 65 + 1;
				if (position < 1 || position >= 27) {
					position = 27;
				}
				if (groups[position] == null) {
					groups[position] = new ArrayList<City>();
				}
				groups[position].add(city);
			} else {
				int position = city.getCityNameEn().charAt(0) - 65 + 1;
				if (position < 1 || position >= 27) {
					position = 27;
				}
				if (groups[position] == null) {
					groups[position] = new ArrayList<City>();
				}
				groups[position].add(city);
			}
		}
		return groups;
	}

	private List<CityIndexEntry> buildPositions(List<City>[] groups) {
		List<CityIndexEntry> positions = new ArrayList<CityIndexEntry>();
		if (groups == null) {
			return positions;
		}
		// Each non-empty group gets a header entry and then one entry per city. Groups [X] at 0
		// and [Y, Z] at 2 yield (0,-1), (0,0), (2,-1), (2,0), (2,1). Null or empty groups get no
		// header.
		for (int i = 0; i < groups.length; i++) {
			List<City> group = groups[i];
			if (group != null && group.size() > 0) {
				for (int j = 0; j < group.size(); j++) {
					if (j == 0) {
						positions.add(new CityIndexEntry(i, -1));
					}
					positions.add(new CityIndexEntry(i, j));
				}
			}
		}

		return positions;
	}

	private static View createLetterView(Context context, String title,
			boolean highlight) {
		HighlightTextView titleView = new HighlightTextView(context);
		titleView.setClickable(false);
		titleView.setTitle(title, highlight);

		return titleView;
	}
}
