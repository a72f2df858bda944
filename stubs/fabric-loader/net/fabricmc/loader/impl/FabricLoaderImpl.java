// Stand-in for Fabric Loader's FabricLoaderImpl: the side, the mods' metadata and their entry points.
package net.fabricmc.loader.impl;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.impl.launch.LauncherAgent;

public final class FabricLoaderImpl {
	private static boolean started;

	public static EnvType getEnvironmentType() {
		return EnvType.valueOf(LauncherAgent.side);
	}

	public static synchronized void startMods() {
		if (started) return;
		started = true;
		List<JsonObject> mods = mods();
		run(mods, "main", o -> ((ModInitializer) o).onInitialize());
		if (getEnvironmentType() == EnvType.CLIENT) run(mods, "client", o -> ((ClientModInitializer) o).onInitializeClient());
	}

	private static void run(List<JsonObject> mods, String key, Consumer<Object> call) {
		for (JsonObject mod : mods) {
			JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
			if (entrypoints == null || !entrypoints.has(key)) continue;
			for (JsonElement name : entrypoints.getAsJsonArray(key)) {
				try {
					// Each entry must be a plain class name with a public no-argument constructor;
					// Fabric Loader also accepts entries naming an adapter and member references
					// such as Class::method.
					call.accept(Class.forName(name.getAsString()).getConstructor().newInstance());
				} catch (ReflectiveOperationException e) {
					throw new RuntimeException(e);
				}
			}
		}
	}

	public static List<JsonObject> mods() {
		List<JsonObject> mods = new ArrayList<>();
		try {
			for (URL url : Collections.list(ClassLoader.getSystemClassLoader().getResources("fabric.mod.json"))) {
				try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
					mods.add(JsonParser.parseReader(reader).getAsJsonObject());
				}
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return mods;
	}
}
