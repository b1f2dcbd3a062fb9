/*
 * Draws an epitaph on the gravestone texture. The whole 384 by 512 texture is stretched to the
 * given box, then the text is fitted into an inscription area and drawn centred row by row in dark
 * ink. EpitaphTextMetrics supplies the area bounds, row gaps and glyph heights.
 * EpitaphTextLayout.fit turns the lines into rows, each with its own text and scale.
 */
package com.meltevex.gravestoneepitaphs.client;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;

public class EpitaphText {
	private static final ResourceLocation GRAVESTONE_TEXTURE = new ResourceLocation("gravestone_epitaphs", "textures/gui/epitaph_gravestone.png");
	private static final int TEXTURE_WIDTH = 384;
	private static final int TEXTURE_HEIGHT = 512;

	/**
	 * Splits on any line break, strips each line and drops trailing blank lines, so blank text
	 * yields an empty list. For example, "A\n\nB\n" gives A, an empty line, then B.
	 */
	public static List<String> lines(String text) {
		List<String> lines = new ArrayList<>();
		String[] rawLines = text.split("\\R", -1);
		int lastNonEmpty = -1;
		for (int index = 0; index < rawLines.length; index++) {
			if (!rawLines[index].isBlank()) {
				lastNonEmpty = index;
			}
		}
		for (int index = 0; index <= lastNonEmpty; index++) {
			lines.add(rawLines[index].strip());
		}
		return lines;
	}

	public static void renderPlaque(GuiGraphics graphics, Font font, String text, int x, int y, int width, int height) {
		graphics.m_280411_(GRAVESTONE_TEXTURE, x, y, width, height, 0.0F, 0.0F, TEXTURE_WIDTH, TEXTURE_HEIGHT, TEXTURE_WIDTH, TEXTURE_HEIGHT);

		// The bare stone is still drawn for blank text; only the inscription is skipped.
		if (text.isBlank()) {
			return;
		}

		int textWidth = EpitaphTextMetrics.inscriptionWidth(width);
		int textTop = EpitaphTextMetrics.inscriptionTop(y, height);
		int textBottom = EpitaphTextMetrics.inscriptionBottom(y, height);
		int availableHeight = Math.max(1, textBottom - textTop);
		List<String> lines = lines(text);
		EpitaphTextLayout.Layout layout = EpitaphTextLayout.fit(lines, textWidth, availableHeight, font.f_92710_, font::m_92895_);
		// The fitted block is centred vertically. When it is taller than the area, it starts at
		// the top instead.
		int textY = textTop + Math.max(0, availableHeight - layout.height()) / 2;
		for (int index = 0; index < layout.rows().size(); index++) {
			EpitaphTextLayout.Row row = layout.rows().get(index);
			if (index > 0) {
				// The gap before a row is chosen from its sourceStart, not from its position in
				// the row list.
				textY += EpitaphTextMetrics.gapBefore(row.sourceStart());
			}
			drawCenteredInscription(graphics, font, row.text(), x + width / 2, textY, row.scale());
			textY += EpitaphTextMetrics.glyphHeight(font.f_92710_, row.scale());
		}
	}

	private static void drawCenteredInscription(GuiGraphics graphics, Font font, String line, int centerX, int y, float scale) {
		int ink = 0xFF17130F;
		// The left edge uses the unscaled width together with the row scale, so the scaled line
		// stays centred on centerX.
		float textX = EpitaphTextMetrics.centeredLeft(centerX, font.m_92895_(line), scale);
		graphics.m_280168_().m_85836_();
		graphics.m_280168_().m_252880_(textX, y, 0.0F);
		graphics.m_280168_().m_85841_(scale, scale, 1.0F);
		graphics.m_280056_(font, line, 0, 0, ink, false);
		graphics.m_280168_().m_85849_();
	}
}
