// Stands in for Forge's BlockSnapshot: the state a position held before a change.
package net.minecraftforge.common.util;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class BlockSnapshot {
	private final Level level;
	private final BlockPos pos;
	private final BlockState replacedBlock;

	/**
	 * Takes the state now at that position.
	 */
	public BlockSnapshot(Level level, BlockPos pos) {
		this.level = level;
		this.pos = pos;
		this.replacedBlock = level.m_8055_(pos);
	}

	public Level getLevel() {
		return level;
	}

	public BlockPos getPos() {
		return pos;
	}

	public BlockState getReplacedBlock() {
		return replacedBlock;
	}
}
