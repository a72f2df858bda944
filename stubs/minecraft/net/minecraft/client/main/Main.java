// Stand-in for Minecraft's client start: the client is made, the mods are initialized, one tick and one frame run.
package net.minecraft.client.main;

import net.fabricmc.loader.impl.FabricLoaderImpl;
import net.minecraft.class_310;

public final class Main {
	public static class_310 start() {
		if (class_310.method_1551() == null) {
			class_310 minecraft = new class_310();
			FabricLoaderImpl.startMods();
			minecraft.init();
		}
		return class_310.method_1551();
	}

	public static void main(String[] args) {
		start().method_1514();
		System.out.println("Client started on side " + FabricLoaderImpl.getEnvironmentType() + ", ran one tick and one frame");
		System.exit(0);
	}
}
