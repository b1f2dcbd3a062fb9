/*
 * Greedily breaks one line into rows no wider than a width measured by a caller-supplied function.
 * It prefers to break at whitespace and falls back to a hard break inside a word.
 */
package com.meltevex.gravestoneepitaphs.client;

import java.util.ArrayList;
import java.util.List;
import java.util.function.ToIntFunction;

final class EpitaphTextWrapping {
    private EpitaphTextWrapping() {
    }

    // The width is in unscaled font units; callers divide by the text scale beforehand.
    static List<String> wrapLine(String line, int width, ToIntFunction<String> measure) {
        // An empty line still yields one empty row, so it keeps its place in the layout.
        if (line.isEmpty()) {
            return List.of("");
        }

        List<String> rows = new ArrayList<>();
        String remaining = line;
        while (!remaining.isEmpty()) {
            int end = largestFittingEnd(remaining, width, measure);
            if (end == remaining.length()) {
                rows.add(remaining.stripTrailing());
                break;
            }

            // Example: for "ab cd" with a fitting end of 4 ("ab c"), the character at 4 is not
            // whitespace. The break moves back to the space at 2, giving row "ab" and remainder
            // "cd".
            int breakAt = Character.isWhitespace(remaining.codePointAt(end))
                    ? end
                    : lastWhitespaceBefore(remaining, end);
            // No earlier whitespace (-1), or whitespace only at the start (0), would give an empty
            // row with no progress, so the word is cut at end.
            if (breakAt <= 0) {
                breakAt = end;
            }

            rows.add(remaining.substring(0, breakAt).stripTrailing());
            remaining = remaining.substring(breakAt).stripLeading();
        }
        return rows;
    }

    private static int largestFittingEnd(String text, int width, ToIntFunction<String> measure) {
        int end = 0;
        for (int charIndex = 0; charIndex < text.length();) {
            int codePoint = text.codePointAt(charIndex);
            charIndex += Character.charCount(codePoint);
            if (measure.applyAsInt(text.substring(0, charIndex)) > width) {
                break;
            }
            end = charIndex;
        }
        // Returning at least one code point, even when it alone is too wide, means each pass of
        // wrapLine consumes text.
        if (end == 0) {
            end = Character.charCount(text.codePointAt(0));
        }
        return end;
    }

    private static int lastWhitespaceBefore(String text, int end) {
        int index = end;
        while (index > 0) {
            int codePoint = text.codePointBefore(index);
            index -= Character.charCount(codePoint);
            if (Character.isWhitespace(codePoint)) {
                return index;
            }
        }
        return -1;
    }
}
