/*
 * Checks the Expansion capacity bonus on backpack stacks and on a placed backpack block entity,
 * then how enchantment levels are found on a stack, and finally the data of the four enchantments.
 * Level lookups go through hasOverflow, hasSoulbound and getExpansionLevel with the stack's
 * components. The holders they compare against come from enchantment(key) and the registry access
 * of TestGame's level.
 */
package elrelio.enchantment;

import static elrelio.ElreLio.*;
import static elrelio.TestGame.*;
import static elrelio.enchantment.BackpackEnchantments.*;
import static org.junit.jupiter.api.Assertions.*;

import elrelio.block.entity.BackpackBlockEntity;
import elrelio.item.BackpackItem;

import java.util.List;
import java.util.Map;

import net.minecraft.*;

import org.apache.commons.lang3.math.Fraction;
import org.junit.jupiter.api.Test;

/** Expansion's capacity bonus, how enchantment levels are found, and the enchantments' data. */
class BackpackEnchantmentsTest {
	@Test
	void expansionRaisesTheCapacityOfItemsAndPlacedBackpacks() {
		reset();
		class_3222 player = player();
		class_1661 inventory = player.method_31548();
		// Three stacks of stone weigh 3, which is exactly the base backpack's capacity. Only
		// Expansion's extra 1/2 leaves room.
		class_1799 full = enchanted(backpack(BACKPACK, new class_1799(Items.STONE, 64), new class_1799(Items.STONE, 64), new class_1799(Items.STONE, 64)), EXPANSION, 1);
		inventory.setItem(9, new class_1799(Items.STICK, 64));
		player.inventoryMenu.setCarried(full.method_7972());
		// Clicking the full carried backpack onto 64 sticks takes 32, which is 32/64 = 1/2 of a
		// unit.
		player.inventoryMenu.clicked(9, 0, class_1713.PICKUP, player);
		assertEquals(32, inventory.getItem(9).method_7947());
		class_2338 pos = new class_2338(340, 64, 0);
		inventory.setItem(0, full);
		player.useItemOn(class_1268.MAIN_HAND, new class_3965(pos, class_2350.UP));
		inventory.setItem(0, new class_1799(Items.STICK, 64));
		// Using sticks on the placed block still stores some, so the placed backpack keeps the
		// Expansion room from the stack it was placed from.
		player.useItemOn(class_1268.MAIN_HAND, new class_3965(pos, class_2350.UP));
		assertTrue(inventory.getItem(0).method_7947() < 64);
		BackpackBlockEntity placed = (BackpackBlockEntity) level().method_8321(pos);
		for (int level = 1; level <= 4; level++) {
			class_1799 stack = enchanted(new class_1799(BIG_BACKPACK), EXPANSION, level);
			placed.setContentsFromItemStack(stack);
			double capacity = new double[] {5.5, 6, 7, 5}[level - 1];
			assertEquals(capacity, BackpackItem.getMaxWeight(stack).doubleValue());
			// The block entity is given the big backpack's base of 5 and must reach the same
			// capacity as the item, including no bonus at level 4.
			assertEquals(capacity, placed.getMaxWeight(Fraction.getFraction(5, 1)).doubleValue());
		}
	}

	@Test
	void levelsComeFromTheRegistryElseByKeyFromEnchantmentsThenStoredEnchantments() {
		reset();
		class_5455 registries = level().method_30349();
		class_1799 stack = new class_1799(BACKPACK);
		assertFalse(hasOverflow(stack, registries));
		assertTrue(hasOverflow(enchanted(stack.method_7972(), OVERFLOW, 1), registries));
		// This holder pairs the Overflow key with a freshly built enchantment value, not the
		// registry's own. It still counts, so lookup also matches by key.
		class_6880<class_1887> sameKey = new class_6880.class_6883<>(OVERFLOW, new class_1887(1, List.of()));
		stack.method_57379(class_9334.field_49633, class_9304.field_49385.with(sameKey, 1));
		assertTrue(hasOverflow(stack, registries));
		assertFalse(hasSoulbound(stack, registries));
		stack.method_57379(class_9334.field_49643, class_9304.field_49385.with(enchantment(EXPANSION), 3));
		assertEquals(3, getExpansionLevel(stack));
		// Once the stack is enchanted in the usual way, its level 1 wins over the 3 placed in the
		// other component.
		enchanted(stack, EXPANSION, 1);
		assertEquals(1, getExpansionLevel(stack));
	}

	@Test
	void dataDefinesTheFourEnchantmentsForTheThreeBackpacks() {
		List<class_2960> backpacks = List.of(id("backpack"), id("big_backpack"), id("netherite_backpack"));
		// Each registered value must equal an enchantment with that maximum level that applies to
		// exactly the three backpack ids.
		Map.of(OVERFLOW, 1, EXPANSION, 3, SOULBOUND, 1, REINFORCED, 1)
				.forEach((key, maxLevel) -> assertEquals(new class_1887(maxLevel, backpacks), enchantment(key).value()));
	}
}
