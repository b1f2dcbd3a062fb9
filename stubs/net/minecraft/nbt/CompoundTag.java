// Stands in for Minecraft's CompoundTag: strings and tags by key.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class CompoundTag implements Tag {
	private final Map<String, Object> values = new HashMap<>();

	@Override
	public int typeId() {
		return 10;
	}

	/**
	 * The list under key when all its elements have that type id, else an empty list.
	 */
	public ListTag m_128437_(String key, int type) {
		return values.get(key) instanceof ListTag list && list.stream().allMatch(tag -> tag.typeId() == type) ? list : new ListTag();
	}

	public String m_128461_(String key) {
		return values.get(key) instanceof String text ? text : "";
	}

	public void m_128359_(String key, String value) {
		values.put(key, value);
	}

	public void m_128365_(String key, Tag tag) {
		values.put(key, tag);
	}
}
