/*
 * Feeds raw key and scroll input through the client and checks how the server's per-player control
 * state and the backpack selections react. Key codes added to the window's pressed set take effect
 * on the next client tick, which reports control to the server only when it changes. Scrolls go
 * through the mouse handler and reach either a hovered backpack slot in the inventory screen or
 * the placed backpack the hit result points at. Each check reads the selection on both the client
 * and the server side.
 */
package elrelio.client;

import static elrelio.TestGame.MINECRAFT;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import elrelio.ElreLio;
import elrelio.TestGame;
import elrelio.block.entity.BackpackBlockEntity;
import elrelio.item.BackpackItem;
import elrelio.mixin.client.AbstractContainerScreenAccessor;

import java.util.Set;

import net.minecraft.Items;
import net.minecraft.class_1657;
import net.minecraft.class_1713;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import net.minecraft.class_490;

import org.junit.jupiter.api.Test;

/** Control keys' report, scrolling over backpacks in the inventory and in the world. */
class ClientInputTest {
	/**
	 * The live set the client reads keys from. Tests add key codes to it, and reset clears it.
	 */
	static final Set<Integer> KEYS = MINECRAFT.method_22683().pressedKeys;

	@Test
	void controlKeysAreReportedOnChangeAndKeptPerPlayerUntilDisconnect() {
		TestGame.reset();
		class_3222 player = TestGame.player(), other = MINECRAFT.server.addPlayer();
		// A first tick with no keys held must leave control mode off.
		MINECRAFT.tick();
		assertFalse(ElreLio.isControlInsertModeActive(player));
		KEYS.add(341);
		MINECRAFT.tick();
		assertTrue(ElreLio.isControlInsertModeActive(player));
		// Only the player whose client reported control is in control mode. The second server
		// player has no client.
		assertFalse(ElreLio.isControlInsertModeActive(other));
		KEYS.clear();
		MINECRAFT.tick();
		assertFalse(ElreLio.isControlInsertModeActive(player));
		KEYS.add(345);
		MINECRAFT.tick();
		assertTrue(ElreLio.isControlInsertModeActive(player));
		MINECRAFT.server.removePlayer(other);
		MINECRAFT.server.removePlayer(player);
		// Removing the player clears its state on the server without any new report.
		assertFalse(ElreLio.isControlInsertModeActive(player));
		// The player is put back into the list and the level by hand. The tick with keys cleared
		// then reports control off, because the client last reported it on, so later tests start
		// connected and without control mode.
		MINECRAFT.server.players.add(player);
		TestGame.level().addFreshEntity(player);
		KEYS.clear();
		MINECRAFT.tick();
	}

	static class_1735 hover(class_490 screen, int slot) {
		class_1735 s = MINECRAFT.field_1724.inventoryMenu.field_7761.get(slot);
		AbstractContainerScreenAccessor a = (AbstractContainerScreenAccessor) screen;
		// The pointer moves to the slot's position within the screen, which hovers that slot.
		screen.mouseMoved(a.elrelio$getLeftPos() + s.field_7873, a.elrelio$getTopPos() + s.field_7872);
		return s;
	}

	/** Scrolls, then gives the selection of the backpack in this menu slot (-1: the carried one) on the client and on the server. */
	static String scroll(int dir, int slot) {
		MINECRAFT.mouseHandler.onScroll(0, dir);
		// A dir of 0 is used below only to read the selections after a hover or a click changes
		// them.
		return sel(MINECRAFT.field_1724, slot) + " " + sel(TestGame.player(), slot);
	}

	static int sel(class_1657 player, int slot) {
		// A negative slot reads the stack carried on the cursor instead of a menu slot.
		return BackpackItem.getSelectedItem(slot < 0 ? player.field_7512.getCarried() : player.inventoryMenu.field_7761.get(slot).method_7677());
	}

