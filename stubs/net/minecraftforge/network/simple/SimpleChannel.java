// Stands in for Forge's SimpleChannel: a loopback between this game's client and its server.
package net.minecraftforge.network.simple;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class SimpleChannel {
	private record Message<M>(int id, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
			BiConsumer<M, Supplier<NetworkEvent.Context>> consumer) {
	}

	private final Map<Class<?>, Message<?>> byType = new HashMap<>();
	private final Map<Integer, Message<?>> byId = new HashMap<>();

	public <M> MessageBuilder<M> messageBuilder(Class<M> type, int id, NetworkDirection direction) {
		// The direction is ignored here, unlike Forge, which checks it when the packet arrives.
		return new MessageBuilder<>(type, id);
	}

	/**
	 * To the client, which has no sender.
	 */
	public void send(PacketDistributor.PacketTarget target, Object packet) {
		// The target is ignored: the packet is handled at once in this game rather than sent over
		// a connection.
		deliver(packet, null);
	}

	/**
	 * To the server, from the player that the client plays.
	 */
	public void sendToServer(Object packet) {
		deliver(packet, Minecraft.m_91087_().player);
	}

	@SuppressWarnings("unchecked")
	private <M> void deliver(M packet, ServerPlayer sender) {
		Message<M> sent = (Message<M>) byType.get(packet.getClass());
		ByteBuf wire = Unpooled.buffer();
		wire.writeInt(sent.id);
		sent.encoder.accept(packet, new FriendlyByteBuf(wire));

		Message<Object> received = (Message<Object>) byId.get(wire.readInt());
		NetworkEvent.Context context = new NetworkEvent.Context(sender);
		received.consumer.accept(received.decoder.apply(new FriendlyByteBuf(wire)), () -> context);
	}

	public class MessageBuilder<M> {
		private final Class<M> type;
		private final int id;
		private BiConsumer<M, FriendlyByteBuf> encoder;
		private Function<FriendlyByteBuf, M> decoder;
		private BiConsumer<M, Supplier<NetworkEvent.Context>> consumer;

		private MessageBuilder(Class<M> type, int id) {
			this.type = type;
			this.id = id;
		}

		public MessageBuilder<M> encoder(BiConsumer<M, FriendlyByteBuf> encoder) {
			this.encoder = encoder;
			return this;
		}

		public MessageBuilder<M> decoder(Function<FriendlyByteBuf, M> decoder) {
			this.decoder = decoder;
			return this;
		}

		public MessageBuilder<M> consumerMainThread(BiConsumer<M, Supplier<NetworkEvent.Context>> consumer) {
			this.consumer = consumer;
			return this;
		}

		public void add() {
			Message<M> message = new Message<>(id, encoder, decoder, consumer);
			byType.put(type, message);
			byId.put(id, message);
		}
	}
}
