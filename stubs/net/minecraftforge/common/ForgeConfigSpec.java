// Stands in for Forge's ForgeConfigSpec: config values with defaults, validators and ranges, loaded from a TOML config.
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.UnmodifiableConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import java.util.function.UnaryOperator;

public class ForgeConfigSpec {
	private final List<ConfigValue<?>> values;

	private ForgeConfigSpec(List<ConfigValue<?>> values) {
		this.values = values;
	}

	/**
	 * Each value takes the config's entry under its path, corrected, or its default where there is none.
	 */
	public void load(UnmodifiableConfig config) {
		for (ConfigValue<?> value : values) {
			value.load(config.get(value.path));
		}
	}

	public static class ConfigValue<T> {
		private final String path;
		private final T defaultValue;
		private final UnaryOperator<Object> corrector;
		private T value;

		ConfigValue(String path, T defaultValue, UnaryOperator<Object> corrector) {
			this.path = path;
			this.defaultValue = defaultValue;
			this.corrector = corrector;
			this.value = defaultValue;
		}

		public T get() {
			return value;
		}

		@SuppressWarnings("unchecked")
		void load(Object raw) {
			value = raw == null ? defaultValue : (T) corrector.apply(raw);
		}
	}

	public static class IntValue extends ConfigValue<Integer> {
		IntValue(String path, int defaultValue, UnaryOperator<Object> corrector) {
			super(path, defaultValue, corrector);
		}
	}

	public static class Builder {
		private final List<ConfigValue<?>> values = new ArrayList<>();

		public Builder comment(String comment) {
			return this;
		}

		/**
		 * A list element that fails the validator is dropped; a value that is no list gives the default.
		 */
		public <T> ConfigValue<List<? extends T>> defineListAllowEmpty(String path, List<? extends T> defaultValue,
				Predicate<Object> elementValidator) {
			return add(new ConfigValue<>(path, defaultValue,
					raw -> raw instanceof List<?> list ? list.stream().filter(elementValidator).toList() : defaultValue));
		}

		/**
		 * A number outside the range is corrected to its nearest end; a value that is no number gives the default.
		 */
		public IntValue defineInRange(String path, int defaultValue, int min, int max) {
			return add(new IntValue(path, defaultValue,
					raw -> raw instanceof Number number ? (int) Math.max(min, Math.min(max, number.longValue())) : defaultValue));
		}

		public ForgeConfigSpec build() {
			return new ForgeConfigSpec(List.copyOf(values));
		}

		private <V extends ConfigValue<?>> V add(V value) {
			values.add(value);
			return value;
		}
	}
}
