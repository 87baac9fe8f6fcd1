/*
 * Mutable cursor for TextLinkifier: state holds one of the constants below, and start and end mark
 * the half-open range a span will cover, both -1 until set.
 */
package com.renvirio.android.util;

class ParseState {
	
	/**
	 * Punctuation accepted inside a URL besides ASCII letters and digits.
	 */
	public static final String SUFFIX_CHAR = "/?:-._~!$&'()*+,;=%#";
	
	public static final String HTTP_PROTOCAL = "http://";
	
	public static final String HTTPS_PROTOCAL = "https://";
	
	public static final int PLAIN = 1;
	
	public static final int WORD = 5;
	
	public static final int PROTOCOL = 6;

	public static final int LINK = 7;
	
	public static final int BRACKET = 8;
	
	int state = PLAIN; // default state
	public int start = -1;
	public int end = -1;
	
}
