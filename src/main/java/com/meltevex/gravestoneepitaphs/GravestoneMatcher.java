/*
 * Decides whether a block state counts as a gravestone. A block matches by configured block id, by
 * either of two built-in tags, or by words in its registry path, both built-in and configured.
 */
package com.meltevex.gravestoneepitaphs;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

public class GravestoneMatcher {
	private static final List<String> BUILT_IN_PATH_WORDS = List.of("gravestone", "grave_stone", "tombstone");
	private static final List<TagKey<Block>> BUILT_IN_TAGS = List.of(
			BlockTags.create(new ResourceLocation("burnt", "graves")),
			BlockTags.create(new ResourceLocation("forge", "gravestones")));

	/**
	 * A block with no registry key never matches. Exact ids and tags are checked before the
	 * path-word tests.
	 */
	public static boolean isGravestone(BlockState state) {
		ResourceLocation id = ForgeRegistries.BLOCKS.getKey(state.m_60734_());
		if (id == null) {
			return false;
		}

		if (ModConfigData.gravestoneBlocks.contains(id) || BUILT_IN_TAGS.stream().anyMatch(state::m_204336_)) {
			return true;
		}

		String path = id.m_135815_();
		return isBuiltInGravestonePath(path)
				|| ModConfigData.matchingPathWords.stream().anyMatch(word -> matchesToken(path, word));
	}

	private static boolean isBuiltInGravestonePath(String path) {
		if (BUILT_IN_PATH_WORDS.stream().anyMatch(word -> matchesToken(path, word))) {
			return true;
		}

		// The bare word grave counts only as the whole path or its last slash segment, so a path
		// like graveyard_fence does not match.
		return path.equals("grave") || path.endsWith("/grave");
	}

	/**
	 * A word that contains _ or - matches as a plain substring. Any other word must equal a whole
	 * token. For example, stone_grave_marker splits into stone, grave and marker, so grave matches
	 * it and rave does not.
	 */
	private static boolean matchesToken(String path, String word) {
		if (word.contains("_") || word.contains("-")) {
			return path.contains(word);
		}

		for (String token : path.split("[/._\\-]")) {
			if (token.equals(word)) {
				return true;
			}
		}

		return path.equals(word);
	}
}
