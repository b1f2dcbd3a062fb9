// Stands in for Minecraft's FriendlyByteBuf: a netty ByteBuf with positions and strings.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;

import java.nio.charset.StandardCharsets;

import net.minecraft.core.BlockPos;

public class FriendlyByteBuf {
	private static final int DEFAULT_MAX_LENGTH = 32767;

	private final ByteBuf source;

	public FriendlyByteBuf(ByteBuf source) {
		this.source = source;
	}

	public void m_130064_(BlockPos pos) {
		source.writeLong(pos.m_121878_());
	}

	public BlockPos m_130135_() {
		return BlockPos.m_122022_(source.readLong());
	}

	public void m_130070_(String text) {
		m_130072_(text, DEFAULT_MAX_LENGTH);
	}

	public String m_130277_() {
		return m_130136_(DEFAULT_MAX_LENGTH);
	}

	/**
	 * The UTF-8 bytes, after their count.
	 */
	public void m_130072_(String text, int maxLength) {
		if (text.length() > maxLength) {
			// Minecraft throws EncoderException here, and DecoderException where this reader
			// throws IllegalStateException.
			throw new IllegalArgumentException("String too long: " + text.length() + " > " + maxLength);
		}
		byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
		// The count is a plain four-byte int, where Minecraft writes a VarInt.
		source.writeInt(bytes.length);
		source.writeBytes(bytes);
	}

	public String m_130136_(int maxLength) {
		int byteCount = source.readInt();
		if (byteCount > maxLength * 3) {
			throw new IllegalStateException("String too long: " + byteCount + " bytes");
		}
		String text = source.readCharSequence(byteCount, StandardCharsets.UTF_8).toString();
		if (text.length() > maxLength) {
			throw new IllegalStateException("String too long: " + text.length() + " > " + maxLength);
		}
		return text;
	}

	public void writeBoolean(boolean value) {
		source.writeBoolean(value);
	}

	public boolean readBoolean() {
		return source.readBoolean();
	}
}
