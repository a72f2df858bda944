/*
 * Draws the avatar's backpack item on its back, with the backpack's selected item shown on top of
 * it. Both item states come from the avatar render state through AvatarBackpackRenderStateAccess.
 * Each pose push is paired with a pop, so the selected item's transform is nested inside the
 * backpack's.
 */
package elrelio;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10055;
import net.minecraft.class_10444;
import net.minecraft.class_11659;
import net.minecraft.class_3883;
import net.minecraft.class_3887;
import net.minecraft.class_4587;
import net.minecraft.class_4608;
import net.minecraft.class_591;
import net.minecraft.class_7833;

@Environment(EnvType.CLIENT)
public class BackpackOnBackLayer extends class_3887<class_10055, class_591> {
	public BackpackOnBackLayer(class_3883<class_10055, class_591> renderLayerParent) {
		super(renderLayerParent);
	}

	@Override
	public void method_4199(class_4587 poseStack, class_11659 submitNodeCollector, int light,
							 class_10055 avatarRenderState, float partialTicks, float ageInTicks) {
		AvatarBackpackRenderStateAccess stateAccess = (AvatarBackpackRenderStateAccess)avatarRenderState;
		class_10444 backpackItemState = stateAccess.elrelio$getBackpackItemState();
		// Nothing is drawn when there is no backpack item or either of these two avatar state
		// flags is set.
		if (backpackItemState.method_65606() || avatarRenderState.field_53542 || avatarRenderState.field_53333) {
			return;
		}

		poseStack.method_22903();
		// Starts from the parent model's body part, so the pack follows its movement.
		this.method_17165().field_3391.method_22703(poseStack);
		poseStack.method_46416(0, 0.18f, 0.2f);
		// Two half turns flip the item to face outward from the back; it is then shrunk to 78%.
		poseStack.method_22907(class_7833.field_40716.rotationDegrees(180.0F));
		poseStack.method_22907(class_7833.field_40718.rotationDegrees(180.0F));
		poseStack.method_22905(0.78f, 0.78f, 0.78f);
		backpackItemState.method_65604(poseStack, submitNodeCollector, light, class_4608.field_21444, avatarRenderState.field_61821);

		class_10444 selectedItemState = stateAccess.elrelio$getBackpackSelectedItemState();
		if (!selectedItemState.method_65606()) {
			poseStack.method_22903();
			// Offsets are relative to the backpack transform. Flat items tilt 10°, move back
			// slightly and scale larger (0.43 against 0.36).
			poseStack.method_46416(0, 0.34f, -0.06f);
			if (stateAccess.elrelio$isBackpackSelectedItemFlat()) {
				poseStack.method_22907(class_7833.field_40714.rotationDegrees(10.0F));
				poseStack.method_46416(0, 0, -0.02f);
				poseStack.method_22905(0.43f, 0.43f, 0.43f);
			} else {
				poseStack.method_22905(0.36f, 0.36f, 0.36f);
			}
			selectedItemState.method_65604(poseStack, submitNodeCollector, light, class_4608.field_21444, avatarRenderState.field_61821);
			poseStack.method_22909();
		}
		poseStack.method_22909();
	}
}
