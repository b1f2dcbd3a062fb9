/*
 * Client screen that edits the epitaph at one block position. It has six single-line fields, Save,
 * Clear and Cancel buttons and, on wide enough panels, a live plaque preview. m_6574_ copies each
 * box's text and the focused index into draftLines and focusedLine before delegating, and m_7856_
 * builds the boxes from those values, so typed text and focus carry over when the widgets are
 * built again. Save joins and sanitizes the fields, sends a SaveEpitaphPacket for the position and
 * closes the screen.
 */
package com.meltevex.gravestoneepitaphs.client;

import com.meltevex.gravestoneepitaphs.EpitaphTextRules;
import com.meltevex.gravestoneepitaphs.ModConfigData;
import com.meltevex.gravestoneepitaphs.network.ModNetworking;
import com.meltevex.gravestoneepitaphs.network.SaveEpitaphPacket;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;

public class EpitaphEditScreen extends Screen {
	private static final int LINE_COUNT = EpitaphTextRules.MAX_LINES;

	private final BlockPos pos;
	/**
	 * Holds each field's text between widget rebuilds. It starts as the split original text,
	 * padded with empty strings up to six entries.
	 */
	private final String[] draftLines = new String[LINE_COUNT];
	private final EditBox[] lineBoxes = new EditBox[LINE_COUNT];
	/**
	 * Index of the box that gets focus when widgets are built. It starts at 0, the Name field.
	 */
	private int focusedLine;

	protected EpitaphEditScreen(BlockPos pos, String originalText) {
		super(Component.m_237113_("Epitaph"));
		this.pos = pos;

		// Original text past the sixth line is ignored. The -1 limit keeps empty middle lines in
		// their own fields.
		String[] initialLines = originalText.split("\\R", -1);
		for (int index = 0; index < draftLines.length; index++) {
			draftLines[index] = index < initialLines.length ? initialLines[index] : "";
		}
	}

	@Override
	protected void m_7856_() {
		EpitaphScreenLayouts.EditLayout layout = EpitaphScreenLayouts.edit(this.f_96543_, this.f_96544_);
		// Boxes are capped to the same per-line length that EpitaphTextRules.sanitize enforces, so
		// typing cannot exceed what saving would keep. With the default 320 the cap is 52.
		int perLineLength = EpitaphTextRules.maxLineLength(ModConfigData.maxTextLength);
		for (int index = 0; index < LINE_COUNT; index++) {
			Component label = Component.m_237113_(index == 0 ? "Name" : "Line " + (index + 1));
			EditBox lineBox = new EditBox(
					this.f_96547_,
					layout.fieldX(),
					layout.fieldY() + index * layout.lineStep(),
					layout.fieldWidth(),
					18,
					label);
			lineBox.m_94199_(perLineLength);
			lineBox.m_94144_(draftLines[index]);
			lineBoxes[index] = lineBox;
			this.m_142416_(lineBox);
		}

		// Restores focus to the field that held it before the rebuild.
		m_264313_(lineBoxes[focusedLine]);

		this.m_142416_(Button.m_253074_(Component.m_237113_("Save"), button -> saveAndClose())
				.m_252987_(layout.buttonStartX(), layout.buttonY(), EpitaphScreenLayouts.BUTTON_WIDTH,
						EpitaphScreenLayouts.BUTTON_HEIGHT)
				.m_253136_());
		this.m_142416_(Button.m_253074_(Component.m_237113_("Clear"), button -> clearLines())
				.m_252987_(layout.buttonStartX() + EpitaphScreenLayouts.BUTTON_WIDTH + 10, layout.buttonY(),
						EpitaphScreenLayouts.BUTTON_WIDTH, EpitaphScreenLayouts.BUTTON_HEIGHT)
				.m_253136_());
		this.m_142416_(Button.m_253074_(Component.m_237113_("Cancel"), button -> this.m_7379_())
				.m_252987_(layout.buttonStartX() + (EpitaphScreenLayouts.BUTTON_WIDTH + 10) * 2, layout.buttonY(),
						EpitaphScreenLayouts.BUTTON_WIDTH, EpitaphScreenLayouts.BUTTON_HEIGHT)
				.m_253136_());
	}

