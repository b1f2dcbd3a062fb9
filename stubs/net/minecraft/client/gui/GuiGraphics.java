// Stands in for Minecraft's GuiGraphics: records what is drawn, so a caller can read the screen.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;

public class GuiGraphics {
	public record Fill(int x1, int y1, int x2, int y2, int color) {
	}

	/**
	 * Position and scale are those after the pose stack.
	 */
	public record Text(String text, float x, float y, float scale, int color) {
	}

	public record Blit(ResourceLocation texture, int x, int y, int width, int height) {
	}

	public final List<Record> drawn = new ArrayList<>();
	private final PoseStack pose = new PoseStack();

	public PoseStack m_280168_() {
		return pose;
	}

	public void m_280509_(int x1, int y1, int x2, int y2, int color) {
		drawn.add(new Fill(x1, y1, x2, y2, color));
	}

	/**
	 * Nothing is drawn and nothing is returned, where Minecraft's drawString returns the text's
	 * width.
	 */
	public void m_280056_(Font font, String text, int x, int y, int color, boolean shadow) {
		PoseStack.Pose last = pose.last();
		drawn.add(new Text(text, last.x() + last.scaleX() * x, last.y() + last.scaleY() * y, last.scaleX(), color));
	}

	public void m_280411_(ResourceLocation texture, int x, int y, int width, int height, float u, float v,
			int uWidth, int vHeight, int textureWidth, int textureHeight) {
		// A missing texture throws here, while Minecraft draws its missing-texture pattern
		// instead.
		if (GuiGraphics.class.getResource("/assets/" + texture.namespace() + "/" + texture.m_135815_()) == null) {
			throw new IllegalStateException("Missing texture " + texture);
		}
		drawn.add(new Blit(texture, x, y, width, height));
	}

	public List<Text> strings() {
		return drawn.stream().filter(Text.class::isInstance).map(Text.class::cast).toList();
	}
}
