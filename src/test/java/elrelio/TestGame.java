/*
 * Holds one started game, with its integrated server and one joined player, shared by every test
 * class in the JVM and exposes the server player and overworld next to the client. Because state
 * carries over between tests, each test calls reset first to wipe what earlier tests left on both
 * players and their levels. The other helpers build inputs: a backpack stack with given contents,
 * an enchantment holder looked up by key, a stack given an extra enchantment, and a drawn frame of
 * the inventory screen with one slot hovered.
 */
package elrelio;

import elrelio.accessor.BackpackWearer;
import elrelio.component.BackpackContents;
import elrelio.mixin.client.AbstractContainerScreenAccessor;

import java.util.List;

import net.minecraft.class_1657;
import net.minecraft.class_1735;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1887;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_332;
import net.minecraft.class_3222;
import net.minecraft.class_5321;
import net.minecraft.class_490;
import net.minecraft.class_5455;
import net.minecraft.class_6880;
import net.minecraft.class_7924;
import net.minecraft.class_9304;
import net.minecraft.class_9334;
import net.minecraft.client.main.Main;

/**
 * Boots the game once per test JVM through the client start (integrated server, one joined
 * player), and gives tests its two sides.
 */
public final class TestGame {
	/**
	 * Static initialization runs the client start once, when the class is first used. Every test
	 * shares this instance.
	 */
	public static final class_310 MINECRAFT = Main.start();

	private TestGame() {
	}

	public static class_3222 player() {
		return MINECRAFT.serverPlayer;
	}

	public static class_3218 level() {
		return MINECRAFT.server.overworld;
	}

	/** Empties both sides' inventories, equipped backpacks and records, and closes the screen. */
	public static void reset() {
		// Both the server player and the client player are cleared, so the two sides agree after a
		// reset.
		for (class_1657 player : List.of(MINECRAFT.serverPlayer, MINECRAFT.field_1724)) {
			// The inventory is replaced by a new empty one built for the same player. The carried
			// stack and the equipped backpack are emptied separately.
			player.method_31548().replaceWith(new net.minecraft.class_1661(player));
			player.field_7512.setCarried(class_1799.field_8037);
			((BackpackWearer) player).elrelio$setEquippedBackpack(class_1799.field_8037);
			// Recorded sounds and every entity that is not a player are removed from each player's
			// level, so checks on sounds or dropped items see only the current test's.
			player.method_73183().sounds.clear();
			player.method_73183().entities.removeIf(entity -> !(entity instanceof class_1657));
		}
		// No open screen, no looked-at target and no held key are left for the next test.
		MINECRAFT.field_1755 = null;
		MINECRAFT.field_1765 = null;
		MINECRAFT.method_22683().pressedKeys.clear();
	}

	/** Opens the client's inventory screen and draws a frame of it with the mouse over this menu slot. */
	public static class_332 drawInventory(int slot) {
		class_490 screen = new class_490(MINECRAFT.field_1724);
		MINECRAFT.field_1755 = screen;
		class_1735 hovered = MINECRAFT.field_1724.inventoryMenu.field_7761.get(slot);
		AbstractContainerScreenAccessor accessor = (AbstractContainerScreenAccessor) screen;
		class_332 graphics = new class_332();
		// The pointer position is the screen's left and top offset plus the slot's own x and y, so
		// it lands on that slot.
		screen.render(graphics, accessor.elrelio$getLeftPos() + hovered.field_7873, accessor.elrelio$getTopPos() + hovered.field_7872, 1.0F);
		return graphics;
	}

	public static class_1799 backpack(class_1792 backpackItem, class_1799... contents) {
		class_1799 stack = new class_1799(backpackItem);
		// Contents are stored in argument order as given, without merging. With no arguments the
		// list is empty.
		stack.method_57379(ElreLio.BACKPACK_CONTENTS, new BackpackContents(List.of(contents)));
		return stack;
	}

	public static class_6880<class_1887> enchantment(class_5321<class_1887> key) {
		// The enchantment is looked up in a registry access built from data on each call. An
		// unknown key fails through orElseThrow.
		return class_5455.fromData().<class_1887>method_30530(class_7924.field_41265).method_46746(key).orElseThrow();
	}

	public static class_1799 enchanted(class_1799 stack, class_5321<class_1887> key, int level) {
		// The new level is added to the enchantments the stack already has, starting from
		// field_49385 when it has none. The result is written back onto the same stack, which is
		// also returned.
		stack.method_57379(class_9334.field_49633, stack.method_58695(class_9334.field_49633, class_9304.field_49385).with(enchantment(key), level));
		return stack;
	}
}
