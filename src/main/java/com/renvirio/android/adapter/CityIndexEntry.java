package com.renvirio.android.adapter;

// An index of -1 marks the header row of a section.
public class CityIndexEntry {
	/**
	 * Index into CityListAdapter's section array.
	 */
	int section;
	/**
	 * Index within the section, or -1 for its header row.
	 */
	int index;

	public CityIndexEntry(int section, int index) {
		this.section = section;
		this.index = index;
	}

	@Override
	public boolean equals(Object o) {
		// Only header entries can be equal; any entry with a real index equals nothing, not even
		// itself. There is no matching hashCode.
		if (o instanceof CityIndexEntry && index == -1) {
			CityIndexEntry position = (CityIndexEntry) o;
			return section == position.section && index == position.index;
		} else {
			return false;
		}

	}
}
