// Stands in for Minecraft's DimensionDataStorage: saved data by name, kept as tags when the world is saved.
package net.minecraft.world.level.storage;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.saveddata.SavedData;

public class DimensionDataStorage {
	private final Map<String, SavedData> cache = new HashMap<>();
	private final Map<String, CompoundTag> saved;

	/**
	 * Opens a storage on the tags of an earlier save.
	 */
	public DimensionDataStorage(Map<String, CompoundTag> saved) {
		this.saved = new HashMap<>(saved);
	}

	@SuppressWarnings("unchecked")
	public <T extends SavedData> T m_164861_(Function<CompoundTag, T> load, Supplier<T> create, String name) {
		return (T) cache.computeIfAbsent(name, key -> saved.containsKey(key) ? load.apply(saved.get(key)) : create.get());
	}

	/**
	 * Writes the tag of each dirty data, as the host does when the world is saved, and returns every saved tag.
	 */
	public Map<String, CompoundTag> save() {
		cache.forEach((name, data) -> {
			if (data.isDirty()) {
				saved.put(name, data.m_7176_(new CompoundTag()));
				data.setDirty(false);
			}
		});
		return Map.copyOf(saved);
	}
}
