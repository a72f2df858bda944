// Stand-in for Minecraft's AvatarRenderer (class_1007).
package net.minecraft;

public class class_1007 extends class_922<class_10055, class_591> {
	public class_1007(class_5617.class_5618 context) {
		super(context, new class_591());
	}

	@Override
	protected class_10055 extract(class_1309 entity, float partialTick) {
		class_10055 state = new class_10055();
		this.method_62604((class_11890) entity, state, partialTick);
		return state;
	}

	public void method_62604(class_11890 avatar, class_10055 state, float partialTick) {
		// Only two flags are copied; the game fills far more of the render state.
		state.field_53333 = avatar.invisible;
		state.field_53542 = avatar instanceof class_1657 player && player.spectator;
	}
}
