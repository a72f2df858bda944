/*
 * Drives the equipped-backpack slot through menu clicks, client sync, save and load, and death and
 * respawn on TestGame's server. It also covers how Overflow and Reinforced behave. The worn
 * backpack is read and written through the BackpackWearer accessor on the player. The dying and
 * respawn helpers build the death and respawn sequence that most tests share. Every test begins
 * with reset().
 */
package elrelio.inventory;

import static elrelio.ElreLio.*;
import static elrelio.TestGame.*;
import static elrelio.enchantment.BackpackEnchantments.*;
import static org.junit.jupiter.api.Assertions.*;

import elrelio.accessor.BackpackWearer;
import elrelio.component.BackpackContents;

import java.util.List;

import net.minecraft.*;

import org.junit.jupiter.api.Test;

/** The backpack slot, the equipped backpack's sync, saving, death and respawn, Overflow and Reinforced. */
class EquippedBackpackTest {
	static final class_1799 NONE = class_1799.field_8037;

	static class_1799 worn(class_1657 player) {
		return ((BackpackWearer) player).elrelio$getEquippedBackpack();
	}

	static void wear(class_1657 player, class_1799 stack) {
		((BackpackWearer) player).elrelio$setEquippedBackpack(stack);
	}

	static void same(class_1799 expected, class_1799 actual) {
		// Stacks are compared by value. On failure the message shows the actual stack.
		assertTrue(class_1799.method_57362(List.of(expected), List.of(actual)), actual::toString);
	}

	static class_1799 stack(class_1792 item, int count) {
		return new class_1799(item, count);
	}

	static class_3222 dying(class_1799 backpack) {
		// The player is added to the server and placed at a fixed position, so that dropped items
		// appear in the test level.
		class_3222 player = MINECRAFT.server.addPlayer();
		player.setPos(310, 64, 0);
		wear(player, backpack);
		player.method_6078(new class_1282("generic"));
		return player;
	}

	static class_3222 respawn(class_3222 old, boolean keepEverything) {
		class_3222 player = MINECRAFT.server.respawn(old, keepEverything);
		// The respawned player is taken off the server again, so that it does not stay on for
		// later steps.
		MINECRAFT.server.removePlayer(player);
		return player;
	}

	@Test
	void shiftClickEquipsABackpack() {
		reset();
		class_3222 player = player();
		class_1799 pack = backpack(BIG_BACKPACK, stack(Items.STICK, 5));
		player.method_31548().setItem(9, pack.method_7972());
		player.inventoryMenu.clicked(9, 0, class_1713.field_7794, player);
		// Slot 46 of the inventory menu must be the backpack equipment slot.
		assertInstanceOf(BackpackEquipmentSlot.class, player.inventoryMenu.field_7761.get(46));
		same(pack, worn(player));
		assertTrue(player.method_31548().getItem(9).method_7960());
	}

	@Test
	void shiftClickGoesElsewhereWhenTheSlotIsTakenOrForNoBackpack() {
		reset();
		class_3222 player = player();
		class_1661 inventory = player.method_31548();
		inventory.setItem(9, stack(Items.STICK, 3));
		// Without a backpack, the quick move sends the sticks to the first free slot, which is 0.
		player.inventoryMenu.clicked(9, 0, class_1713.field_7794, player);
		same(stack(Items.STICK, 3), inventory.getItem(0));
		wear(player, backpack(BACKPACK));
		inventory.setItem(10, backpack(NETHERITE_BACKPACK));
		// With the backpack slot taken, the netherite backpack goes to slot 1, because slot 0 now
		// holds the sticks.
		player.inventoryMenu.clicked(10, 0, class_1713.field_7794, player);
		same(backpack(NETHERITE_BACKPACK), inventory.getItem(1));
		same(backpack(BACKPACK), worn(player));
		wear(player, NONE);
		player.inventoryMenu.setCarried(stack(Items.STICK, 1));
		// A non-backpack carried onto the empty backpack slot is refused and stays on the cursor.
		player.inventoryMenu.clicked(46, 0, class_1713.PICKUP, player);
		assertEquals(1, player.inventoryMenu.getCarried().method_7947());
	}

	@Test
	void equippedBackpackReachesTheClientAndIsSaved() {
		reset();
		class_1799 pack = enchanted(backpack(NETHERITE_BACKPACK, stack(Items.ENDER_PEARL, 4)), EXPANSION, 2);
		wear(player(), pack);
		// A tick is needed before the client player sees the backpack.
		MINECRAFT.tick();
		same(pack, worn(MINECRAFT.field_1724));
		class_3222 loaded = new class_3222(MINECRAFT.server, level());
		loaded.loadData(player().saveData());
		same(pack, worn(loaded));
	}

	@Test
	void loadingSanitizesTheSavedBackpack() {
		reset();
		class_3222 player = new class_3222(MINECRAFT.server, level());
		wear(player, backpack(BACKPACK));
		class_2487 tag = new class_2487();
		// A tag with no saved backpack clears the one worn before loading.
		player.loadData(tag);
		assertTrue(worn(player).method_7960());
		tag.values.put("BeaglesBackpack", class_1799.field_24671.encodeValue(stack(BACKPACK, 3)).getOrThrow());
		// A saved count of 3 loads as a single backpack.
		player.loadData(tag);
		same(stack(BACKPACK, 1), worn(player));
		tag.values.put("BeaglesBackpack", class_1799.field_24671.encodeValue(stack(Items.STICK, 1)).getOrThrow());
		// A saved item that is not a backpack loads as nothing.
		player.loadData(tag);
		assertTrue(worn(player).method_7960());
	}

