/*
 * List response of group members from the member field, empty when that field is null.
 */
package com.renvirio.android.model;

import java.util.ArrayList;
import java.util.List;

public class GroupMemberList extends ListBean<GroupMember> {

	private List<GroupMember> member;

	@Override
	public List<GroupMember> getList() {
		return member == null ? new ArrayList<GroupMember>() : member;
	}

}
