/*
 * Renders client frames, tooltips and screens through the game's own entry points and compares
 * what was drawn, flattened into short strings, with expected text. The tooltip tests cover the
 * item grid, the highlighted entry, the name line and the weight bar. The world tests point the
 * hit result at placed backpacks and check the overlay, its open and close sounds, and the item
 * submits both for the block and for a backpack worn on the back. The last test checks the
 * backpack slot frame in the survival and creative inventory screens. The helpers place blocks on
 * the server and return the client's copy, and they reduce draws and submits to strings.
 */
package elrelio.client;

import static elrelio.TestGame.MINECRAFT;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import elrelio.ElreLio;
import elrelio.TestGame;
import elrelio.accessor.BackpackWearer;
import elrelio.block.PlacedBackpackBlock;
import elrelio.block.entity.BackpackBlockEntity;
import elrelio.component.BackpackContents;
import elrelio.enchantment.BackpackEnchantments;
import elrelio.item.BackpackItem;
import elrelio.mixin.client.SlotAccessor;

import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import net.minecraft.Items;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_3965;
import net.minecraft.class_481;
import net.minecraft.class_490;
import net.minecraft.class_7706;
import net.minecraft.class_9334;

import org.joml.Vector3f;
import org.junit.jupiter.api.Test;

/** What the client's frame draws for backpacks, each part reached through the game's own calls. */
class ClientRenderTest {
	static List<String> draws(class_332 g) {
		// Each draw becomes its kind, the last segment of its id path, then its text or stack,
		// then x,y,width. A tooltip box with no id and no text gives "tooltip  240,181,96", with
		// two spaces.
		return g.draws.stream().map(d -> d.kind() + " " + (d.id() == null ? "" : d.id().path.replaceAll(".*/", ""))
				+ (d.text() != null ? d.text() : d.stack() != null ? d.stack() : "") + " " + d.x() + "," + d.y() + "," + d.width()).toList();
	}

	static List<String> tip(class_1799 stack) {
		class_332 g = new class_332();
		// The tooltip is drawn for a pointer at 100,50.
		g.renderItemTooltip(MINECRAFT.field_1772, stack, 100, 50);
		return draws(g);
	}

	static class_1799 pack(class_1799... contents) {
		return TestGame.backpack(ElreLio.BACKPACK, contents);
	}

	/** Places a backpack block on the server and fills its block entity; returns the client's copy. */
	static BackpackBlockEntity place(class_2338 pos, boolean wall, class_1799 stack) {
		// The block state is set directly with the wall flag, then the stack's contents are copied
		// into the server entity. The client copy is read right after, so it must already be
		// synced by then.
		TestGame.level().method_8652(pos, ElreLio.BACKPACK_BLOCK.method_9564().method_11657(PlacedBackpackBlock.WALL_MOUNTED, wall), 3);
		((BackpackBlockEntity) TestGame.level().method_8321(pos)).setContentsFromItemStack(stack);
		return (BackpackBlockEntity) MINECRAFT.field_1687.method_8321(pos);
	}

	@Test
	void tooltipShowsMergedGridSelectionNameAndBar() {
		TestGame.reset();
		// 10 stone, 5 sticks, 20 stone: the two stone stacks merge into one entry of 30, shown
		// next to the 5 sticks.
		class_1799 pack = pack(new class_1799(Items.STONE, 10), new class_1799(Items.STICK, 5), new class_1799(Items.STONE, 20));
		// Selection 2 is the second stone stack. The highlight is drawn behind the merged stone
		// entry, at 264.
		BackpackItem.setSelectedItem(pack, 2);
		MINECRAFT.field_1724.method_31548().setItem(9, pack);
		List<String> d = draws(TestGame.drawInventory(9));
		assertTrue(d.containsAll(List.of("tooltip  240,181,96", "sprite slot_background 240,191,24", "item 5 minecraft:stick 244,195,16", "sprite slot_highlight_back 264,191,24",
				"item 30 minecraft:stone 268,195,16", "text block.minecraft.stone 213,176,126", "sprite bundle_progressbar_fill 241,219,17", "text 35/192 270,222,36")));
		assertEquals(3, d.stream().filter(s -> s.startsWith("item ")).count()); // the slot's backpack, then the grid's two merged entries
	}

	/** The grid's entries, top-left first, for n distinct entries with the given one selected. */
	static String grid(int n, int selected) {
		class_1799 pack = pack(IntStream.range(0, n).mapToObj(i -> {
			class_1799 stick = new class_1799(Items.STICK);
			// Each stick gets a distinct field_54198 id made from its index, so the sticks do not
			// merge and each drawn entry can be identified.
			stick.method_57379(class_9334.field_54198, class_2960.method_60656("" + i));
			return stick;
		}).toArray(class_1799[]::new));
		BackpackItem.setSelectedItem(pack, selected);
		class_332 g = new class_332();
		g.renderItemTooltip(MINECRAFT.field_1772, pack, 0, 0);
		// Only item draws are kept, named by that index in drawing order.
		return g.draws.stream().filter(x -> x.kind().equals("item")).map(x -> x.stack().method_58694(class_9334.field_54198).path).collect(Collectors.joining(" "));
	}

