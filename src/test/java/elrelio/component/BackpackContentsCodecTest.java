/*
 * Checks the backpack contents codec in both directions. A bare list of item maps decodes into
 * contents that have no selection. Setting a selection through a Mutable copy makes the encoder
 * write a map holding "selected_item" and "items", and decoding that map restores both. A second
 * case checks that counts whose summed weight overflows make decoding fail with a message instead
 * of throwing.
 */
package elrelio.component;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;

import net.minecraft.Items;
import net.minecraft.class_1799;

import org.junit.jupiter.api.Test;

/** The contents codec: the record form is written; the record and the bare list forms are read. */
class BackpackContentsCodecTest {
	@Test
	void writesTheRecordFormAndReadsBothForms() {
		// Bare list form: no selection is given, so the decoded index must be the no-selection
		// constant.
		BackpackContents contents = BackpackContents.CODEC.decodeValue(List.of(
				Map.of("id", "minecraft:stick", "count", 5), Map.of("id", "minecraft:ender_pearl", "count", 2))).getOrThrow();
		assertEquals(BackpackContents.NO_SELECTED_ITEM_INDEX, contents.getSelectedItem());
		assertEquals(2, contents.size());
		BackpackContents.Mutable mutable = new BackpackContents.Mutable(contents);
		mutable.setSelectedItem(1);
		// The cast on the next line relies on the encoder writing a map whenever a selection is
		// set.
		Object encoded = BackpackContents.CODEC.encodeValue(mutable.toImmutable()).getOrThrow();
		Map<?, ?> record = (Map<?, ?>) encoded;
		assertEquals(1, record.get("selected_item"));
		assertEquals(2, ((List<?>) record.get("items")).size());
		BackpackContents decoded = BackpackContents.CODEC.decodeValue(encoded).getOrThrow();
		assertEquals(1, decoded.getSelectedItem());
		// Equality of stacks is checked list against list, so order and counts must both survive
		// the round trip.
		assertTrue(class_1799.method_57362(List.of(new class_1799(Items.STICK, 5), new class_1799(Items.ENDER_PEARL, 2)), List.copyOf((List<class_1799>) decoded.items)));
	}

	@Test
	void bareListWhoseWeightOverflowsIsADecodeError() {
		// Two entries of Integer.MAX_VALUE items push the summed weight past what the weight
		// arithmetic accepts, so the result must be a failed DataResult carrying that message.
		var result = BackpackContents.CODEC.decodeValue(List.of(
				Map.of("id", "minecraft:stick", "count", Integer.MAX_VALUE), Map.of("id", "minecraft:ender_pearl", "count", Integer.MAX_VALUE)));
		assertFalse(result.isSuccess());
		assertTrue(result.errorMessage().orElseThrow().contains("Excessive total backpack weight"));
	}
}
