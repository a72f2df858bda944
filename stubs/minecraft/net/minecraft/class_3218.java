// Stand-in for Minecraft's ServerLevel (class_3218): sends block changes and block entity updates to connected clients.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 {
	public final MinecraftServer server;

	public class_3218(MinecraftServer server) {
		super(false);
		this.server = server;
	}

	public class_1928 method_64395() {
		return this.server.gameRules;
	}

	@Override
	public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
		if (!super.method_8652(pos, state, flags)) {
			return false;
		}
		this.server.broadcast(new ClientboundBlockUpdatePacket(pos, state));
		return true;
	}

	@Override
	public void method_8413(class_2338 pos, class_2680 oldState, class_2680 newState, int flags) {
		class_2586 blockEntity = this.method_8321(pos);
		class_2596<class_2602> packet = blockEntity == null ? null : blockEntity.method_38235();
		if (packet != null) {
			this.server.broadcast(packet);
		}
	}

	/** Breaks a block as a player's mining does: its drops, with the block entity in the loot parameters, fall as item entities. */
	public void destroyBlock(class_2338 pos) {
		class_2680 state = this.getBlockState(pos);
		class_8567.class_8568 loot = new class_8567.class_8568().withParameter(class_181.field_1228, this.method_8321(pos));
		java.util.List<class_1799> drops = state.method_26204().method_9560(state, loot);
		this.method_8652(pos, Blocks.AIR.method_9564(), 3);
		drops.forEach(drop -> this.addFreshEntity(new class_1542(this, pos.x() + 0.5, pos.y() + 0.5, pos.z() + 0.5, drop)));
	}
}
