// Stands in for Minecraft's Screen: a GUI screen with its widgets and focus.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;

public class Screen {
	public final Component title;
	private final List<AbstractWidget> widgets = new ArrayList<>();
	private Minecraft minecraft;
	public int f_96543_;
	public int f_96544_;
	protected Font f_96547_;

	protected Screen(Component title) {
		this.title = title;
	}

	/**
	 * Opens the screen at that size: the widgets are cleared and added again by init.
	 */
	public void open(Minecraft minecraft, int width, int height) {
		this.minecraft = minecraft;
		this.f_96547_ = minecraft.font;
		this.f_96543_ = width;
		this.f_96544_ = height;
		widgets.clear();
		m_7856_();
	}

	protected void m_7856_() {
	}

	public void m_6574_(Minecraft minecraft, int width, int height) {
		open(minecraft, width, height);
	}

	public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
		for (AbstractWidget widget : widgets) {
			widget.render(graphics, f_96547_);
		}
	}

	public void m_280273_(GuiGraphics graphics) {
		graphics.m_280509_(0, 0, f_96543_, f_96544_, 0xC0101010);
	}

	public boolean m_7043_() {
		return true;
	}

	public void m_7379_() {
		minecraft.m_91152_(null);
	}

	protected <T extends AbstractWidget> T m_142416_(T widget) {
		widgets.add(widget);
		return widget;
	}

	protected void m_264313_(AbstractWidget widget) {
		focus(widget);
	}

	/**
	 * Focuses that widget alone, as a click on it would.
	 */
	public void focus(AbstractWidget widget) {
		widgets.forEach(each -> each.setFocused(each == widget));
	}

	public List<AbstractWidget> widgets() {
		return widgets;
	}
}
