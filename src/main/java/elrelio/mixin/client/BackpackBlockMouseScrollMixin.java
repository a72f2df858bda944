/*
 * Takes over mouse scrolling in method_1598 of class_312 when the client is targeting a placed
 * backpack, and uses the wheel to change the backpack's selected item. Scroll amounts become whole
 * steps through the shared class_9928 accumulator, after the discrete-scroll and sensitivity
 * options are applied. The change is first applied to the client's block entity. It is then sent
 * to the server as a BackpackBlockScrollPayload carrying the block position, direction and wrap
 * flag.
 */
package elrelio.mixin.client;

import elrelio.PlacedBackpackClientOverlay;
import elrelio.block.PlacedBackpackBlock;
import elrelio.block.entity.BackpackBlockEntity;
import elrelio.network.BackpackBlockScrollPayload;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_310;
import net.minecraft.class_312;
import net.minecraft.class_3675;
import net.minecraft.class_9928;

import org.joml.Vector2i;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_312.class)
public abstract class BackpackBlockMouseScrollMixin {
	@Shadow
	@Final
	private class_310 field_1779;

	@Shadow
	@Final
	private class_9928 field_52757;

	@Inject(method = "method_1598", at = @At("HEAD"), cancellable = true)
	private void elrelio$scrollPlacedBackpack(long window, double horizontalAmount, double verticalAmount, CallbackInfo ci) {
		// Any failed check returns without cancelling, so the original handler runs. The event
		// must come from this client's window, method_18506 and field_1755 must be null, and
		// field_1724 and field_1687 must be present.
		if (window != this.field_1779.method_22683().method_4490() || this.field_1779.method_18506() != null || this.field_1779.field_1755 != null || this.field_1779.field_1724 == null || this.field_1779.field_1687 == null) {
			return;
		}

		// Also returns uncancelled when no backpack block entity is targeted, or when its block is
		// not a PlacedBackpackBlock, whose max weight is needed below.
		BackpackBlockEntity backpackBlockEntity = PlacedBackpackClientOverlay.getTargetedBackpackBlockEntity(this.field_1779);
		if (backpackBlockEntity == null || !(backpackBlockEntity.method_11010().method_26204() instanceof PlacedBackpackBlock placedBackpackBlock)) {
			return;
		}

		// Holding key 341 or key 345 hands the scroll back to the original handler.
		boolean controlDown = class_3675.method_15987(this.field_1779.method_22683(), 341) || class_3675.method_15987(this.field_1779.method_22683(), 345);
		if (controlDown) {
			return;
		}

		int direction = elrelio$getDirection(horizontalAmount, verticalAmount);
		if (direction != 0) {
			// Wrapping is allowed unless key 340 or key 344 is held. This is the same rule
			// BundleMouseActionsMixin applies through clampScroll.
			boolean allowWrap = !class_3675.method_15987(this.field_1779.method_22683(), 340) && !class_3675.method_15987(this.field_1779.method_22683(), 344);
			// The local block entity and the payload get the same direction and wrap flag, so the
			// client copy and the server request agree.
			backpackBlockEntity.scrollSelection(direction, allowWrap, backpackBlockEntity.getMaxWeight(placedBackpackBlock.getMaxWeight()));
			ClientPlayNetworking.send(new BackpackBlockScrollPayload(backpackBlockEntity.method_11016(), direction, allowWrap));
		}

		// Cancels even when direction is 0, so a scroll too small to make a step while targeting a
		// backpack is swallowed instead of passed on.
		ci.cancel();
	}

	/**
	 * Vertical steps take priority. When there is no vertical step, the horizontal count is
	 * negated. For example, steps (x=2, y=0) give -2 and (x=2, y=1) give 1.
	 */
	private int elrelio$getDirection(double horizontalAmount, double verticalAmount) {
		this.field_1779.method_61964().method_61939();
		boolean discreteScroll = this.field_1779.field_1690.method_42439().method_41753();
		double sensitivity = this.field_1779.field_1690.method_41806().method_41753();
		// With discrete scrolling, each raw amount collapses to its sign before sensitivity is
		// applied. For example, 0.3 at sensitivity 1.0 becomes 1.0, while non-discrete scrolling
		// keeps 0.3.
		double xAmount = (discreteScroll ? Math.signum(horizontalAmount) : horizontalAmount) * sensitivity;
		double yAmount = (discreteScroll ? Math.signum(verticalAmount) : verticalAmount) * sensitivity;
		Vector2i scroll = this.field_52757.method_61971(xAmount, yAmount);
		return scroll.y == 0 ? -scroll.x : scroll.y;
	}
}
