// Stands in for Minecraft's NBT Tag: a value in a saved tag tree, with its type id.
package net.minecraft.nbt;

public interface Tag {
	int typeId();
}
