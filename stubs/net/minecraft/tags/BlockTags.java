// Stands in for Minecraft's BlockTags: makes block tag keys.
package net.minecraft.tags;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

public final class BlockTags {
	private BlockTags() {
	}

	public static TagKey<Block> create(ResourceLocation id) {
		return new TagKey<>(id);
	}
}
