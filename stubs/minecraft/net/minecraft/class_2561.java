// Stand-in for Minecraft's Component (class_2561): translatable or literal text, resolved through the en_us language files on the classpath.
package net.minecraft;

import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.Map;

public interface class_2561 {
	static class_5250 method_43471(String key) {
		return new class_5250(key, null);
	}

	static class_5250 method_43470(String text) {
		return new class_5250(null, text);
	}

	String getString();

	default class_5481 method_30937() {
		String text = this.getString();
		return () -> text;
	}

	/**
	 * Only en_us files on the classpath are loaded, once; Minecraft uses the selected language.
	 */
	final class Language {
		static final Map<String, String> EN_US = load();

		private static Map<String, String> load() {
			Map<String, String> map = new HashMap<>();
			try {
				for (var file : class_5455.classpathFiles("assets", "lang")) {
					if (file.getFileName().toString().equals("en_us.json")) {
						try (var reader = java.nio.file.Files.newBufferedReader(file)) {
							JsonParser.parseReader(reader).getAsJsonObject().entrySet().forEach(e -> map.put(e.getKey(), e.getValue().getAsString()));
						}
					}
				}
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
			return map;
		}
	}
}
