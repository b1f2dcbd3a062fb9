/*
 * Carries a gravestone position, its epitaph text and an editable flag from server to client,
 * where it opens the epitaph screen.
 */
package com.meltevex.gravestoneepitaphs.network;

import com.meltevex.gravestoneepitaphs.client.ClientPacketHandlers;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public record OpenEpitaphScreenPacket(BlockPos pos, String text, boolean editable) {
    public static void encode(OpenEpitaphScreenPacket packet, FriendlyByteBuf buffer) {
        buffer.m_130064_(packet.pos);
        buffer.m_130070_(packet.text);
        buffer.writeBoolean(packet.editable);
    }

    public static OpenEpitaphScreenPacket decode(FriendlyByteBuf buffer) {
        // Fields are read in the same order encode writes them: position, text, flag.
        return new OpenEpitaphScreenPacket(buffer.m_130135_(), buffer.m_130277_(), buffer.readBoolean());
    }

    public static void handle(OpenEpitaphScreenPacket packet, Supplier<NetworkEvent.Context> context) {
        // The work is queued for the main thread and runs only on the client side, so
        // ClientPacketHandlers is called only there.
        context.get().enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
                () -> () -> ClientPacketHandlers.openEpitaphScreen(packet.pos, packet.text, packet.editable)));
        context.get().setPacketHandled(true);
    }
}
