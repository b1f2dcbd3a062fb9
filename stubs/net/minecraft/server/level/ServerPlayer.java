// Stands in for Minecraft's ServerPlayer: a player in a server level.
package net.minecraft.server.level;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

public class ServerPlayer extends Player {
	public ServerPlayer(ServerLevel level, Vec3 position) {
		super(level, position);
	}

	public ServerLevel m_284548_() {
		return (ServerLevel) m_9236_();
	}
}
