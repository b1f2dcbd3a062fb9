// Stands in for Minecraft's AbstractWidget: a widget's bounds, message and focus.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget {
	/**
	 * These bounds are fixed, while Minecraft's widgets can be moved and resized.
	 */
	public final int x;
	public final int y;
	public final int width;
	public final int height;
	public final Component message;
	private boolean focused;

	protected AbstractWidget(int x, int y, int width, int height, Component message) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.message = message;
	}

	public boolean m_93696_() {
		return focused;
	}

	public void setFocused(boolean focused) {
		this.focused = focused;
	}

	public abstract void render(GuiGraphics graphics, Font font);
}