	@Test
	void scrollOverBackpackSlotMovesGroupedSelectionAndLeavingOrClickingClearsIt() {
		TestGame.reset();
		// Contents stone, stick, stone, pearl: the group starts are 0 for stone, 1 for stick and 3
		// for pearl.
		TestGame.player().method_31548().setItem(0, ClientRenderTest.pack(new class_1799(Items.STONE), new class_1799(Items.STICK),
				new class_1799(Items.STONE), new class_1799(Items.ENDER_PEARL)));
		// The tick lets the stack set on the server reach the client player before the screen is
		// built.
		MINECRAFT.tick();
		class_490 screen = new class_490(MINECRAFT.field_1724);
		MINECRAFT.field_1755 = screen;
		class_1735 slot = hover(screen, 36);
		// Scrolling up from no selection lands on the last group start, 3, and the next step goes
		// to 1.
		assertEquals("3 3", scroll(1, 36));
		assertEquals("1 1", scroll(1, 36));
		KEYS.add(340);
		// With key 340 held, scrolling down from 1 goes to 3 and then stays at 3 instead of
		// wrapping.
		assertEquals("3 3", scroll(-1, 36));
		assertEquals("3 3", scroll(-1, 36));
		KEYS.clear();
		// After release, scrolling down from 3 wraps around to 0.
		assertEquals("0 0", scroll(-1, 36));
		screen.mouseMoved(0, 0);
		// Moving the pointer off the slot clears the selection to -1 on both sides.
		assertEquals("-1 -1", scroll(0, 36));
		hover(screen, 36);
		assertEquals("3 3", scroll(1, 36));
		// A field_7794 click clears the selection. The backpack is then read from slot 46, where
		// it has moved.
		screen.slotClicked(slot, 0, class_1713.field_7794);
		assertEquals("-1 -1", scroll(0, 46));
		slot = hover(screen, 46);
		assertEquals("3 3", scroll(1, 46));
		// Picking the backpack up with PICKUP also clears the selection, and it is then read from
		// the cursor.
		screen.slotClicked(slot, 0, class_1713.PICKUP);
		assertEquals("-1 -1", scroll(0, -1));
	}

	@Test
	void scrollAtPlacedBackpackMovesSelectionOnBothSidesUnlessControlIsHeld() {
		TestGame.reset();
		class_2338 pos = new class_2338(420, 64, 0);
		// Contents stone, stick, stone: the group starts are 0 and 1.
		BackpackBlockEntity client = ClientRenderTest.place(pos, false, ClientRenderTest.pack(new class_1799(Items.STONE), new class_1799(Items.STICK), new class_1799(Items.STONE)));
		BackpackBlockEntity server = (BackpackBlockEntity) TestGame.level().method_8321(pos);
		class_3222 player = TestGame.player();
		// The player's position is saved and restored at the end, so later tests keep it.
		double x = player.x, y = player.y, z = player.z;
		player.setPos(420.5, 64, 2);
		// The hit result points at the backpack's top, which makes the placed block the scroll
		// target.
		MINECRAFT.field_1765 = new class_3965(pos, class_2350.UP);
		// Scroll up each time: no key, shift (clamped at the first group twice), none (wraps), control (passes to the hotbar).
		String[] expected = {"1 1", "0 0", "0 0", "1 1", "1 1"};
		for (int i = 0; i < 5; i++) {
			if (i == 1) KEYS.add(344);
			if (i == 3) KEYS.clear();
			if (i == 4) KEYS.add(345);
			MINECRAFT.mouseHandler.onScroll(0, 1);
			assertEquals(expected[i], client.getContents().getSelectedItem() + " " + server.getContents().getSelectedItem());
		}
		// With control held, the fifth scroll went to the hotbar, leaving the selection at 1 and
		// the selected hotbar slot at 8.
		assertEquals(8, MINECRAFT.field_1724.method_31548().selected);
		player.setPos(x, y, z);
	}
}
