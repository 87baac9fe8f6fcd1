/*
 * Scans a Spannable once, left to right, and attaches spans in place: bracketed runs such as "[x]"
 * get the ImageSpan SmileUtils returns for them, and URLs get a LinkClickableSpan. A single
 * ParseState moves between PLAIN, WORD, PROTOCOL, LINK and BRACKET; linkify hands each character
 * to the scan method for the current state, and each returns the index of the last character it
 * consumed. Link spans are applied when a link run ends or at the end of text, bracket spans when
 * ']' closes a non-empty bracket.
 */
package com.renvirio.android.util;

import android.content.Context;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;

import com.renvirio.android.R;

import java.util.Stack;

public class TextLinkifier {

	/**
	 * Static and shared by all calls; cleared at the start of each linkify run.
	 */
	private static final Stack<ParseState> stack = new Stack<ParseState>();

	public static void linkify(Context context, Spannable text) {

		if (stack.size() != 0) {
			stack.clear();
		}

		ParseState state = new ParseState();

		for (int i = 0, length = text.length(); i < length; i++) {

			char c = text.charAt(i);

			if (state.state == ParseState.BRACKET) {
				i = scanBracket(context, state, text, i, c);

				continue;
			}

			if (state.state == ParseState.PROTOCOL) {

				i = scanProtocol(context, text, state, i, c);
				continue;
			}

			if (state.state == ParseState.WORD) {
				i = scanWord(context, text, state, i, c);
				continue;
			}

			if (state.state == ParseState.LINK) {

				i = scanLink(context, text, state, i, c);
				continue;
			}

			if (state.state == ParseState.PLAIN) {
				i = scanPlain(context, state, text, i, c);
				continue;
			}
		}

		// A link running to the end of text is closed here; "a.com" alone becomes a link over 0 to
		// 5. Open WORD, PROTOCOL or BRACKET runs get no span.
		if (state.state == ParseState.LINK) {
			state.end = text.length();

			applySpan(context, text, state);
		}
	}

	private static int scanPlain(Context context, ParseState state, Spannable text, int position,
			char c) {

		if (c == '[') {
			state.state = ParseState.BRACKET;
			state.start = position;
		} else if (isAlphanumeric(c)) {

			// Words start only at ASCII letters or digits; any other character, CJK text included,
			// leaves the state PLAIN.
			int linkLength = matchHttpPrefix(text, position, c);

			if (linkLength > -1) {
				state.state = ParseState.PROTOCOL;
				state.start = position;
				// position now points at the letter or digit checked after the prefix, and the
				// loop's i++ steps past it.
				position = position + linkLength;
			} else {
				state.state = ParseState.WORD;
				state.start = position;
			}

		} else {
			position = skipChar(context, text, position, c);
		}

		return position;
	}

	private static int scanBracket(Context context, ParseState state, Spannable text, int position,
			char c) {

		// A second '[' restarts the bracket at the newer position, so "[a[b]" only tries "[b]".
		if (c == '[') {
			state.state = ParseState.BRACKET;
			state.start = position;
		} else if (c == ']') {

			// An empty "[]" gets no span; "[ab]" starting at 0 gets end 4, covering both brackets.
			if (state.start + 1 != position) {
				state.end = position + 1;

				applySpan(context, text, state);
			}

			// Restores a saved state if the stack has one; otherwise the scan resumes as PLAIN.
			if (!stack.isEmpty()) {
				ParseState lastState = stack.pop();

				state.state = lastState.state;
				state.start = lastState.start;
			} else {
				state.state = ParseState.PLAIN;
				state.start = position;
			}

		} else {
			position = skipChar(context, text, position, c);
		}

		return position;
	}

	private static int scanWord(Context context, Spannable text, ParseState state, int position,
			char c) {

		if (isUrlChar(c)) {

			// check if c is match http://
			int linkLength = matchHttpPrefix(text, position, c);

			if (linkLength > -1) {
				state.state = ParseState.PROTOCOL;
				state.start = position;
				position = position + linkLength;
			} else {
				int dotLength = matchDotSuffix(text, position, c);

				// a dot followed by a letter or digit marks a link
				if (dotLength > -1) {
					state.state = ParseState.LINK;
					position = position + dotLength;
				}
			}

		} else if (c == '[') {
			state.state = ParseState.BRACKET;
			state.start = position;
		} else if (isAlphanumeric(c)) {
			int linkLength = matchHttpPrefix(text, position, c);

			if (linkLength > -1) {
				state.state = ParseState.PROTOCOL;
				state.start = position;
				position = position + linkLength;
			} else {
				state.state = ParseState.WORD;
				state.start = position;
			}

		} else {
			// A space or any other character ends the word without a span.
			state.state = ParseState.PLAIN;
			state.start = position;

			position = skipChar(context, text, position, c);
		}

		return position;
	}

