// Stands in for Minecraft's Block: a block type and the block tags it is in.
package net.minecraft.world.level.block;

import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraftforge.registries.ForgeRegistries;

public class Block {
	public static final Block AIR = ForgeRegistries.BLOCKS.register(new ResourceLocation("air"), new Block());

	public final Set<TagKey<Block>> tags;

	@SafeVarargs
	public Block(TagKey<Block>... tags) {
		this.tags = Set.of(tags);
	}
}
