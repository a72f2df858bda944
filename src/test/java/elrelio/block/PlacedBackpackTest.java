/*
 * Drives a placed backpack through the server player's useItemOn and through the networking entry
 * points. It checks the server block entity, the client's copy of it and the sounds the level
 * recorded. Each test calls reset and works at its own x coordinate, so blocks that earlier tests
 * left behind, which reset does not remove, stay out of the way. The place helper puts a stone
 * floor under the target and clicks its top. The placed helper also returns the server block
 * entity with sounds cleared. The hold helper puts a stack in the selected slot. The data helpers
 * reduce an item or a block entity to contents, selection and enchantments, so the two can be
 * compared.
 */
package elrelio.block;

import static elrelio.TestGame.MINECRAFT;
import static elrelio.TestGame.backpack;
import static elrelio.TestGame.level;
import static elrelio.TestGame.player;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import elrelio.ElreLio;
import elrelio.TestGame;
import elrelio.block.entity.BackpackBlockEntity;
import elrelio.component.BackpackContents;
import elrelio.enchantment.BackpackEnchantments;
import elrelio.item.BackpackItem;
import elrelio.network.BackpackBlockScrollPayload;
import elrelio.network.BackpackControlStatePayload;

import java.util.List;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.Blocks;
import net.minecraft.Items;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2487;
import net.minecraft.class_2680;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3965;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9304;
import net.minecraft.class_9334;

import org.junit.jupiter.api.Test;

/** The backpack placed as a block. */
class PlacedBackpackTest {
	private static final class_2350 UP = class_2350.UP;

	@Test
	void placingPutsTheTiersBlockWithTheItemsDataAndUsesTheItemUp() {
		TestGame.reset();
		// The big tier with 5 sticks, 2 stone, expansion 2 and selection 1 makes every part of
		// data non-default, so a loss of any part would show up in the comparisons below.
		class_1799 stack = TestGame.enchanted(backpack(ElreLio.BIG_BACKPACK, new class_1799(Items.STICK, 5), new class_1799(Items.STONE, 2)), BackpackEnchantments.EXPANSION, 2);
		BackpackItem.setSelectedItem(stack, 1);
		List<Object> data = data(stack);
		class_2338 pos = new class_2338(200, 64, 0);
		player().yRot = 90;
		assertEquals(class_1269.field_5812, place(pos, stack));
		class_2680 state = level().getBlockState(pos);
		assertSame(ElreLio.BIG_BACKPACK_BLOCK, state.method_26204());
		// With yRot 90 the block faces field_11034. The facing test below covers the other three
		// angles.
		assertEquals(class_2350.field_11034, state.method_11654(PlacedBackpackBlock.FACING));
		// Placing uses up the whole one-item stack.
		assertTrue(stack.method_7960());
		// The exact record must be present, including source field_15245, volume 1.0 and pitch
		// 0.8.
		assertTrue(level().sounds.contains(new class_1937.PlayedSound(player(), pos, class_3417.STONE_PLACE, class_3419.field_15245, 1.0F, 0.8F)));
		// The picked item, on either side, carries what the placed item had.
		assertEquals(data, data(state.getCloneItemStack(level(), pos, true)));
		// The client level's block must also give back the data, so it has been synced to the
		// client.
		assertEquals(data, data(MINECRAFT.field_1687.getBlockState(pos).getCloneItemStack(MINECRAFT.field_1687, pos, true)));
	}

