/*
 * Carries an edited epitaph from client to server, where it is checked against the sender and the
 * target block, then cleaned and stored.
 */
package com.meltevex.gravestoneepitaphs.network;

import com.meltevex.gravestoneepitaphs.EpitaphTextRules;
import com.meltevex.gravestoneepitaphs.GravestoneMatcher;
import com.meltevex.gravestoneepitaphs.ModConfigData;
import com.meltevex.gravestoneepitaphs.data.EpitaphSavedData;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public record SaveEpitaphPacket(BlockPos pos, String text) {
    /**
     * The same cap is passed to both the write and the read of the text.
     */
    private static final int MAX_WIRE_TEXT_LENGTH = 32767;

    public static void encode(SaveEpitaphPacket packet, FriendlyByteBuf buffer) {
        buffer.m_130064_(packet.pos);
        buffer.m_130072_(packet.text, MAX_WIRE_TEXT_LENGTH);
    }

    public static SaveEpitaphPacket decode(FriendlyByteBuf buffer) {
        return new SaveEpitaphPacket(buffer.m_130135_(), buffer.m_130136_(MAX_WIRE_TEXT_LENGTH));
    }

    public static void handle(SaveEpitaphPacket packet, Supplier<NetworkEvent.Context> context) {
        ServerPlayer player = context.get().getSender();
        // No sender, a target more than 10 blocks away (squared distance over 100.0), or a block
        // that isn't a gravestone all drop the request silently. It is still marked handled.
        boolean invalidTarget = player == null || player.m_20238_(packet.pos.m_252807_()) > 100.0
                || !GravestoneMatcher.isGravestone(player.m_9236_().m_8055_(packet.pos));
        if (!invalidTarget) {
            EpitaphSavedData data = EpitaphSavedData.get(player.m_284548_());
            // The text goes through EpitaphTextRules.sanitize with the configured maximum length
            // before storage. A blank result makes setText delete the entry.
            String text = EpitaphTextRules.sanitize(packet.text, ModConfigData.maxTextLength);
            data.setText(player.m_284548_(), packet.pos, text);
        }
        context.get().setPacketHandled(true);
    }
}
