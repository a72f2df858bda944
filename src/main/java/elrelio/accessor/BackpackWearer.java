/*
 * Declares getter and setter access to a backpack stack equipped on the implementer.
 */
package elrelio.accessor;

import net.minecraft.class_1799;

public interface BackpackWearer {
	class_1799 elrelio$getEquippedBackpack();

	void elrelio$setEquippedBackpack(class_1799 stack);
}
