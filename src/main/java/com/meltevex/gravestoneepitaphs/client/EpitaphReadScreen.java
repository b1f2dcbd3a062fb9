/*
 * Read-only client view of an epitaph. It draws the gravestone plaque with the given text through
 * EpitaphText.renderPlaque and offers one Close button below it. The plaque bounds and the button
 * position both come from EpitaphScreenLayouts.read, computed for the current screen size both
 * when widgets are built and on every frame.
 */
package com.meltevex.gravestoneepitaphs.client;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class EpitaphReadScreen extends Screen {
	private final String text;

	protected EpitaphReadScreen(String text) {
		super(Component.m_237113_("Epitaph"));
		this.text = text;
	}

	@Override
	protected void m_7856_() {
		EpitaphScreenLayouts.ReadLayout layout = EpitaphScreenLayouts.read(this.f_96543_, this.f_96544_);
		this.m_142416_(Button.m_253074_(Component.m_237113_("Close"), button -> this.m_7379_())
				.m_252987_(layout.buttonX(), layout.buttonY(), EpitaphScreenLayouts.BUTTON_WIDTH,
						EpitaphScreenLayouts.BUTTON_HEIGHT)
				.m_253136_());
	}

	@Override
	public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
		this.m_280273_(graphics);
		EpitaphScreenLayouts.ReadLayout layout = EpitaphScreenLayouts.read(this.f_96543_, this.f_96544_);
		EpitaphText.renderPlaque(graphics, this.f_96547_, text, layout.x(), layout.y(), layout.width(), layout.height());
		super.m_88315_(graphics, mouseX, mouseY, partialTick);
	}

	@Override
	public boolean m_7043_() {
		return false;
	}
}
