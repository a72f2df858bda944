// Stand-in for Minecraft's RegistryAccess (class_5455): the data-driven registries, loaded from data/<ns>/enchantment/*.json on the classpath, and that classpath walk.
package net.minecraft;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.URI;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

public interface class_5455 extends class_7225.class_7874 {
	<E> class_2378<E> method_30530(class_5321<? extends class_2378<? extends E>> registryKey);

	/** The registries as the game's data loading leaves them; loaded once. */
	static class_5455 fromData() {
		return Loaded.INSTANCE;
	}

	/** Every <root>/<namespace>/<folder>/*.json under each classpath root. */
	static List<Path> classpathFiles(String root, String folder) {
		List<Path> files = new ArrayList<>();
		try {
			for (var url : Collections.list(class_5455.class.getClassLoader().getResources(root))) {
				URI uri = url.toURI();
				if (uri.getScheme().equals("jar")) {
					try {
						FileSystems.newFileSystem(uri, Map.of());
					} catch (java.nio.file.FileSystemAlreadyExistsException ignored) {
					}
				}
				try (Stream<Path> paths = Files.walk(Path.of(uri), 3)) {
					paths.filter(p -> p.getParent() != null && p.getParent().getFileName().toString().replace("/", "").equals(folder) && p.toString().endsWith(".json")).forEach(files::add);
				}
			}
		} catch (IOException | java.net.URISyntaxException e) {
			throw new IllegalStateException(e);
		}
		return files;
	}

	final class Loaded {
		static final class_5455 INSTANCE = load();

		@SuppressWarnings("unchecked")
		private static class_5455 load() {
			// Builds only the enchantment registry and reads just max_level and supported_items,
			// while the game loads every data-driven registry and each enchantment's full
			// definition.
			MappedRegistry<class_1887> enchantments = new MappedRegistry<>(class_7924.field_41265);
			for (Path file : classpathFiles("data", "enchantment")) {
				Path namespace = file.getParent().getParent();
				try (var reader = Files.newBufferedReader(file)) {
					JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
					List<class_2960> items = new ArrayList<>();
					json.getAsJsonArray("supported_items").forEach(item -> items.add(class_2960.parse(item.getAsString())));
					String name = file.getFileName().toString();
					enchantments.register(class_2960.method_60655(namespace.getFileName().toString().replace("/", ""), name.substring(0, name.length() - 5)),
							new class_1887(json.get("max_level").getAsInt(), items));
				} catch (IOException e) {
					throw new UncheckedIOException(e);
				}
			}
			Map<class_5321<?>, class_2378<?>> registries = Map.of(class_7924.field_41265, enchantments);
			return new class_5455() {
				@Override
				public <E> class_2378<E> method_30530(class_5321<? extends class_2378<? extends E>> registryKey) {
					// A registry other than enchantments gives null here, unlike the game's
					// lookup, which throws.
					return (class_2378<E>) registries.get(registryKey);
				}
			};
		}
	}
}
