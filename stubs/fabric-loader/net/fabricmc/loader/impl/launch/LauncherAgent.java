// Stand-in for Fabric Loader's launcher: a Java agent that starts Mixin and applies mixins as classes load.
package net.fabricmc.loader.impl.launch;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.security.ProtectionDomain;
import net.fabricmc.loader.impl.FabricLoaderImpl;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment.Phase;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.service.MixinService;

public final class LauncherAgent {
	public static String side;

	public static void premain(String arg, Instrumentation instrumentation) {
		side = arg;
		MixinBootstrap.init();
		for (JsonObject mod : FabricLoaderImpl.mods()) {
			if (!mod.has("mixins")) continue;
			for (JsonElement config : mod.getAsJsonArray("mixins")) Mixins.addConfiguration(config.getAsString());
		}
		GameMixinService.phases.accept(Phase.DEFAULT);
		IMixinTransformer mixer = ((GameMixinService) MixinService.getService()).createTransformer();
		instrumentation.addTransformer(new ClassFileTransformer() {
			@Override
			public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
				// Classes outside these two prefixes load unchanged; Fabric's launcher runs Mixin
				// on every class it loads except a few excluded packages.
				if (name == null || !name.startsWith("net/minecraft/") && !name.startsWith("elrelio/")) return null;
				try {
					String dotted = name.replace('/', '.');
					return mixer.transformClassBytes(dotted, dotted, bytes);
				} catch (Throwable e) {
					e.printStackTrace();
					Runtime.getRuntime().halt(1);
					return null;
				}
			}
		});
	}
}