	@Test
	void deathDropsTheBackpack() {
		reset();
		class_1799 pack = backpack(BIG_BACKPACK, stack(Items.STICK, 7));
		class_3222 player = dying(pack);
		same(pack, level().itemEntities().get(0).method_6983());
		assertTrue(worn(respawn(player, false)).method_7960());
	}

	@Test
	void keepInventoryKeepsTheBackpackEquipped() {
		reset();
		MINECRAFT.server.gameRules.set(class_1928.field_19389, true);
		// The rule is switched off again in finally, so a failing assertion cannot leave it on.
		try {
			class_3222 player = dying(backpack(BACKPACK));
			assertTrue(level().itemEntities().isEmpty());
			same(backpack(BACKPACK), worn(respawn(player, false)));
		} finally {
			MINECRAFT.server.gameRules.set(class_1928.field_19389, false);
		}
	}

	@Test
	void soulboundComesBackFromTheOldPlayerElseFromTheCacheOnce() {
		reset();
		class_1799 pack = enchanted(backpack(BACKPACK), SOULBOUND, 1);
		// In the first pass the old player still wears the pack. In the second it is cleared
		// first, so the pack has to come back from a cache.
		for (boolean stillWorn : new boolean[] {true, false}) {
			class_3222 player = dying(pack);
			assertTrue(level().itemEntities().isEmpty());
			if (!stillWorn) {
				wear(player, NONE);
			}
			class_3222 respawned = MINECRAFT.server.respawn(player, false);
			same(pack, worn(respawned));
			wear(respawned, NONE);
			// A second respawn from a player with an empty slot returns nothing, even when
			// everything is kept, so the cache gives its backpack back only once.
			assertTrue(worn(respawn(respawned, true)).method_7960());
		}
	}

	@Test
	void overflowTakesWhatTheInventoryCannot() {
		reset();
		class_3222 player = new class_3222(MINECRAFT.server, level());
		// All 36 inventory slots are filled, so only the backpack can take items. Its two stone
		// stacks weigh 2 of its 3.
		for (int i = 0; i < 36; i++) {
			player.method_31548().setItem(i, stack(Items.STONE, 64));
		}
		wear(player, enchanted(backpack(BACKPACK, stack(Items.STONE, 64), stack(Items.STONE, 64)), OVERFLOW, 1));
		class_1542 ground = new class_1542(level(), 320, 64, 0, stack(Items.ENDER_PEARL, 4));
		level().addFreshEntity(ground);
		ground.method_5694(player);
		assertTrue(ground.method_31481());
		// A pickup stored through Overflow is still recorded as a pickup and counted in the stats,
		// like a normal one.
		assertEquals(List.of(new class_1309.Pickup(ground, 4)), player.pickups);
		assertEquals(List.of(ground), player.pickedUp);
		assertEquals(4, player.stats.get(class_3468.field_15392.method_14956(Items.ENDER_PEARL)));
		class_1799 sticks = stack(Items.STICK, 64);
		assertFalse(player.method_7270(sticks));
		// With 2 + 4/16 used, 3/4 of a unit is left, so 48 sticks fit and 16 stay. The call
		// returns false because the stack was not fully taken.
		assertEquals(16, sticks.method_7947());
		assertEquals(3, worn(player).method_58694(BACKPACK_CONTENTS).weight().doubleValue());
	}

	@Test
	void overflowNeedsTheEnchantmentAndTheServer() {
		reset();
		// One player is on the server without Overflow, and the client player has it. Neither may
		// store anything.
		for (class_1657 player : List.of(player(), MINECRAFT.field_1724)) {
			for (int i = 0; i < 36; i++) {
				player.method_31548().setItem(i, stack(Items.STONE, 64));
			}
			class_1799 pack = backpack(BACKPACK);
			wear(player, player == player() ? pack : enchanted(pack, OVERFLOW, 1));
			class_1542 ground = new class_1542(player.method_73183(), 320, 64, 0, stack(Items.STICK, 2));
			ground.method_5694(player);
			assertFalse(player.method_7270(stack(Items.STICK, 1)));
			assertEquals(2, ground.method_6983().method_7947());
			assertEquals(BackpackContents.EMPTY, worn(player).method_58694(BACKPACK_CONTENTS));
		}
	}

	@Test
	void overflowLeavesAThrownItemToItsPickupDelay() {
		reset();
		class_3222 player = new class_3222(MINECRAFT.server, level());
		wear(player, enchanted(backpack(BACKPACK), OVERFLOW, 1));
		class_1542 thrown = player.method_7328(stack(Items.STICK, 2), true);
		thrown.method_5694(player);
		// A thrown item still has its pickup delay, so Overflow does not take it.
		assertFalse(thrown.method_31481());
		assertEquals(2, thrown.method_6983().method_7947());
		assertEquals(BackpackContents.EMPTY, worn(player).method_58694(BACKPACK_CONTENTS));
	}

	@Test
	void reinforcedBackpacksIgnoreExplosions() {
		reset();
		List<class_1542> items = List.of(backpack(BACKPACK), enchanted(backpack(BACKPACK), REINFORCED, 1), enchanted(stack(Items.STICK, 1), REINFORCED, 1))
				.stream().map(item -> new class_1542(level(), 330, 64, 0, item)).toList();
		items.forEach(level()::addFreshEntity);
		class_1927.explode(level(), 330, 64, 0, 4);
		// Only the reinforced backpack survives. A plain backpack and a reinforced stick are both
		// removed.
		assertEquals(List.of(true, false, true), items.stream().map(class_1542::method_31481).toList());
	}
}
