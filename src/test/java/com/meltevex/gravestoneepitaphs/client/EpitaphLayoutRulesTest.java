/*
 * Checks the pure wrap, fit and layout helpers against a fixed width of six per character, so each
 * expected break and scale follows from plain arithmetic instead of a font. Each case sits on an
 * edge: an exact fit, a hard break, a shrink and a breakpoint.
 */
package com.meltevex.gravestoneepitaphs.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.function.ToIntFunction;

import org.junit.jupiter.api.Test;

/**
 * Wrapping, fitting and screen layout rules that the screens rest on.
 */
class EpitaphLayoutRulesTest {
	private static final ToIntFunction<String> WIDTH = text -> text.length() * 6;

	@Test
	void wrapBreaksAtWhitespaceThenHardAndKeepsEmptyLines() {
		// "aaa bbb" is exactly 42 wide and the full line would need 66, so the break falls at the
		// last space.
		assertEquals(List.of("aaa bbb", "ccc"), EpitaphTextWrapping.wrapLine("aaa bbb ccc", 42, WIDTH));
		// With no whitespace, 24 holds four characters, so the line is cut every four.
		assertEquals(List.of("abcd", "efgh", "ij"), EpitaphTextWrapping.wrapLine("abcdefghij", 24, WIDTH));
		assertEquals(List.of(""), EpitaphTextWrapping.wrapLine("", 24, WIDTH));
	}

	@Test
	void fitShrinksUntilTheRowsFit() {
		EpitaphTextLayout.Layout layout = EpitaphTextLayout.fit(List.of("Name", "Body"), 144, 29, 9, WIDTH);
		assertTrue(layout.height() <= 29);
		assertTrue(layout.rows().get(0).scale() < 1.8f);
	}

	@Test
	void fitCompressesBelowTheMinimumScale() {
		List<String> lines = List.of("Name", "one", "two", "three", "four", "five");
		EpitaphTextLayout.Layout layout = EpitaphTextLayout.fit(lines, 144, 20, 9, WIDTH);
		assertEquals(6, layout.rows().size());
		assertTrue(layout.rows().get(0).scale() < 0.30f * 1.8f);
	}

	@Test
	void editLayoutDropsThePreviewWhenNarrowAndCompactsRowsWhenLow() {
		EpitaphScreenLayouts.EditLayout narrow = EpitaphScreenLayouts.edit(445, 400);
		assertFalse(narrow.showPreview());
		assertEquals(narrow.panelX() + narrow.panelWidth() - 12, narrow.fieldX() + narrow.fieldWidth());
		// Widths 445 and 446 bracket where the preview appears.
		assertTrue(EpitaphScreenLayouts.edit(446, 400).showPreview());

		assertEquals(22, EpitaphScreenLayouts.edit(480, 266).lineStep());
		assertEquals(20, EpitaphScreenLayouts.edit(480, 265).lineStep());
		EpitaphScreenLayouts.EditLayout low = EpitaphScreenLayouts.edit(480, 205);
		assertEquals(18, low.lineStep());
		assertEquals(low.panelY() + 22, low.fieldY());
	}
}
