// Stands in for Minecraft's server: its levels, the overworld first, and their ticks.
package net.minecraft.server;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class MinecraftServer {
	private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();

	public MinecraftServer(DimensionDataStorage overworldStorage) {
		levels.put(Level.OVERWORLD, new ServerLevel(this, Level.OVERWORLD, overworldStorage));
	}

	public ServerLevel m_129783_() {
		return levels.get(Level.OVERWORLD);
	}

	public ServerLevel level(ResourceKey<Level> dimension) {
		return levels.computeIfAbsent(dimension, key -> new ServerLevel(this, key, new DimensionDataStorage(Map.of())));
	}

	/**
	 * One tick of every level: START, the game time goes on, END.
	 */
	public void tick() {
		for (ServerLevel level : levels.values()) {
			MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.START, level));
			level.gameTime++;
			MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.END, level));
		}
	}
}
