// Stand-in for Minecraft's Level (class_1937): block states and block entities in maps, its entities, and a record of the sounds played.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class class_1937 implements class_4538 {
	public record PlayedSound(class_1657 except, class_2338 pos, class_3414 sound, class_3419 source, float volume, float pitch) {
	}

	private final boolean clientSide;
	private final Map<class_2338, class_2680> blocks = new HashMap<>();
	private final Map<class_2338, class_2586> blockEntities = new HashMap<>();
	public final List<class_1297> entities = new ArrayList<>();
	public final List<PlayedSound> sounds = new ArrayList<>();
	private final class_5819 random = class_5819.create(0L);
	public long gameTime;

	protected class_1937(boolean clientSide) {
		this.clientSide = clientSide;
	}

	public boolean method_8608() {
		return this.clientSide;
	}

	public class_5455 method_30349() {
		return class_5455.fromData();
	}

	public class_7699 method_45162() {
		return class_7699.ALL;
	}

	public class_5819 method_8409() {
		return this.random;
	}

	public long method_75260() {
		return this.gameTime;
	}

	@Override
	public class_2680 getBlockState(class_2338 pos) {
		return this.blocks.getOrDefault(pos, Blocks.AIR.method_9564());
	}

	@Override
	public class_2586 method_8321(class_2338 pos) {
		return this.blockEntities.get(pos);
	}

	/**
	 * Flags are ignored here: no neighbour updates, client sync or placement callbacks run, all of
	 * which Minecraft performs.
	 */
	public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
		class_2680 old = this.getBlockState(pos);
		if (old.equals(state)) {
			return false;
		}
		if (state.isAir()) {
			this.blocks.remove(pos);
		} else {
			this.blocks.put(pos, state);
		}
		if (old.method_26204() != state.method_26204()) {
			this.blockEntities.remove(pos);
			if (state.method_26204() instanceof class_2343 entityBlock) {
				class_2586 blockEntity = entityBlock.method_10123(pos, state);
				blockEntity.setLevel(this);
				this.blockEntities.put(pos, blockEntity);
			}
		}
		return true;
	}

	/**
	 * Tests only living entities' positions, treating each as 1.8 blocks tall; Minecraft
	 * intersects entity bounding boxes with the shape.
	 */
	public boolean method_8628(class_2680 state, class_2338 pos, class_3726 context) {
		class_265 shape = state.getCollisionShape(this, pos);
		for (class_1297 entity : this.entities) {
			if (entity instanceof class_1309 && entity.x >= pos.x() + shape.minX() && entity.x <= pos.x() + shape.maxX()
					&& entity.y >= pos.y() + shape.minY() - 1.8 && entity.y <= pos.y() + shape.maxY() && entity.z >= pos.z() + shape.minZ() && entity.z <= pos.z() + shape.maxZ()) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Does nothing here, unlike Minecraft, which sends the change to clients.
	 */
	public void method_8413(class_2338 pos, class_2680 oldState, class_2680 newState, int flags) {
	}

	public void method_8396(class_1657 except, class_2338 pos, class_3414 sound, class_3419 source, float volume, float pitch) {
		this.sounds.add(new PlayedSound(except, pos, sound, source, volume, pitch));
	}

	public void method_45446(class_2338 pos, class_3414 sound, class_3419 source, float volume, float pitch, boolean distanceDelay) {
		this.sounds.add(new PlayedSound(null, pos, sound, source, volume, pitch));
	}

	public void method_43276(class_6880<class_5712> event, class_2338 pos, class_5712.class_7397 context) {
	}

	public java.util.Collection<class_2586> blockEntities() {
		return this.blockEntities.values();
	}

	public void addFreshEntity(class_1297 entity) {
		this.entities.add(entity);
	}

	public List<class_1542> itemEntities() {
		return this.entities.stream().filter(class_1542.class::isInstance).map(class_1542.class::cast).toList();
	}
}
