/*
 * Runs at the end of method_62604 and copies the equipped backpack, plus the backpack's selected
 * item, into the fields that AvatarRenderStateMixin adds. The backpack comes from BackpackWearer,
 * and its model is resolved through the renderer's item model resolver. The selected stack is read
 * from the BACKPACK_CONTENTS component. Each early exit clears the states it has not filled, so a
 * render state used by an earlier call does not keep old backpack data.
 */
package elrelio.mixin.client;

import elrelio.AvatarBackpackRenderStateAccess;
import elrelio.ElreLio;
import elrelio.accessor.BackpackWearer;
import elrelio.component.BackpackContents;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10055;
import net.minecraft.class_1007;
import net.minecraft.class_11890;
import net.minecraft.class_1747;
import net.minecraft.class_1799;
import net.minecraft.class_811;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_1007.class)
public class AvatarRendererMixin {
	@Inject(method = "method_62604", at = @At("TAIL"))
	private void elrelio$extractBackpackRenderState(
			class_11890 avatar,
			class_10055 avatarRenderState,
			float partialTick,
			CallbackInfo ci
	) {
		AvatarBackpackRenderStateAccess access = (AvatarBackpackRenderStateAccess) avatarRenderState;
		// An avatar that is not a BackpackWearer counts as wearing nothing, with field_8037
		// standing in as its stack.
		class_1799 itemStack = avatar instanceof BackpackWearer backpackWearer ? backpackWearer.elrelio$getEquippedBackpack() : class_1799.field_8037;

		if (itemStack.method_7960()) {
			access.elrelio$getBackpackItemState().method_65605();
			access.elrelio$getBackpackSelectedItemState().method_65605();
			access.elrelio$setBackpackSelectedItemFlat(false);
			return;
		}

		((LivingEntityRendererAccessor) this).elrelio$getItemModelResolver().method_65597(
				access.elrelio$getBackpackItemState(),
				itemStack,
				class_811.field_4315,
				avatar
		);

		BackpackContents contents = itemStack.method_58695(ElreLio.BACKPACK_CONTENTS, BackpackContents.EMPTY);
		int selectedItem = contents.getSelectedItem();
		// Both the sentinel and an out-of-range index mean there is nothing to show. For example,
		// selection 5 with contents.size() of 3 takes this path. The backpack state resolved above
		// is kept either way.
		if (selectedItem == BackpackContents.NO_SELECTED_ITEM_INDEX || selectedItem >= contents.size()) {
			access.elrelio$getBackpackSelectedItemState().method_65605();
			access.elrelio$setBackpackSelectedItemFlat(false);
			return;
		}

		class_1799 selectedStack = contents.getItemUnsafe(selectedItem);
		if (selectedStack.method_7960()) {
			access.elrelio$getBackpackSelectedItemState().method_65605();
			access.elrelio$setBackpackSelectedItemFlat(false);
			return;
		}

		// Marks the item flat unless its item is a class_1747. The flag is stored beside the state
		// so the rendering side can read it.
		access.elrelio$setBackpackSelectedItemFlat(!(selectedStack.method_7909() instanceof class_1747));
		((LivingEntityRendererAccessor) this).elrelio$getItemModelResolver().method_65598(
				access.elrelio$getBackpackSelectedItemState(),
				selectedStack,
				class_811.field_4317,
				avatar.method_73183(),
				avatar,
				0
		);
	}
}
