/*
 * Creates the mod's single network channel and registers its two packet types, giving each the
 * next id from packetId in registration order. Both sides accept a peer only when its protocol
 * version string equals "2".
 */
package com.meltevex.gravestoneepitaphs.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

public class ModNetworking {
    private static final String PROTOCOL_VERSION = "2";
    /**
     * Ids depend on the order of the register calls, so client and server must register the same
     * packets in the same order.
     */
    private static int packetId = 0;
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("gravestone_epitaphs", "main"),
            () -> PROTOCOL_VERSION,
            PROTOCOL_VERSION::equals,
            PROTOCOL_VERSION::equals);

    public static void register() {
        CHANNEL.messageBuilder(OpenEpitaphScreenPacket.class, packetId++, NetworkDirection.PLAY_TO_CLIENT)
                .encoder(OpenEpitaphScreenPacket::encode)
                .decoder(OpenEpitaphScreenPacket::decode)
                .consumerMainThread(OpenEpitaphScreenPacket::handle)
                .add();
        CHANNEL.messageBuilder(SaveEpitaphPacket.class, packetId++, NetworkDirection.PLAY_TO_SERVER)
                .encoder(SaveEpitaphPacket::encode)
                .decoder(SaveEpitaphPacket::decode)
                .consumerMainThread(SaveEpitaphPacket::handle)
                .add();
    }

    public static void sendToPlayer(ServerPlayer player, Object packet) {
        // Sends the packet to this one player only.
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), packet);
    }
}
