/*
 * Tests the backpack item from the player's side. This covers menu clicks that move stacks in and
 * out by weight, refused stacks, held use that throws entries out on a schedule, and the drawn bar
 * and tooltip. It also covers spilling from a destroyed item entity, selection sounds with their
 * cooldown, and the bundle selection packet and helpers. The helpers read results back from
 * TestGame: the sounds the level played, the item entities dropped in it, and the contents
 * component of a stack.
 */
package elrelio.item;

import static elrelio.TestGame.*;
import static org.junit.jupiter.api.Assertions.*;

import elrelio.ElreLio;
import elrelio.component.BackpackContents;
import elrelio.enchantment.BackpackEnchantments;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.stream.IntStream;

import net.minecraft.*;

import org.junit.jupiter.api.Test;

/** The backpack item in clicks, use, bar and tooltip, as a destroyed entity, and its selection. */
class BackpackItemTest {
	static class_1799 s(class_1792 item, int count) {
		return new class_1799(item, count);
	}

	static void click(int slot, int button) {
		player().inventoryMenu.clicked(slot, button, class_1713.PICKUP, player());
	}

	static List<class_3414> sounds() {
		return level().sounds.stream().map(class_1937.PlayedSound::sound).toList();
	}

	static BackpackContents contents(class_1799 backpack) {
		return backpack.method_58694(ElreLio.BACKPACK_CONTENTS);
	}

	static List<String> dropped() {
		return level().itemEntities().stream().map(e -> e.method_6983().toString()).toList();
	}

	@Test
	void clicksMoveStacksInAndOutByWeight() {
		reset();
		class_1661 inv = player().method_31548();
		class_1703 menu = player().inventoryMenu;
		int changes = menu.slotsChangedCount;
		// 40 pearls weigh 40/16 = 5/2 of the capacity of 3, leaving 1/2.
		inv.setItem(9, backpack(ElreLio.BACKPACK, s(Items.ENDER_PEARL, 16), s(Items.ENDER_PEARL, 16), s(Items.ENDER_PEARL, 8)));
		inv.setItem(10, s(Items.STICK, 64));
		click(9, 0);
		click(10, 0); // carried onto sticks: takes the 32 that fit in the 1/2 left
		assertEquals(32, inv.getItem(10).method_7947());
		// The 32 sticks come out ahead of the 16-pearl entries.
		click(11, 1); // secondary onto an empty slot: the largest entry comes out
		assertEquals("32 minecraft:stick", inv.getItem(11).toString());
		click(9, 0);
		click(11, 0);
		click(9, 0); // carried sticks onto the backpack go in
		assertTrue(menu.getCarried().method_7960());
		click(9, 1); // secondary with an empty cursor takes them out again
		assertEquals("32 minecraft:stick", menu.getCarried().toString());
		assertEquals(new BackpackContents(List.of(s(Items.ENDER_PEARL, 16), s(Items.ENDER_PEARL, 16), s(Items.ENDER_PEARL, 8))), contents(inv.getItem(9)));
		// One slot change is recorded for each of the four moves.
		assertEquals(4, menu.slotsChangedCount - changes);
		// The four moves alternate between an insert and a remove, so one sound is played for
		// inserting and the other for removing.
		assertEquals(List.of(class_3417.field_34376, class_3417.field_34377, class_3417.field_34376, class_3417.field_34377), sounds());
	}

