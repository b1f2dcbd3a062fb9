// Stands in for Minecraft's client: the GUI-scaled window size, the open screen and the player it plays.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.server.level.ServerPlayer;

public class Minecraft {
	private static final Minecraft INSTANCE = new Minecraft();

	public final Font font = new Font();
	public int guiWidth = 480;
	public int guiHeight = 270;
	public Screen screen;
	public ServerPlayer player;

	public static Minecraft m_91087_() {
		return INSTANCE;
	}

	public void m_91152_(Screen screen) {
		this.screen = screen;
		if (screen != null) {
			screen.open(this, guiWidth, guiHeight);
		}
	}

	public void resize(int width, int height) {
		guiWidth = width;
		guiHeight = height;
		if (screen != null) {
			screen.m_6574_(this, width, height);
		}
	}
}