	@Test
	void refusesToPlaceIntoATakenSpaceOrAPlayer() {
		TestGame.reset();
		class_2338 pos = new class_2338(203, 64, 0);
		// Stone fills the target space, so clicking the floor under it must return field_5814.
		level().method_8652(pos, Blocks.STONE.method_9564(), 3);
		class_1799 stack = new class_1799(ElreLio.BACKPACK);
		assertEquals(class_1269.field_5814, place(pos, stack));
		pos = new class_2338(205, 64, 0);
		level().method_8652(pos.relative(class_2350.DOWN), Blocks.STONE.method_9564(), 3);
		// The placing player stands in the space.
		player().setPos(205.5, 64, 0.5);
		// use is called directly instead of place, so the player position set above is kept and
		// the player stays in the target space.
		assertEquals(class_1269.field_5814, use(pos.relative(class_2350.DOWN), UP));
		// Neither refused attempt takes anything from the stack, which still holds its one item.
		assertEquals(1, stack.method_7947());
		// The first place cleared sounds before clicking, and neither attempt recorded a new one.
		assertTrue(level().getBlockState(pos).isAir() && level().sounds.isEmpty());
	}

	@Test
	void facesAwayFromTheLookOnAFloorAndFromTheClickedSideOnAWallWithMatchingShapes() {
		TestGame.reset();
		// The arguments are x column, yaw, clicked face, expected facing and wall flag. The last
		// four numbers fill the first, third, fourth and sixth arguments of
		// class_2248.method_9541, with 0 and 14 fixed in the second and fifth.
		placesAs(210, 0, UP, class_2350.field_11043, false, 3, 2, 13, 9);
		placesAs(213, 90, UP, class_2350.field_11034, false, 7, 3, 14, 13);
		placesAs(216, 180, UP, class_2350.field_11035, false, 3, 7, 13, 14);
		placesAs(219, 270, UP, class_2350.field_11039, false, 2, 3, 9, 13);
		// On a wall the facing is the other member of each pair: clicking field_11043 gives
		// field_11035 and the reverse, and clicking field_11039 gives field_11034 and the reverse.
		placesAs(222, 0, class_2350.field_11043, class_2350.field_11035, true, 3, 9, 13, 16);
		placesAs(225, 0, class_2350.field_11035, class_2350.field_11043, true, 3, 0, 13, 7);
		placesAs(228, 0, class_2350.field_11039, class_2350.field_11034, true, 9, 3, 16, 13);
		placesAs(231, 0, class_2350.field_11034, class_2350.field_11039, true, 0, 3, 7, 13);
	}

	@Test
	void handItemGoesInOneAtATimeOrWholeInControlModeAndAnEmptyHandTakesAStackOut() {
		TestGame.reset();
		class_2338 pos = new class_2338(240, 64, 0);
		BackpackBlockEntity backpack = placed(pos, new class_1799(ElreLio.BACKPACK));
		class_1799 held = hold(new class_1799(Items.ENDER_PEARL, 5));
		assertEquals(class_1269.field_5812, use(pos, UP));
		// Without control mode, one use moves a single pearl, so the held stack goes from 5 to 4.
		assertEquals(4, held.method_7947());
		// The control report travels through the client send to the server, so the next use moves
		// all remaining 4 pearls. Inside, they merge with the first into one stack of 5.
		ClientPlayNetworking.send(new BackpackControlStatePayload(true));
		use(pos, UP);
		// Control is turned off right away because reset does not clear it, and later tests expect
		// one-at-a-time insertion.
		ClientPlayNetworking.send(new BackpackControlStatePayload(false));
		assertTrue(held.method_7960());
		assertEquals(new BackpackContents(List.of(new class_1799(Items.ENDER_PEARL, 5))), backpack.getContents());
		// The client copy of the block entity must show the same contents as the server's.
		assertEquals(backpack.getContents(), ((BackpackBlockEntity) MINECRAFT.field_1687.method_8321(pos)).getContents());
		// With an empty hand, a use takes the whole stack of 5 out into inventory slot 0.
		assertEquals(class_1269.field_5812, use(pos, UP));
		assertEquals(5, player().method_31548().getItem(0).method_7947());
		assertTrue(backpack.getContents().isEmpty());
		// The two insertions each played field_34376 and the take-out played field_34377, in that
		// order.
		assertEquals(List.of(class_3417.field_34376, class_3417.field_34376, class_3417.field_34377), sounds());
	}