	@Test
	void refusedStacksStayOutWithTheFailSound() {
		reset();
		class_1661 inv = player().method_31548();
		class_1703 menu = player().inventoryMenu;
		List<class_1799> refused = List.of(backpack(ElreLio.BIG_BACKPACK), s(Items.BUNDLE, 1), s(Items.SHULKER_BOX, 1), s(Items.STICK, 1));
		for (class_1799 carried : refused) {
			// Only the stick case uses a backpack with 48 pearls, which is already at its weight
			// of 3. The other three are refused by their kind.
			inv.setItem(9, carried.method_7909() == Items.STICK ? backpack(ElreLio.BACKPACK, s(Items.ENDER_PEARL, 48)) : backpack(ElreLio.BACKPACK));
			menu.setCarried(carried);
			click(9, 0);
			// A refused stack is the same object, left on the cursor untouched.
			assertSame(carried, menu.getCarried());
			assertEquals(1, carried.method_7947());
			assertEquals(carried.method_7909() == Items.STICK ? 1 : 0, contents(inv.getItem(9)).size());
		}
		inv.setItem(10, s(Items.BUNDLE, 1)); // a carried backpack is refused what the slot holds
		menu.setCarried(backpack(ElreLio.BACKPACK));
		click(10, 0);
		assertEquals(Items.BUNDLE, inv.getItem(10).method_7909());
		assertTrue(contents(menu.getCarried()).isEmpty());
		menu.setCarried(backpack(ElreLio.BACKPACK, s(Items.STICK, 5)));
		click(0, 1); // the result slot takes nothing: the stack goes back in
		assertEquals(new BackpackContents(List.of(s(Items.STICK, 5))), contents(menu.getCarried()));
		// Only the fail sound is played, and no insert or remove sound.
		assertEquals(Collections.nCopies(5, class_3417.field_52372), sounds());
	}

	@Test
	void heldUseThrowsOneStackAtATimeOnTheSchedule() {
		reset();
		class_3222 p = player();
		class_3445<class_1792> used = class_3468.field_15372.method_14956(ElreLio.BACKPACK);
		int usedBefore = p.stats.getOrDefault(used, 0);
		p.method_31548().setItem(0, backpack(ElreLio.BACKPACK, IntStream.range(0, 100).mapToObj(i -> s(Items.ENCHANTED_BOOK, 1)).toArray(class_1799[]::new)));
		p.useItem(class_1268.MAIN_HAND);
		List<Integer> throwTicks = new ArrayList<>(), expected = new ArrayList<>(List.of(1));
		for (int tick = 1; tick <= 220; tick++) {
			int before = dropped().size();
			p.tickUsingItem();
			if (dropped().size() > before) {
				throwTicks.add(tick);
			}
			if (tick == 1) {
				assertEquals(List.of("1 minecraft:enchanted_book"), dropped());
				assertTrue(sounds().contains(class_3417.field_34375));
			}
		}
		// The first entry is thrown on tick 1. The next comes on tick 13, and then one every 2
		// ticks up to 199. Nothing is thrown from 200 to 220, although entries remain.
		for (int tick = 13; tick < 200; tick += 2) {
			expected.add(tick);
		}
		assertEquals(expected, throwTicks);
		// Trace: 1 + (199 - 13) / 2 + 1 = 95 throws, each counted as a use. That leaves 100 - 95 =
		// 5 books.
		assertEquals(95, p.stats.get(used) - usedBefore);
		assertEquals(5, contents(p.method_31548().getItem(0)).size());
	}

	/** The item bars a drawn screen shows, width and colour, and its texts. */
	static List<String> barsAndTexts(class_332 graphics) {
		return graphics.draws.stream().filter(d -> d.kind().equals("bar") || d.kind().equals("text")).map(d -> d.kind() + " " + d.width() + " " + d.text()).toList();
	}

	@Test
	void barAndTooltipFollowWeightOverCapacity() {
		reset();
		class_1661 inv = MINECRAFT.field_1724.method_31548();
		inv.setItem(9, backpack(ElreLio.BACKPACK));
		inv.setItem(10, backpack(ElreLio.BACKPACK, s(Items.STICK, 32)));
		inv.setItem(11, backpack(ElreLio.BACKPACK, s(Items.ENDER_PEARL, 16), s(Items.ENDER_PEARL, 16), s(Items.ENDER_PEARL, 16), s(Items.ENDER_PEARL, 16)));
		inv.setItem(12, s(Items.STICK, 1));
		// bars: none for the empty backpack and the stick; 1 + 12 * (1/2) / 3, and the full colour over capacity
		assertEquals(List.of("bar 3 ff7087ff", "bar 13 ffff5454", "text 48 Backpack", "text 16 64", "text 42 256/192"), barsAndTexts(drawInventory(11)));
		enchanted(inv.getItem(11), BackpackEnchantments.EXPANSION, 3); // capacity 5
		// With a capacity of 5, the bar is 1 + 12 × 4 / 5 = 10.6, drawn as 10, and it is no longer
		// over capacity.
		assertEquals(List.of("bar 3 ff7087ff", "bar 10 ff7087ff", "text 48 Backpack", "text 16 64", "text 42 256/320"), barsAndTexts(drawInventory(11)));
		// Once the contents component is listed in this component, the count and weight texts
		// disappear while both bars stay.
		inv.getItem(11).method_57379(class_9334.field_56400, new class_10712(false, Set.of(ElreLio.BACKPACK_CONTENTS)));
		assertEquals(List.of("bar 3 ff7087ff", "bar 10 ff7087ff", "text 48 Backpack"), barsAndTexts(drawInventory(11)));
	}