	@Test
	void tooltipWindowFollowsSelectionAndBarShowsWeightOverCapacity() {
		TestGame.reset();
		// Only 12 of 14 entries show. In every case here, the highest index shown is the selection
		// plus 2, kept between 11 and n-1: selection 0 shows 11 down to 0, and selection 13 shows
		// 13 down to 2.
		assertEquals("11 10 9 8 7 6 5 4 3 2 1 0", grid(14, 0));
		assertEquals("13 12 11 10 9 8 7 6 5 4 3 2", grid(14, 13));
		// A selection of -1 shows the same window as selecting 0.
		assertEquals("11 10 9 8 7 6 5 4 3 2 1 0", grid(20, -1));
		// For 20 entries, selection 13 gives a top of 15 and selection 17 gives a top of 19, so
		// the selected entry sits third from the top.
		assertEquals("15 14 13 12 11 10 9 8 7 6 5 4", grid(20, 13));
		assertEquals("19 18 17 16 15 14 13 12 11 10 9 8", grid(20, 17));
		class_1799 full = pack(new class_1799(Items.STONE, 64), new class_1799(Items.STONE, 64), new class_1799(Items.STONE, 64));
		// 192 stone fill the basic tier, so the bar uses the full sprite at width 94.
		assertTrue(tip(full).containsAll(List.of("item 192 minecraft:stone 104,64,16", "sprite bundle_progressbar_full 101,88,94", "text 192/192 127,91,42")));
		// Expansion 1 raises the capacity to 224, so the fill width is 94 times 192/224, about
		// 80.6, drawn as 80.
		assertTrue(tip(TestGame.enchanted(full, BackpackEnchantments.EXPANSION, 1)).containsAll(List.of("sprite bundle_progressbar_fill 101,88,80", "text 192/224 127,91,42")));
		// An empty backpack shows its description wrapped over lines and a fill bar of width 0.
		assertTrue(tip(new class_1799(ElreLio.BACKPACK)).containsAll(List.of("text Empty. Click 100,60,96", "text them in. 100,87,96",
				"sprite bundle_progressbar_fill 101,100,0", "text 0/192 133,103,30")));
	}

	/** Looks at pos (none if null), renders a frame and gives the client level's sounds. */
	static String frame(class_2338 pos) {
		MINECRAFT.field_1765 = pos == null ? null : new class_3965(pos, class_2350.UP);
		MINECRAFT.render();
		// Each sound becomes its id path and the x where it played, for example backpack_open@400.
		String heard = MINECRAFT.field_1687.sounds.stream().map(s -> s.sound().location().path + "@" + s.pos().x()).collect(Collectors.joining(" "));
		// Cleared so each frame reports only its own sounds.
		MINECRAFT.field_1687.sounds.clear();
		return heard;
	}

	@Test
	void overlayDrawsLookedAtBackpackAndPlaysOpenAndCloseSounds() {
		TestGame.reset();
		MINECRAFT.render();
		class_2338 a = new class_2338(400, 64, 0), b = new class_2338(401, 64, 0), empty = new class_2338(402, 64, 0);
		place(a, false, pack(new class_1799(Items.STONE, 3)));
		place(b, false, pack(new class_1799(Items.STICK, 2)));
		place(empty, false, new class_1799(ElreLio.BACKPACK));
		// Sounds from placing are dropped, so only the overlay's sounds are compared.
		MINECRAFT.field_1687.sounds.clear();
		assertEquals("backpack_open@400", frame(a));
		assertTrue(draws(MINECRAFT.lastGui).containsAll(List.of("tooltip  332,190,96", "item 3 minecraft:stone 336,194,16")));
		// Looking at the same backpack again plays nothing.
		assertEquals("", frame(a));
		// Moving from a to b plays a's close and then b's open.
		assertEquals("backpack_close@400 backpack_open@401", frame(b));
		// The empty backpack closes b and plays no open sound, while the overlay still shows the
		// empty text.
		assertEquals("backpack_close@401", frame(empty));
		assertTrue(draws(MINECRAFT.lastGui).contains("text Empty. Click 332,190,96"));
		// Coming back to a plays only an open, since the empty backpack never played one.
		assertEquals("backpack_open@400", frame(a));
		MINECRAFT.field_1755 = new class_490(MINECRAFT.field_1724);
		// An open screen closes the overlay and hides its tooltip, even though a is still looked
		// at.
		assertEquals("backpack_close@400", frame(a));
		assertFalse(draws(MINECRAFT.lastGui).stream().anyMatch(s -> s.startsWith("tooltip")));
		MINECRAFT.field_1755 = null;
		// Looking at nothing while no overlay is open plays nothing.
		assertEquals("", frame(null));
	}