	@Test
	void controlModeIsPerPlayerAndForgottenOnDisconnect() {
		TestGame.reset();
		class_2338 pos = new class_2338(243, 64, 0);
		BackpackBlockEntity backpack = placed(pos, new class_1799(ElreLio.BACKPACK));
		// The second server player has no client of its own, so its control report is fed to the
		// server receiver by hand.
		class_3222 other = MINECRAFT.server.addPlayer();
		// The second player's client reports control held: the payload's bytes reach the server receiver.
		class_9129 buffer = class_9129.create();
		// The buffer holds the payload type's id as a string, followed by the payload's own
		// encoding.
		class_9135.STRING.encode(buffer, BackpackControlStatePayload.TYPE.id().toString());
		BackpackControlStatePayload.STREAM_CODEC.encode(buffer, new BackpackControlStatePayload(true));
		ServerPlayNetworking.receive(other, buffer);
		other.method_31548().setItem(0, new class_1799(Items.STICK, 5));
		// In control mode all 5 of the other player's sticks go in.
		other.useItemOn(class_1268.MAIN_HAND, new class_3965(pos, UP));
		hold(new class_1799(Items.STICK, 5));
		// The main player is not in control mode, so only one of its 5 sticks goes in, making 6.
		use(pos, UP);
		assertEquals(6, backpack.getContents().getItemUnsafe(0).method_7947());
		// After the other player is removed, its control state is forgotten. Its next use adds a
		// single stick, taking the count from 6 to 7.
		MINECRAFT.server.removePlayer(other);
		other.method_31548().setItem(0, new class_1799(Items.STICK, 5));
		other.useItemOn(class_1268.MAIN_HAND, new class_3965(pos, UP));
		assertEquals(7, backpack.getContents().getItemUnsafe(0).method_7947());
	}

	@Test
	void whenNothingFitsTheFailSoundPlaysAndOnlyASneakingBlockItemPasses() {
		TestGame.reset();
		class_2338 pos = new class_2338(246, 64, 0);
		class_1799 full = new class_1799(Items.STICK, 64);
		// Three full stacks of 64 sticks leave the basic tier no room.
		placed(pos, backpack(ElreLio.BACKPACK, full, full.method_7972(), full.method_7972()));
		hold(new class_1799(Items.ENDER_PEARL));
		// A pearl that does not fit still returns field_5812. The stone that follows is not placed
		// on top either.
		assertEquals(class_1269.field_5812, use(pos, UP));
		class_1799 stone = hold(new class_1799(Items.STONE));
		assertEquals(class_1269.field_5812, use(pos, UP));
		assertTrue(level().getBlockState(pos.relative(UP)).isAir());
		// Only while sneaking does the stone pass through to ordinary block placement, so it lands
		// on top of the backpack.
		player().sneaking = true;
		use(pos, UP);
		player().sneaking = false;
		assertTrue(stone.method_7960());
		assertSame(Blocks.STONE, level().getBlockState(pos.relative(UP)).method_26204());
		// Exactly three field_52372 entries and nothing else are recorded for the three uses.
		assertEquals(List.of(class_3417.field_52372, class_3417.field_52372, class_3417.field_52372), sounds());
	}

