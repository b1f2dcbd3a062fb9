// Stands in for Forge's BlockEvent: a block broken or placed in a level.
package net.minecraftforge.event.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.util.BlockSnapshot;
import net.minecraftforge.eventbus.api.Event;

public class BlockEvent extends Event {
	private final Level level;
	private final BlockPos pos;

	protected BlockEvent(Level level, BlockPos pos) {
		this.level = level;
		this.pos = pos;
	}

	public Level getLevel() {
		return level;
	}

	public BlockPos getPos() {
		return pos;
	}

	/**
	 * Posted while the broken state is still in the level.
	 */
	public static class BreakEvent extends BlockEvent {
		private final BlockState state;

		public BreakEvent(Level level, BlockPos pos, BlockState state) {
			super(level, pos);
			this.state = state;
		}

		public BlockState getState() {
			return state;
		}
	}

	/**
	 * Posted once the new block stands in the level; the snapshot holds the state it replaced.
	 */
	public static class EntityPlaceEvent extends BlockEvent {
		private final BlockSnapshot snapshot;

		public EntityPlaceEvent(BlockSnapshot snapshot) {
			super(snapshot.getLevel(), snapshot.getPos());
			this.snapshot = snapshot;
		}

		public BlockSnapshot getBlockSnapshot() {
			return snapshot;
		}

		public BlockState getPlacedBlock() {
			return getLevel().m_8055_(getPos());
		}
	}
}