	@Override
	public void m_6574_(Minecraft minecraft, int width, int height) {
		for (int index = 0; index < lineBoxes.length; index++) {
			// The boxes are null until m_7856_ first runs, so there is nothing to copy yet.
			if (lineBoxes[index] != null) {
				draftLines[index] = lineBoxes[index].m_94155_();
				if (lineBoxes[index].m_93696_()) {
					focusedLine = index;
				}
			}
		}
		super.m_6574_(minecraft, width, height);
	}

	@Override
	public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
		this.m_280273_(graphics);
		EpitaphScreenLayouts.EditLayout layout = EpitaphScreenLayouts.edit(this.f_96543_, this.f_96544_);
		graphics.m_280509_(layout.panelX(), layout.panelY(), layout.panelX() + layout.panelWidth(),
				layout.panelY() + layout.panelHeight(), 0xDD181818);
		graphics.m_280509_(layout.panelX(), layout.panelY(), layout.panelX() + layout.panelWidth(), layout.panelY() + 1, 0xFF747474);
		graphics.m_280056_(this.f_96547_, "Lines", layout.panelX() + 12, layout.panelY() + 12, 0xFFBDB6A6, false);
		// The backdrop spans from 4 px above the first field to just below the sixth, using the
		// same lineStep as the fields.
		graphics.m_280509_(layout.panelX() + 10, layout.fieldY() - 4,
				layout.fieldX() + layout.fieldWidth() + 6, layout.fieldY() + (LINE_COUNT - 1) * layout.lineStep() + 22,
				0x66000000);
		for (int index = 0; index < LINE_COUNT; index++) {
			String label = index == 0 ? "Name" : Integer.toString(index + 1);
			graphics.m_280056_(this.f_96547_, label, layout.panelX() + 16, layout.fieldY() + 5 + index * layout.lineStep(),
					0xFFBDB6A6, false);
		}

		if (layout.showPreview()) {
			graphics.m_280056_(this.f_96547_, "Preview", layout.previewX(), layout.panelY() + 12, 0xFFBDB6A6, false);
			// collectText runs every frame, so the preview shows exactly what Save would send.
			EpitaphText.renderPlaque(graphics, this.f_96547_, collectText(), layout.previewX(), layout.previewY(),
					layout.previewWidth(), layout.previewHeight());
		}

		super.m_88315_(graphics, mouseX, mouseY, partialTick);
	}

	@Override
	public boolean m_7043_() {
		return false;
	}

	private void saveAndClose() {
		String text = collectText();
		ModNetworking.CHANNEL.sendToServer(new SaveEpitaphPacket(pos, text));
		this.m_7379_();
	}

	private void clearLines() {
		// Clearing only empties the boxes. Nothing is sent to the server unless Save is pressed
		// afterwards.
		for (EditBox lineBox : lineBoxes) {
			lineBox.m_94144_("");
		}
	}

	/**
	 * Trailing blank fields are dropped and blank fields between text lines are kept. For example,
	 * the fields A, empty, B, empty, empty, empty give A, a blank line, then B. Sanitizing then
	 * applies the control-character removal and the length caps.
	 */
	private String collectText() {
		int lastNonEmptyLine = -1;
		for (int index = 0; index < lineBoxes.length; index++) {
			if (!lineBoxes[index].m_94155_().isBlank()) {
				lastNonEmptyLine = index;
			}
		}
		if (lastNonEmptyLine == -1) {
			return "";
		}

		StringBuilder text = new StringBuilder();
		for (int index = 0; index <= lastNonEmptyLine; index++) {
			if (index > 0) {
				text.append('\n');
			}
			text.append(lineBoxes[index].m_94155_().strip());
		}

		return EpitaphTextRules.sanitize(text.toString(), ModConfigData.maxTextLength);
	}

}
