// Stands in for Minecraft's Level: block states by position, game time, loaded chunks and a dimension.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class Level {
	public static final ResourceKey<Level> OVERWORLD = new ResourceKey<>(new ResourceLocation("overworld"));

	private final ResourceKey<Level> dimension;
	private final boolean clientSide;
	private final Map<BlockPos, BlockState> blocks = new HashMap<>();
	private final Set<List<Integer>> unloadedChunks = new HashSet<>();
	public long gameTime;

	public Level(ResourceKey<Level> dimension, boolean clientSide) {
		this.dimension = dimension;
		this.clientSide = clientSide;
	}

	public boolean m_5776_() {
		return clientSide;
	}

	public BlockState m_8055_(BlockPos pos) {
		return blocks.getOrDefault(pos, new BlockState(Block.AIR));
	}

	public void setBlock(BlockPos pos, BlockState state) {
		blocks.put(pos, state);
	}

	public long m_46467_() {
		return gameTime;
	}

	/**
	 * Only the chunk is checked here; Minecraft also returns false for a position outside the
	 * level's height.
	 */
	public boolean m_46805_(BlockPos pos) {
		return !unloadedChunks.contains(chunk(pos));
	}

	public void unloadChunk(BlockPos pos) {
		unloadedChunks.add(chunk(pos));
	}

	public ResourceKey<Level> m_46472_() {
		return dimension;
	}

	private static List<Integer> chunk(BlockPos pos) {
		return List.of(pos.x() >> 4, pos.z() >> 4);
	}
}
