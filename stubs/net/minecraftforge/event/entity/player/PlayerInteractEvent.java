// Stands in for Forge's PlayerInteractEvent: a player's use of a hand on a block.
package net.minecraftforge.event.entity.player;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.eventbus.api.Event;

public class PlayerInteractEvent extends Event {
	private final Player player;
	private final InteractionHand hand;
	private final BlockPos pos;

	protected PlayerInteractEvent(Player player, InteractionHand hand, BlockPos pos) {
		this.player = player;
		this.hand = hand;
		this.pos = pos;
	}

	public Player getEntity() {
		return player;
	}

	public Level getLevel() {
		return player.m_9236_();
	}

	public InteractionHand getHand() {
		return hand;
	}

	public BlockPos getPos() {
		return pos;
	}

	/**
	 * Carries no hit result here, unlike Forge's, which also gives the clicked face and hit
	 * vector.
	 */
	public static class RightClickBlock extends PlayerInteractEvent {
		private InteractionResult cancellationResult = InteractionResult.PASS;

		public RightClickBlock(Player player, InteractionHand hand, BlockPos pos) {
			super(player, hand, pos);
		}

		public void setCancellationResult(InteractionResult result) {
			this.cancellationResult = result;
		}

		public InteractionResult getCancellationResult() {
			return cancellationResult;
		}
	}
}
