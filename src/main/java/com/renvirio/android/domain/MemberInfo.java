/*
 * Plain mutable holder for one member's name, time, content, join status, summary, reason and
 * rank, kept in private fields behind accessors. No setter checks its input, so a field stays null
 * or zero until it is set.
 */
package com.renvirio.android.domain;

public class MemberInfo {
	private String name;
	/**
	 * A raw long, stored and returned exactly as given, with no unit conversion here.
	 */
	private long time;
	private String content;
	private JoinStatus status;
	private String summary;
	private String reason;
	private int rank;
	
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public long getTime() {
		return time;
	}
	public void setTime(long time) {
		this.time = time;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public JoinStatus getStatus() {
		return status;
	}
	public void setStatus(JoinStatus status) {
		this.status = status;
	}
	public void setRank(int rank) {
		this.rank = rank;
	}
	public String getSummary() {
		return summary;
	}
	public void setSummary(String summary) {
		this.summary = summary;
	}
	public String getReason() {
		return reason;
	}
	public void setReason(String reason) {
		this.reason = reason;
	}
}
