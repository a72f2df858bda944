/*
 * Exercises the contents rules through three entry points: the static weight and capacity lookups,
 * the Mutable copy's insert and remove calls, and the static grouped-selection stepper. Weights
 * are Fractions of a unit, and the expected values below show one stick as 1/64 and one pearl as
 * 1/16. Every test calls TestGame.reset() first so that state left by other tests cannot change
 * the results.
 */
package elrelio.component;

import static org.junit.jupiter.api.Assertions.*;

import elrelio.ElreLio;
import elrelio.TestGame;
import elrelio.enchantment.BackpackEnchantments;
import elrelio.item.BackpackItem;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.*;

import org.apache.commons.lang3.math.Fraction;
import org.junit.jupiter.api.Test;

/** The contents rules: weight and capacity, inserting, removing and grouped selection. */
class BackpackContentsTest {
	static class_1799 s(class_1792 item, int count) {
		return new class_1799(item, count);
	}

	static Fraction f(int numerator, int denominator) {
		return Fraction.getFraction(numerator, denominator);
	}

	@Test
	void weightByKindAndCapacityByTierAndExpansion() {
		TestGame.reset();
		class_1799 bundle = s(Items.BUNDLE, 1), bees = s(Items.STONE, 1);
		// 32 sticks weigh 1/2, and the expected 9/16 shows that a bundle adds 1/16 of its own on
		// top of what it holds.
		bundle.method_57379(class_9334.field_49650, new class_9276(List.of(s(Items.STICK, 32)), -1));
		// A stack carrying one bee in this component is expected to weigh a full unit.
		bees.method_57379(class_9334.field_49624, new class_10706(List.of(new class_4482.class_9309(0))));
		// Trace of the backpack entry: 16 pearls give 16/16 = 1, and the container's own 1/16
		// makes 17/16.
		assertEquals(List.of(f(1, 64), f(1, 16), f(9, 16), f(17, 16), f(1, 1)), List.of(BackpackContents.getWeight(s(Items.STICK, 1)), BackpackContents.getWeight(s(Items.ENDER_PEARL, 1)),
				BackpackContents.getWeight(bundle), BackpackContents.getWeight(TestGame.backpack(ElreLio.BACKPACK, s(Items.ENDER_PEARL, 16))), BackpackContents.getWeight(bees)));
		List<Fraction> capacities = new ArrayList<>();
		for (class_1792 item : List.of(ElreLio.BACKPACK, ElreLio.BIG_BACKPACK, ElreLio.NETHERITE_BACKPACK)) {
			capacities.add(BackpackItem.getMaxWeight(new class_1799(item)));
		}
		for (int level = 1; level <= 4; level++) {
			capacities.add(BackpackItem.getMaxWeight(TestGame.enchanted(new class_1799(ElreLio.BIG_BACKPACK), BackpackEnchantments.EXPANSION, level)));
		}
		// The tiers give 3, 5 and 8. Expansion levels 1 to 3 add 1/2, 1 and 2 to the big
		// backpack's 5. Level 4 gets no bonus and falls back to 5.
		assertEquals(List.of(f(3, 1), f(5, 1), f(8, 1), f(11, 2), f(6, 1), f(7, 1), f(5, 1)), capacities);
	}

	@Test
	void insertMergesIntoTheMatchingEntrySplitsIntoFullEntriesAndStopsAtCapacity() {
		TestGame.reset();
		// The capacity is passed in as 8. The starting weight is 5/64 + 10/16.
		BackpackContents.Mutable mutable = new BackpackContents.Mutable(new BackpackContents(List.of(s(Items.STICK, 5), s(Items.ENDER_PEARL, 10))), f(8, 1));
		class_1799 pearls = s(Items.ENDER_PEARL, 40), sticks = s(Items.STICK, 500);
		// All 40 pearls fit, and tryInsert empties the stack it was given.
		assertEquals(40, mutable.tryInsert(pearls));
		assertTrue(pearls.method_7960());
		mutable.tryInsert(s(Items.ENCHANTED_BOOK, 1));
		mutable.tryInsert(s(Items.ENCHANTED_BOOK, 1)); // unstackable: never merged
		// Each unstackable book counts as a whole unit, which is why 2 is subtracted.
		assertEquals(179, mutable.tryInsert(sticks)); // (8 - 5/64 - 50/16 - 2) * 64
		// The stack passed in is shrunk by the amount taken: 500 - 179 = 321.
		assertEquals(321, sticks.method_7947());
		// The weight now equals the capacity exactly, so even one stick is refused and 0 is
		// returned.
		assertEquals(0, mutable.tryInsert(s(Items.STICK, 1)));
		// In the expected order, the kind inserted last comes first, and each kind's partial entry
		// comes before its full ones: 184 sticks become 56 + 64 + 64, and 50 pearls become 2 + 16
		// × 3.
		assertEquals(new BackpackContents(List.of(s(Items.STICK, 56), s(Items.STICK, 64), s(Items.STICK, 64), s(Items.ENCHANTED_BOOK, 1), s(Items.ENCHANTED_BOOK, 1),
				s(Items.ENDER_PEARL, 2), s(Items.ENDER_PEARL, 16), s(Items.ENDER_PEARL, 16), s(Items.ENDER_PEARL, 16))), mutable.toImmutable());
		assertEquals(f(8, 1), mutable.weight());
	}