	@Test
	void scrollPayloadMovesTheSelectionByGroupsWithinReach() {
		TestGame.reset();
		class_2338 pos = new class_2338(250, 64, 0);
		class_1799 stick = new class_1799(Items.STICK, 5);
		placed(pos, backpack(ElreLio.BACKPACK, stick, new class_1799(Items.STONE), stick.method_7972(), new class_1799(Items.ENDER_PEARL)));
		// Groups start at 0 (sticks), 1 (stone) and 3 (pearl); a positive step starts at the last.
		assertEquals(3, scroll(pos, 1, true));
		assertEquals(3, ((BackpackBlockEntity) MINECRAFT.field_1687.method_8321(pos)).getContents().getSelectedItem());
		// Further positive steps walk back through the group starts, from 3 to 1 and then to 0.
		assertEquals(1, scroll(pos, 1, true));
		assertEquals(0, scroll(pos, 1, true));
		// Without wrap, a positive step from the first group stays at 0.
		assertEquals(0, scroll(pos, 1, false));
		// Seven scrolls record only three sounds, one open and two rustles, so not every scroll
		// plays one. gameTime moves forward by 3 between the two halves.
		level().gameTime += 3;
		// With wrap, a positive step from 0 goes around to the last group start, 3.
		assertEquals(3, scroll(pos, 1, true));
		// Negative steps move toward later groups. Without wrap, 3 stays as it is because it is
		// the last group.
		assertEquals(3, scroll(pos, -1, false));
		// With wrap, a negative step from 3 goes around to 0.
		assertEquals(0, scroll(pos, -1, true));
		assertEquals(List.of(ElreLio.BACKPACK_OPEN_SOUND, ElreLio.BACKPACK_RUSTLE_SOUND, ElreLio.BACKPACK_RUSTLE_SOUND), sounds());
		// This payload names the stone floor, which holds no backpack, and must be handled without
		// error.
		ClientPlayNetworking.send(new BackpackBlockScrollPayload(pos.relative(class_2350.DOWN), 1, true));
		// At z 6 the player is 5.5 blocks from the block's center along z, which is out of reach.
		// The wrapping scroll that would take 0 to 3 leaves the selection at 0.
		player().setPos(250.5, 64, 6);
		assertEquals(0, scroll(pos, 1, true));
	}

	@Test
	void breakingDropsTheTiersItemAndDataSurvivesSaveLoadAndItemComponents() {
		TestGame.reset();
		class_2338 pos = new class_2338(260, 64, 0);
		// Netherite tier with reinforced 1 and selection 1, so the drop can be checked for both
		// the tier's item and every part of data.
		class_1799 stack = TestGame.enchanted(backpack(ElreLio.NETHERITE_BACKPACK, new class_1799(Items.STICK, 3), new class_1799(Items.STONE)), BackpackEnchantments.REINFORCED, 1);
		BackpackItem.setSelectedItem(stack, 1);
		List<Object> data = data(stack);
		BackpackBlockEntity backpack = placed(pos, stack);
		// The saved tag is loaded into a new entity with the same block state, which must give
		// back equal data.
		class_2487 saved = backpack.method_58692(null);
		BackpackBlockEntity loaded = new BackpackBlockEntity(pos, backpack.method_11010());
		loaded.loadWithComponents(saved);
		assertEquals(data, data(loaded));
		BackpackBlockEntity fromItem = new BackpackBlockEntity(pos, backpack.method_11010());
		// Applying only the item's components gives the same data. The save without components is
		// then empty, so all of the data lives in components.
		fromItem.applyComponentsFromItemStack(stack);
		assertEquals(data, data(fromItem));
		assertTrue(fromItem.saveWithoutComponents().values.isEmpty());
		// Loading an empty tag resets the entity to the data of a new basic backpack item. It does
		// not keep what it held before.
		loaded.loadWithComponents(new class_2487());
		assertEquals(data(new class_1799(ElreLio.BACKPACK)), data(loaded));
		level().destroyBlock(pos);
		// reset removed earlier non-player entities, so the first item entity is this block's
		// drop.
		class_1799 drop = level().itemEntities().get(0).method_6983();
		assertSame(ElreLio.NETHERITE_BACKPACK, drop.method_7909());
		assertEquals(data, data(drop));
		// Breaking the block also removes the client's copy of the block entity.
		assertTrue(level().getBlockState(pos).isAir() && MINECRAFT.field_1687.method_8321(pos) == null);
	}