	@Test
	void destroyedBackpackEntitySpillsItsContents() {
		reset();
		class_1799 backpack = backpack(ElreLio.BACKPACK, s(Items.STICK, 5), s(Items.ENDER_PEARL, 3));
		class_1542 entity = new class_1542(level(), 100.5, 64, 0.5, backpack);
		level().addFreshEntity(entity);
		// Destroying the entity drops each entry in order and leaves the stack's contents empty.
		entity.destroy();
		assertEquals(List.of("5 minecraft:stick", "3 minecraft:ender_pearl"), dropped());
		assertEquals(BackpackContents.EMPTY, contents(backpack));
	}

	@Test
	void selectingPlaysOpenRustleAndCloseWithTheRustleCooldown() {
		reset();
		class_3222 p = player();
		class_1799 backpack = backpack(ElreLio.BACKPACK, s(Items.STICK, 5), s(Items.ENDER_PEARL, 3), s(Items.STONE, 1));
		// The clock is moved forward so that the first selection is not inside a cooldown.
		level().gameTime += 10;
		BackpackItem.toggleSelectedItem(backpack, 1, p);
		BackpackItem.setSelectedItem(backpack, 2, p);
		level().gameTime += 2;
		// The previous change was 2 ticks ago, so this one is silent.
		BackpackItem.setSelectedItem(backpack, 0, p); // within the 3-tick cooldown: silent
		level().gameTime++;
		// Three ticks have now passed since the last rustle, so this change rustles again.
		BackpackItem.setSelectedItem(backpack, 1, p);
		BackpackItem.setSelectedItem(backpack, 1, p); // unchanged: silent
		// Toggling the entry that is already selected plays the close sound and clears the
		// selection to -1.
		BackpackItem.toggleSelectedItem(backpack, 1, p);
		assertEquals(List.of(ElreLio.BACKPACK_OPEN_SOUND, ElreLio.BACKPACK_RUSTLE_SOUND, ElreLio.BACKPACK_RUSTLE_SOUND, ElreLio.BACKPACK_CLOSE_SOUND), sounds());
		assertEquals(-1, BackpackItem.getSelectedItem(backpack));
	}

	@Test
	void bundlePacketAndHelpersGoThroughTheModForBackpacks() {
		reset();
		class_1661 inv = player().method_31548();
		inv.setItem(9, backpack(ElreLio.BACKPACK, s(Items.STICK, 5), s(Items.ENDER_PEARL, 3)));
		class_1799 bundle = s(Items.BUNDLE, 1);
		bundle.method_57379(class_9334.field_49650, new class_9276(List.of(s(Items.STICK, 2)), -1));
		inv.setItem(10, bundle);
		for (int[] select : new int[][] {{9, 1}, {10, 0}, {99, 0}}) {
			// The slot 99 packet points at no slot and must change nothing. The other two select
			// entry 1 of the backpack and entry 0 of the bundle.
			MINECRAFT.method_1562().method_52787(new class_9837(select[0], select[1]));
		}
		class_1799 backpack = inv.getItem(9);
		assertTrue(class_5537.method_61642(backpack));
		assertEquals("3 minecraft:ender_pearl", class_5537.method_61644(backpack).toString());
		assertEquals(0, bundle.method_58694(class_9334.field_49650).selectedItem);
		MINECRAFT.method_1562().method_52787(new class_9837(9, 1)); // the same entry again toggles it off
		assertFalse(class_5537.method_61642(backpack));
		assertTrue(class_5537.method_61644(backpack).method_7960());
		// This check is false for the backpack and true for a plain stick.
		assertFalse(class_9276.method_61667(backpack));
		assertTrue(class_9276.method_61667(s(Items.STICK, 1)));
	}
}
