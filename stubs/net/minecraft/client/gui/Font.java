// Stands in for Minecraft's Font: line height 9 and a fixed advance per code point.
package net.minecraft.client.gui;

public class Font {
	private static final int ADVANCE = 6;

	public final int f_92710_ = 9;

	public int m_92895_(String text) {
		return text.codePointCount(0, text.length()) * ADVANCE;
	}
}
