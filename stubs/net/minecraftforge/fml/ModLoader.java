// Stands in for Forge's mod loader: finds a package's mods, subscribes them, constructs them and loads their configs.
package net.minecraftforge.fml;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;

import java.io.File;
import java.io.Reader;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.config.ModConfigEvent;

public final class ModLoader {
	public static final EventBus MOD_BUS = new EventBus();

	private ModLoader() {
	}

	/**
	 * Starts a fresh game with the mods found under that package. A config is read from
	 * {@code <configDir>/<modid>-<type>.toml} when that file exists, and takes its defaults otherwise.
	 */
	public static void load(Path configDir, String modPackage) throws Exception {
		MinecraftForge.EVENT_BUS.clear();
		MOD_BUS.clear();
		List<Class<?>> classes = classesUnder(modPackage);
		for (Class<?> type : classes) {
			Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
			if (subscriber != null) {
				(subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? MOD_BUS : MinecraftForge.EVENT_BUS).register(type);
			}
		}
		for (Class<?> type : classes) {
			Mod mod = type.getAnnotation(Mod.class);
			if (mod == null) {
				continue;
			}
			ModLoadingContext.get().configs.clear();
			type.getConstructor().newInstance();
			for (Map.Entry<ForgeConfigSpec, ModConfig.Type> config : ModLoadingContext.get().configs.entrySet()) {
				// Every type is read from configDir; Forge reads SERVER configs from the world's
				// serverconfig folder instead.
				Path file = configDir.resolve(mod.value() + "-" + config.getValue().name().toLowerCase(Locale.ROOT) + ".toml");
				if (Files.exists(file)) {
					try (Reader reader = Files.newBufferedReader(file)) {
						config.getKey().load(new TomlParser().parse(reader));
					}
				} else {
					// No file is written here; Forge creates the missing file with the defaults.
					config.getKey().load(Config.inMemory());
				}
				// The event carries no config and goes to one bus shared by every mod, unlike
				// Forge's per-mod bus.
				MOD_BUS.post(new ModConfigEvent.Loading());
			}
		}
	}

	private static List<Class<?>> classesUnder(String modPackage) throws Exception {
		ClassLoader loader = Thread.currentThread().getContextClassLoader();
		List<Class<?>> classes = new ArrayList<>();
		for (URL url : Collections.list(loader.getResources(modPackage.replace('.', '/')))) {
			Path root = Path.of(url.toURI());
			try (Stream<Path> files = Files.walk(root)) {
				for (Path file : files.filter(path -> path.toString().endsWith(".class")).toList()) {
					String relative = root.relativize(file).toString().replace(File.separatorChar, '.');
					classes.add(Class.forName(modPackage + "." + relative.substring(0, relative.length() - 6), false, loader));
				}
			}
		}
		return classes;
	}
}
