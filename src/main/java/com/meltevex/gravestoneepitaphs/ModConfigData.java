/*
 * Declares the mod's Forge config spec and copies its values into public static fields each time a
 * config event arrives on the mod bus. GravestoneMatcher and the edit screen read those fields
 * directly. Until the first load they keep the defaults: no extra blocks, no extra words and a
 * 320-character limit.
 */
package com.meltevex.gravestoneepitaphs;

import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.config.ModConfigEvent;

@Mod.EventBusSubscriber(modid = "gravestone_epitaphs", bus = Mod.EventBusSubscriber.Bus.MOD)
public class ModConfigData {
	private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();

	private static final ForgeConfigSpec.ConfigValue<List<? extends String>> GRAVESTONE_BLOCKS = BUILDER
			.comment("Additional block ids that can hold epitaph text beyond the built-in name detection.")
			.defineListAllowEmpty("gravestoneBlocks", List.of(), ModConfigData::isResourceLocation);
	private static final ForgeConfigSpec.ConfigValue<List<? extends String>> MATCHING_PATH_WORDS = BUILDER
			.comment("Additional lowercase registry-path tokens that should be treated as gravestones.")
			.defineListAllowEmpty("matchingPathWords", List.of(), value -> value instanceof String);
	private static final ForgeConfigSpec.IntValue MAX_TEXT_LENGTH = BUILDER
			.comment("Maximum characters stored for one epitaph.")
			.defineInRange("maxTextLength", 320, 1, 1024);

	static final ForgeConfigSpec SPEC = BUILDER.build();

	public static Set<ResourceLocation> gravestoneBlocks = Set.of();
	public static List<String> matchingPathWords = List.of();
	public static int maxTextLength = 320;

	private static boolean isResourceLocation(Object value) {
		return value instanceof String text && ResourceLocation.m_135830_(text);
	}

	@SubscribeEvent
	static void onLoad(final ModConfigEvent event) {
		// Each field is replaced by a new unmodifiable collection, not changed in place.
		gravestoneBlocks = GRAVESTONE_BLOCKS.get().stream()
				.map(ResourceLocation::new)
				.collect(Collectors.toUnmodifiableSet());
		// Words are lowercased with the root locale and blank entries are dropped, so mixed-case
		// config input still matches lowercase registry paths.
		matchingPathWords = MATCHING_PATH_WORDS.get().stream()
				.map(word -> word.toLowerCase(Locale.ROOT))
				.filter(word -> !word.isBlank())
				.toList();
		maxTextLength = MAX_TEXT_LENGTH.get();
	}
}
