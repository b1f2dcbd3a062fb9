// Stands in for Minecraft's Player: a level, a position and whether it sneaks.
package net.minecraft.world.entity.player;

import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class Player {
	private final Level level;
	public Vec3 position;
	public boolean sneaking;

	public Player(Level level, Vec3 position) {
		this.level = level;
		this.position = position;
	}

	public Level m_9236_() {
		return level;
	}

	public boolean m_6144_() {
		return sneaking;
	}

	public double m_20238_(Vec3 target) {
		return position.distanceToSqr(target);
	}
}
