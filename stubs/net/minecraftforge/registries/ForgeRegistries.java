// Stands in for Forge's registries: the block registry with the id of each block.
package net.minecraftforge.registries;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

public final class ForgeRegistries {
	public static final Registry<Block> BLOCKS = new Registry<>();

	private ForgeRegistries() {
	}

	public static class Registry<V> {
		private final Map<V, ResourceLocation> keys = new HashMap<>();

		public <T extends V> T register(ResourceLocation id, T value) {
			keys.put(value, id);
			return value;
		}

		/**
		 * Null for a value that was never registered.
		 */
		public ResourceLocation getKey(V value) {
			return keys.get(value);
		}
	}
}
