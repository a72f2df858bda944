// Stand-in for Minecraft's dedicated server start: the mods are initialized, then the level is loaded.
package net.minecraft.server;

import net.fabricmc.loader.impl.FabricLoaderImpl;

public final class Main {
	public static void main(String[] args) {
		MinecraftServer server = new MinecraftServer();
		FabricLoaderImpl.startMods();
		server.method_3735();
		System.out.println("Dedicated server started on side " + FabricLoaderImpl.getEnvironmentType() + ", level loaded");
		System.exit(0);
	}
}
