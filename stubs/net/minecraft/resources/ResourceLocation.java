// Stands in for Minecraft's ResourceLocation: a namespaced id such as minecraft:stone.
package net.minecraft.resources;

import java.util.regex.Pattern;

/**
 * Invalid input throws IllegalArgumentException here, not Minecraft's ResourceLocationException;
 * ":stone" fails here but means minecraft:stone there.
 */
public record ResourceLocation(String namespace, String path) {
	private static final Pattern NAMESPACE = Pattern.compile("[a-z0-9_.-]+");
	private static final Pattern PATH = Pattern.compile("[a-z0-9/._-]+");

	public ResourceLocation {
		if (!NAMESPACE.matcher(namespace).matches() || !PATH.matcher(path).matches()) {
			throw new IllegalArgumentException("Invalid id: " + namespace + ":" + path);
		}
	}

	/**
	 * "path" alone means the namespace minecraft.
	 */
	public ResourceLocation(String id) {
		this(id.indexOf(':') < 0 ? "minecraft" : id.substring(0, id.indexOf(':')), id.substring(id.indexOf(':') + 1));
	}

	public String m_135815_() {
		return path;
	}

	public static boolean m_135830_(String id) {
		try {
			new ResourceLocation(id);
			return true;
		} catch (IllegalArgumentException invalid) {
			return false;
		}
	}

	@Override
	public String toString() {
		return namespace + ":" + path;
	}
}
