/*
 * Starts the game through TestGame, then checks that the registries return the mod's own objects
 * under its ids and that the three backpack tiers share their settings. For each tier index the
 * item, the block named <name>_block and the shared block entity type must line up, and only index
 * 2 is fire resistant. It also checks both client-to-server payload codecs, the exact contents of
 * the tools tab, and signs that the mixins took effect on the player and the levels.
 */
package elrelio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import elrelio.accessor.BackpackWearer;
import elrelio.component.BackpackContents;

import java.util.List;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2248;
import net.minecraft.class_7706;
import net.minecraft.class_7923;

import org.junit.jupiter.api.Test;

/** After the client start, the mod's content is registered under its id and its mixins are applied. */
class StartTest {
	@Test
	void registersTheModsContentAndAppliesItsMixins() {
		// Touching TestGame runs its static start, so registration is done before any registry
		// lookup below.
		TestGame.player();
		assertSame(ElreLio.BACKPACK_CONTENTS, class_7923.field_49658.getValue(ElreLio.id("backpack_contents")));
		List<class_1792> items = List.of(ElreLio.BACKPACK, ElreLio.BIG_BACKPACK, ElreLio.NETHERITE_BACKPACK);
		List<String> names = List.of("backpack", "big_backpack", "netherite_backpack");
		// The items and names lists are parallel. Index 2, the netherite tier, is the only one
		// expected to be fire resistant.
		for (int i = 0; i < 3; i++) {
			class_1792 item = items.get(i);
			assertSame(item, class_7923.field_41178.getValue(ElreLio.id(names.get(i))));
			assertEquals(1, item.maxStackSize);
			assertEquals(12, item.enchantmentValue);
			assertEquals(i == 2, item.fireResistant);
			// A new stack already carries the EMPTY contents component, not a missing one.
			assertEquals(BackpackContents.EMPTY, new class_1799(item).method_58694(ElreLio.BACKPACK_CONTENTS));
			class_2248 block = class_7923.field_41175.getValue(ElreLio.id(names.get(i) + "_block"));
			// getPlacedBackpackBlock must map each tier's item to the block registered under the
			// matching name.
			assertSame(block, ElreLio.getPlacedBackpackBlock(item));
			assertTrue(ElreLio.BACKPACK_BLOCK_ENTITY.isValid(block.method_9564()));
		}
		assertSame(ElreLio.BACKPACK_BLOCK_ENTITY, class_7923.field_41181.getValue(ElreLio.id("backpack_block_entity")));
		for (String sound : List.of("backpack_open", "backpack_close", "backpack_rustle")) {
			// Each sound event's own location must equal the id it is registered under.
			assertEquals(ElreLio.id(sound), class_7923.field_41172.getValue(ElreLio.id(sound)).location());
		}
		assertNotNull(PayloadTypeRegistry.playC2S().codec(ElreLio.id("backpack_block_scroll")));
		assertNotNull(PayloadTypeRegistry.playC2S().codec(ElreLio.id("backpack_control_state")));
		// The tab must hold exactly the three backpacks in tier order, with nothing before,
		// between or after them.
		assertEquals(items, class_7706.TOOLS_AND_UTILITIES.buildContents().stream().map(class_1799::method_7909).toList());
		// The server player can only be cast to BackpackWearer if the mixin that adds that
		// interface has been applied.
		assertInstanceOf(BackpackWearer.class, TestGame.player());
		// The client player's level, as returned by method_73183, must be a different object from
		// the server's overworld.
		assertFalse(TestGame.MINECRAFT.field_1724.method_73183() == TestGame.level());
	}
}
