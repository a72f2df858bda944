// Stand-in for Minecraft's UseOnContext (class_1838): a held item used on a block face.
package net.minecraft;

public class class_1838 {
	private final class_1657 player;
	private final class_3965 hit;
	private final class_1937 level;
	private final class_1799 stack;

	public class_1838(class_1657 player, class_1268 hand, class_3965 hit) {
		// The hand only picks the stack here; Minecraft's context also keeps the hand for later
		// queries.
		this(player.method_73183(), player, player.method_5998(hand), hit);
	}

	protected class_1838(class_1937 level, class_1657 player, class_1799 stack, class_3965 hit) {
		this.player = player;
		this.hit = hit;
		this.level = level;
		this.stack = stack;
	}

	public class_1799 method_8041() {
		return this.stack;
	}

	public class_1937 method_8045() {
		return this.level;
	}

	public class_1657 method_8036() {
		return this.player;
	}

	public class_2338 method_8037() {
		return this.hit.method_17777();
	}

	public class_2350 method_8038() {
		return this.hit.direction;
	}

	public class_2350 method_8042() {
		return this.player == null ? class_2350.field_11043 : class_2350.fromYRot(this.player.yRot);
	}
}
