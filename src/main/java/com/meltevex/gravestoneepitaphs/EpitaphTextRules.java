/*
 * Turns raw epitaph text into at most MAX_LINES lines and applies a per-line length cap and an
 * overall length cap, without splitting a surrogate pair at either cut.
 */
package com.meltevex.gravestoneepitaphs;

import java.util.ArrayList;
import java.util.List;

public final class EpitaphTextRules {
	public static final int MAX_LINES = 6;

	private EpitaphTextRules() {
	}

	/**
	 * Five characters of the budget are kept for the newlines between six lines, and the rest is
	 * shared among the lines. With the default 320 this gives (320 - 5) / 6 = 52 characters per
	 * line. With a budget of 1 the division yields 0, so the floor of 1 applies.
	 */
	public static int maxLineLength(int maxTextLength) {
		return Math.max(1, (maxTextLength - (MAX_LINES - 1)) / MAX_LINES);
	}

	public static String sanitize(String raw, int maxTextLength) {
		// The -1 limit keeps trailing empty strings, so blank lines between text lines keep their
		// place. Lines past the sixth are dropped by the loop.
		String[] rawLines = raw.split("\\R", -1);
		int lineLimit = maxLineLength(maxTextLength);
		List<String> lines = new ArrayList<>(Math.min(rawLines.length, MAX_LINES));
		int lastNonEmpty = -1;

		for (int index = 0; index < Math.min(rawLines.length, MAX_LINES); index++) {
			String line = removeControlCharacters(rawLines[index]).strip();
			line = truncateWithoutSplittingCodePoint(line, lineLimit);
			lines.add(line);
			if (!line.isBlank()) {
				lastNonEmpty = index;
			}
		}
		if (lastNonEmpty == -1) {
			return "";
		}

		// Trailing blank lines are cut. The joined text is then capped again to the overall limit.
		String sanitized = String.join("\n", lines.subList(0, lastNonEmpty + 1));
		return truncateWithoutSplittingCodePoint(sanitized, maxTextLength);
	}

	private static String removeControlCharacters(String text) {
		StringBuilder clean = new StringBuilder(text.length());
		text.codePoints()
				.filter(codePoint -> !Character.isISOControl(codePoint))
				.forEach(clean::appendCodePoint);
		return clean.toString();
	}

	private static String truncateWithoutSplittingCodePoint(String text, int maxLength) {
		if (text.length() <= maxLength) {
			return text;
		}

		int end = maxLength;
		// Stepping back over a high surrogate keeps a surrogate pair together. The result can
		// therefore be one char shorter than maxLength.
		if (end > 0 && Character.isHighSurrogate(text.charAt(end - 1))) {
			end--;
		}

		return text.substring(0, end);
	}
}
