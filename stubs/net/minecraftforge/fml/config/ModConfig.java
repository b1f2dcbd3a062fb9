// Stands in for Forge's ModConfig: the kinds of config a mod registers.
package net.minecraftforge.fml.config;

public final class ModConfig {
	private ModConfig() {
	}

	public enum Type {
		COMMON, CLIENT, SERVER
	}
}