	/** The frame's submits of this backpack and of items without contents: context, selection or item, position and scale. */
	static List<String> submits(class_1799 pack) {
		BackpackContents contents = pack.method_58694(ElreLio.BACKPACK_CONTENTS);
		return MINECRAFT.lastSubmits.submits.stream().map(s -> {
			Vector3f t = s.pose().getTranslation(new Vector3f());
			BackpackContents c = s.stack().method_58694(ElreLio.BACKPACK_CONTENTS);
			// Submits of other backpacks are dropped. A backpack prints its selection, and any
			// other stack prints itself, followed by the pose translation and x scale to three
			// decimals.
			return c != null && !c.equals(contents) ? "" : String.format("%s %s %.3f %.3f %.3f %.3f", s.displayContext(), c != null ? c.getSelectedItem() : s.stack(), t.x, t.y, t.z, s.pose().getScale(new Vector3f()).x);
		}).filter(s -> !s.isEmpty()).toList();
	}

	@Test
	void placedBackpackDrawsOpenWithSelectedItemWhenLookedAtElseClosed() {
		TestGame.reset();
		class_2338 pos = new class_2338(410, 64, 0), wall = new class_2338(411, 64, 0);
		class_1799 pack = pack(new class_1799(Items.STONE, 7), new class_1799(Items.STICK, 9));
		place(pos, false, pack);
		frame(pos);
		// Looking at the block shows selection 0 although none was set. The selected 7 stone are
		// drawn with field_4317, higher up and at scale 0.349.
		assertEquals(List.of("field_4319 0 0.500 0.463 0.500 0.970", "field_4317 7 minecraft:stone 0.500 0.792 0.442 0.349"), submits(pack));
		frame(wall);
		// Looking away, at the still-empty wall position, clears the selection to -1 and drops the
		// item submit.
		assertEquals(List.of("field_4319 -1 0.500 0.463 0.500 0.970"), submits(pack));
		class_1799 onWall = pack(new class_1799(Items.STICK, 11));
		place(wall, true, onWall);
		frame(wall);
		// Wall-mounted, the block draws with field_4315 and a z of 0.067 instead of 0.500, and the
		// selected sticks move to match.
		assertEquals(List.of("field_4315 0 0.500 0.463 0.067 0.970", "field_4317 11 minecraft:stick 0.500 0.796 0.145 0.417"), submits(onWall));
		frame(null);
	}

	@Test
	void equippedBackpackIsDrawnOnTheBackUnlessInvisibleOrSpectator() {
		TestGame.reset();
		class_1799 pack = pack(new class_1799(Items.STONE, 13), new class_1799(Items.STICK, 3));
		BackpackItem.setSelectedItem(pack, 1);
		((BackpackWearer) TestGame.player()).elrelio$setEquippedBackpack(pack);
		MINECRAFT.method_1514();
		// Worn on the back, the pack draws with field_4315 and selection 1, and the selected 3
		// sticks are drawn lower than the pack.
		assertEquals(List.of("field_4315 1 0.000 0.180 0.200 0.780", "field_4317 3 minecraft:stick 0.000 -0.088 0.262 0.335"), submits(pack));
		MINECRAFT.field_1724.invisible = true;
		MINECRAFT.render();
		// An invisible player draws no backpack submits.
		assertEquals(List.of(), submits(pack));
		MINECRAFT.field_1724.invisible = false;
		MINECRAFT.field_1724.spectator = true;
		MINECRAFT.render();
		// spectator is reset before the assertion, so a failure still leaves the shared player as
		// a normal player.
		MINECRAFT.field_1724.spectator = false;
		assertEquals(List.of(), submits(pack));
	}

	@Test
	void inventoryScreensShowTheBackpackSlotFrameAndCreativeMovesTheSlotByTab() {
		TestGame.reset();
		class_1735 slot = MINECRAFT.field_1724.inventoryMenu.field_7761.get(46);
		// Slot 46's position is saved because the creative screen moves it. It is restored at the
		// end through SlotAccessor.
		int x = slot.field_7873, y = slot.field_7872;
		MINECRAFT.field_1755 = new class_490(MINECRAFT.field_1724);
		MINECRAFT.render();
		// The survival inventory screen draws the slot frame from backpack_gui.png at 308,141.
		assertTrue(draws(MINECRAFT.lastGui).contains("blit backpack_gui.png 308,141,18"));
		class_481 creative = new class_481(MINECRAFT.field_1724);
		MINECRAFT.field_1755 = creative;
		creative.selectTab(class_7706.INVENTORY);
		MINECRAFT.render();
		// On the creative inventory tab the slot moves to 127,20, and its frame is drawn at
		// 358,116.
		assertEquals("127,20", slot.field_7873 + "," + slot.field_7872);
		assertTrue(draws(MINECRAFT.lastGui).contains("blit backpack_gui.png 358,116,18"));
		creative.selectTab(class_7706.TOOLS_AND_UTILITIES);
		MINECRAFT.render();
		// On another tab the slot is moved to -2000,-2000 and no frame is drawn.
		assertEquals("-2000,-2000", slot.field_7873 + "," + slot.field_7872);
		assertFalse(draws(MINECRAFT.lastGui).stream().anyMatch(d -> d.contains("backpack_gui")));
		((SlotAccessor) slot).elrelio$setX(x);
		((SlotAccessor) slot).elrelio$setY(y);
	}
}
