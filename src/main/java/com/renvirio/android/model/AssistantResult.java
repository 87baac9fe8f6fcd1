/*
 * Result bean carrying a points count and a UserInfo, each read and written through plain
 * accessors.
 */
package com.renvirio.android.model;

public class AssistantResult extends ResultBean {

	private int points;
	private UserInfo userinfo;

	public int getPoints() {
		return points;
	}

	public void setPoints(int points) {
		this.points = points;
	}

	public UserInfo getUserInfo() {
		return userinfo;
	}

	public void setUserInfo(UserInfo user) {
		this.userinfo = user;
	}

}