	@Test
	void insertLeavesTheContentsItWasMadeFromAsTheyWere() {
		TestGame.reset();
		BackpackContents contents = new BackpackContents(List.of(s(Items.ENDER_PEARL, 10)));
		BackpackContents.Mutable mutable = new BackpackContents.Mutable(contents);
		assertEquals(3, mutable.tryInsert(s(Items.ENDER_PEARL, 3)));
		assertEquals("10 minecraft:ender_pearl", contents.getItemUnsafe(0).toString());
		// 10 pearls at 1/16 each give 5/8, unchanged by the insert into the copy.
		assertEquals(f(5, 8), contents.weight());
		assertEquals(new BackpackContents(List.of(s(Items.ENDER_PEARL, 13))), mutable.toImmutable());
	}

	@Test
	void removalTakesTheLargestEntryOrTheLargestLikeTheSelectedOne() {
		TestGame.reset();
		// The pearl entry of 40 is larger than a pearl stack, so each removal takes at most 16
		// from it.
		BackpackContents.Mutable mutable = new BackpackContents.Mutable(new BackpackContents(List.of(s(Items.STICK, 5), s(Items.ENDER_PEARL, 3), s(Items.STICK, 20), s(Items.ENDER_PEARL, 40))));
		List<String> removed = new ArrayList<>();
		for (int i = 0; i < 4; i++) {
			mutable.setSelectedItem(i == 3 ? 1 : -1);
			removed.add(mutable.removeOne().toString());
		}
		// On the third pass the 20 sticks are taken over the 8 pearls left, though the pearls
		// weigh more, so size is compared by count. On the fourth pass the selected entry is
		// pearls at index 1, so the largest pearl entry (8) comes out, not the selected 3.
		assertEquals(List.of("16 minecraft:ender_pearl", "16 minecraft:ender_pearl", "20 minecraft:stick", "8 minecraft:ender_pearl"), removed);
		BackpackContents left = mutable.toImmutable();
		assertEquals(new BackpackContents(List.of(s(Items.STICK, 5), s(Items.ENDER_PEARL, 3))), left);
		// The selection is cleared once its removal has been made.
		assertEquals(-1, left.getSelectedItem());
		// Removing from empty contents gives null rather than an empty stack.
		assertNull(new BackpackContents.Mutable(BackpackContents.EMPTY).removeOne());
	}

	@Test
	void groupedSelectionMovesByGroupWithAndWithoutWrapping() {
		TestGame.reset();
		List<class_1799> items = List.of(s(Items.STICK, 1), s(Items.ENDER_PEARL, 1), s(Items.STICK, 1), s(Items.STONE, 1));
		List<Integer> next = new ArrayList<>();
		for (int[] c : new int[][] {{1, -1}, {-1, -1}, {1, 2}, {-1, 3}, {0, 1}}) {
			// Each case is run with the flag true and then false, so the expected list alternates
			// between the two modes.
			next.add(BackpackContents.getNextGroupedSelection(items, c[0], c[1], true));
			next.add(BackpackContents.getNextGroupedSelection(items, c[0], c[1], false));
		}
		assertEquals(List.of(3, 3, 0, 0, 3, 0, 0, 3, 1, 1), next);
		assertEquals(-1, BackpackContents.getNextGroupedSelection(List.of(), 1, 0, true));
	}
}
