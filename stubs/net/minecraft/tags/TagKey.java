// Stands in for Minecraft's TagKey: the id of a tag; equal ids give equal keys.
package net.minecraft.tags;

import net.minecraft.resources.ResourceLocation;

public record TagKey<T>(ResourceLocation location) {
}
