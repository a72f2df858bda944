// Stand-in for Minecraft's MinecraftServer: one level, its players and their connections, and ticks.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.List;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_1928;
import net.minecraft.class_2596;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3244;

public class MinecraftServer {
	public final class_1928 gameRules = new class_1928();
	public final List<class_3222> players = new ArrayList<>();
	public class_3218 overworld;

	public void method_3735() {
		this.overworld = new class_3218(this);
	}

	public class_3222 addPlayer() {
		class_3222 player = new class_3222(this, this.overworld);
		new class_3244(player);
		this.players.add(player);
		this.overworld.addFreshEntity(player);
		return player;
	}

	public void removePlayer(class_3222 player) {
		this.players.remove(player);
		this.overworld.entities.remove(player);
		// This fires Fabric's DISCONNECT event directly, whereas Fabric fires it from the
		// connection's disconnect handling.
		ServerPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(player.connection, this);
	}

	/** Respawns a player: a new player object restored from the old one, as after death. */
	public class_3222 respawn(class_3222 oldPlayer, boolean keepEverything) {
		class_3222 player = new class_3222(this, this.overworld);
		player.connection = oldPlayer.connection;
		player.setUUID(oldPlayer.method_5667());
		player.method_14203(oldPlayer, keepEverything);
		this.players.set(this.players.indexOf(oldPlayer), player);
		this.overworld.entities.remove(oldPlayer);
		this.overworld.addFreshEntity(player);
		return player;
	}

	public void broadcast(class_2596<?> packet) {
		this.players.forEach(player -> player.connection.send(packet));
	}

	public void tick() {
		// This only advances game time and item use, while vanilla's tick also runs levels,
		// entities and connections.
		this.overworld.gameTime++;
		for (class_3222 player : this.players) {
			player.tickUsingItem();
		}
	}
}
