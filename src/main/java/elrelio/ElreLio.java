/*
 * Declares the mod's shared game objects as static fields built during class initialisation: a
 * backpack-contents component type, three placed-backpack blocks, one block entity type shared by
 * those blocks, three backpack items that start with empty contents, and three sounds.
 * onInitialize then sets up two client-to-server payloads and their receivers, a disconnect hook
 * and creative-tab entries. Per-player insert-mode flags live in a concurrent map. The
 * control-state receiver writes that map, the disconnect hook clears entries from it, and
 * isControlInsertModeActive reads it. getPlacedBackpackBlock maps each item tier to its block.
 */
package elrelio;

import elrelio.block.PlacedBackpackBlock;
import elrelio.block.entity.BackpackBlockEntity;
import elrelio.component.BackpackContents;
import elrelio.item.BackpackItem;
import elrelio.network.BackpackBlockScrollPayload;
import elrelio.network.BackpackControlStatePayload;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.fabric.api.object.builder.v1.block.entity.FabricBlockEntityTypeBuilder;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2591;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_4970;
import net.minecraft.class_5321;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.class_9331;

import org.jspecify.annotations.Nullable;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ElreLio implements ModInitializer {
	public static final String MOD_ID = "beagles-packs";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	/**
	 * The component type is built with both BackpackContents.CODEC and STREAM_CODEC. Every
	 * backpack item below uses it, with EMPTY as the starting value.
	 */
	public static final class_9331<BackpackContents> BACKPACK_CONTENTS = class_2378.method_10230(
			class_7923.field_49658,
			id("backpack_contents"),
			class_9331.<BackpackContents>method_57873()
					.method_57881(BackpackContents.CODEC)
					.method_57882(BackpackContents.STREAM_CODEC)
					.method_59871()
					.method_57880()
	);
	/**
	 * Each id is paired with a registry key built from it, and that key goes into the matching
	 * item or block settings below, so one id names both the key and the registration.
	 */
	private static final class_2960 BACKPACK_ID = id("backpack");
	private static final class_5321<class_1792> BACKPACK_KEY = class_5321.method_29179(class_7924.field_41197, BACKPACK_ID);
	private static final class_2960 BIG_BACKPACK_ID = id("big_backpack");
	private static final class_5321<class_1792> BIG_BACKPACK_KEY = class_5321.method_29179(class_7924.field_41197, BIG_BACKPACK_ID);
	private static final class_2960 NETHERITE_BACKPACK_ID = id("netherite_backpack");
	private static final class_5321<class_1792> NETHERITE_BACKPACK_KEY = class_5321.method_29179(class_7924.field_41197, NETHERITE_BACKPACK_ID);
	private static final class_2960 BACKPACK_BLOCK_ID = id("backpack_block");
	private static final class_5321<class_2248> BACKPACK_BLOCK_KEY = class_5321.method_29179(class_7924.field_41254, BACKPACK_BLOCK_ID);
	private static final class_2960 BIG_BACKPACK_BLOCK_ID = id("big_backpack_block");
	private static final class_5321<class_2248> BIG_BACKPACK_BLOCK_KEY = class_5321.method_29179(class_7924.field_41254, BIG_BACKPACK_BLOCK_ID);
	private static final class_2960 NETHERITE_BACKPACK_BLOCK_ID = id("netherite_backpack_block");
	private static final class_5321<class_2248> NETHERITE_BACKPACK_BLOCK_KEY = class_5321.method_29179(class_7924.field_41254, NETHERITE_BACKPACK_BLOCK_ID);
	/**
	 * The three blocks differ only in Tier and in the method_9632 value, which is 0.35 for the two
	 * leather tiers and 0.55 for netherite.
	 */
	public static final class_2248 BACKPACK_BLOCK = class_2378.method_10230(
			class_7923.field_41175,
			BACKPACK_BLOCK_ID,
			new PlacedBackpackBlock(
					PlacedBackpackBlock.Tier.BACKPACK,
					class_4970.class_2251.method_9637()
							.method_63500(BACKPACK_BLOCK_KEY)
							.method_9632(0.35F)
							.method_22488()
			)
	);
	public static final class_2248 BIG_BACKPACK_BLOCK = class_2378.method_10230(
			class_7923.field_41175,
			BIG_BACKPACK_BLOCK_ID,
			new PlacedBackpackBlock(
					PlacedBackpackBlock.Tier.BIG_BACKPACK,
					class_4970.class_2251.method_9637()
							.method_63500(BIG_BACKPACK_BLOCK_KEY)
							.method_9632(0.35F)
							.method_22488()
			)
	);
	public static final class_2248 NETHERITE_BACKPACK_BLOCK = class_2378.method_10230(
			class_7923.field_41175,
			NETHERITE_BACKPACK_BLOCK_ID,
			new PlacedBackpackBlock(
					PlacedBackpackBlock.Tier.NETHERITE_BACKPACK,
					class_4970.class_2251.method_9637()
							.method_63500(NETHERITE_BACKPACK_BLOCK_KEY)
							.method_9632(0.55F)
							.method_22488()
			)
	);
	/**
	 * Static initialisers run in source order, so all three blocks must be declared above this
	 * field; a block declared below would still be null when passed here.
	 */
	public static final class_2591<BackpackBlockEntity> BACKPACK_BLOCK_ENTITY = class_2378.method_10230(
			class_7923.field_41181,
			id("backpack_block_entity"),
			FabricBlockEntityTypeBuilder.create(
					BackpackBlockEntity::new,
					BACKPACK_BLOCK,
					BIG_BACKPACK_BLOCK,
					NETHERITE_BACKPACK_BLOCK
			).build()
	);
	/**
	 * Apart from the key, only the trailing constructor value differs between tiers: 3, 5 and 8
	 * for backpack, big and netherite.
	 */
	public static final class_1792 BACKPACK = class_2378.method_10230(
			class_7923.field_41178,
			BACKPACK_ID,
			new BackpackItem(
					new class_1792.class_1793()
							.method_63686(BACKPACK_KEY)
							.method_7889(1)
							.method_61649(12)
							.method_57349(BACKPACK_CONTENTS, BackpackContents.EMPTY),
					3
			)
	);
	public static final class_1792 BIG_BACKPACK = class_2378.method_10230(
			class_7923.field_41178,
			BIG_BACKPACK_ID,
			new BackpackItem(
					new class_1792.class_1793()
							.method_63686(BIG_BACKPACK_KEY)
							.method_7889(1)
							.method_61649(12)
							.method_57349(BACKPACK_CONTENTS, BackpackContents.EMPTY),
					5
			)
	);
	/**
	 * This tier's settings add a method_24359 call that the other two tiers lack.
	 */
	public static final class_1792 NETHERITE_BACKPACK = class_2378.method_10230(
			class_7923.field_41178,
			NETHERITE_BACKPACK_ID,
			new BackpackItem(
					new class_1792.class_1793()
							.method_63686(NETHERITE_BACKPACK_KEY)
							.method_7889(1)
							.method_24359()
							.method_61649(12)
							.method_57349(BACKPACK_CONTENTS, BackpackContents.EMPTY),
					8
			)
	);
	public static final class_3414 BACKPACK_OPEN_SOUND = class_2378.method_10230(
			class_7923.field_41172,
			id("backpack_open"),
			class_3414.method_47908(id("backpack_open"))
	);
	public static final class_3414 BACKPACK_CLOSE_SOUND = class_2378.method_10230(
			class_7923.field_41172,
			id("backpack_close"),
			class_3414.method_47908(id("backpack_close"))
	);
	public static final class_3414 BACKPACK_RUSTLE_SOUND = class_2378.method_10230(
			class_7923.field_41172,
			id("backpack_rustle"),
			class_3414.method_47908(id("backpack_rustle"))
	);

	/**
	 * A player who has never sent a control-state packet has no entry here and reads as false.
	 */
	private static final Map<UUID, Boolean> CONTROL_INSERT_MODE_BY_PLAYER = new ConcurrentHashMap<>();

	@Override
	public void onInitialize() {
		// Both payload types are registered only for the client-to-server direction, each paired
		// with its stream codec.
		PayloadTypeRegistry.playC2S().register(BackpackBlockScrollPayload.TYPE, BackpackBlockScrollPayload.STREAM_CODEC);
		PayloadTypeRegistry.playC2S().register(BackpackControlStatePayload.TYPE, BackpackControlStatePayload.STREAM_CODEC);
		ServerPlayNetworking.registerGlobalReceiver(BackpackBlockScrollPayload.TYPE, (payload, context) -> {
			// A packet whose position fails this player check is dropped before any block entity
			// is looked up.
			if (!context.player().method_56093(payload.pos(), 0.0D)) {
				return;
			}

			var blockEntity = context.player().method_51469().method_8321(payload.pos());
			// Scrolling happens only if the position still holds a BackpackBlockEntity whose block
			// is a PlacedBackpackBlock; otherwise the packet does nothing.
			if (blockEntity instanceof BackpackBlockEntity backpackBlockEntity) {
				var block = backpackBlockEntity.method_11010().method_26204();
				if (block instanceof PlacedBackpackBlock placedBackpackBlock) {
					// The limit passed here uses the same getMaxWeight call on the block tier's
					// value that the renderer and overlay use, so the server-side selection
					// matches what clients compute.
					backpackBlockEntity.scrollSelection(
							payload.direction(),
							payload.allowWrap(),
							backpackBlockEntity.getMaxWeight(placedBackpackBlock.getMaxWeight())
					);
				}
			}
		});

		ServerPlayNetworking.registerGlobalReceiver(BackpackControlStatePayload.TYPE, (payload, context) -> {
			CONTROL_INSERT_MODE_BY_PLAYER.put(context.player().method_5667(), payload.controlDown());
		});

		ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> {
			// Removing the entry keeps departed players out of the map and resets their mode to
			// false when they rejoin.
			CONTROL_INSERT_MODE_BY_PLAYER.remove(handler.field_14140.method_5667());
		});

		ItemGroupEvents.modifyEntriesEvent(class_7706.field_41060).register(entries -> {
			entries.method_45421(BACKPACK);
			entries.method_45421(BIG_BACKPACK);
			entries.method_45421(NETHERITE_BACKPACK);
		});
		LOGGER.info("Registered Beagle's backpacks and placed-backpack blocks");
	}

	/**
	 * The item is compared by identity against the three item constants. Any other item returns
	 * null, so callers must check the result.
	 */
	public static @Nullable class_2248 getPlacedBackpackBlock(class_1792 item) {
		if (item == BACKPACK) {
			return BACKPACK_BLOCK;
		}

		if (item == BIG_BACKPACK) {
			return BIG_BACKPACK_BLOCK;
		}

		if (item == NETHERITE_BACKPACK) {
			return NETHERITE_BACKPACK_BLOCK;
		}

		return null;
	}

	/**
	 * Builds an identifier in this mod's namespace; for example, id("backpack") gives
	 * beagles-packs:backpack.
	 */
	public static class_2960 id(String path) {
		return class_2960.method_60655(MOD_ID, path);
	}

	public static boolean isControlInsertModeActive(class_1657 player) {
		return CONTROL_INSERT_MODE_BY_PLAYER.getOrDefault(player.method_5667(), false);
	}
}
