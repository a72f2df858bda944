// Stand-in for Minecraft's CreativeModeTab (class_1761): its type, and its entries as mods fill them.
package net.minecraft;

import java.util.List;
import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroupEntries;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;

public class class_1761 {
	public final class_5321<class_1761> key;
	private final class_7916 type;

	public class_1761(class_5321<class_1761> key, class_7916 type) {
		this.key = key;
		this.type = type;
	}

	public class_7916 method_47312() {
		return this.type;
	}

	public List<class_1799> buildContents() {
		FabricItemGroupEntries entries = new FabricItemGroupEntries();
		// Entries come only from Fabric's modify event here, with no vanilla display items.
		ItemGroupEvents.modifyEntriesEvent(this.key).invoker().modifyEntries(entries);
		return entries.stacks;
	}

	public interface class_7704 {
		void accept(class_1799 stack);

		default void method_45421(class_1792 item) {
			this.accept(new class_1799(item));
		}
	}

	public enum class_7916 {
		CATEGORY,
		field_41053
	}
}
