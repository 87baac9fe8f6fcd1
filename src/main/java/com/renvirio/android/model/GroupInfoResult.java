/*
 * Result bean holding one Group and its trips, with trips never returned as null.
 */
package com.renvirio.android.model;

import java.util.ArrayList;
import java.util.List;

public class GroupInfoResult extends ResultBean {

	private Group groupinfo;
	private List<Trip> trips;

	public Group getGroup() {
		return groupinfo;
	}

	public List<Trip> getTrips() {
		return trips == null ? new ArrayList<Trip>() : trips;
	}

}
