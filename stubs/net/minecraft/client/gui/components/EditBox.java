// Stands in for Minecraft's EditBox: a one-line text box with a max length.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {
	private String value = "";
	private int maxLength = 32;

	public EditBox(Font font, int x, int y, int width, int height, Component message) {
		super(x, y, width, height, message);
	}

	public void m_94199_(int maxLength) {
		this.maxLength = maxLength;
		m_94144_(value);
	}

	/**
	 * This stub runs no filter or responder, both of which Minecraft's setValue applies.
	 */
	public void m_94144_(String value) {
		this.value = value.length() > maxLength ? value.substring(0, maxLength) : value;
	}

	public String m_94155_() {
		return value;
	}

	@Override
	public void render(GuiGraphics graphics, Font font) {
		graphics.m_280509_(x, y, x + width, y + height, 0xFF000000);
		graphics.m_280056_(font, value, x + 4, y + (height - 8) / 2, 0xFFE0E0E0, true);
	}
}
