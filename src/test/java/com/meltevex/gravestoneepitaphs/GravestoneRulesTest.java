package com.meltevex.gravestoneepitaphs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

/**
 * The text rules and the gravestone matcher that the jobs rest on.
 */
class GravestoneRulesTest {

	@Test
	void sanitizeRemovesControlCharactersAndLinesPastSix() {
		assertEquals("a b\n\nc\n1\n2\n3", EpitaphTextRules.sanitize("a\u0000 b\t\r\n\n c \n1\n2\n3\n4", 320));
		assertEquals("", EpitaphTextRules.sanitize(" \u0001\n\t", 320));
	}

	@Test
	void sanitizeCutsEachLineAndTheWholeWithoutSplittingAPair() {
		assertEquals("ab\nde", EpitaphTextRules.sanitize("abc\ndef", 20));
		assertEquals("a\nb", EpitaphTextRules.sanitize("a\nb\nc", 3));
		assertEquals("a", EpitaphTextRules.sanitize("a\uD83D\uDE00", 17));
	}

	@Test
	void sanitizeDropsTrailingBlankLinesAndKeepsInnerOnes() {
		assertEquals("x\n\ny", EpitaphTextRules.sanitize("x\n \n y\n \n\n", 320));
	}

	@Test
	void matcherKnowsBuiltInTagsAndWords() {
		ModConfigData.matchingPathWords = List.of();
		assertTrue(matches(new Block(BlockTags.create(new ResourceLocation("burnt", "graves"))), "mod:slab"));
		assertTrue(matches(new Block(BlockTags.create(new ResourceLocation("forge", "gravestones"))), "mod:slab"));
		assertTrue(matches("mod:old_tombstone"));
		assertTrue(matches("mod:oldgrave_stone2"));
		assertFalse(matches("mod:tombstones"));
		assertFalse(GravestoneMatcher.isGravestone(new BlockState(new Block(BlockTags.create(new ResourceLocation("burnt", "graves"))))));
	}

	@Test
	void matcherTakesGraveOnlyAsTheWholePathOrItsLastSegment() {
		ModConfigData.matchingPathWords = List.of();
		assertTrue(matches("mod:grave"));
		assertTrue(matches("mod:stones/grave"));
		assertFalse(matches("mod:grave_digger"));
		assertFalse(matches("mod:old_grave"));
	}

	@Test
	void configuredWordsMatchAsTokensUnlessTheyHoldASeparator() {
		ModConfigData.matchingPathWords = List.of("tomb", "crypt-lid");
		assertTrue(matches("mod:mossy/tomb.top"));
		assertFalse(matches("mod:tombola"));
		assertTrue(matches("mod:old_crypt-lids"));
		assertFalse(matches("mod:crypt_lid"));
	}

	private static boolean matches(String id) {
		return matches(new Block(), id);
	}

	private static boolean matches(Block block, String id) {
		return GravestoneMatcher.isGravestone(new BlockState(ForgeRegistries.BLOCKS.register(new ResourceLocation(id), block)));
	}
}
