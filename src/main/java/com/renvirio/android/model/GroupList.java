/*
 * List response of groups that may arrive under either the group or the groups field, plus a list
 * of trips.
 */
package com.renvirio.android.model;

import java.util.ArrayList;
import java.util.List;

public class GroupList extends ListBean<Group> {

	private List<Group> group;
	private List<Group> groups;
	private List<Trip> trips;

	@Override
	public List<Group> getList() {
		if (groups == null && group == null) {
			return new ArrayList<Group>();
		} else {
			// When both fields are present, groups wins, and group is used only when groups is
			// null.
			return groups == null ? group : groups;
		}
	}

	public List<Trip> getTrips() {
		return trips == null ? new ArrayList<Trip>() : trips;
	}

}
