// Stands in for Minecraft's Button: a labelled widget that runs its action when pressed.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class Button extends AbstractWidget {
	private final OnPress onPress;

	private Button(int x, int y, int width, int height, Component message, OnPress onPress) {
		super(x, y, width, height, message);
		this.onPress = onPress;
	}

	public static Builder m_253074_(Component message, OnPress onPress) {
		return new Builder(message, onPress);
	}

	public void press() {
		onPress.onPress(this);
	}

	@Override
	public void render(GuiGraphics graphics, Font font) {
		graphics.m_280509_(x, y, x + width, y + height, 0xFF6F6F6F);
		graphics.m_280056_(font, message.text(), x + (width - font.m_92895_(message.text())) / 2, y + (height - 8) / 2,
				0xFFFFFFFF, true);
	}

	public interface OnPress {
		void onPress(Button button);
	}

	public static class Builder {
		private final Component message;
		private final OnPress onPress;
		/**
		 * Without bounds set, this builds a zero-sized button at 0,0, while Minecraft's builder
		 * defaults to 150 by 20.
		 */
		private int x;
		private int y;
		private int width;
		private int height;

		private Builder(Component message, OnPress onPress) {
			this.message = message;
			this.onPress = onPress;
		}

		public Builder m_252987_(int x, int y, int width, int height) {
			this.x = x;
			this.y = y;
			this.width = width;
			this.height = height;
			return this;
		}

		public Button m_253136_() {
			return new Button(x, y, width, height, message, onPress);
		}
	}
}
