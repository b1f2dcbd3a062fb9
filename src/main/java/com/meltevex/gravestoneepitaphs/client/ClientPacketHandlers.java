/*
 * Picks the edit screen when the epitaph is marked editable and the read-only screen otherwise,
 * then hands it to the client instance.
 */
package com.meltevex.gravestoneepitaphs.client;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;

public class ClientPacketHandlers {

	public static void openEpitaphScreen(BlockPos pos, String text, boolean editable) {
		Minecraft.m_91087_().m_91152_(editable ? new EpitaphEditScreen(pos, text) : new EpitaphReadScreen(text));
	}
}