	private static int scanProtocol(Context context, Spannable text, ParseState state, int position,
			char c) {

		if (isUrlChar(c)) {

			// check if c is match http://
			int linkLength = matchHttpPrefix(text, position, c);

			if (linkLength > -1) {

				state.state = ParseState.PROTOCOL;
				state.start = position;
				position = position + linkLength;
			} else {
				int dotLength = matchDotSuffix(text, position, c);

				// a dot followed by a letter or digit marks a link
				if (dotLength > -1) {
					state.state = ParseState.LINK;
					position = position + dotLength;
				}
			}
		} else if (c == '[') {
			state.state = ParseState.BRACKET;
			state.start = position;
		} else if (isAlphanumeric(c)) {

			int linkLength = matchHttpPrefix(text, position, c);

			if (linkLength > -1) {
				state.state = ParseState.PROTOCOL;
				state.start = position;
				position = position + linkLength;
			} else {
				state.state = ParseState.WORD;
				state.start = position;
			}

		} else {
			state.state = ParseState.PLAIN;
			state.start = position;

			position = skipChar(context, text, position, c);
		}

		return position;
	}

	private static int scanLink(Context context, Spannable text, ParseState state, int position,
			char c) {
		if (isUrlChar(c)) {

			// check if c is match http://
			int linkLength = matchHttpPrefix(text, position, c);

			// A new protocol prefix inside a link closes the current link at that point and starts
			// the next run there.
			if (linkLength > -1) {

				state.end = position;
				applySpan(context, text, state);

				state.state = ParseState.PROTOCOL;
				state.start = position;
				position = position + linkLength;

			} else {
				int dotLength = matchDotSuffix(text, position, c);

				// a dot followed by a letter or digit keeps the link going
				if (dotLength > -1) {
					state.state = ParseState.LINK;
					position = position + dotLength;
				} else if (c == '.') {
					state.end = position;
					applySpan(context, text, state);

					state.state = ParseState.PLAIN;
					state.start = position;
				}
			}

		} else {

			// Any non-URL character, such as a space or '[', closes the link just before itself.
			state.end = position;
			applySpan(context, text, state);

			state.state = ParseState.PLAIN;
			state.start = position;

			position = skipChar(context, text, position, c);
		}

		return position;
	}

	/**
	 * Returns the position unchanged, so the for loop advances exactly one character.
	 */
	private static int skipChar(Context context, Spannable text, int position, char c) {
		return position;
	}

	private static int matchHttpPrefix(Spannable text, int position, char c) {

		if (c == 'H' || c == 'h') {

			if (text.length() > position + ParseState.HTTP_PROTOCAL.length()) {

				String protocal = text.subSequence(position,
						position + ParseState.HTTP_PROTOCAL.length()).toString();

				if (protocal.equalsIgnoreCase(ParseState.HTTP_PROTOCAL)) {

					if (isAlphanumeric(text.charAt(position + ParseState.HTTP_PROTOCAL.length()))) {
						return ParseState.HTTP_PROTOCAL.length();
					}
				}
			}

			if (text.length() > position + ParseState.HTTPS_PROTOCAL.length()) {

				String protocal = text.subSequence(position,
						position + ParseState.HTTPS_PROTOCAL.length()).toString();

				if (protocal.equalsIgnoreCase(ParseState.HTTPS_PROTOCAL)) {
					if (isAlphanumeric(text.charAt(position + ParseState.HTTPS_PROTOCAL.length()))) {
						return ParseState.HTTPS_PROTOCAL.length();
					}
				}
			}
		}

		return -1;
	}

	/**
	 * Returns 1 only for a '.' followed by a letter or digit.
	 */
	private static int matchDotSuffix(Spannable text, int position, char c) {
		if (c == '.' && text.length() > position + 1) {
			if (isAlphanumeric(text.charAt(position + 1))) {
				return 1;
			}
		}

		return -1;
	}

	/**
	 * ASCII only; accented and CJK letters don't count.
	 */
	private static boolean isAlphanumeric(char c) {
		return (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9');
	}

	private static boolean isUrlChar(char c) {
		return (isAlphanumeric(c) || ParseState.SUFFIX_CHAR.indexOf(c) > -1);
	}

	private static void applySpan(Context context, Spannable text, ParseState state) {

		// state.state still holds the run type here because callers apply the span before
		// switching state.
		if (state.state == ParseState.BRACKET) {
			String expression = text.subSequence(state.start, state.end).toString();

			// The whole bracketed text, brackets included, is looked up; if SmileUtils returns
			// null, the text stays as is.
			ImageSpan imageSpan = SmileUtils.getExpressionFromText(context, expression);

			if (imageSpan != null) {
				text.setSpan(imageSpan, state.start, state.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}

		} else if (state.state == ParseState.LINK) {

			String url = text.subSequence(state.start, state.end).toString();

			// SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside the span.
			text.setSpan(new LinkClickableSpan(context, url), state.start, state.end,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		} else {
			text.setSpan(
					new ForegroundColorSpan(context.getResources().getColor(R.color.color_blog)),
					state.start, state.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
	}
}