	private static void placesAs(int x, float yRot, class_2350 face, class_2350 facing, boolean wall, double... box) {
		// The backpack goes into the space on the clicked face of the stone.
		class_2338 clicked = new class_2338(x, 64, 10), pos = clicked.relative(face);
		level().method_8652(clicked, Blocks.STONE.method_9564(), 3);
		// The player stands 4 blocks from the clicked stone along z, within reach. Only yaw and
		// the clicked face vary between calls.
		player().setPos(x + 0.5, 64, 14);
		player().yRot = yRot;
		hold(new class_1799(ElreLio.BACKPACK));
		use(clicked, face);
		class_2680 state = level().getBlockState(pos);
		assertEquals(List.of(facing, wall), List.of(state.method_11654(PlacedBackpackBlock.FACING), state.method_11654(PlacedBackpackBlock.WALL_MOUNTED)));
		assertEquals(class_2248.method_9541(box[0], 0, box[1], box[2], 14, box[3]), state.getShape(level(), pos));
		// The collision shape must equal the outline shape.
		assertEquals(state.getShape(level(), pos), state.getCollisionShape(level(), pos));
	}

	/** Clicks the top of a stone floor under pos with the stack, standing near; sounds are cleared first. */
	private static class_1269 place(class_2338 pos, class_1799 stack) {
		class_2338 floor = pos.relative(class_2350.DOWN);
		level().method_8652(floor, Blocks.STONE.method_9564(), 3);
		// The player stands 3.5 blocks from the target's center along z, within reach, and clear
		// of the target space.
		player().setPos(pos.x() + 0.5, pos.y(), pos.z() + 3.5);
		// Sounds are cleared just before the click, so the caller sees only those of the
		// placement.
		level().sounds.clear();
		hold(stack);
		return use(floor, UP);
	}

	private static BackpackBlockEntity placed(class_2338 pos, class_1799 stack) {
		place(pos, stack);
		// Cleared again, so the caller sees only the sounds of its own later actions.
		level().sounds.clear();
		return (BackpackBlockEntity) level().method_8321(pos);
	}

	private static class_1799 hold(class_1799 stack) {
		// The stack goes into the selected slot, which main-hand uses act on. The caller keeps the
		// returned reference to see how much the uses took from it.
		player().method_31548().setItem(player().method_31548().selected, stack);
		return stack;
	}

	private static class_1269 use(class_2338 pos, class_2350 face) {
		// Every click is made with the main hand at the given block face.
		return player().useItemOn(class_1268.MAIN_HAND, new class_3965(pos, face));
	}

	private static int scroll(class_2338 pos, int direction, boolean wrap) {
		// The server entity is read right after sending, so this relies on the payload being
		// handled before send returns.
		ClientPlayNetworking.send(new BackpackBlockScrollPayload(pos, direction, wrap));
		return ((BackpackBlockEntity) level().method_8321(pos)).getContents().getSelectedItem();
	}

	private static List<class_3414> sounds() {
		// Only the sound ids, in the order played.
		return level().sounds.stream().map(class_1937.PlayedSound::sound).toList();
	}

	/** Contents, selection and enchantments, as an item or a block entity holds them. */
	private static List<Object> data(class_1799 stack) {
		BackpackContents contents = stack.method_58694(ElreLio.BACKPACK_CONTENTS);
		// Enchantments read as field_49385 when the stack has none.
		return List.of(contents, contents.getSelectedItem(), stack.method_58695(class_9334.field_49633, class_9304.field_49385));
	}

	private static List<Object> data(BackpackBlockEntity backpack) {
		var components = backpack.collectComponents().values;
		// The block entity's data is read from the components it collects.
		BackpackContents contents = (BackpackContents) components.get(ElreLio.BACKPACK_CONTENTS);
		return List.of(contents, contents.getSelectedItem(), components.get(class_9334.field_49633));
	}
}
