/*
 * Forge handlers that tie stored epitaph text to gravestone blocks on the server. A main-hand
 * right click on a block accepted by GravestoneMatcher reads the text from the level's
 * EpitaphSavedData and sends an OpenEpitaphScreenPacket to that player. Breaking a gravestone,
 * placing a block at its position or exploding it clears the entry there. Every 20 game ticks each
 * server level also prunes its entries through removeInvalidEntries.
 */
package com.meltevex.gravestoneepitaphs;

import com.meltevex.gravestoneepitaphs.data.EpitaphSavedData;
import com.meltevex.gravestoneepitaphs.network.ModNetworking;
import com.meltevex.gravestoneepitaphs.network.OpenEpitaphScreenPacket;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.event.level.ExplosionEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class CommonEvents {

	@SubscribeEvent
	public void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
		// Only the main hand is handled, so a click reported once per hand opens the screen at
		// most once.
		if (event.getLevel().m_5776_() || event.getHand() != InteractionHand.MAIN_HAND) {
			return;
		}

		Level level = event.getLevel();
		BlockPos pos = event.getPos();
		if (!GravestoneMatcher.isGravestone(level.m_8055_(pos)) || !(event.getEntity() instanceof ServerPlayer player)) {
			return;
		}

		EpitaphSavedData data = EpitaphSavedData.get(player.m_284548_());
		String text = data.getText(player.m_284548_(), pos);
		// The flag is sent to the client, where it decides between the edit screen and the
		// read-only screen.
		boolean editable = player.m_6144_();

		ModNetworking.sendToPlayer(player, new OpenEpitaphScreenPacket(pos, text, editable));
		// Cancelling with SUCCESS stops further handling of this click, so the block's own
		// right-click behaviour does not also run.
		event.setCancellationResult(InteractionResult.SUCCESS);
		event.setCanceled(true);
	}

	/**
	 * This runs at LOWEST priority and does not receive cancelled events, so text is cleared only
	 * for breaks that no earlier handler cancelled.
	 */
	@SubscribeEvent(priority = EventPriority.LOWEST)
	public void onBlockBreak(BlockEvent.BreakEvent event) {
		if (!(event.getLevel() instanceof ServerLevel level) || !GravestoneMatcher.isGravestone(event.getState())) {
			return;
		}

		EpitaphSavedData.get(level).clear(level, event.getPos());
	}

	@SubscribeEvent(priority = EventPriority.LOWEST)
	public void onBlockPlace(BlockEvent.EntityPlaceEvent event) {
		if (!(event.getLevel() instanceof ServerLevel level)) {
			return;
		}

		// Both the new block and the replaced one are checked, so a freshly placed gravestone
		// starts with no text and an overwritten one loses its text.
		if (GravestoneMatcher.isGravestone(event.getPlacedBlock()) || GravestoneMatcher.isGravestone(event.getBlockSnapshot().getReplacedBlock())) {
			EpitaphSavedData.get(level).clear(level, event.getPos());
		}
	}

	@SubscribeEvent(priority = EventPriority.LOWEST)
	public void onExplosion(ExplosionEvent.Detonate event) {
		if (!(event.getLevel() instanceof ServerLevel level)) {
			return;
		}

		EpitaphSavedData data = EpitaphSavedData.get(level);
		for (BlockPos pos : event.getAffectedBlocks()) {
			// The event supplies only positions, so each block state is read back from the level
			// to test it.
			if (GravestoneMatcher.isGravestone(level.m_8055_(pos))) {
				data.clear(level, pos);
			}
		}
	}

	@SubscribeEvent
	public void onLevelTick(TickEvent.LevelTickEvent event) {
		// This runs only at the END phase, on server levels, when the game time is a multiple of 20.
		if (event.phase != TickEvent.Phase.END || !(event.level instanceof ServerLevel level) || level.m_46467_() % 20 != 0) {
			return;
		}

		EpitaphSavedData.get(level).removeInvalidEntries(level);
	}
}
