// Stand-in for Minecraft's ServerPlayer (class_3222): a player on the server, with its game-mode actions.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_3222 extends class_1657 {
	public final MinecraftServer server;
	public class_3244 connection;

	public class_3222(MinecraftServer server, class_3218 level) {
		super(level);
		this.server = server;
	}

	public class_3218 method_51469() {
		return (class_3218) this.method_73183();
	}

	public void method_14203(class_3222 oldPlayer, boolean keepEverything) {
		if (keepEverything || this.method_51469().method_64395().method_76185(class_1928.field_19389)) {
			this.method_31548().replaceWith(oldPlayer.method_31548());
		}
	}

	/** Using the held item in the air, as the server's game mode does. */
	public class_1269 useItem(class_1268 hand) {
		class_1799 stack = this.method_5998(hand);
		return stack.method_7909().method_7836(this.method_73183(), this, hand);
	}

	/** Using the held item on a block: the block first, then its empty-hand use, then the item. */
	public class_1269 useItemOn(class_1268 hand, class_3965 hit) {
		class_1799 stack = this.method_5998(hand);
		class_2680 state = this.method_73183().getBlockState(hit.method_17777());
		class_1269 result = state.useItemOn(stack, this.method_73183(), this, hand, hit);
		if (result == class_1269.field_52423 && hand == class_1268.MAIN_HAND) {
			result = state.useWithoutItem(this.method_73183(), this, hit);
		}
		if (result == class_1269.field_5811 || result == class_1269.field_52423) {
			result = stack.method_7909().method_7884(new class_1838(this, hand, hit));
		}
		return result;
	}

	/** Sends this player's synched data and menu contents to its client's copy of the player, as the game's data and slot packets do. */
	public void syncTo(class_1657 clientPlayer) {
		class_9129 buffer = class_9129.create();
		this.method_5841().write(buffer);
		this.inventoryMenu.field_7761.forEach(slot -> class_1799.field_48349.encode(buffer, slot.method_7677()));
		class_1799.field_48349.encode(buffer, this.field_7512.getCarried());
		clientPlayer.method_5841().read(buffer);
		clientPlayer.inventoryMenu.field_7761.forEach(slot -> slot.method_7673(class_1799.field_48349.decode(buffer)));
		clientPlayer.field_7512.setCarried(class_1799.field_48349.decode(buffer));
	}
}
