/*
 * Holds one contact's chat identity, display names and unread count as plain mutable fields with
 * getters and setters.
 */
package com.renvirio.android.domain;

/**
 * A chat contact: the chat user name, the nick shown for it, the letter the contact list files it
 * under (header, initial) and its unread count.
 */
public class User {

	private String username;
	private String nick;
	private String header;
	private String initial;
	/**
	 * Starts at 0 and is changed only through setUnreadMsgCount.
	 */
	private int unreadMsgCount;

	public User() {
	}

	/**
	 * The nick, header and initial stay null until set.
	 */
	public User(String username) {
		this.username = username;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getNick() {
		return nick;
	}

	public void setNick(String nick) {
		this.nick = nick;
	}

	public String getHeader() {
		return header;
	}

	public void setHeader(String header) {
		this.header = header;
	}

	public String getInitial() {
		return initial;
	}

	public void setInitial(String initial) {
		this.initial = initial;
	}

	public int getUnreadMsgCount() {
		return unreadMsgCount;
	}

	public void setUnreadMsgCount(int unreadMsgCount) {
		this.unreadMsgCount = unreadMsgCount;
	}
}
