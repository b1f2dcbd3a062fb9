// Stands in for Forge's ExplosionEvent: an explosion about to destroy blocks.
package net.minecraftforge.event.level;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraftforge.eventbus.api.Event;

public class ExplosionEvent extends Event {
	private final Level level;

	protected ExplosionEvent(Level level) {
		this.level = level;
	}

	public Level getLevel() {
		return level;
	}

	/**
	 * Posted while the affected blocks are still in the level.
	 */
	public static class Detonate extends ExplosionEvent {
		private final List<BlockPos> affectedBlocks;

		public Detonate(Level level, List<BlockPos> affectedBlocks) {
			super(level);
			this.affectedBlocks = affectedBlocks;
		}

		public List<BlockPos> getAffectedBlocks() {
			return affectedBlocks;
		}
	}
}
